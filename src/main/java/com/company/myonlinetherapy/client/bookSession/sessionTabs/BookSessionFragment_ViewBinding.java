/*
 * Connects BookSessionFragment to its inflated layout. The constructor looks up each view by id,
 * casts it and stores it in the fragment's fields. It also attaches click listeners on four views
 * that call back, selectVideo, selectChat and skip. Those four views are kept here so unbind can
 * detach their listeners later. unbind clears every field it set on the fragment and may run only
 * once.
 */
package com.company.myonlinetherapy.client.bookSession.sessionTabs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class BookSessionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private BookSessionFragment target;

  /**
   * Kept only so unbind can remove this view's listener after the fragment's own field has been
   * cleared.
   */
  private View imgCloseView;

  private View linearVideoView;

  private View linearChatView;

  private View tvSkipAllView;

  /**
   * Each required lookup throws, naming the field and method in its description, if the id is
   * missing or the view has the wrong type. A layout without one of these ids therefore fails here
   * rather than at first use.
   */
  public BookSessionFragment_ViewBinding(final BookSessionFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'back'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a rapid
    // double tap runs back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.linearTabs = Utils.findRequiredViewAsType(source, R.id.linearTabs, "field 'linearTabs'", LinearLayout.class);
    // This view backs both a field and a click method, so it is fetched untyped, cast for the
    // field, and saved for unbinding.
    view = Utils.findRequiredView(source, R.id.linearVideo, "field 'linearVideo' and method 'selectVideo'");
    target.linearVideo = Utils.castView(view, R.id.linearVideo, "field 'linearVideo'", LinearLayout.class);
    linearVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearChat, "field 'linearChat' and method 'selectChat'");
    target.linearChat = Utils.castView(view, R.id.linearChat, "field 'linearChat'", LinearLayout.class);
    linearChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectChat();
      }
    });
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'imgBanner'", ImageView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tvVideo, "field 'tvVideo'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tvChat, "field 'tvChat'", TextView.class);
    target.tvVideoDetail = Utils.findRequiredViewAsType(source, R.id.tvVideoDetail, "field 'tvVideoDetail'", TextView.class);
    target.tvChatDetail = Utils.findRequiredViewAsType(source, R.id.tvChatDetail, "field 'tvChatDetail'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSkipAll, "field 'tvSkipAll' and method 'skip'");
    target.tvSkipAll = Utils.castView(view, R.id.tvSkipAll, "field 'tvSkipAll'", TextView.class);
    tvSkipAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    target.progressSkip = Utils.findRequiredViewAsType(source, R.id.progressSkip, "field 'progressSkip'", ProgressBar.class);
  }

  /**
   * Nulls every fragment field bound in the constructor, then removes the four listeners. The
   * anonymous listeners hold target, so once they are removed the views no longer reach the
   * fragment.
   */
  @Override
  public void unbind() {
    BookSessionFragment target = this.target;
    // A second call finds target already null and throws instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgClose = null;
    target.linearTabs = null;
    target.linearVideo = null;
    target.linearChat = null;
    target.imgBanner = null;
    target.tvVideo = null;
    target.tvChat = null;
    target.tvVideoDetail = null;
    target.tvChatDetail = null;
    target.relativeLayout = null;
    target.tvSkipAll = null;
    target.progressSkip = null;

    // The saved view references are still valid here even though the fragment's fields are already
    // null.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    linearVideoView.setOnClickListener(null);
    linearVideoView = null;
    linearChatView.setOnClickListener(null);
    linearChatView = null;
    tvSkipAllView.setOnClickListener(null);
    tvSkipAllView = null;
  }
}
