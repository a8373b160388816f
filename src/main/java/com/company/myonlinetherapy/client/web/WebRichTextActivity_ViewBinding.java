/*
 * Fills WebRichTextActivity's back image, title, progress bar and WebView from the layout, and
 * sends back-image clicks to the activity's imgBack method. The View-taking constructor does the
 * lookups. unbind clears the four fields and the listener, and throws if it is called twice.
 */
package com.company.myonlinetherapy.client.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

/**
 * Finds the rich text screen's views by id and wires the back click. unbind clears them and may
 * run only once.
 */
public class WebRichTextActivity_ViewBinding implements Unbinder {
  private WebRichTextActivity target;

  private View imgBackView;

  @UiThread
  public WebRichTextActivity_ViewBinding(WebRichTextActivity target) {
    // Views are looked up in the window's decor view, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebRichTextActivity_ViewBinding(final WebRichTextActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the layout lacks the id, naming the field in its message.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebRichTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.progressBar = null;
    target.webView = null;

    // The listener captures the activity, so it is removed along with the fields.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
