/*
 * Runs a three-step asynchronous SendBird setup before opening a chat with a matched therapist.
 * The steps are: log in with the stored id and message auth token, set the current user's nickname
 * and profile image from preferences, then write a "username" metadata entry from the stored
 * nickname. Each step starts only from the previous step's success callback, so the order is fixed
 * and any error ends the chain. The progress bar and disabled background are set before the first
 * call and restored in every final branch. The chat screen opens only when all three steps
 * succeed.
 */
package com.company.myonlinetherapy.client.messages;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.sendbird.android.SendBird;
import com.sendbird.android.User;

import java.util.HashMap;
import java.util.Map;

public class ConnectionLogic {

    /**
     * Serves as the context for preferences and network checks, as the target of the background
     * toggles, and as the launcher of the chat screen, so it is used from callbacks after the
     * calling method has returned.
     */
    private Activity activity;
    private ProgressBar progressBar;

    public ConnectionLogic(Activity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    /**
     * With no network nothing happens and the spinner is never shown. A failure at any step or a
     * successful metadata update hides the spinner and re-enables the background.
     */
    public void connectClientSendBird(MatchedTherapist therapist) {
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            progressBar.setVisibility(View.VISIBLE);
            Utilities.disableBgView(activity);
            // ConnectionManager.login prefixes the stored id with "live-" before connecting, so
            // the raw preference id is passed here.
            ConnectionManager.login(SharedPreference.getInstance(activity).getId(), SharedPreference.getInstance(activity.getApplicationContext()).getMessageAuth(), (user, e) -> {
                if (e == null) {
                    updateClientUserInfo(therapist, SharedPreference.getInstance(activity.getApplicationContext()).getUserName());
                } else {
                    progressBar.setVisibility(View.GONE);
                    Utilities.enableBgView(activity);
                }
            });
        }
    }

    /**
     * The stored user name becomes the SendBird nickname and the stored image becomes the profile
     * URL; the metadata step runs only after this update succeeds.
     */
    private void updateClientUserInfo(MatchedTherapist therapist, String userName) {
        SendBird.updateCurrentUserInfo(userName, SharedPreference.getInstance(activity.getApplicationContext()).getUserProfileImg(), e -> {
            if (e == null) {
                createMetaData(therapist);
            } else {
                progressBar.setVisibility(View.GONE);
                Utilities.enableBgView(activity);
            }
        });
    }

    private void createMetaData(MatchedTherapist therapist) {
        // Reached only after a successful login, which is what this read of the current user
        // relies on.
        User currentUser = SendBird.getCurrentUser();
        Map<String, String> map = new HashMap<>();
        map.put("username", SharedPreference.getInstance(activity.getApplicationContext()).getNickName());
        currentUser.updateMetaData(map, (map1, e) -> {
            if (e == null) {
                progressBar.setVisibility(View.GONE);
                Utilities.enableBgView(activity);
                // The therapist object travels as the "connectTh" extra, so MatchedTherapist must
                // fit one of the Intent.putExtra overloads.
                Intent intent = new Intent(activity, ChatConversationActivity.class);
                intent.putExtra("connectTh", therapist);
                activity.startActivity(intent);
                // Applied right after startActivity so the slide animation belongs to this launch.
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } else {
                progressBar.setVisibility(View.GONE);
                Utilities.enableBgView(activity);
            }
        });
    }
}
