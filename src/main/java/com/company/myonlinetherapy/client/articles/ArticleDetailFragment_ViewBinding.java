/*
 * Connects ArticleDetailFragment's view fields to views in the fragment layout and wires three of
 * those views to its click methods. The constructor fills each field by resource id and fails with
 * a message naming the field if a view is missing or has another type. floatBack, imgZoomOut and
 * imgZoomIn also get listeners that call imgBack, zoomOut and zoomIn. unbind must follow the
 * constructor exactly once: it nulls the fields, detaches the listeners from the three views it
 * kept, and throws if called again.
 */
package com.company.myonlinetherapy.client.articles;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.widgets.WrapContentWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ArticleDetailFragment_ViewBinding implements Unbinder {
  private ArticleDetailFragment target;

  /**
   * The three clickable views are kept here, apart from the fragment's fields, so unbind can still
   * reach them to remove their listeners after it nulls those fields.
   */
  private View floatBackView;

  private View imgZoomOutView;

  private View imgZoomInView;

  /**
   * target is final because the click listeners below capture it, so they call the fragment
   * directly until unbind removes them.
   */
  public ArticleDetailFragment_ViewBinding(final ArticleDetailFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // The message names both the field and the click method because this view serves both. The
    // view is found once and then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.floatBack, "field 'floatBack' and method 'imgBack'");
    target.floatBack = Utils.castView(view, R.id.floatBack, "field 'floatBack'", FloatingActionButton.class);
    floatBackView = view;
    // DebouncingOnClickListener passes clicks on to doClick and filters out rapid repeats, so a
    // quick double tap does not run imgBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.webBlogDetail = Utils.findRequiredViewAsType(source, R.id.webBlogDetail, "field 'webBlogDetail'", WrapContentWebView.class);
    target.linearZoom = Utils.findRequiredViewAsType(source, R.id.linearZoom, "field 'linearZoom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgZoomOut, "field 'imgZoomOut' and method 'zoomOut'");
    target.imgZoomOut = Utils.castView(view, R.id.imgZoomOut, "field 'imgZoomOut'", ImageView.class);
    imgZoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgZoomIn, "field 'imgZoomIn' and method 'zoomIn'");
    target.imgZoomIn = Utils.castView(view, R.id.imgZoomIn, "field 'imgZoomIn'", ImageView.class);
    imgZoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomIn();
      }
    });
    target.lyColor = Utils.findRequiredViewAsType(source, R.id.lyColor, "field 'lyColor'", LinearLayout.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleDetailFragment target = this.target;
    // A second unbind finds target null and fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.tvTitle = null;
    target.floatBack = null;
    target.imageView = null;
    target.tvHeading = null;
    target.tvDetail = null;
    target.webBlogDetail = null;
    target.linearZoom = null;
    target.imgZoomOut = null;
    target.imgZoomIn = null;
    target.lyColor = null;
    target.tvAuthor = null;
    target.tvDate = null;

    // Removing the listeners drops the views' references to the fragment, which each anonymous
    // listener holds through target.
    floatBackView.setOnClickListener(null);
    floatBackView = null;
    imgZoomOutView.setOnClickListener(null);
    imgZoomOutView = null;
    imgZoomInView.setOnClickListener(null);
    imgZoomInView = null;
  }
}
