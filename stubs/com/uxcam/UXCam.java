/*
 * Stand-in for the UXCam session-recording SDK, written only from how the app calls it:
 * startWithKey, startNewSession, setMultiSessionRecord and setUserIdentity.
 *
 * Each call is only written down in memory. Nothing is recorded, uploaded or sent anywhere.
 *
 * Left out: everything else in the SDK (screen tagging, events, occlusion, ...).
 */
package com.uxcam;

import java.util.ArrayList;
import java.util.List;

public final class UXCam {

    private static final List<String> CALLS = new ArrayList<>();

    private UXCam() {
    }

    public static synchronized void startWithKey(String appKey) {
        CALLS.add("startWithKey(" + appKey + ")");
    }

    public static synchronized void startNewSession() {
        CALLS.add("startNewSession()");
    }

    public static synchronized void setMultiSessionRecord(boolean recordMultipleSessions) {
        CALLS.add("setMultiSessionRecord(" + recordMultipleSessions + ")");
    }

    public static synchronized void setUserIdentity(String userIdentity) {
        CALLS.add("setUserIdentity(" + userIdentity + ")");
    }
}
