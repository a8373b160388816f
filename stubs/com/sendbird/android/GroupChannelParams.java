/*
 * Stand-in for the SendBird chat SDK, written from the app's callers. The SDK keeps users,
 * channels and messages in memory in this process; there is no server, so nothing reaches other
 * devices or survives a restart. Settings for GroupChannel.createChannel; every setter returns
 * this object so calls can be chained.
 */
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public class GroupChannelParams {

    private final List<String> userIds = new ArrayList<>();
    private boolean isPublic;
    private boolean isEphemeral;
    private boolean isDistinct;
    private String name = "";

    public GroupChannelParams() {
    }

    /** A public channel can be fetched by URL by users who are not members. */
    public GroupChannelParams setPublic(boolean isPublic) {
        this.isPublic = isPublic;
        return this;
    }

    /** An ephemeral channel delivers messages but keeps no history. */
    public GroupChannelParams setEphemeral(boolean isEphemeral) {
        this.isEphemeral = isEphemeral;
        return this;
    }

    /** A distinct channel is reused when one with exactly the same members already exists. */
    public GroupChannelParams setDistinct(boolean isDistinct) {
        this.isDistinct = isDistinct;
        return this;
    }

    /** Adds members; the connected user is always added when the channel is created. */
    public GroupChannelParams addUserIds(List<String> userIds) {
        if (userIds != null) {
            this.userIds.addAll(userIds);
        }
        return this;
    }

    public GroupChannelParams setName(String name) {
        this.name = name == null ? "" : name;
        return this;
    }

    List<String> getUserIds() {
        return userIds;
    }

    boolean isPublic() {
        return isPublic;
    }

    boolean isEphemeral() {
        return isEphemeral;
    }

    boolean isDistinct() {
        return isDistinct;
    }

    String getName() {
        return name;
    }
}
