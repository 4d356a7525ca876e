package com.renrotor.sdk.dto;

/**
 * An ad error: the source's or the SDK's code (e.g. "A003") and its message.
 */
public class UnadError {
    private final String code;
    private final String message;

    public UnadError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
