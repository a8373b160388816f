package com.company.myonlinetherapy.client.videoCalling;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.company.myonlinetherapy.client.model.upcomingSessionModel.UpcomingResponse;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.galrinex.sdk.Galrinex;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Joins a booked session's call: asks for the camera and the microphone, then starts the bundled
 * video-call SDK with the call code of the session's call link. The SDK's result codes other than
 * "ok" are shown to the user, and the call's start, connection and end are logged against the
 * booking.
 */
public class VideoCalling {

    private final Activity activity;
    private final int requestCode;

    public VideoCalling(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void callPermission(boolean videoCall, UpcomingResponse upcomingResponse) {
        Dexter.withContext(activity)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            startCall(videoCall, upcomingResponse);
                        } else {
                            Toast.makeText(activity, "Camera and microphone access are needed to join the session", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    private void startCall(boolean videoCall, UpcomingResponse upcomingResponse) {
        String bookingId = "" + upcomingResponse.getBookingId();
        String result = new Galrinex.Builder(activity)
                .callCode(callCode(upcomingResponse.getCallUrl()))
                .clientId("YOUR_GALRINEX_CLIENT_ID")
                .videoCall(videoCall)
                .requestCode(requestCode)
                .eventsListener(new Galrinex.EventsListener() {
                    @Override
                    public void callInit(boolean videoCall, String code) {
                        NetworkRequest.callLogApi(activity.getApplicationContext(), bookingId, "joined");
                    }

                    @Override
                    public void callEstablished(String code) {
                        NetworkRequest.callLogApi(activity.getApplicationContext(), bookingId, "connected");
                    }

                    @Override
                    public void callEnd(Intent data, boolean isInForeground) {
                        NetworkRequest.callLogApi(activity.getApplicationContext(), bookingId, "ended");
                        // The Therapy tab asks for a rating after a session while the server's
                        // banner is on.
                        SharedPreference.getInstance(activity.getApplicationContext()).setIsShowNps(true);
                    }

                    @Override
                    public void recordingStateChanged(boolean us, boolean them) {

                    }

                    @Override
                    public void recordingFilename(String filename) {

                    }

                    @Override
                    public void requestToSignApiAuthToken(String token) {
                        // Signing needs the client secret and a signer that this app lacks.
                    }
                })
                .build();
        if (!result.equals(Galrinex.GRV_INIT_OK)) {
            Toast.makeText(activity, "The session could not be joined (" + result + ")", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The call code is the last segment of the session's call link.
     */
    private static String callCode(String callUrl) {
        if (callUrl == null) {
            return "";
        }
        String segment = Uri.parse(callUrl.trim()).getLastPathSegment();
        return segment == null ? callUrl.trim() : segment;
    }
}
