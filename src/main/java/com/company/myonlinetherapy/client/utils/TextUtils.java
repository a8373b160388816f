/*
 * Builds a display title for a group chat from the nicknames of its members other than the
 * signed-in user.
 */
package com.company.myonlinetherapy.client.utils;

import com.sendbird.android.GroupChannel;
import com.sendbird.android.Member;
import com.sendbird.android.SendBird;
import com.sendbird.android.User;

import java.util.List;

public class TextUtils {

    public static String getGroupChannelTitle(GroupChannel channel) {
        List<Member> members = channel.getMembers();
        // A one-member channel or no signed-in user gives the fixed text "No Members".
        if (members.size() < 2 || SendBird.getCurrentUser() == null) {
            return "No Members";
        }

        // Larger groups list at most 10 other members, in member order.
        if (members.size() > 2) {

            StringBuffer stringBuffer = new StringBuffer();
            int count = 0;
            for (User user : members) {
                if (user.getUserId().equals(SendBird.getCurrentUser().getUserId())) {
                    // Skip current user.
                    continue;
                }
                count = count+1;
                stringBuffer.append(", "+user.getNickname());
                if (count >=10){
                    break;
                }

            }
            // Each name was added with a leading ", ", so removing the first two characters turns
            // ", Ann, Bob" into "Ann, Bob".
            return stringBuffer.delete(0,2).toString();
        }



        StringBuffer stringBuffer = new StringBuffer();
        for (Member user : members) {
            if (user.getUserId().equals(SendBird.getCurrentUser().getUserId())) {
                // Skip current user.
                continue;
            }
            stringBuffer.append(", "+user.getNickname());
        }
        return stringBuffer.delete(0,2).toString();
    }
}
