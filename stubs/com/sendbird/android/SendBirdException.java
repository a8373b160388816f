/*
 * Stand-in for the SendBird chat SDK, written from the app's callers. The SDK keeps users,
 * channels and messages in memory in this process; there is no server, so nothing reaches other
 * devices or survives a restart. This is the error handed to callbacks when a call fails.
 */
package com.sendbird.android;

/**
 * Error passed to a callback instead of a result, with a message and a numeric code. Callbacks
 * get null when the call succeeded.
 */
public class SendBirdException extends Exception {

    /** SendBird.init was not called with an app id. */
    static final int ERR_NOT_INITIALIZED = 100;
    /** No user is connected. */
    static final int ERR_NOT_CONNECTED = 101;
    /** A required argument was null, empty or out of range. */
    static final int ERR_INVALID_PARAMETER = 102;
    /** The channel or message does not exist. */
    static final int ERR_NOT_FOUND = 103;
    /** The current user may not do this, e.g. is not a member or did not send the message. */
    static final int ERR_NOT_ALLOWED = 104;

    private final int code;

    SendBirdException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
