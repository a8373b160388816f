/*
 * Stand-in for the SendBird chat SDK, written from the app's callers. The SDK keeps users,
 * channels and messages in memory in this process; there is no server, so only channels made in
 * this process are found. The query pages through the current user's channels.
 */
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public class GroupChannelListQuery {

    public interface GroupChannelListQueryResultHandler {
        void onResult(List<GroupChannel> list, SendBirdException e);
    }

    /** Channels handed out per call to next. */
    private static final int PAGE_SIZE = 20;

    private boolean includeEmpty = true;
    /** How many channels earlier pages handed out. */
    private int offset;

    GroupChannelListQuery() {
    }

    /** With false, channels without any stored message are left out. The default is true. */
    public void setIncludeEmpty(boolean includeEmpty) {
        this.includeEmpty = includeEmpty;
    }

    /**
     * Hands out the next page of the current user's channels, most recent activity first; an
     * empty list once all have been handed out. The order is worked out again on every call.
     */
    public void next(GroupChannelListQueryResultHandler handler) {
        List<GroupChannel> page = null;
        SendBirdException error;
        synchronized (SendBird.LOCK) {
            error = SendBird.connectionError();
            if (error == null) {
                String userId = SendBird.currentUserLocked().getUserId();
                List<GroupChannel> mine = new ArrayList<>();
                for (GroupChannel channel : SendBird.channels.values()) {
                    if (channel.hasMemberLocked(userId) && (includeEmpty || !channel.messages.isEmpty())) {
                        mine.add(channel);
                    }
                }
                // Newest activity first. The store lists channels by creation, and the sort is
                // stable, so ties put the older channel first.
                mine.sort((a, b) -> Long.compare(b.lastActivityLocked(), a.lastActivityLocked()));
                int start = Math.min(offset, mine.size());
                int end = Math.min(start + PAGE_SIZE, mine.size());
                page = new ArrayList<>(mine.subList(start, end));
                offset = end;
            }
        }
        final List<GroupChannel> result = page;
        final SendBirdException e = error;
        SendBird.post(() -> {
            if (handler != null) {
                handler.onResult(result, e);
            }
        });
    }
}
