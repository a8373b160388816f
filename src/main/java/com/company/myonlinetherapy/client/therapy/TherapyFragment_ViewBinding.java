/*
 * Connects a fragment to the views of its inflated layout and later disconnects it. The
 * constructor searches the `source` tree for each resource id, casts each match to the field's
 * declared type and assigns it to a field on `TherapyFragment`. For clickable views it also
 * installs a listener that calls a no-argument method on the fragment, and it keeps its own
 * reference to each such view. `unbind()` must run once, after the constructor. It clears every
 * fragment field, then detaches every listener through those kept references, so that neither side
 * keeps the other reachable.
 */
package com.company.myonlinetherapy.client.therapy;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Butter Knife's `Unbinder`, so the fragment can hold this object and call `unbind()`
 * without knowing which views were bound. Adding a view means changing three places in step: the
 * constructor lookup, the matching null assignment in `unbind()`, and, for clickable views, a
 * private field plus its listener removal.
 */
public class TherapyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and `unbind()`. A null value is how `unbind()`
   * detects that bindings were already cleared.
   */
  private TherapyFragment target;

  /**
   * Each `...View` field keeps the raw clickable view independently of the fragment's fields.
   * `unbind()` nulls the fragment's fields before it removes listeners, so it still needs these
   * references. For `btnStartSheet`, which has no fragment field, this is the only reference.
   */
  private View tvViewAllView;

  private View lyEmgView;

  private View lyEmgOneView;

  private View tvResourcesViewAllView;

  private View linearSendMessageView;

  private View btnAssessmentView;

  private View btnSelfAssessmentView;

  private View tvBrowseAllView;

  private View btnMessageView;

  private View imgCloseSheetView;

  private View cardSearchView;

  private View btnGetStartedView;

  private View assessmentCardView;

  private View tvDisconnectView;

  private View btnContactMeView;

  private View btnStartSheetView;

  /**
   * `source` is the root of the fragment's inflated layout, and every id is searched under it. The
   * binding is all-or-nothing from the caller's view: the first missing id throws, and the
   * constructor stops there.
   */
  public TherapyFragment_ViewBinding(final TherapyFragment target, View source) {
    this.target = target;

    // This is a scratch variable reused by every clickable binding. It holds the uncast view long
    // enough to cast it, remember it and attach a listener to it.
    View view;
    // `findRequiredViewAsType` looks the id up under `source` and casts the result in one step. If
    // the id is absent, Butter Knife throws `IllegalStateException`, and the quoted description
    // such as "field 'toolbar'" appears in the message to identify which binding failed.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.rvTherapist = Utils.findRequiredViewAsType(source, R.id.rvTherapist, "field 'rvTherapist'", RecyclerView.class);
    target.rvMatchedTherapist = Utils.findRequiredViewAsType(source, R.id.rvMatchedTherapist, "field 'rvMatchedTherapist'", RecyclerView.class);
    target.tvUpcoming = Utils.findRequiredViewAsType(source, R.id.tvUpcoming, "field 'tvUpcoming'", TextView.class);
    // Clickable views use two steps instead of one: find, then cast. This way the same `View`
    // instance is stored as the typed fragment field and also kept in `tvViewAllView` for later
    // listener removal. The description names both the field and the handler method, so a failed
    // lookup reports both.
    view = Utils.findRequiredView(source, R.id.tvViewAll, "field 'tvViewAll' and method 'viewAllSessions'");
    target.tvViewAll = Utils.castView(view, R.id.tvViewAll, "field 'tvViewAll'", TextView.class);
    tvViewAllView = view;
    // `DebouncingOnClickListener` is Butter Knife's click wrapper. After one click it ignores
    // further clicks on any debounced view until a re-enable message posted to the main thread
    // runs. A quick double tap, or taps on two of these views in the same frame, therefore reach
    // the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // `target` here is the final constructor parameter captured by the anonymous class, not
        // `this.target`. After `unbind()` nulls `this.target`, the listener would still reach the
        // fragment if it were not removed, which is why `unbind()` detaches each listener
        // explicitly.
        target.viewAllSessions();
      }
    });
    target.rvSession = Utils.findRequiredViewAsType(source, R.id.rvSession, "field 'rvSession'", RecyclerView.class);
    target.tvHelpTitle = Utils.findRequiredViewAsType(source, R.id.tvHelpTitle, "field 'tvHelpTitle'", TextView.class);
    target.tvEmgDetail = Utils.findRequiredViewAsType(source, R.id.tvEmgDetail, "field 'tvEmgDetail'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerRecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // `lyEmg` and `lyEmgOne` below are separate layouts with separate handlers: `openEmgResources`
    // here and `openEmgResourcesTop` for `lyEmgOne`. Changing one leaves the other untouched.
    view = Utils.findRequiredView(source, R.id.lyEmg, "field 'lyEmg' and method 'openEmgResources'");
    target.lyEmg = Utils.castView(view, R.id.lyEmg, "field 'lyEmg'", LinearLayout.class);
    lyEmgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEmgResources();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyEmgOne, "field 'lyEmgOne' and method 'openEmgResourcesTop'");
    target.lyEmgOne = Utils.castView(view, R.id.lyEmgOne, "field 'lyEmgOne'", LinearLayout.class);
    lyEmgOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEmgResourcesTop();
      }
    });
    target.tvEmptySessions = Utils.findRequiredViewAsType(source, R.id.tvEmptySessions, "field 'tvEmptySessions'", TextView.class);
    target.tvEmptyTh = Utils.findRequiredViewAsType(source, R.id.tvEmptyTh, "field 'tvEmptyTh'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.frameResources = Utils.findRequiredViewAsType(source, R.id.frameResources, "field 'frameResources'", FrameLayout.class);
    target.tvRecommended = Utils.findRequiredViewAsType(source, R.id.tvRecommended, "field 'tvRecommended'", TextView.class);
    // This follows the same find, cast, remember and listen pattern as `tvViewAll`, but it routes
    // to `viewAllResources`, which is distinct from `viewAllSessions`.
    view = Utils.findRequiredView(source, R.id.tvResourcesViewAll, "field 'tvResourcesViewAll' and method 'viewAllResources'");
    target.tvResourcesViewAll = Utils.castView(view, R.id.tvResourcesViewAll, "field 'tvResourcesViewAll'", TextView.class);
    tvResourcesViewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAllResources();
      }
    });
    target.rvResources = Utils.findRequiredViewAsType(source, R.id.rvResources, "field 'rvResources'", RecyclerView.class);
    target.frameLayoutUpcoming = Utils.findRequiredViewAsType(source, R.id.frameLayoutUpcoming, "field 'frameLayoutUpcoming'", FrameLayout.class);
    target.tvBookHeading = Utils.findRequiredViewAsType(source, R.id.tvBookHeading, "field 'tvBookHeading'", TextView.class);
    target.tvBookTh = Utils.findRequiredViewAsType(source, R.id.tvBookTh, "field 'tvBookTh'", TextView.class);
    target.rvLiveChat = Utils.findRequiredViewAsType(source, R.id.rvLiveChat, "field 'rvLiveChat'", RecyclerView.class);
    target.rvCoaching = Utils.findRequiredViewAsType(source, R.id.rvCoaching, "field 'rvCoaching'", RecyclerView.class);
    // With no class argument, `findRequiredView` returns a plain `View`. The fragment field for
    // `bookThLayout` is therefore typed to `View`, or a supertype compatible with it, and any
    // layout element type is accepted for this id.
    target.bookThLayout = Utils.findRequiredView(source, R.id.bookThLayout, "field 'bookThLayout'");
    target.bookMoreLayout = Utils.findRequiredView(source, R.id.bookMoreLayout, "field 'bookMoreLayout'");
    target.tvBookMoreHeading = Utils.findRequiredViewAsType(source, R.id.tvBookMoreHeading, "field 'tvBookMoreHeading'", TextView.class);
    target.tvBookMoreTh = Utils.findRequiredViewAsType(source, R.id.tvBookMoreTh, "field 'tvBookMoreTh'", TextView.class);
    target.linearLayoutItem = Utils.findRequiredViewAsType(source, R.id.linearLayoutItem, "field 'linearLayoutItem'", LinearLayout.class);
    target.frameVideo = Utils.findRequiredViewAsType(source, R.id.frameVideo, "field 'frameVideo'", FrameLayout.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.imgVideo, "field 'imgVideo'", ImageView.class);
    target.tvSessionTitle = Utils.findRequiredViewAsType(source, R.id.tvSessionTitle, "field 'tvSessionTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    target.tvBookMoreThDetail = Utils.findRequiredViewAsType(source, R.id.tvBookMoreThDetail, "field 'tvBookMoreThDetail'", TextView.class);
    target.imgChat = Utils.findRequiredViewAsType(source, R.id.imgChat, "field 'imgChat'", CircleImageView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tvChat, "field 'tvChat'", TextView.class);
    target.imgCoaching = Utils.findRequiredViewAsType(source, R.id.imgCoaching, "field 'imgCoaching'", ImageView.class);
    target.tvCoaching = Utils.findRequiredViewAsType(source, R.id.tvCoaching, "field 'tvCoaching'", TextView.class);
    target.linearChat = Utils.findRequiredViewAsType(source, R.id.linearChat, "field 'linearChat'", LinearLayout.class);
    target.linearCoaching = Utils.findRequiredViewAsType(source, R.id.linearCoaching, "field 'linearCoaching'", LinearLayout.class);
    // `viewDisable`, `videoView` and `sendMessageView` are bound as plain `View` in the same way,
    // so swapping their layout element types needs no change here.
    target.viewDisable = Utils.findRequiredView(source, R.id.viewDisable, "field 'viewDisable'");
    target.videoView = Utils.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.sendMessageView = Utils.findRequiredView(source, R.id.sendMessageView, "field 'sendMessageView'");
    target.frameDisableChat = Utils.findRequiredViewAsType(source, R.id.frameDisableChat, "field 'frameDisableChat'", FrameLayout.class);
    target.frameDisableCoaching = Utils.findRequiredViewAsType(source, R.id.frameDisableCoaching, "field 'frameDisableCoaching'", FrameLayout.class);
    target.imgThMessage = Utils.findRequiredViewAsType(source, R.id.imgThMessage, "field 'imgThMessage'", ImageView.class);
    target.tvSendMessage = Utils.findRequiredViewAsType(source, R.id.tvSendMessage, "field 'tvSendMessage'", TextView.class);
    // The click handler is attached to the whole `linearSendMessage` container, not to
    // `imgThMessage` or `tvSendMessage` inside it. Taps on those children reach
    // `sendMessageToTherapist` only if the children do not consume the click themselves.
    view = Utils.findRequiredView(source, R.id.linearSendMessage, "field 'linearSendMessage' and method 'sendMessageToTherapist'");
    target.linearSendMessage = Utils.castView(view, R.id.linearSendMessage, "field 'linearSendMessage'", LinearLayout.class);
    linearSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessageToTherapist();
      }
    });
    target.tvSendMessageDetail = Utils.findRequiredViewAsType(source, R.id.tvSendMessageDetail, "field 'tvSendMessageDetail'", TextView.class);
    // `btnAssessment` triggers `retakeAssessment`, while `btnSelfAssessment` below triggers
    // `selfAssessment`. These are two separate entry points.
    view = Utils.findRequiredView(source, R.id.btnAssessment, "field 'btnAssessment' and method 'retakeAssessment'");
    target.btnAssessment = Utils.castView(view, R.id.btnAssessment, "field 'btnAssessment'", Button.class);
    btnAssessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retakeAssessment();
      }
    });
    target.tvLoadingRes = Utils.findRequiredViewAsType(source, R.id.tvLoadingRes, "field 'tvLoadingRes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSelfAssessment, "field 'btnSelfAssessment' and method 'selfAssessment'");
    target.btnSelfAssessment = Utils.castView(view, R.id.btnSelfAssessment, "field 'btnSelfAssessment'", Button.class);
    btnSelfAssessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selfAssessment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBrowseAll, "field 'tvBrowseAll' and method 'browseAllTherapist'");
    target.tvBrowseAll = Utils.castView(view, R.id.tvBrowseAll, "field 'tvBrowseAll'", TextView.class);
    tvBrowseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.browseAllTherapist();
      }
    });
    target.lyAudio = Utils.findRequiredViewAsType(source, R.id.lyAudio, "field 'lyAudio'", LinearLayout.class);
    target.tvGoal = Utils.findRequiredViewAsType(source, R.id.tvGoal, "field 'tvGoal'", TextView.class);
    target.tvselfDescp = Utils.findRequiredViewAsType(source, R.id.tvselfDescp, "field 'tvselfDescp'", TextView.class);
    target.rvAudio = Utils.findRequiredViewAsType(source, R.id.rvAudio, "field 'rvAudio'", RecyclerView.class);
    target.tvLoadingAudio = Utils.findRequiredViewAsType(source, R.id.tvLoadingAudio, "field 'tvLoadingAudio'", TextView.class);
    target.framePGVideo = Utils.findRequiredViewAsType(source, R.id.framePGVideo, "field 'framePGVideo'", FrameLayout.class);
    target.tvLoadingInterview = Utils.findRequiredViewAsType(source, R.id.tvLoadingInterview, "field 'tvLoadingInterview'", TextView.class);
    // The fragment field `rvInterViewVideos` is bound to the layout id `rvVideos`, so the field
    // name and id differ. Renaming either the layout id or the field requires editing this line
    // and the matching description text.
    target.rvInterViewVideos = Utils.findRequiredViewAsType(source, R.id.rvVideos, "field 'rvInterViewVideos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'sendMessage'");
    target.btnMessage = Utils.castView(view, R.id.btnMessage, "field 'btnMessage'", Button.class);
    btnMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    target.lyDescpDetail = Utils.findRequiredViewAsType(source, R.id.lyDescpDetail, "field 'lyDescpDetail'", LinearLayout.class);
    target.lyBottomSheet = Utils.findRequiredViewAsType(source, R.id.lyBottomSheet, "field 'lyBottomSheet'", LinearLayout.class);
    // `imgCloseSheet` calls `closeSheet`, and `btnStartSheet` at the end of the constructor calls
    // `btnStartSheet`. The open and close actions for the sheet are therefore split across two
    // unrelated views.
    view = Utils.findRequiredView(source, R.id.imgCloseSheet, "field 'imgCloseSheet' and method 'closeSheet'");
    target.imgCloseSheet = Utils.castView(view, R.id.imgCloseSheet, "field 'imgCloseSheet'", ImageView.class);
    imgCloseSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeSheet();
      }
    });
    target.lySelfView = Utils.findRequiredViewAsType(source, R.id.lySelfView, "field 'lySelfView'", LinearLayout.class);
    // The field and the handler method are both named `cardSearch`. Java permits a field and a
    // method with the same name, and `target.cardSearch()` below resolves to the method.
    view = Utils.findRequiredView(source, R.id.cardSearch, "field 'cardSearch' and method 'cardSearch'");
    target.cardSearch = Utils.castView(view, R.id.cardSearch, "field 'cardSearch'", CardView.class);
    cardSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardSearch();
      }
    });
    // The button id `btnGetStarted` routes to `viewAudioViewAll`, not to a method named after the
    // button. Check this line when following that button's behaviour.
    view = Utils.findRequiredView(source, R.id.btnGetStarted, "field 'btnGetStarted' and method 'viewAudioViewAll'");
    target.btnGetStarted = Utils.castView(view, R.id.btnGetStarted, "field 'btnGetStarted'", Button.class);
    btnGetStartedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAudioViewAll();
      }
    });
    target.selfText = Utils.findRequiredViewAsType(source, R.id.selfText, "field 'selfText'", TextView.class);
    target.bgView = Utils.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.lyActivePlan = Utils.findRequiredViewAsType(source, R.id.lyActivePlan, "field 'lyActivePlan'", LinearLayout.class);
    target.ivActivePlan = Utils.findRequiredViewAsType(source, R.id.ivActivePlan, "field 'ivActivePlan'", ImageView.class);
    target.tvActivePlan = Utils.findRequiredViewAsType(source, R.id.tvActivePlan, "field 'tvActivePlan'", TextView.class);
    // `assessmentCard` uses a single name for the layout id, the field and the method, the same
    // pattern as `cardSearch`.
    view = Utils.findRequiredView(source, R.id.assessmentCard, "field 'assessmentCard' and method 'assessmentCard'");
    target.assessmentCard = Utils.castView(view, R.id.assessmentCard, "field 'assessmentCard'", CardView.class);
    assessmentCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.assessmentCard();
      }
    });
    target.tvAssessmentDetail = Utils.findRequiredViewAsType(source, R.id.tvAssessmentDetail, "field 'tvAssessmentDetail'", TextView.class);
    target.disconnectView = Utils.findRequiredView(source, R.id.disconnectView, "field 'disconnectView'");
    // Only `tvDisconnect` receives the `disconnectTherapist` handler. `disconnectView`, bound just
    // above, is a plain `View` with no listener.
    view = Utils.findRequiredView(source, R.id.tvDisconnect, "field 'tvDisconnect' and method 'disconnectTherapist'");
    target.tvDisconnect = Utils.castView(view, R.id.tvDisconnect, "field 'tvDisconnect'", TextView.class);
    tvDisconnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disconnectTherapist();
      }
    });
    target.tvAssessmentTitle = Utils.findRequiredViewAsType(source, R.id.tvAssessmentTitle, "field 'tvAssessmentTitle'", TextView.class);
    target.lyEmptyView = Utils.findRequiredView(source, R.id.lyEmptyView, "field 'lyEmptyView'");
    // The `btnContactMe` method is named after the button itself. The related `progressContact`
    // and `lyThanks` below are looked up here without listeners.
    view = Utils.findRequiredView(source, R.id.btnContactMe, "field 'btnContactMe' and method 'btnContactMe'");
    target.btnContactMe = Utils.castView(view, R.id.btnContactMe, "field 'btnContactMe'", Button.class);
    btnContactMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnContactMe();
      }
    });
    target.imgTherapistEmpty = Utils.findRequiredViewAsType(source, R.id.imgTherapistEmpty, "field 'imgTherapistEmpty'", ImageView.class);
    target.tvWhileHeading = Utils.findRequiredViewAsType(source, R.id.tvWhileHeading, "field 'tvWhileHeading'", TextView.class);
    target.viewSelfCare = Utils.findRequiredView(source, R.id.viewSelfCare, "field 'viewSelfCare'");
    target.lyThanks = Utils.findRequiredViewAsType(source, R.id.lyThanks, "field 'lyThanks'", LinearLayout.class);
    target.progressContact = Utils.findRequiredViewAsType(source, R.id.progressContact, "field 'progressContact'", ProgressBar.class);
    target.lyEmptyTherapist = Utils.findRequiredViewAsType(source, R.id.lyEmptyTherapist, "field 'lyEmptyTherapist'", LinearLayout.class);
    // This is a method-only binding: the fragment has no field for this id, so there is no
    // `castView` call and the description names only the method. `btnStartSheetView` is the sole
    // reference used to detach its listener later.
    view = Utils.findRequiredView(source, R.id.btnStartSheet, "method 'btnStartSheet'");
    btnStartSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnStartSheet();
      }
    });
  }

  /**
   * Takes ownership of `target` into a local variable first, so the rest of the method works on
   * the fragment even though `this.target` is cleared immediately afterwards.
   */
  @Override
  public void unbind() {
    TherapyFragment target = this.target;
    // A second call finds `this.target` already null and throws `IllegalStateException`. Callers
    // must invoke `unbind()` exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any view work, so a call to `unbind()` that fails part way still
    // counts as cleared and cannot be retried.
    this.target = null;

    // Nulls every fragment field assigned in the constructor, in the same order. This way the
    // fragment no longer references views from a destroyed layout. A field added to the
    // constructor but not here would keep its view reachable.
    target.toolbar = null;
    target.tvTitle = null;
    target.tvReset = null;
    target.imgBack = null;
    target.tvHeading = null;
    target.rvTherapist = null;
    target.rvMatchedTherapist = null;
    target.tvUpcoming = null;
    target.tvViewAll = null;
    target.rvSession = null;
    target.tvHelpTitle = null;
    target.tvEmgDetail = null;
    target.nestedScrollView = null;
    target.shimmer = null;
    target.swipeRefresh = null;
    target.lyEmg = null;
    target.lyEmgOne = null;
    target.tvEmptySessions = null;
    target.tvEmptyTh = null;
    target.progressBar = null;
    target.frameResources = null;
    target.tvRecommended = null;
    target.tvResourcesViewAll = null;
    target.rvResources = null;
    target.frameLayoutUpcoming = null;
    target.tvBookHeading = null;
    target.tvBookTh = null;
    target.rvLiveChat = null;
    target.rvCoaching = null;
    target.bookThLayout = null;
    target.bookMoreLayout = null;
    target.tvBookMoreHeading = null;
    target.tvBookMoreTh = null;
    target.linearLayoutItem = null;
    target.frameVideo = null;
    target.imgVideo = null;
    target.tvSessionTitle = null;
    target.tvPrice = null;
    target.tvDetail = null;
    target.tvPaymentType = null;
    target.tvBookMoreThDetail = null;
    target.imgChat = null;
    target.tvChat = null;
    target.imgCoaching = null;
    target.tvCoaching = null;
    target.linearChat = null;
    target.linearCoaching = null;
    target.viewDisable = null;
    target.videoView = null;
    target.sendMessageView = null;
    target.frameDisableChat = null;
    target.frameDisableCoaching = null;
    target.imgThMessage = null;
    target.tvSendMessage = null;
    target.linearSendMessage = null;
    target.tvSendMessageDetail = null;
    target.btnAssessment = null;
    target.tvLoadingRes = null;
    target.btnSelfAssessment = null;
    target.tvBrowseAll = null;
    target.lyAudio = null;
    target.tvGoal = null;
    target.tvselfDescp = null;
    target.rvAudio = null;
    target.tvLoadingAudio = null;
    target.framePGVideo = null;
    target.tvLoadingInterview = null;
    target.rvInterViewVideos = null;
    target.btnMessage = null;
    target.lyDescpDetail = null;
    target.lyBottomSheet = null;
    target.imgCloseSheet = null;
    target.lySelfView = null;
    target.cardSearch = null;
    target.btnGetStarted = null;
    target.selfText = null;
    target.bgView = null;
    target.lyActivePlan = null;
    target.ivActivePlan = null;
    target.tvActivePlan = null;
    target.assessmentCard = null;
    target.tvAssessmentDetail = null;
    target.disconnectView = null;
    target.tvDisconnect = null;
    target.tvAssessmentTitle = null;
    target.lyEmptyView = null;
    target.btnContactMe = null;
    target.imgTherapistEmpty = null;
    target.tvWhileHeading = null;
    target.viewSelfCare = null;
    target.lyThanks = null;
    target.progressContact = null;
    target.lyEmptyTherapist = null;

    // Listener removal runs after the fragment's fields are nulled and relies only on this class's
    // own `...View` fields. Each removed `DebouncingOnClickListener` captured the fragment, so
    // detaching it breaks the reference from each view back to the fragment.
    tvViewAllView.setOnClickListener(null);
    tvViewAllView = null;
    lyEmgView.setOnClickListener(null);
    lyEmgView = null;
    lyEmgOneView.setOnClickListener(null);
    lyEmgOneView = null;
    tvResourcesViewAllView.setOnClickListener(null);
    tvResourcesViewAllView = null;
    linearSendMessageView.setOnClickListener(null);
    linearSendMessageView = null;
    btnAssessmentView.setOnClickListener(null);
    btnAssessmentView = null;
    btnSelfAssessmentView.setOnClickListener(null);
    btnSelfAssessmentView = null;
    tvBrowseAllView.setOnClickListener(null);
    tvBrowseAllView = null;
    btnMessageView.setOnClickListener(null);
    btnMessageView = null;
    imgCloseSheetView.setOnClickListener(null);
    imgCloseSheetView = null;
    cardSearchView.setOnClickListener(null);
    cardSearchView = null;
    btnGetStartedView.setOnClickListener(null);
    btnGetStartedView = null;
    assessmentCardView.setOnClickListener(null);
    assessmentCardView = null;
    tvDisconnectView.setOnClickListener(null);
    tvDisconnectView = null;
    btnContactMeView.setOnClickListener(null);
    btnContactMeView = null;
    // `btnStartSheetView` is handled last, like the other clickable views. A new clickable binding
    // must get its own `setOnClickListener(null)` and null assignment here, or its listener would
    // stay attached.
    btnStartSheetView.setOnClickListener(null);
    btnStartSheetView = null;
  }
}
