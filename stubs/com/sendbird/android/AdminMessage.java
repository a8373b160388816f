/*
 * Stand-in for the SendBird chat SDK, written from the app's callers. The SDK keeps users,
 * channels and messages in memory in this process; there is no server, so nothing reaches other
 * devices or survives a restart. Admin messages come from a server dashboard, so nothing here
 * creates one; the app only tests for the type.
 */
package com.sendbird.android;

public class AdminMessage extends BaseMessage {

    AdminMessage(long messageId, String channelUrl, long createdAt, String message) {
        super(messageId, channelUrl, null, createdAt, message);
    }
}
