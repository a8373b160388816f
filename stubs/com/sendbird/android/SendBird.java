/*
 * Stand-in for the SendBird chat SDK, written from the app's callers. It keeps users, channels,
 * messages, push tokens and handlers in static memory for this process. There is no server: other
 * users act only through SendBirdServer (used by the tests), nothing survives a restart, no push notification is ever sent, the
 * access token is not checked and the connection never drops, so connection handlers are stored
 * but never called. Like an asynchronous SDK, every call changes the store at once and hands its
 * result to the callback later, on the main thread.
 */
package com.sendbird.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class SendBird {

    public enum ConnectionState {
        OPEN,
        CLOSED
    }

    public enum PushTokenRegistrationStatus {
        SUCCESS,
        ERROR
    }

    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    public interface DisconnectHandler {
        void onDisconnected();
    }

    public interface ConnectionHandler {
        void onReconnectStarted();

        void onReconnectSucceeded();

        void onReconnectFailed();
    }

    public interface UserInfoUpdateHandler {
        void onUpdated(SendBirdException e);
    }

    public interface RegisterPushTokenWithStatusHandler {
        void onRegistered(PushTokenRegistrationStatus status, SendBirdException e);
    }

    public interface UnregisterPushTokenHandler {
        void onUnregistered(SendBirdException e);
    }

    /**
     * Hears about changes in the channels the connected user belongs to. A user's own new message
     * is not reported through onMessageReceived, since the send callback already returns it;
     * edits, deletions, reads and typing are reported whoever made them.
     */
    public abstract static class ChannelHandler {

        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);

        public void onMessageUpdated(BaseChannel channel, BaseMessage message) {
        }

        public void onMessageDeleted(BaseChannel channel, long msgId) {
        }

        /** The channel's last message, unread count or members changed. */
        public void onChannelChanged(BaseChannel channel) {
        }

        public void onReadReceiptUpdated(GroupChannel channel) {
        }

        public void onTypingStatusUpdated(GroupChannel channel) {
        }
    }

    /** Guards all the state below and the state of every channel. */
    static final Object LOCK = new Object();

    private static String appId;
    private static User currentUser;
    private static ConnectionState connectionState = ConnectionState.CLOSED;
    private static long lastMessageId;
    private static final Map<String, User> users = new HashMap<>();
    /** Channels by URL, in order of creation. */
    static final Map<String, GroupChannel> channels = new LinkedHashMap<>();
    private static final Map<String, Set<String>> pushTokens = new HashMap<>();
    private static final Map<String, ChannelHandler> channelHandlers = new LinkedHashMap<>();
    private static final Map<String, ConnectionHandler> connectionHandlers = new LinkedHashMap<>();
    private static Handler mainHandler;

    /** Stores the app id; connect fails until this has been called with a non-empty id. */
    public static void init(String appId, Context context) {
        synchronized (LOCK) {
            SendBird.appId = appId;
        }
    }

    /**
     * Signs in as the given user, creating it on first use, and makes it the current user. A
     * user already connected is replaced.
     */
    public static void connect(String userId, String accessToken, ConnectHandler handler) {
        User user = null;
        SendBirdException error = null;
        synchronized (LOCK) {
            if (appId == null || appId.isEmpty()) {
                error = new SendBirdException("SendBird.init has not been called.", SendBirdException.ERR_NOT_INITIALIZED);
            } else if (userId == null || userId.trim().isEmpty()) {
                error = new SendBirdException("User id is empty.", SendBirdException.ERR_INVALID_PARAMETER);
            } else {
                if (currentUser != null && !currentUser.getUserId().equals(userId)) {
                    stopTypingLocked(currentUser.getUserId());
                }
                user = findOrCreateUserLocked(userId);
                currentUser = user;
                connectionState = ConnectionState.OPEN;
            }
        }
        final User result = user;
        final SendBirdException e = error;
        post(() -> {
            if (handler != null) {
                handler.onConnected(result, e);
            }
        });
    }

    /** Signs out; the current user becomes null. Handlers stay registered. */
    public static void disconnect(DisconnectHandler handler) {
        synchronized (LOCK) {
            if (currentUser != null) {
                stopTypingLocked(currentUser.getUserId());
            }
            currentUser = null;
            connectionState = ConnectionState.CLOSED;
        }
        post(() -> {
            if (handler != null) {
                handler.onDisconnected();
            }
        });
    }

    public static User getCurrentUser() {
        synchronized (LOCK) {
            return currentUser;
        }
    }

    public static ConnectionState getConnectionState() {
        synchronized (LOCK) {
            return connectionState;
        }
    }

    /** Sets the current user's nickname and profile URL; a null value leaves that field as it is. */
    public static void updateCurrentUserInfo(String nickname, String profileUrl, UserInfoUpdateHandler handler) {
        SendBirdException error;
        synchronized (LOCK) {
            error = connectionError();
            if (error == null) {
                currentUser.setInfo(nickname, profileUrl);
            }
        }
        final SendBirdException e = error;
        post(() -> {
            if (handler != null) {
                handler.onUpdated(e);
            }
        });
    }

    /** Stores the token for the current user. Nothing is ever pushed to it. */
    public static void registerPushTokenForCurrentUser(String token, RegisterPushTokenWithStatusHandler handler) {
        SendBirdException error;
        synchronized (LOCK) {
            error = connectionError();
            if (error == null && (token == null || token.isEmpty())) {
                error = new SendBirdException("Push token is empty.", SendBirdException.ERR_INVALID_PARAMETER);
            }
            if (error == null) {
                Set<String> tokens = pushTokens.get(currentUser.getUserId());
                if (tokens == null) {
                    tokens = new HashSet<>();
                    pushTokens.put(currentUser.getUserId(), tokens);
                }
                tokens.add(token);
            }
        }
        final SendBirdException e = error;
        final PushTokenRegistrationStatus status = error == null ? PushTokenRegistrationStatus.SUCCESS : PushTokenRegistrationStatus.ERROR;
        post(() -> {
            if (handler != null) {
                handler.onRegistered(status, e);
            }
        });
    }

    /** Drops every token stored for the current user. */
    public static void unregisterPushTokenAllForCurrentUser(UnregisterPushTokenHandler handler) {
        SendBirdException error;
        synchronized (LOCK) {
            error = connectionError();
            if (error == null) {
                pushTokens.remove(currentUser.getUserId());
            }
        }
        final SendBirdException e = error;
        post(() -> {
            if (handler != null) {
                handler.onUnregistered(e);
            }
        });
    }

    /** Registers a channel handler; one with the same id is replaced. */
    public static void addChannelHandler(String identifier, ChannelHandler handler) {
        synchronized (LOCK) {
            channelHandlers.put(identifier, handler);
        }
    }

    public static void removeChannelHandler(String identifier) {
        synchronized (LOCK) {
            channelHandlers.remove(identifier);
        }
    }

    /** Registers a connection handler; never called, as the in-memory connection cannot drop. */
    public static void addConnectionHandler(String identifier, ConnectionHandler handler) {
        synchronized (LOCK) {
            connectionHandlers.put(identifier, handler);
        }
    }

    public static void removeConnectionHandler(String identifier) {
        synchronized (LOCK) {
            connectionHandlers.remove(identifier);
        }
    }

    // ---- Shared by the other classes of the package. Callers hold LOCK where the name says so.

    /** An exception when no user is connected, else null. */
    static SendBirdException connectionError() {
        if (connectionState != ConnectionState.OPEN || currentUser == null) {
            return new SendBirdException("No user is connected.", SendBirdException.ERR_NOT_CONNECTED);
        }
        return null;
    }

    static User currentUserLocked() {
        return currentUser;
    }

    static User findOrCreateUserLocked(String userId) {
        User user = users.get(userId);
        if (user == null) {
            user = new User(userId);
            users.put(userId, user);
        }
        return user;
    }

    static long nextMessageIdLocked() {
        lastMessageId++;
        return lastMessageId;
    }

    private static void stopTypingLocked(String userId) {
        for (GroupChannel channel : channels.values()) {
            channel.stopTypingLocked(userId);
        }
    }

    /** Runs the task on the main thread, after the current call returns. */
    static void post(Runnable task) {
        Handler handler;
        synchronized (LOCK) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        handler.post(task);
    }

    /**
     * Hands an event to every registered channel handler on the main thread, provided the user
     * connected at that time belongs to the channel. A handler removed meanwhile is skipped.
     */
    static void notifyChannelHandlers(BaseChannel channel, Consumer<ChannelHandler> event) {
        post(() -> {
            List<ChannelHandler> current;
            synchronized (LOCK) {
                if (currentUser == null || !channel.hasMemberLocked(currentUser.getUserId())) {
                    return;
                }
                current = new ArrayList<>(channelHandlers.values());
            }
            for (ChannelHandler handler : current) {
                boolean registered;
                synchronized (LOCK) {
                    registered = channelHandlers.containsValue(handler);
                }
                if (registered) {
                    event.accept(handler);
                }
            }
        });
    }
}
