/*
 * Application class that starts the app's SDKs once per process: Facebook events, Firebase
 * analytics, UXCam, Segment, SendBird, Apptentive and AppsFlyer. Before any of them start, it may
 * reroute the Ion HTTP client to another server named in a system property. The AppsFlyer listener
 * reports back through LocalMessageManager. Each failure callback, and a success with no data,
 * sends MOVE_NEXT_SCREEN so a listening screen can move on. A success with data is handed to
 * Utilities.sourceEvents instead. MultiDex is installed in attachBaseContext, which runs before
 * onCreate.
 */
package com.company.myonlinetherapy.client.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.apptentive.android.sdk.Apptentive;
import com.apptentive.android.sdk.ApptentiveConfiguration;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.koushikdutta.async.Util;
import com.koushikdutta.async.future.Cancellable;
import com.koushikdutta.async.http.SimpleMiddleware;
import com.koushikdutta.ion.Ion;
import com.segment.analytics.Analytics;
import com.sendbird.android.SendBird;
import com.uxcam.UXCam;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.Map;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The "backend" system property (host:port) points every request of the app's HTTP client
        // at that server in place of the hosts that the requests name.
        String backend = System.getProperty("backend");
        // This runs first so the middleware is in place before later code makes requests through
        // Ion. An empty value is treated like an absent one.
        if (backend != null && !backend.isEmpty()) {
            useBackend(backend);
        }
        AppEventsLogger.activateApp(this);
        FirebaseAnalytics.getInstance(this).setUserProperty("Environment", "prod");
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);

        UXCam.startWithKey("YOUR_UXCAM_KEY");                           //You App's UXCam Key
        UXCam.startNewSession();
        UXCam.setMultiSessionRecord(false);

        Analytics.setSingletonInstance(new Analytics.Builder(getApplicationContext(), getResources().getString(R.string.segment_key))
                // Enable this to record certain application events automatically!
                .trackApplicationLifecycleEvents()
                // Enable this to record screen views automatically!
                .recordScreenViews()
                .build());
        SendBird.init("YOUR_SENDBIRD_APP_ID", getApplicationContext());
        Apptentive.register(this, new ApptentiveConfiguration(getString(R.string.apptentiveKey), getString(R.string.apptentiveSignature)));
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {
                // A null map is treated like a failed lookup and sends MOVE_NEXT_SCREEN, so the
                // listening screen is not left waiting.
                if (map != null) {
                    Utilities.sourceEvents(getApplicationContext(), map);
                } else {
                    LocalMessageManager.getInstance()
                            .send(Constants.MOVE_NEXT_SCREEN);
                }
            }

            @Override
            public void onConversionDataFail(String s) {
                LocalMessageManager.getInstance()
                        .send(Constants.MOVE_NEXT_SCREEN);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
                LocalMessageManager.getInstance()
                        .send(Constants.MOVE_NEXT_SCREEN);
            }

            @Override
            public void onAttributionFailure(String s) {
                LocalMessageManager.getInstance()
                        .send(Constants.MOVE_NEXT_SCREEN);
            }
        };

        AppsFlyerLib.getInstance().init(getString(R.string.AF_DEV_KEY), conversionListener, getApplicationContext()).start(this);

        Util.SUPRESS_DEBUG_EXCEPTIONS = true;
    }

    private void useBackend(String backend) {
        String host = backend.substring(0, backend.lastIndexOf(':'));
        int port = Integer.parseInt(backend.substring(backend.lastIndexOf(':') + 1));
        Ion ion = Ion.getDefault(this);
        // Supplying the socket here overrides how Ion opens connections, so the host and port in
        // each request's URL are not used to connect.
        ion.getHttpClient().insertMiddleware(new SimpleMiddleware() {
            @Override
            public Cancellable getSocket(GetSocketData data) {
                return ion.getServer().connectSocket(host, port, data.connectCallback);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load on Android versions without built-in multidex support.
        MultiDex.install(MyApplication.this);
    }
}
