/*
 * Stand-in for the SendBird chat SDK, written from the app's callers. The SDK keeps users,
 * channels and messages in memory in this process; there is no server, so nothing reaches other
 * devices or survives a restart. Messages are the stored objects themselves, not copies, so an
 * edit shows in every reference the app holds.
 */
package com.sendbird.android;

public abstract class BaseMessage {

    private final long messageId;
    private final String channelUrl;
    private final User sender;
    private final long createdAt;
    private String message;

    BaseMessage(long messageId, String channelUrl, User sender, long createdAt, String message) {
        this.messageId = messageId;
        this.channelUrl = channelUrl;
        this.sender = sender;
        this.createdAt = createdAt;
        this.message = message;
    }

    /** Unique in the process and growing with every message sent. */
    public long getMessageId() {
        return messageId;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    /** The stored user who sent it, so later profile changes show here; null for admin messages. */
    public User getSender() {
        return sender;
    }

    /** Milliseconds since the epoch. */
    public long getCreatedAt() {
        return createdAt;
    }

    /** The text; "" for file messages. Never null. */
    public String getMessage() {
        return message;
    }

    void setMessage(String message) {
        this.message = message;
    }
}
