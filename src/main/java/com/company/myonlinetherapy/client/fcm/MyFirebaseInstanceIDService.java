/*
 * Declares a bound-service stub whose onBind returns null, so binding clients receive no
 * interface.
 */
package com.company.myonlinetherapy.client.fcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MyFirebaseInstanceIDService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
