/*
 * Gson model of the reply envelope, for callers that unwrap it themselves.
 */
package com.leo.afbaselibrary.nets.entities;

import com.google.gson.JsonElement;

/**
 * The server's reply envelope {status, message, content}. content is kept as the raw JsonElement,
 * so it stays a JsonElement even when the envelope is parsed with the raw class.
 */
public class ResultEntity<T> {
    private int status;
    private String message;
    private JsonElement content;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @SuppressWarnings("unchecked")
    public T getContent() {
        // The cast is unchecked, so a T that is not a JsonElement type fails with
        // ClassCastException where the caller uses the value.
        return (T) content;
    }
}
