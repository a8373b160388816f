/*
 * Lets a screen set a profile photo by taking a new picture, picking one from the gallery, or
 * removing the current one. openImageIntent plans a timestamped file Uri in fileUri and then shows
 * a dialog offering those three choices. captureImage records the camera's target in
 * mImageCaptureUri before it launches the camera. setImage, run after the capture, copies that
 * image into a new file, points fileUri at the copy and asks the media scanner to index it.
 * getImageUri and setImageUri let mImageCaptureUri be stored and restored as a string.
 */
package com.company.myonlinetherapy.client.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public class PhotoIntent
{

    private Uri fileUri;
    /**
     * Camera output target, set by captureImage or setImageUri; getImageUri and setImage both need
     * it set first.
     */
    private Uri mImageCaptureUri;
    private String imageUploadedPath;

    public Uri getFileUri() {
        return fileUri;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }


    /**
     * editAccountData only decides whether the dialog's delete option is shown.
     */
    public void openImageIntent(Activity activity , Data editAccountData) {
        // Determine Uri of camera image to  save.
        File root = new File(Environment.getExternalStorageDirectory() + File.separator + "decision" + File.separator);
        // Creates any missing parent folders; a false result when the folder already exists does
        // no harm here.
        root.mkdirs();
        // The millisecond timestamp gives each call a distinct name, of the form img_<millis>.jpg.
        final String fname = "img_" + System.currentTimeMillis() + ".jpg";
        final File sdImageMainDirectory = new File(root, fname);
        fileUri = Uri.fromFile(sdImageMainDirectory);


        showPhotoDialogue(activity,editAccountData);
    }

    /**
     * Looks up the MediaStore DATA column for the Uri and returns the first row's value, or null
     * when the query matches no row.
     */
    public String getPathFromURI(Activity activity, Uri contentUri) {
        String res = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = activity.getContentResolver().query(contentUri, proj, null, null, null);
        if(cursor.moveToFirst()){;
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }

    /**
     * Copies the image behind mImageCaptureUri into a new file at the external storage root and
     * points fileUri at the copy. mImageCaptureUri must already be set by captureImage or
     * setImageUri. When the copy fails, fileUri is null.
     */
    public void setImage(Activity activity) {
        try {
            String imageName = "image" + new Date().getTime() + ".jpg";
            // Starts as the source Uri, but both branches below reassign it to the destination
            // file.
            Uri imageUri = mImageCaptureUri;
            File image;
            Intent mediaScanIntent;
            // Both branches build the same target file and a scan request sent after the copy.
            if (Build.VERSION.SDK_INT >= 21) {
                mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                //get a path object representing the picture folder
                File publicStorageDirectory = Environment.getExternalStorageDirectory();
                //create a file object representing your image
                image = new File(publicStorageDirectory, imageName);
                //take the uri of the file object
                imageUri = Uri.fromFile(image);
                //pass it into the intent
                mediaScanIntent.setData(imageUri);
            } else {

                File storageDir = Environment.getExternalStorageDirectory();
                image = new File(storageDir, imageName);
                imageUri = Uri.fromFile(image);

                mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
            }

            try (InputStream in = activity.getContentResolver().openInputStream(mImageCaptureUri);
                 FileOutputStream fileOutputStream = new FileOutputStream(image)) {
                // AssertionError is an Error, not an Exception, so the catch below does not handle
                // it and it reaches the caller.
                if (in == null) {
                    throw new AssertionError();
                }
                copyStream(in, fileOutputStream);
                fileOutputStream.close();
                in.close();
                fileUri = Uri.parse(image.getPath());
                //broadcast it to scan the directory
                activity.sendBroadcast(mediaScanIntent);

            }
        } catch (Exception e) {
            // Any I/O or permission failure lands here. A file cut short by a failed copy is left
            // where it is.
            fileUri = null;
        }

    }

    /**
     * Reads up to 1024 bytes per pass until read returns -1 and writes only the bytes read. A
     * 2500-byte image goes out as 1024, 1024 and 452. Neither stream is closed here.
     */
    public void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    private void showPhotoDialogue(final Activity activity, Data editAccountData) {
        final Dialog dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.photo_dialogue);

        TextView photoTitle = (TextView) dialog.findViewById(R.id.photoTitle);
        TextView tvChoosePhoto = (TextView) dialog.findViewById(R.id.tvChoosePhoto);
        TextView tvViewPhoto    = (TextView) dialog.findViewById(R.id.tvViewPhoto);
        TextView tvDeletePhoto    = (TextView) dialog.findViewById(R.id.tvDeletePhoto);

        Utilities.setTextFonts(activity, photoTitle, activity.getString(R.string.font_medium));


        // The delete option appears only when the account already has a non-empty profile image.
        if (editAccountData.getProfileImage().equalsIgnoreCase(""))
            tvDeletePhoto.setVisibility(View.GONE);
        else
            tvDeletePhoto.setVisibility(View.VISIBLE);

        tvChoosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result arrives in the activity under Constants.CAMERA_IMAGE. The dialog
                // closes as soon as the camera is launched.
                captureImage(activity,Constants.CAMERA_IMAGE);
                dialog.dismiss();
            }
        });

        tvViewPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                galleryIntent.setType("image/*");
                Intent chooserIntent = Intent.createChooser(galleryIntent, "Select Source");
                // Installs a VM policy with no checks enabled, which replaces any StrictMode VM
                // policy already in force for the whole process.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                activity.startActivityForResult(chooserIntent,Constants.PICK_IMAGE);
                dialog.dismiss();
            }
        });

        tvDeletePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no network the dialog just closes. Otherwise the token check runs first,
                // and its callback sends the removal request.
                if (Utilities.isNetworkAvailable(activity))
                   Utilities.checkTokenValidity(activity,token -> NetworkRequest.removeProfilePhoto(activity,editAccountData,"remove_dp"));
                dialog.dismiss();
            }
        });
        dialog.show();
        // Makes the dialog's width fill the screen while its height wraps the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void captureImage(Activity activity,int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Timestamped name at the root of external storage, for example image<millis>.jpg.
        Uri outputFileUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image" + new Date().getTime() + ".jpg"));
        // Stored before launch so setImage can find the picture once the camera returns.
        mImageCaptureUri =  outputFileUri;
        new File(outputFileUri.toString());
        // EXTRA_OUTPUT asks the camera app to write the full-size picture to this file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        try {
            intent.putExtra("return-data", true);
            // If no camera app exists, the exception is swallowed and nothing launches, but
            // mImageCaptureUri stays set.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {}


    }

    public String getImageUri() {
        return mImageCaptureUri.toString();
    }

    /**
     * Counterpart of getImageUri; restores the camera target from its string form.
     */
    public void setImageUri(String imageUri) {
        this.mImageCaptureUri =  Uri.parse(imageUri);
    }


}
