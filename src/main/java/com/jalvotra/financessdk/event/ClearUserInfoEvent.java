package com.jalvotra.financessdk.event;

/**
 * Sent with the finance home link when the user's session must be cleared, with the message to
 * show.
 */
public class ClearUserInfoEvent {
    private final String message;

    public ClearUserInfoEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
