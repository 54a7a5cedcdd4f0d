/*
 * Carries a status code with its message, so AbsAPICallback can pass both on.
 */
package com.leo.afbaselibrary.nets.exceptions;

/**
 * A failure reported by the server (status other than 200) or raised by app code; unchecked so that
 * it can be thrown from onResultNext.
 */
public class ResultException extends RuntimeException {
    private final int errCode;

    public ResultException(int errCode, String message) {
        super(message);
        // errCode keeps the code as given, e.g. a non-200 envelope status.
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
