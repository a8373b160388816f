/*
 * Stand-in for the SendBird chat SDK, written from the app's callers. The SDK keeps users,
 * channels and messages in memory in this process; there is no server, so nothing reaches other
 * devices or survives a restart. A text message, made by BaseChannel.sendUserMessage.
 */
package com.sendbird.android;

public class UserMessage extends BaseMessage {

    UserMessage(long messageId, String channelUrl, User sender, long createdAt, String message) {
        super(messageId, channelUrl, sender, createdAt, message);
    }
}
