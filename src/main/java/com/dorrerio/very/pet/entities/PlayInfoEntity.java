/*
 * Read-only pet page state with no setters, holding counters, the box's coin total and two lists
 * of nested records.
 */
package com.dorrerio.very.pet.entities;

import java.util.List;

/**
 * The pet page's play state: ads and interactions left, the box's coins, the interactions and
 * the notices.
 */
public class PlayInfoEntity {
    private int adNum;
    private long boxCoin;
    private int interactNum;
    private List<InteractBean> interact;
    /**
     * The notices are MessageEntity objects, so their titles can feed the marquee directly.
     */
    private List<MessageEntity> message;

    public int getAdNum() {
        return adNum;
    }

    public long getBoxCoin() {
        return boxCoin;
    }

    public int getInteractNum() {
        return interactNum;
    }

    public List<InteractBean> getInteract() {
        return interact;
    }

    public List<MessageEntity> getMessage() {
        return message;
    }

    /**
     * One interaction: type is a Constants.InteractType name.
     */
    public static class InteractBean {
        private String type;
        /**
         * These counts go with type for one interaction, and both are 0 when absent.
         */
        private long coin;
        private long growth;

        public String getType() {
            return type;
        }

        public long getCoin() {
            return coin;
        }

        public long getGrowth() {
            return growth;
        }
    }
}
