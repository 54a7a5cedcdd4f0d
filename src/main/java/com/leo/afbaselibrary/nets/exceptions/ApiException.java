/*
 * The single error type passed to onResultError, wrapping the underlying failure.
 */
package com.leo.afbaselibrary.nets.exceptions;

/**
 * The error handed to the screens: a code plus a message fit to show to the user.
 */
public class ApiException extends Exception {
    private final int code;
    private final String displayMessage;

    public ApiException(Throwable cause, int code, String displayMessage) {
        // The display text is also the exception message, and the original failure stays reachable
        // as the cause.
        super(displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
