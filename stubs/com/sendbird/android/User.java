/*
 * Stand-in for the SendBird chat SDK, written from the app's callers. The SDK keeps users,
 * channels and messages in memory in this process; there is no server, so nothing reaches other
 * devices or survives a restart. A user is created the first time someone connects with its id or
 * is added to a channel, and starts with an empty nickname and profile URL.
 */
package com.sendbird.android;

import java.util.HashMap;
import java.util.Map;

public class User {

    public interface MetaDataHandler {
        void onResult(Map<String, String> metaData, SendBirdException e);
    }

    private final String userId;
    private String nickname = "";
    private String profileUrl = "";
    private final Map<String, String> metaData = new HashMap<>();

    User(String userId) {
        this.userId = userId;
    }

    /** Copy of another user, used for channel members. */
    User(User other) {
        this.userId = other.userId;
        this.nickname = other.nickname;
        this.profileUrl = other.profileUrl;
        this.metaData.putAll(other.metaData);
    }

    public String getUserId() {
        return userId;
    }

    /** Never null; "" until a nickname is set. */
    public String getNickname() {
        return nickname;
    }

    /** Never null; "" until a profile URL is set. */
    public String getProfileUrl() {
        return profileUrl;
    }

    /**
     * Adds or replaces the given entries in this user's metadata. Only the connected user may
     * change its own metadata. The handler gets the entries that were written.
     */
    public void updateMetaData(Map<String, String> metaDataMap, MetaDataHandler handler) {
        SendBirdException error;
        Map<String, String> written = null;
        synchronized (SendBird.LOCK) {
            error = SendBird.connectionError();
            User current = SendBird.currentUserLocked();
            if (error == null && !userId.equals(current.getUserId())) {
                error = new SendBirdException("Only the connected user can change its metadata.", SendBirdException.ERR_NOT_ALLOWED);
            }
            if (error == null && (metaDataMap == null || metaDataMap.isEmpty())) {
                error = new SendBirdException("Metadata is empty.", SendBirdException.ERR_INVALID_PARAMETER);
            }
            if (error == null) {
                // The stored user is updated, also when this object is a member copy.
                written = new HashMap<>(metaDataMap);
                current.metaData.putAll(written);
                if (current != this) {
                    metaData.putAll(written);
                }
            }
        }
        final Map<String, String> result = written;
        final SendBirdException e = error;
        SendBird.post(() -> {
            if (handler != null) {
                handler.onResult(result, e);
            }
        });
    }

    /** A null value leaves that field as it is. */
    void setInfo(String nickname, String profileUrl) {
        if (nickname != null) {
            this.nickname = nickname;
        }
        if (profileUrl != null) {
            this.profileUrl = profileUrl;
        }
    }
}
