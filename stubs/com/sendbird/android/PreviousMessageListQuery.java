/*
 * Stand-in for the SendBird chat SDK, written from the app's callers. The SDK keeps users,
 * channels and messages in memory in this process; there is no server, so only messages sent in
 * this process are found. The query pages backwards through a channel's stored messages.
 */
package com.sendbird.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreviousMessageListQuery {

    public interface MessageListQueryResult {
        void onResult(List<BaseMessage> messages, SendBirdException e);
    }

    private final BaseChannel channel;
    /** Id of the oldest message handed out so far; the next page is older than this. */
    private long oldestLoadedId = Long.MAX_VALUE;
    private boolean hasMore = true;

    PreviousMessageListQuery(BaseChannel channel) {
        this.channel = channel;
    }

    /** False once a load has reached the channel's oldest message. */
    public boolean hasMore() {
        synchronized (SendBird.LOCK) {
            return hasMore;
        }
    }

    /**
     * Loads up to limit messages older than those loaded before, starting from the newest.
     * The page comes oldest first, or newest first when reverse is true.
     */
    public void load(int limit, boolean reverse, MessageListQueryResult handler) {
        List<BaseMessage> page = null;
        SendBirdException error;
        synchronized (SendBird.LOCK) {
            error = channel.accessErrorLocked();
            if (error == null && limit <= 0) {
                error = new SendBirdException("Limit must be positive.", SendBirdException.ERR_INVALID_PARAMETER);
            }
            if (error == null) {
                // Messages are stored oldest first, so the older ones are a prefix of the list.
                int end = 0;
                while (end < channel.messages.size() && channel.messages.get(end).getMessageId() < oldestLoadedId) {
                    end++;
                }
                int start = Math.max(0, end - limit);
                page = new ArrayList<>(channel.messages.subList(start, end));
                if (!page.isEmpty()) {
                    oldestLoadedId = page.get(0).getMessageId();
                }
                hasMore = start > 0;
                if (reverse) {
                    Collections.reverse(page);
                }
            }
        }
        final List<BaseMessage> result = page;
        final SendBirdException e = error;
        SendBird.post(() -> {
            if (handler != null) {
                handler.onResult(result, e);
            }
        });
    }
}
