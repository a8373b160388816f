package com.company.myonlinetherapy.client.fcm.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "sendbird" JSON of a chat push: the recipient's unread count, the sender's name and
 * picture, and the URL of the channel the message was posted in.
 */
public class SendbirdMessage {

    @SerializedName("unread_message_count")
    @Expose
    private int unreadMessageCount;

    @SerializedName("sender")
    @Expose
    private Sender sender;

    @SerializedName("channel")
    @Expose
    private Channel channel;

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public Sender getSender() {
        return sender;
    }

    public Channel getChannel() {
        return channel;
    }

    /**
     * The user who sent the message.
     */
    public static class Sender {

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("profile_url")
        @Expose
        private String profileUrl;

        public String getName() {
            return name;
        }

        public String getProfileUrl() {
            return profileUrl;
        }
    }

    /**
     * The channel the message belongs to.
     */
    public static class Channel {

        @SerializedName("channel_url")
        @Expose
        private String channelUrl;

        public String getChannelUrl() {
            return channelUrl;
        }
    }
}
