/*
 * Connects the views of an articles fragment's layout to that fragment's fields and wires three
 * click handlers, then undoes all of it in unbind. The constructor searches the given root view
 * for each id with required lookups, so a missing id or a view of the wrong type fails at bind
 * time rather than turning up later as a null field. The back image, filter image and load-more
 * button are also kept here so their listeners can be detached. unbind is meant to run once per
 * binding, and a second call throws.
 */
package com.company.myonlinetherapy.client.articles;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

import me.relex.circleindicator.CircleIndicator;

public class ArticlesFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null first, so a null here marks the binding as already
   * released.
   */
  private ArticlesFragment target;

  /**
   * Kept only so unbind can detach the click listeners, because by then the fragment's own view
   * fields have been set to null.
   */
  private View imgBackClickable;
  private View imgFilterClickable;
  private View btnLoadMoreClickable;

  /**
   * Must run on the UI thread with the inflated root view; every field is assigned before the
   * constructor returns.
   */
  @UiThread
  public ArticlesFragment_ViewBinding(final ArticlesFragment target, View source) {
    this.target = target;

    target.tvDiscoverTitle = Utils.findRequiredViewAsType(source, R.id.tvDiscoverTitle, "field 'tvDiscoverTitle'", TextView.class);
    target.tvTitleResource = Utils.findRequiredViewAsType(source, R.id.tvTitleResource, "field 'tvTitleResource'", TextView.class);
    View view;
    // One lookup serves both the field and the listener; the description names the field and the
    // handler method so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackClickable = view;
    // The debouncing listener ignores further clicks until a re-enable step it posts to the view
    // has run, so a quick double tap calls imgBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.imgBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFilter, "field 'imgFilter' and method 'openFilter'");
    target.imgFilter = Utils.castView(view, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    imgFilterClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openFilter();
      }
    });
    // The remaining views only need their fields set and get no listeners here.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.circularIndicator = Utils.findRequiredViewAsType(source, R.id.circularIndicator, "field 'circularIndicator'", CircleIndicator.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLoadMore, "field 'btnLoadMore' and method 'btnLoadMore'");
    target.btnLoadMore = Utils.castView(view, R.id.btnLoadMore, "field 'btnLoadMore'", Button.class);
    btnLoadMoreClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnLoadMore();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.frameLoadMore = Utils.findRequiredViewAsType(source, R.id.frameLoadMore, "field 'frameLoadMore'", FrameLayout.class);
    target.lyProgress = Utils.findRequiredViewAsType(source, R.id.lyProgress, "field 'lyProgress'", LinearLayout.class);
    target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rvVideos, "field 'rvVideos'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.frameVideo = Utils.findRequiredViewAsType(source, R.id.frameVideo, "field 'frameVideo'", FrameLayout.class);
    target.tvLoadingArticles = Utils.findRequiredViewAsType(source, R.id.tvLoadingArticles, "field 'tvLoadingArticles'", TextView.class);
    target.progressUrl = Utils.findRequiredViewAsType(source, R.id.progressUrl, "field 'progressUrl'", ProgressBar.class);
  }

  /**
   * Clears every field this binding set on the fragment and removes the three click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ArticlesFragment target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiscoverTitle = null;
    target.tvTitleResource = null;
    target.imgBack = null;
    target.imgFilter = null;
    target.swipeRefresh = null;
    target.recyclerView = null;
    target.viewPager = null;
    target.circularIndicator = null;
    target.tvEmpty = null;
    target.btnLoadMore = null;
    target.progressBar = null;
    target.frameLoadMore = null;
    target.lyProgress = null;
    target.rvVideos = null;
    target.nestedScrollView = null;
    target.frameVideo = null;
    target.tvLoadingArticles = null;
    target.progressUrl = null;

    // Detached through the saved references, since target.imgBack and the other fields are already
    // null at this point.
    imgBackClickable.setOnClickListener(null);
    imgBackClickable = null;
    imgFilterClickable.setOnClickListener(null);
    imgFilterClickable = null;
    btnLoadMoreClickable.setOnClickListener(null);
    btnLoadMoreClickable = null;
  }
}
