/*
 * Binds the video player screen's layout to its activity. Each view is looked up by id, checked
 * for type and stored in an activity field, and fourteen of them also get click listeners that
 * call a matching activity method. The constructor must run after the layout is in place, because
 * every lookup is required and throws on a missing id or a wrong type. unbind undoes this once: it
 * clears the activity's fields, detaches the listeners and rejects a second call.
 */
package com.company.myonlinetherapy.client.selfCare.audio.player;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so the activity can release every binding through a single unbind call.
 */
public class VideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private VideoPlayerActivity target;

  /**
   * Views that carry a click listener are kept here so unbind can detach each listener; views
   * bound only to fields need no such handle.
   */
  private View imgPlayClickView;
  private View floatCloseClickView;
  private View floatBackClickView;
  private View imgInfoClickView;
  private View imgResumeClickView;
  private View imgRateOneClickView;
  private View imgRateTwoClickView;
  private View imgRateThreeClickView;
  private View imgRateFourClickView;
  private View imgRateFiveClickView;
  private View frameTrialClickView;
  private View frameShareClickView;
  private View tvFinishClickView;
  private View imgFullViewClickView;

  /**
   * Uses the window's decor view as the search root, so an id anywhere in the activity's content
   * can be found.
   */
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are searched under source; the description strings are used only in the exception
   * message when a lookup fails.
   */
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw view until it is cast, stored in its field
    // and given its listener.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one step.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", PlayerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // Clickable views are first found as plain views, so the same reference can be cast into the
    // field and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.imgPlay, "field 'imgPlay' and method 'playVideo'");
    target.imgPlay = Utils.castView(view, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
    imgPlayClickView = view;
    // The debouncing listener filters out repeated taps that arrive in quick succession before
    // calling playVideo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playVideo();
      }
    });
    // The layout id imgClose is bound to the field and the method named floatClose.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'floatClose' and method 'floatClose'");
    target.floatClose = Utils.castView(view, R.id.imgClose, "field 'floatClose'", ImageView.class);
    floatCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.floatClose();
      }
    });
    // floatBack is cast to FloatingActionButton, so a view of another class with this id would
    // fail the cast.
    view = Utils.findRequiredView(source, R.id.floatBack, "field 'floatBack' and method 'floatBack'");
    target.floatBack = Utils.castView(view, R.id.floatBack, "field 'floatBack'", FloatingActionButton.class);
    floatBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.floatBack();
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.viewCompleteCard = Utils.findRequiredView(source, R.id.viewCompleteCard, "field 'viewCompleteCard'");
    target.tvGoal = Utils.findRequiredViewAsType(source, R.id.tvGoal, "field 'tvGoal'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tvSkill, "field 'tvSkill'", TextView.class);
    target.tvSkillDescp = Utils.findRequiredViewAsType(source, R.id.tvSkillDescp, "field 'tvSkillDescp'", TextView.class);
    // recyclerView and rvTakeAways are two separate lists under distinct ids, and both must be
    // RecyclerView instances.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rvTakeAways = Utils.findRequiredViewAsType(source, R.id.rvTakeAways, "field 'rvTakeAways'", RecyclerView.class);
    target.tvSkillBased = Utils.findRequiredViewAsType(source, R.id.tvSkillBased, "field 'tvSkillBased'", TextView.class);
    // imgProfile must be a CircleImageView, not a plain ImageView, or the cast fails.
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", CircleImageView.class);
    target.tvDrName = Utils.findRequiredViewAsType(source, R.id.tvDrName, "field 'tvDrName'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgInfo, "field 'imgInfo' and method 'imgInfo'");
    target.imgInfo = Utils.castView(view, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    imgInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgInfo();
      }
    });
    // The layout id tvMessage fills the field tvMessageTooltip.
    target.tvMessageTooltip = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessageTooltip'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    target.frameTooltip = Utils.findRequiredViewAsType(source, R.id.frameTooltip, "field 'frameTooltip'", FrameLayout.class);
    target.imgEnd = Utils.findRequiredViewAsType(source, R.id.imgEnd, "field 'imgEnd'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgResume, "field 'imgResume' and method 'imgResume'");
    target.imgResume = Utils.castView(view, R.id.imgResume, "field 'imgResume'", ImageView.class);
    imgResumeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgResume();
      }
    });
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.imgVideo, "field 'imgVideo'", ImageView.class);
    // Each of the five rating images gets its own listener and its own method, one per image,
    // rather than a shared handler.
    view = Utils.findRequiredView(source, R.id.imgRateOne, "field 'imgRateOne' and method 'imgRateOne'");
    target.imgRateOne = Utils.castView(view, R.id.imgRateOne, "field 'imgRateOne'", ImageView.class);
    imgRateOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgRateOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRateTwo, "field 'imgRateTwo' and method 'imgRateTwo'");
    target.imgRateTwo = Utils.castView(view, R.id.imgRateTwo, "field 'imgRateTwo'", ImageView.class);
    imgRateTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgRateTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRateThree, "field 'imgRateThree' and method 'imgRateThree'");
    target.imgRateThree = Utils.castView(view, R.id.imgRateThree, "field 'imgRateThree'", ImageView.class);
    imgRateThreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgRateThree();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRateFour, "field 'imgRateFour' and method 'imgRateFour'");
    target.imgRateFour = Utils.castView(view, R.id.imgRateFour, "field 'imgRateFour'", ImageView.class);
    imgRateFourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgRateFour();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRateFive, "field 'imgRateFive' and method 'imgRateFive'");
    target.imgRateFive = Utils.castView(view, R.id.imgRateFive, "field 'imgRateFive'", ImageView.class);
    imgRateFiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgRateFive();
      }
    });
    // lyRating and the other containers bound only as fields get no listener, so no handle is kept
    // for them.
    target.lyRating = Utils.findRequiredViewAsType(source, R.id.lyRating, "field 'lyRating'", LinearLayout.class);
    target.viewStartCard = Utils.findRequiredView(source, R.id.viewStartCard, "field 'viewStartCard'");
    target.lyPlay = Utils.findRequiredViewAsType(source, R.id.lyPlay, "field 'lyPlay'", LinearLayout.class);
    // From here on some method names differ from field names: frameTrial calls startTrial,
    // frameShare calls share and imgFullView calls fullView.
    view = Utils.findRequiredView(source, R.id.frameTrial, "field 'frameTrial' and method 'startTrial'");
    target.frameTrial = Utils.castView(view, R.id.frameTrial, "field 'frameTrial'", FrameLayout.class);
    frameTrialClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startTrial();
      }
    });
    target.tvTrial = Utils.findRequiredViewAsType(source, R.id.tvTrial, "field 'tvTrial'", TextView.class);
    target.lyThanks = Utils.findRequiredViewAsType(source, R.id.lyThanks, "field 'lyThanks'", LinearLayout.class);
    target.frameStars = Utils.findRequiredViewAsType(source, R.id.frameStars, "field 'frameStars'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.frameShare, "field 'frameShare' and method 'share'");
    target.frameShare = Utils.castView(view, R.id.frameShare, "field 'frameShare'", FrameLayout.class);
    frameShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    // tvFinish is a TextView that takes taps; a tap calls the method of the same name.
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'tvFinish'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvFinish();
      }
    });
    // viewSpaceTop, like viewCompleteCard and viewStartCard, is kept as an untyped View.
    target.viewSpaceTop = Utils.findRequiredView(source, R.id.viewSpaceTop, "field 'viewSpaceTop'");
    target.keyTitle = Utils.findRequiredViewAsType(source, R.id.keyTitle, "field 'keyTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgFullView, "field 'imgFullView' and method 'fullView'");
    target.imgFullView = Utils.castView(view, R.id.imgFullView, "field 'imgFullView'", ImageView.class);
    imgFullViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fullView();
      }
    });
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", FrameLayout.class);
    // Like every lookup here, a missing exo_play id throws instead of leaving the field null.
    target.exo_play = Utils.findRequiredViewAsType(source, R.id.exo_play, "field 'exo_play'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared through it after this.target is set to
    // null.
    VideoPlayerActivity target = this.target;
    // A second call throws IllegalStateException because no target is left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call stops at the guard above.
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so activity code that
    // touches one of them after unbind gets a NullPointerException.
    target.playerView = null;
    target.progress = null;
    target.imgPlay = null;
    target.floatClose = null;
    target.floatBack = null;
    target.viewCompleteCard = null;
    target.tvGoal = null;
    target.tvSkill = null;
    target.tvSkillDescp = null;
    target.recyclerView = null;
    target.rvTakeAways = null;
    target.tvSkillBased = null;
    target.imgProfile = null;
    target.tvDrName = null;
    target.tvDuration = null;
    target.imgInfo = null;
    target.tvMessageTooltip = null;
    target.tvComplete = null;
    target.frameTooltip = null;
    target.imgEnd = null;
    target.imgRight = null;
    target.imgResume = null;
    target.imgVideo = null;
    target.imgRateOne = null;
    target.imgRateTwo = null;
    target.imgRateThree = null;
    target.imgRateFour = null;
    target.imgRateFive = null;
    target.lyRating = null;
    target.viewStartCard = null;
    target.lyPlay = null;
    target.frameTrial = null;
    target.tvTrial = null;
    target.lyThanks = null;
    target.frameStars = null;
    target.frameShare = null;
    target.tvFinish = null;
    target.viewSpaceTop = null;
    target.keyTitle = null;
    target.imgFullView = null;
    target.lyParent = null;
    target.exo_play = null;

    // Each listener is removed before its handle is dropped; the listeners hold the activity, so
    // detaching them stops the views from calling into it after unbind.
    imgPlayClickView.setOnClickListener(null);
    imgPlayClickView = null;
    floatCloseClickView.setOnClickListener(null);
    floatCloseClickView = null;
    floatBackClickView.setOnClickListener(null);
    floatBackClickView = null;
    imgInfoClickView.setOnClickListener(null);
    imgInfoClickView = null;
    imgResumeClickView.setOnClickListener(null);
    imgResumeClickView = null;
    imgRateOneClickView.setOnClickListener(null);
    imgRateOneClickView = null;
    imgRateTwoClickView.setOnClickListener(null);
    imgRateTwoClickView = null;
    imgRateThreeClickView.setOnClickListener(null);
    imgRateThreeClickView = null;
    imgRateFourClickView.setOnClickListener(null);
    imgRateFourClickView = null;
    imgRateFiveClickView.setOnClickListener(null);
    imgRateFiveClickView = null;
    frameTrialClickView.setOnClickListener(null);
    frameTrialClickView = null;
    frameShareClickView.setOnClickListener(null);
    frameShareClickView = null;
    tvFinishClickView.setOnClickListener(null);
    tvFinishClickView = null;
    imgFullViewClickView.setOnClickListener(null);
    imgFullViewClickView = null;
  }
}
