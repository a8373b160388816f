/*
 * Stand-in for the chat service's server side, for the tests: what other users do through their
 * own devices and what the service keeps. It makes channels between given users, names users,
 * posts text and files and starts or stops typing as a given member, ends the session of this
 * device, and reads back what the store holds. Like the SDK stand-in, it changes the store at once
 * and tells the connected user's handlers on the main thread. Files are kept in a folder of this
 * process and handed out as file: URLs.
 */
package com.sendbird.android;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

public final class SendBirdServer {

    private static File fileStore;

    private SendBirdServer() {
    }

    /** The distinct channel of exactly these users, made with the name when there is none yet. */
    public static GroupChannel distinctChannel(String name, String... userIds) {
        synchronized (SendBird.LOCK) {
            return GroupChannel.findOrCreateLocked(new GroupChannelParams().setDistinct(true).setName(name),
                    new LinkedHashSet<>(Arrays.asList(userIds)));
        }
    }

    /** The distinct channel of exactly these users, or null. */
    public static GroupChannel findDistinctChannel(String... userIds) {
        synchronized (SendBird.LOCK) {
            return GroupChannel.findDistinctLocked(new LinkedHashSet<>(Arrays.asList(userIds)));
        }
    }

    /** Sets the user's nickname and profile URL, as that user's own device would. */
    public static void setUserInfo(String userId, String nickname, String profileUrl) {
        synchronized (SendBird.LOCK) {
            SendBird.findOrCreateUserLocked(userId).setInfo(nickname, profileUrl);
        }
    }

    /** Posts a text message as the member. */
    public static UserMessage sendText(String channelUrl, String senderId, String text) {
        synchronized (SendBird.LOCK) {
            GroupChannel channel = memberChannelLocked(channelUrl, senderId);
            UserMessage message = new UserMessage(SendBird.nextMessageIdLocked(), channelUrl,
                    SendBird.findOrCreateUserLocked(senderId), System.currentTimeMillis(), text);
            channel.addMessageLocked(message);
            return message;
        }
    }

    /** Posts a file as the member; the service keeps the content and hands out its URL. */
    public static FileMessage sendFile(String channelUrl, String senderId, String name, String type, byte[] content) throws IOException {
        File kept;
        synchronized (SendBird.LOCK) {
            if (fileStore == null) {
                fileStore = Files.createTempDirectory("chat-files").toFile();
            }
            kept = new File(new File(fileStore, UUID.randomUUID().toString()), new File(name).getName());
        }
        kept.getParentFile().mkdirs();
        Files.write(kept.toPath(), content);
        synchronized (SendBird.LOCK) {
            GroupChannel channel = memberChannelLocked(channelUrl, senderId);
            FileMessage message = new FileMessage(SendBird.nextMessageIdLocked(), channelUrl, SendBird.findOrCreateUserLocked(senderId),
                    System.currentTimeMillis(), kept.toURI().toString(), name, type);
            channel.addMessageLocked(message);
            return message;
        }
    }

    /** Starts or stops the member's typing in the channel. */
    public static void setTyping(String channelUrl, String userId, boolean typing) {
        synchronized (SendBird.LOCK) {
            memberChannelLocked(channelUrl, userId).setTypingLocked(userId, typing);
        }
    }

    /** The channel's stored messages, oldest first; empty when there is no such channel. */
    public static List<BaseMessage> messages(String channelUrl) {
        synchronized (SendBird.LOCK) {
            GroupChannel channel = SendBird.channels.get(channelUrl);
            return channel == null ? new ArrayList<>() : new ArrayList<>(channel.messages);
        }
    }

    /** The ids of the channel's members; empty when there is no such channel. */
    public static List<String> memberIds(String channelUrl) {
        synchronized (SendBird.LOCK) {
            GroupChannel channel = SendBird.channels.get(channelUrl);
            return channel == null ? new ArrayList<>() : channel.memberIdsLocked();
        }
    }

    /** Ends this device's session, as when the service drops it; the app connects again when it needs to. */
    public static void signOut() {
        SendBird.disconnect(null);
    }

    private static GroupChannel memberChannelLocked(String channelUrl, String userId) {
        GroupChannel channel = SendBird.channels.get(channelUrl);
        if (channel == null || !channel.hasMemberLocked(userId)) {
            throw new IllegalArgumentException(userId + " is not a member of " + channelUrl);
        }
        return channel;
    }
}
