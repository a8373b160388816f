/*
 * Fetches a playable URL for an interview video and opens the player screen with it. A progress
 * bar is shown and the background disabled while the request runs, and both are restored once a
 * response arrives. On a 2xx response the Interview is filled in and passed to
 * InterviewVideoPlayerActivity; on another status the server message is shown as a toast.
 */
package com.company.myonlinetherapy.client.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.company.myonlinetherapy.client.model.profGreen.Interview;
import com.company.myonlinetherapy.client.model.profGreen.Video;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.selfCare.green.InterviewVideoPlayerActivity;
import com.koushikdutta.ion.Response;

public class SignedUrl  {
    private Activity activity;
    private ProgressBar progressBar;
    private Boolean isPortrait;

    public SignedUrl(Activity activity, ProgressBar progressBar, Boolean isPortrait) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.isPortrait = isPortrait;
    }

    public void videoUrl(Interview assessment) {
        // Without a network connection nothing is shown and no request is made.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            showProgress();
            // The URL request runs inside the token-check callback, so it is sent only after that
            // check reports back.
            Utilities.checkTokenValidity(activity, aBoolean -> {
                NetworkRequest.getTherapistVideoUrl(
                        activity.getApplicationContext(), assessment.getId() + "", object -> {
                            // Hidden before the response is inspected, so the background is
                            // re-enabled whatever status comes back.
                            hideProgress();
                            Response<Video> response = (Response<Video>) object;
                            if (Utilities.isNotNull(response)) {
                                // Any status from 200 to 299 counts as success.
                                if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                                    assessment.setUrl(response.getResult().getUrl());
                                    assessment.setPortrait(isPortrait);
                                    assessment.setShowPopUp(false);
                                    showVideoScreen(assessment);
                                } else {
                                    // A null response, or an error response without a result, ends
                                    // silently.
                                    if (Utilities.isNotNull(response.getResult()))
                                        Toast.makeText(activity.getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            });
        }
    }
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        Utilities.disableBgView(activity);
    }
    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
        Utilities.enableBgView(activity);
    }
    /**
     * Marks the interview as a welcome video, logs a "welcome_video_started" event with the
     * therapist name, then starts the player with the interview under the "interviewData" extra.
     */
    private void showVideoScreen(Interview assessment) {
        assessment.setWelcomeVideo(true);
        Utilities.segmentEventProperty(activity.getApplicationContext(), "psychologist_name", assessment.getTherapistName(), "welcome_video_started");
        activity.startActivity(new Intent(activity, InterviewVideoPlayerActivity.class)
                .putExtra("interviewData", assessment));
    }

}
