/*
 * Read-only record with no setters. name is the question and content is the answer text.
 */
package com.dorrerio.very.pet.entities;

/**
 * One help question with its answer.
 */
public class QuestionDetailsEntity {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
