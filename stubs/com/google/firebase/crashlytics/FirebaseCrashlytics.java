/*
 * Stand-in for Firebase Crashlytics, a crash-reporting service, written from the app's one call.
 * The oldest served release (18.4.3) brings firebase-common 20 and firebase-sessions, which do not
 * sit with the firebase-iid/messaging 20.1.5 that the app's FirebaseInstanceId calls need. It keeps
 * the user id that the app sets and reports nothing.
 */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
