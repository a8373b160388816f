/*
 * Stand-in for the SendBird chat SDK, written from the app's callers. The SDK keeps users,
 * channels and messages in memory in this process; there is no server, so messages reach only
 * this process and nothing survives a restart. A channel holds its messages, oldest first.
 */
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChannel {

    public interface SendUserMessageHandler {
        void onSent(UserMessage message, SendBirdException e);
    }

    public interface UpdateUserMessageHandler {
        void onUpdated(UserMessage message, SendBirdException e);
    }

    public interface DeleteMessageHandler {
        void onResult(SendBirdException e);
    }

    private final String url;
    /** Kept messages, oldest first; message ids grow in the same order. Guarded by SendBird.LOCK. */
    final List<BaseMessage> messages = new ArrayList<>();

    BaseChannel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** A query that pages backwards from the newest message. */
    public PreviousMessageListQuery createPreviousMessageListQuery() {
        return new PreviousMessageListQuery(this);
    }

    /** Adds a text message from the current user; the handler gets the stored message. */
    public void sendUserMessage(String message, SendUserMessageHandler handler) {
        UserMessage sent = null;
        SendBirdException error;
        synchronized (SendBird.LOCK) {
            error = accessErrorLocked();
            if (error == null && message == null) {
                error = new SendBirdException("Message is null.", SendBirdException.ERR_INVALID_PARAMETER);
            }
            if (error == null) {
                sent = new UserMessage(SendBird.nextMessageIdLocked(), url, SendBird.currentUserLocked(), System.currentTimeMillis(), message);
                addMessageLocked(sent);
            }
        }
        final UserMessage result = sent;
        final SendBirdException e = error;
        SendBird.post(() -> {
            if (handler != null) {
                handler.onSent(result, e);
            }
        });
    }

    /**
     * Replaces the text of a user message the current user sent in this channel. A null text
     * leaves it as it is. data and customType are not kept by this stand-in.
     */
    public void updateUserMessage(long messageId, String message, String data, String customType, UpdateUserMessageHandler handler) {
        UserMessage updated = null;
        SendBirdException error;
        synchronized (SendBird.LOCK) {
            error = accessErrorLocked();
            if (error == null) {
                BaseMessage found = findMessageLocked(messageId);
                if (!(found instanceof UserMessage)) {
                    error = new SendBirdException("No user message " + messageId + " in this channel.", SendBirdException.ERR_NOT_FOUND);
                } else if (!isFromCurrentUserLocked(found)) {
                    error = new SendBirdException("Only the sender can edit a message.", SendBirdException.ERR_NOT_ALLOWED);
                } else {
                    updated = (UserMessage) found;
                    if (message != null) {
                        updated.setMessage(message);
                    }
                    final UserMessage changed = updated;
                    SendBird.notifyChannelHandlers(this, h -> h.onMessageUpdated(this, changed));
                    if (messages.get(messages.size() - 1) == changed) {
                        SendBird.notifyChannelHandlers(this, h -> h.onChannelChanged(this));
                    }
                }
            }
        }
        final UserMessage result = updated;
        final SendBirdException e = error;
        SendBird.post(() -> {
            if (handler != null) {
                handler.onUpdated(result, e);
            }
        });
    }

    /** Removes a message the current user sent in this channel. */
    public void deleteMessage(BaseMessage message, DeleteMessageHandler handler) {
        SendBirdException error;
        synchronized (SendBird.LOCK) {
            error = accessErrorLocked();
            if (error == null && message == null) {
                error = new SendBirdException("Message is null.", SendBirdException.ERR_INVALID_PARAMETER);
            }
            if (error == null) {
                BaseMessage found = findMessageLocked(message.getMessageId());
                if (found == null) {
                    error = new SendBirdException("No message " + message.getMessageId() + " in this channel.", SendBirdException.ERR_NOT_FOUND);
                } else if (!isFromCurrentUserLocked(found)) {
                    error = new SendBirdException("Only the sender can delete a message.", SendBirdException.ERR_NOT_ALLOWED);
                } else {
                    messages.remove(found);
                    final long id = found.getMessageId();
                    SendBird.notifyChannelHandlers(this, h -> h.onMessageDeleted(this, id));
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

    /** Null when the current user may read and write here, else the reason why not. */
    abstract SendBirdException accessErrorLocked();

    abstract boolean hasMemberLocked(String userId);

    /** False when messages are delivered but not stored. */
    abstract boolean keepsHistory();

    /**
     * Stores a new message and tells the handlers. A user's own message does not raise
     * onMessageReceived: its send callback already hands it back.
     */
    void addMessageLocked(BaseMessage message) {
        if (keepsHistory()) {
            messages.add(message);
        }
        if (!isFromCurrentUserLocked(message)) {
            SendBird.notifyChannelHandlers(this, h -> h.onMessageReceived(this, message));
        }
        SendBird.notifyChannelHandlers(this, h -> h.onChannelChanged(this));
    }

    BaseMessage findMessageLocked(long messageId) {
        for (BaseMessage m : messages) {
            if (m.getMessageId() == messageId) {
                return m;
            }
        }
        return null;
    }

    static boolean isFromCurrentUserLocked(BaseMessage message) {
        User current = SendBird.currentUserLocked();
        return current != null && message.getSender() != null
                && current.getUserId().equals(message.getSender().getUserId());
    }
}
