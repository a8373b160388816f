/*
 * Shows a single image full screen and offers to save it to external storage. onCreate binds views
 * through ButterKnife and then getData reads the "url" and "name" extras and loads the image with
 * Glide. The download button becomes visible only after the image has loaded and no file with that
 * name exists yet. Tapping it compresses the displayed bitmap to JPEG under a MyOnlineTherapy
 * folder and asks the media scanner to index the new file.
 */
package com.company.myonlinetherapy.client.imageViewer;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.utils.FileUtils;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoViewerActivity extends AppCompatActivity {
    @BindView(R.id.main_image_view)
    PhotoView imageView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.btnDownload)
    Button btnDownload;

    /**
     * The image URL and the file name used both for the saved file and for the exists check.
     */
    private String url = "";
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_viewer);
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        getData();

    }

    private void getData() {
        // Nothing is loaded when the "url" extra is absent; "name" is read without its own check.
        if (Utilities.isNotNull(getIntent().getSerializableExtra("url"))) {
            url = (String) getIntent().getSerializableExtra("url");
            name = (String) getIntent().getSerializableExtra("name");

            progressBar.setVisibility(View.VISIBLE);

            // With an empty URL the progress bar was already made visible and stays visible, since
            // no Glide listener will hide it.
            if (!url.equalsIgnoreCase(""))
                Glide.with(PhotoViewerActivity.this)
                        .load(url)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                // Returning false lets Glide continue its normal failure handling.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                // Skips offering the download when a file with this name already
                                // exists.
                                if (!FileUtils.isImageFileExist(name))
                                    btnDownload.setVisibility(View.VISIBLE);

                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
        }

    }

    @OnClick(R.id.btnDownload)
    void saveImage() {
        saveImageToGallery();
    }


    private void saveImageToGallery() {
        // Only a BitmapDrawable can be saved. Nothing is saved while the view holds no
        // BitmapDrawable.
        Drawable drawable = imageView.getDrawable();
        BitmapDrawable draw = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;

        if (Utilities.isNotNull(draw)) {
            Bitmap bitmap = draw.getBitmap();
            FileOutputStream outStream = null;

            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/MyOnlineTherapy");
            // The mkdirs result is ignored, since the folder may already exist.
            dir.mkdirs();

            // A file with the same name is overwritten.
            File outFile = new File(dir, name);

            try {
                outStream = new FileOutputStream(outFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            if (Utilities.isNotNull(outStream)) {
                // The bitmap is always written as JPEG at quality 100, whatever extension the name
                // carries.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Scanning makes the saved image visible to gallery apps.
                scanFile(Uri.fromFile(outFile));

                // Hidden only once the stream was opened and written.
                btnDownload.setVisibility(View.GONE);
            }
        }
    }

    private void scanFile(Uri uri) {
        progressBar.setVisibility(View.GONE);
        // The completion callback is empty, so the scan runs in the background with no follow-up.
        MediaScannerConnection.scanFile(getApplicationContext(),
                new String[]{uri.getPath()}, null,
                (path, uri2) -> {
                });
    }
}
