/*
 * Stand-in for the SendBird chat SDK, written from the app's callers. The SDK keeps users,
 * channels and messages in memory in this process; there is no server, so a channel reaches only
 * this process and nothing survives a restart. There is one GroupChannel object per URL: every
 * lookup returns that same live object. Typing lasts until endTyping or a disconnect; it does not
 * time out.
 */
package com.sendbird.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class GroupChannel extends BaseChannel {

    public interface GroupChannelCreateHandler {
        void onResult(GroupChannel groupChannel, SendBirdException e);
    }

    public interface GroupChannelGetHandler {
        void onResult(GroupChannel groupChannel, SendBirdException e);
    }

    public interface GroupChannelLeaveHandler {
        void onResult(SendBirdException e);
    }

    public interface GroupChannelMarkAsReadHandler {
        void onResult(SendBirdException e);
    }

    /** Kept as given, though the app never reads it back. */
    private final String name;
    private final boolean isPublic;
    private final boolean isEphemeral;
    private final boolean isDistinct;
    private final long createdAt;
    /** Member user ids in the order they joined. */
    private final List<String> memberIds = new ArrayList<>();
    /** Per member, the id of the newest message it has read; 0 when it has read nothing. */
    private final Map<String, Long> readUpTo = new HashMap<>();
    private final Set<String> typingIds = new HashSet<>();

    private GroupChannel(String url, GroupChannelParams params, List<String> memberIds) {
        super(url);
        this.name = params.getName();
        this.isPublic = params.isPublic();
        this.isEphemeral = params.isEphemeral();
        this.isDistinct = params.isDistinct();
        this.createdAt = System.currentTimeMillis();
        this.memberIds.addAll(memberIds);
    }

    /**
     * Creates a channel holding the given users and the current user. With setDistinct(true) an
     * existing distinct channel with exactly the same members is handed back instead.
     */
    public static void createChannel(GroupChannelParams params, GroupChannelCreateHandler handler) {
        GroupChannel channel = null;
        SendBirdException error;
        synchronized (SendBird.LOCK) {
            error = SendBird.connectionError();
            if (error == null && params == null) {
                error = new SendBirdException("Params are null.", SendBirdException.ERR_INVALID_PARAMETER);
            }
            if (error == null) {
                Set<String> ids = new LinkedHashSet<>();
                ids.add(SendBird.currentUserLocked().getUserId());
                for (String id : params.getUserIds()) {
                    if (id == null || id.trim().isEmpty()) {
                        error = new SendBirdException("A user id is empty.", SendBirdException.ERR_INVALID_PARAMETER);
                        break;
                    }
                    ids.add(id);
                }
                if (error == null) {
                    channel = findOrCreateLocked(params, ids);
                }
            }
        }
        final GroupChannel result = channel;
        final SendBirdException e = error;
        SendBird.post(() -> {
            if (handler != null) {
                handler.onResult(result, e);
            }
        });
    }

    /** Looks up a channel by URL. A private channel is only handed to its members. */
    public static void getChannel(String channelUrl, GroupChannelGetHandler handler) {
        GroupChannel channel = null;
        SendBirdException error;
        synchronized (SendBird.LOCK) {
            error = SendBird.connectionError();
            if (error == null) {
                GroupChannel found = channelUrl == null ? null : SendBird.channels.get(channelUrl);
                if (found == null) {
                    error = new SendBirdException("No channel with URL " + channelUrl + ".", SendBirdException.ERR_NOT_FOUND);
                } else if (!found.isPublic && !found.hasMemberLocked(SendBird.currentUserLocked().getUserId())) {
                    error = new SendBirdException("Not a member of this channel.", SendBirdException.ERR_NOT_ALLOWED);
                } else {
                    channel = found;
                }
            }
        }
        final GroupChannel result = channel;
        final SendBirdException e = error;
        SendBird.post(() -> {
            if (handler != null) {
                handler.onResult(result, e);
            }
        });
    }

    /** A query over the current user's channels, most recent activity first. */
    public static GroupChannelListQuery createMyGroupChannelListQuery() {
        return new GroupChannelListQuery();
    }

    /** Copies of the members as they are now, in the order they joined. */
    public List<Member> getMembers() {
        synchronized (SendBird.LOCK) {
            List<Member> members = new ArrayList<>();
            for (String id : memberIds) {
                members.add(new Member(SendBird.findOrCreateUserLocked(id)));
            }
            return members;
        }
    }

    /** The newest stored message, or null when there is none. */
    public BaseMessage getLastMessage() {
        synchronized (SendBird.LOCK) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** Messages from others newer than the current user's last markAsRead; 0 when not connected. */
    public int getUnreadMessageCount() {
        synchronized (SendBird.LOCK) {
            User current = SendBird.currentUserLocked();
            if (current == null || !hasMemberLocked(current.getUserId())) {
                return 0;
            }
            long read = readUpToLocked(current.getUserId());
            int count = 0;
            for (BaseMessage m : messages) {
                if (m.getMessageId() > read && !isFromCurrentUserLocked(m)) {
                    count++;
                }
            }
            return count;
        }
    }

    /** How many members, other than its sender, have not read the message yet. */
    public int getUnreadMemberCount(BaseMessage message) {
        synchronized (SendBird.LOCK) {
            if (message == null) {
                return 0;
            }
            String senderId = message.getSender() == null ? null : message.getSender().getUserId();
            int count = 0;
            for (String id : memberIds) {
                if (!id.equals(senderId) && readUpToLocked(id) < message.getMessageId()) {
                    count++;
                }
            }
            return count;
        }
    }

    /** Marks every message in the channel as read by the current user. */
    public void markAsRead(GroupChannelMarkAsReadHandler handler) {
        SendBirdException error;
        synchronized (SendBird.LOCK) {
            error = accessErrorLocked();
            if (error == null) {
                long newest = messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getMessageId();
                String userId = SendBird.currentUserLocked().getUserId();
                if (newest > readUpToLocked(userId)) {
                    readUpTo.put(userId, newest);
                    SendBird.notifyChannelHandlers(this, h -> h.onReadReceiptUpdated(this));
                    SendBird.notifyChannelHandlers(this, h -> h.onChannelChanged(this));
                }
            }
        }
        final SendBirdException e = error;
        SendBird.post(() -> {
            if (handler != null) {
                handler.onResult(e);
            }
        });
    }

    /** Marks the current user as typing here; handlers hear of it when the state changes. */
    public void startTyping() {
        setTyping(true);
    }

    public void endTyping() {
        setTyping(false);
    }

    /** True while a member other than the current user is typing. */
    public boolean isTyping() {
        synchronized (SendBird.LOCK) {
            User current = SendBird.currentUserLocked();
            for (String id : typingIds) {
                if (current == null || !id.equals(current.getUserId())) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Removes the current user from the members; a channel left by everyone is deleted. */
    public void leave(GroupChannelLeaveHandler handler) {
        SendBirdException error;
        synchronized (SendBird.LOCK) {
            error = SendBird.connectionError();
            String userId = null;
            if (error == null) {
                userId = SendBird.currentUserLocked().getUserId();
                if (!hasMemberLocked(userId)) {
                    error = new SendBirdException("Not a member of this channel.", SendBirdException.ERR_NOT_ALLOWED);
                }
            }
            if (error == null) {
                memberIds.remove(userId);
                readUpTo.remove(userId);
                typingIds.remove(userId);
                if (memberIds.isEmpty()) {
                    SendBird.channels.remove(getUrl());
                }
            }
        }
        final SendBirdException e = error;
        SendBird.post(() -> {
            if (handler != null) {
                handler.onResult(e);
            }
        });
    }

    @Override
    SendBirdException accessErrorLocked() {
        SendBirdException error = SendBird.connectionError();
        if (error == null && !hasMemberLocked(SendBird.currentUserLocked().getUserId())) {
            error = new SendBirdException("Not a member of this channel.", SendBirdException.ERR_NOT_ALLOWED);
        }
        return error;
    }

    @Override
    boolean hasMemberLocked(String userId) {
        return memberIds.contains(userId);
    }

    @Override
    boolean keepsHistory() {
        return !isEphemeral;
    }

    /** When the channel last saw activity: its newest message, else its creation. */
    long lastActivityLocked() {
        return messages.isEmpty() ? createdAt : messages.get(messages.size() - 1).getCreatedAt();
    }

    void stopTypingLocked(String userId) {
        if (typingIds.remove(userId)) {
            SendBird.notifyChannelHandlers(this, h -> h.onTypingStatusUpdated(this));
        }
    }

    private void setTyping(boolean typing) {
        synchronized (SendBird.LOCK) {
            if (accessErrorLocked() != null) {
                return;
            }
            setTypingLocked(SendBird.currentUserLocked().getUserId(), typing);
        }
    }

    /** Marks the member as typing or not; handlers hear of it when the state changes. */
    void setTypingLocked(String userId, boolean typing) {
        boolean changed = typing ? typingIds.add(userId) : typingIds.remove(userId);
        if (changed) {
            SendBird.notifyChannelHandlers(this, h -> h.onTypingStatusUpdated(this));
        }
    }

    List<String> memberIdsLocked() {
        return new ArrayList<>(memberIds);
    }

    private long readUpToLocked(String userId) {
        Long read = readUpTo.get(userId);
        return read == null ? 0 : read;
    }

    /** With setDistinct(true) the distinct channel of exactly these members, else a new channel. */
    static GroupChannel findOrCreateLocked(GroupChannelParams params, Set<String> ids) {
        GroupChannel channel = params.isDistinct() ? findDistinctLocked(ids) : null;
        if (channel == null) {
            for (String id : ids) {
                SendBird.findOrCreateUserLocked(id);
            }
            String url = "group_channel_" + UUID.randomUUID().toString().replace("-", "");
            channel = new GroupChannel(url, params, new ArrayList<>(ids));
            SendBird.channels.put(url, channel);
        }
        return channel;
    }

    static GroupChannel findDistinctLocked(Set<String> memberIds) {
        for (GroupChannel channel : SendBird.channels.values()) {
            if (channel.isDistinct && new HashSet<>(channel.memberIds).equals(memberIds)) {
                return channel;
            }
        }
        return null;
    }
}
