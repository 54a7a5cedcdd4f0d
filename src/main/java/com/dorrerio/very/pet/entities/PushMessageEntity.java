/*
 * Read-only push payload with no setters. The nested MessageEntity holds the message itself, apart
 * from the push's own title and content.
 */
package com.dorrerio.very.pet.entities;

/**
 * A push as sent in the JPush message JSON.
 */
public class PushMessageEntity {
    private String title;
    private String content;
    private MessageEntity message;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public MessageEntity getMessage() {
        return message;
    }
}
