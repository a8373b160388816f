/*
 * Fills WebActivity's back image, progress bar and WebView from the layout, and sends back-image
 * clicks to the activity's imgBack method, which goes back with the slide transition. unbind
 * undoes this, and a second call throws.
 */
package com.company.myonlinetherapy.client.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

/**
 * Finds the web screen's views by id and wires the back click. unbind clears them and may run
 * only once.
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View imgBackView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // The decor view is searched, so this works only after setContentView has set the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched as a plain View first because it serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // Clearing target before the fields makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.progressBar = null;
    target.webView = null;

    // imgBackView still holds the view after the activity's fields are nulled, so the listener can
    // still be removed.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
