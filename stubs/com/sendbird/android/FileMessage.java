/*
 * Stand-in for the SendBird chat SDK, written from the app's callers. The SDK keeps users,
 * channels and messages in memory in this process; there is no server, so nothing reaches other
 * devices or survives a restart. The app only reads file messages and never sends one; other
 * users send them through SendBirdServer.
 */
package com.sendbird.android;

public class FileMessage extends BaseMessage {

    private final String url;
    private final String name;
    private final String type;

    FileMessage(long messageId, String channelUrl, User sender, long createdAt, String url, String name, String type) {
        super(messageId, channelUrl, sender, createdAt, "");
        this.url = url;
        this.name = name;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    /** File name, e.g. "report.pdf". */
    public String getName() {
        return name;
    }

    /** MIME type, e.g. "image/jpeg". */
    public String getType() {
        return type;
    }
}
