/*
 * Wires PhotoViewerActivity's annotated fields and click handler to views found in a source view,
 * and clears them again in unbind. The one-argument constructor uses the activity's decor view as
 * the source. After unbind the binding cannot be used again.
 */
package com.company.myonlinetherapy.client.imageViewer;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.github.chrisbanes.photoview.PhotoView;

public class PhotoViewerActivity_ViewBinding implements Unbinder {
    private PhotoViewerActivity target;

    private View btnDownloadView;

    public PhotoViewerActivity_ViewBinding(PhotoViewerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhotoViewerActivity_ViewBinding(final PhotoViewerActivity target, View source) {
        this.target = target;

        View view;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.main_image_view, "field 'imageView'", PhotoView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // Required lookups throw when the id is missing from the layout, naming the field or
        // method in the message.
        view = Utils.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'saveImage'");
        target.btnDownload = Utils.castView(view, R.id.btnDownload, "field 'btnDownload'", Button.class);
        btnDownloadView = view;
        // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
        // handled, so rapid taps call saveImage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveImage();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoViewerActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.progressBar = null;
        target.btnDownload = null;

        // Removing the listener stops later clicks from reaching a cleared target.
        btnDownloadView.setOnClickListener(null);
        btnDownloadView = null;

    }
}
