/*
 * Helpers for chat attachments on external storage: existence checks in two fixed folders, opening
 * a saved file in another app, and a runtime request for storage access. The other methods do not
 * ask for that permission themselves.
 */
package com.company.myonlinetherapy.client.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.company.myonlinetherapy.client.networks.NetworkRequestCallback;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.List;

/**
 * Files that chat attachments are saved to: images in MyOnlineTherapy on external storage (where
 * the photo viewer saves them), other files in Downloads/MyOnlineTherapy.
 */
public class FileUtils {

    private static final String FOLDER = "MyOnlineTherapy";

    /**
     * A null name gives false without touching the disk; for "a.jpg" it checks
     * MyOnlineTherapy/a.jpg under the external storage root.
     */
    public static boolean isImageFileExist(String name) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), FOLDER);
        return name != null && new File(dir, name).exists();
    }

    public static boolean isFileExist(String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FOLDER);
        return name != null && new File(dir, name).exists();
    }

    /**
     * Opens a saved file in an app that can show it; the type is taken from the file's URL.
     */
    public static void openFile(Activity activity, String url, Uri uri) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // Grants the receiving app read access to uri, which it may otherwise lack when the URI
        // belongs to this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no installed app handles the type, the user gets this toast instead of a crash.
            Toast.makeText(activity, "No app can open this file", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks for storage access; the callback gets true when it is granted.
     */
    public static void readWritePermission(Activity activity, NetworkRequestCallback callback) {
        // onSameThread() delivers the listener calls on the calling thread; callback.onCompleted
        // gets true only when both permissions were granted.
        Dexter.withContext(activity)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        callback.onCompleted(report.areAllPermissionsGranted());
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes straight on to the system prompt without showing a rationale of its
                        // own.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }
}
