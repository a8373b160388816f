/*
 * Connects the interview video player screen's views to fields on its activity, and routes clicks
 * on the close and full-view icons to the activity's imgClose and fullView methods. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set when it runs; the two-argument constructor accepts any root view. unbind undoes the work by
 * clearing every bound field and both click listeners. A second call to unbind throws
 * IllegalStateException.
 */
package com.company.myonlinetherapy.client.selfCare.green;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class InterviewVideoPlayerActivity_ViewBinding implements Unbinder {
  private InterviewVideoPlayerActivity target;

  /**
   * Held only so unbind can detach the close listener without looking the view up again.
   */
  private View imgCloseView;

  private View imgFullViewView;

  public InterviewVideoPlayerActivity_ViewBinding(InterviewVideoPlayerActivity target) {
    // The decor view is the root of the whole window, so every id below must exist in the layout
    // set before this call.
    this(target, target.getWindow().getDecorView());
  }

  public InterviewVideoPlayerActivity_ViewBinding(final InterviewVideoPlayerActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing or the view is not a PlayerView, this throws, and the message names the
    // field.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", PlayerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // A single lookup serves both the field and the click handler, and its description string
    // names both for the error text.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // The debouncing listener drops a second tap that arrives before the first has finished, so a
    // quick double tap calls imgClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClose();
      }
    });
    // This lookup has no cast, so viewCard accepts any View type in the layout.
    target.viewCard = Utils.findRequiredView(source, R.id.viewCard, "field 'viewCard'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.lyControls = Utils.findRequiredViewAsType(source, R.id.lyControls, "field 'lyControls'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgFullView, "field 'imgFullView' and method 'fullView'");
    target.imgFullView = Utils.castView(view, R.id.imgFullView, "field 'imgFullView'", ImageView.class);
    imgFullViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullView();
      }
    });
    target.exo_play = Utils.findRequiredViewAsType(source, R.id.exo_play, "field 'exo_play'", ImageView.class);
  }

  @Override
  public void unbind() {
    InterviewVideoPlayerActivity target = this.target;
    // A null target means unbind has already run, and this guard makes a repeat call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.progress = null;
    target.imgClose = null;
    target.viewCard = null;
    target.tvTitle = null;
    target.lyControls = null;
    target.imgFullView = null;
    target.exo_play = null;

    // Removing the listeners drops the anonymous handlers that captured the activity, so the views
    // no longer reach it.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgFullViewView.setOnClickListener(null);
    imgFullViewView = null;
  }
}
