/*
 * Stand-in for the SendBird chat SDK, written from the app's callers. The SDK keeps users,
 * channels and messages in memory in this process; there is no server, so nothing reaches other
 * devices or survives a restart. A member is a copy of a channel member's user, taken when
 * GroupChannel.getMembers is called.
 */
package com.sendbird.android;

public class Member extends User {

    Member(User user) {
        super(user);
    }
}
