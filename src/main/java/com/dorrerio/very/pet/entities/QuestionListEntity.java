/*
 * Read-only help page record with no setters. questions holds only ids and titles, with no
 * answers.
 */
package com.dorrerio.very.pet.entities;

import java.util.List;

/**
 * The help page: the service contact and the questions.
 */
public class QuestionListEntity {
    private String serviceContact;
    private List<QuestionsBean> questions;

    public String getServiceContact() {
        return serviceContact;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    /**
     * A question's title and id.
     */
    public static class QuestionsBean {
        /**
         * Identifies the question; 0 when absent.
         */
        private long questionId;
        private String name;

        public long getQuestionId() {
            return questionId;
        }

        public String getName() {
            return name;
        }
    }
}
