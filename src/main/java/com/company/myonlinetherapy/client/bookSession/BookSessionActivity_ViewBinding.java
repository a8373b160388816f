/*
 * Looks up each view of the booking screen in a source view, stores it in the activity's
 * package-visible fields, and attaches click listeners that call the activity's handler methods.
 * The constructor needs the layout already in place, because every lookup is required and throws
 * when its id is missing or the view has the wrong class. Each view that gets a listener is also
 * kept in this object's own fields, so that unbind can detach it. unbind clears the activity's
 * fields and these listeners, and it works only once.
 */
package com.company.myonlinetherapy.client.bookSession;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.company.myonlinetherapy.client.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds BookSessionActivity's views and routes their clicks.
 */
public class BookSessionActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is what makes a second unbind
   * throw.
   */
  private BookSessionActivity target;

  /**
   * This field and the seven like it below hold exactly the views that received a listener, so
   * unbind can detach them without going through the activity's fields.
   */
  private View viewBtnMessage;

  private View viewTvSkipAll;

  private View viewBtnBook;

  private View viewSegVideo;

  private View viewSegChat;

  private View viewSegCoaching;

  private View viewFloatBack;

  private View viewBtnTherapistVideo;

  /**
   * Uses the window's decor view as the source, so every id is searched in the whole window; call
   * it only after setContentView, or the required lookups throw.
   */
  @UiThread
  public BookSessionActivity_ViewBinding(BookSessionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Taking any source view lets the same bindings be made against a given root view instead of the
   * window.
   */
  public BookSessionActivity_ViewBinding(final BookSessionActivity target, View source) {
    this.target = target;

    // A temporary that is reused for each view needing both a field and a click handler, so the
    // instance that is cast for the field is the same one that gets the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is not under source or the
    // view is not of the given class; the description string names the field in that message.
    target.tvProgressText = Utils.findRequiredViewAsType(source, R.id.tvProgressText, "field 'tvProgressText'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.progressSkip = Utils.findRequiredViewAsType(source, R.id.progressSkip, "field 'progressSkip'", ProgressBar.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.imgSession = Utils.findRequiredViewAsType(source, R.id.imgSession, "field 'imgSession'", ImageView.class);
    target.tvSessionName = Utils.findRequiredViewAsType(source, R.id.tvSessionName, "field 'tvSessionName'", TextView.class);
    target.tvTypeDescp = Utils.findRequiredViewAsType(source, R.id.tvTypeDescp, "field 'tvTypeDescp'", TextView.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tvAvailable, "field 'tvAvailable'", TextView.class);
    target.tvAvailableTime = Utils.findRequiredViewAsType(source, R.id.tvAvailableTime, "field 'tvAvailableTime'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    target.sessionCardView = Utils.findRequiredViewAsType(source, R.id.sessionCardView, "field 'sessionCardView'", CardView.class);
    // Clickable views are found first as plain View and then type-checked by castView; the
    // description names both the field and the handler, so a missing id points at both.
    view = Utils.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'sendMessage'");
    target.btnMessage = Utils.castView(view, R.id.btnMessage, "field 'btnMessage'", Button.class);
    viewBtnMessage = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts to the main
    // thread has run, so a fast double tap calls sendMessage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkipAll, "field 'tvSkipAll' and method 'skip'");
    target.tvSkipAll = Utils.castView(view, R.id.tvSkipAll, "field 'tvSkipAll'", TextView.class);
    viewTvSkipAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    // The field and the handler share the name btnBook; the field receives the Button, and clicks
    // call the method.
    view = Utils.findRequiredView(source, R.id.btnBook, "field 'btnBook' and method 'btnBook'");
    target.btnBook = Utils.castView(view, R.id.btnBook, "field 'btnBook'", Button.class);
    viewBtnBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBook();
      }
    });
    target.tvSessionTitle = Utils.findRequiredViewAsType(source, R.id.tvSessionTitle, "field 'tvSessionTitle'", TextView.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
    target.lyButtons = Utils.findRequiredViewAsType(source, R.id.lyButtons, "field 'lyButtons'", LinearLayout.class);
    target.tvRound = Utils.findRequiredViewAsType(source, R.id.tvRound, "field 'tvRound'", TextView.class);
    target.frameLayoutBtn = Utils.findRequiredViewAsType(source, R.id.frameLayoutBtn, "field 'frameLayoutBtn'", FrameLayout.class);
    target.frameLayoutTop = Utils.findRequiredViewAsType(source, R.id.frameLayoutTop, "field 'frameLayoutTop'", FrameLayout.class);
    // The group itself gets no listener here; its three buttons segVideo, segChat and segCoaching
    // are bound further down, each with its own handler.
    target.segmentGroup = Utils.findRequiredViewAsType(source, R.id.segmentGroup, "field 'segmentGroup'", SegmentedButtonGroup.class);
    target.lyText = Utils.findRequiredViewAsType(source, R.id.lyText, "field 'lyText'", LinearLayout.class);
    target.tabCardView = Utils.findRequiredViewAsType(source, R.id.tabCardView, "field 'tabCardView'", CardView.class);
    target.rvArticles = Utils.findRequiredViewAsType(source, R.id.rvArticles, "field 'rvArticles'", RecyclerView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    // segVideo, segChat and segCoaching each route to the activity method of the same name, so
    // switching segments goes through the activity rather than through the group.
    view = Utils.findRequiredView(source, R.id.segVideo, "field 'segVideo' and method 'segVideo'");
    target.segVideo = Utils.castView(view, R.id.segVideo, "field 'segVideo'", SegmentedButton.class);
    viewSegVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.segVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.segChat, "field 'segChat' and method 'segChat'");
    target.segChat = Utils.castView(view, R.id.segChat, "field 'segChat'", SegmentedButton.class);
    viewSegChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.segChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.segCoaching, "field 'segCoaching' and method 'segCoaching'");
    target.segCoaching = Utils.castView(view, R.id.segCoaching, "field 'segCoaching'", SegmentedButton.class);
    viewSegCoaching = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.segCoaching();
      }
    });
    target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tvArticle, "field 'tvArticle'", TextView.class);
    target.tvArticleLoading = Utils.findRequiredViewAsType(source, R.id.tvArticleLoading, "field 'tvArticleLoading'", TextView.class);
    target.progressBarVideo = Utils.findRequiredViewAsType(source, R.id.progressBarVideo, "field 'progressBarVideo'", ProgressBar.class);
    // Bound with findRequiredView and no cast, so any view class at this id is accepted; the same
    // holds for bottomSpaceNotSupport, viewBottomSpace, dividerView and proGreenDivider.
    target.viewDisable = Utils.findRequiredView(source, R.id.viewDisable, "field 'viewDisable'");
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.frameLyBtn = Utils.findRequiredViewAsType(source, R.id.frameLyBtn, "field 'frameLyBtn'", FrameLayout.class);
    target.lyMsg = Utils.findRequiredViewAsType(source, R.id.lyMsg, "field 'lyMsg'", LinearLayout.class);
    target.bottomSpaceNotSupport = Utils.findRequiredView(source, R.id.bottomSpaceNotSupport, "field 'bottomSpaceNotSupport'");
    target.viewBottomSpace = Utils.findRequiredView(source, R.id.viewBottomSpace, "field 'viewBottomSpace'");
    target.cardThumbnail = Utils.findRequiredViewAsType(source, R.id.cardThumbnail, "field 'cardThumbnail'", CardView.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imgThumbnail'", ImageView.class);
    target.tvIntroHeading = Utils.findRequiredViewAsType(source, R.id.tvIntroHeading, "field 'tvIntroHeading'", TextView.class);
    target.lyTime = Utils.findRequiredViewAsType(source, R.id.lyTime, "field 'lyTime'", LinearLayout.class);
    target.tvIntroDetails = Utils.findRequiredViewAsType(source, R.id.tvIntroDetails, "field 'tvIntroDetails'", TextView.class);
    target.lyIntroVideo = Utils.findRequiredViewAsType(source, R.id.lyIntroVideo, "field 'lyIntroVideo'", LinearLayout.class);
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
    target.proGreenDivider = Utils.findRequiredView(source, R.id.proGreenDivider, "field 'proGreenDivider'");
    target.rcProfessor = Utils.findRequiredViewAsType(source, R.id.rcProfessor, "field 'rcProfessor'", RecyclerView.class);
    target.tvProGreen = Utils.findRequiredViewAsType(source, R.id.tvProGreen, "field 'tvProGreen'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.floatBack, "field 'floatBack' and method 'floatBack'");
    target.floatBack = Utils.castView(view, R.id.floatBack, "field 'floatBack'", FloatingActionButton.class);
    viewFloatBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatBack();
      }
    });
    // This view gets only a handler and no activity field, so this binding holds the only
    // reference to it, and the description names just the method.
    view = Utils.findRequiredView(source, R.id.btnTherapistVideo, "method 'therapistVideo'");
    viewBtnTherapistVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.therapistVideo();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before the check, so the rest of the method works on that copy
    // even though the field is cleared next.
    BookSessionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work makes any later unbind call fail at the check
    // above.
    this.target = null;

    // Nulls every activity field that the constructor set, in the same order, so the activity
    // keeps no view references after unbinding; a field added to the constructor needs a matching
    // line here.
    target.tvProgressText = null;
    target.progress = null;
    target.progressSkip = null;
    target.imgUser = null;
    target.tvName = null;
    target.tvType = null;
    target.imgSession = null;
    target.tvSessionName = null;
    target.tvTypeDescp = null;
    target.tvAvailable = null;
    target.tvAvailableTime = null;
    target.tvPaymentType = null;
    target.sessionCardView = null;
    target.btnMessage = null;
    target.tvSkipAll = null;
    target.btnBook = null;
    target.tvSessionTitle = null;
    target.lyParent = null;
    target.lyButtons = null;
    target.tvRound = null;
    target.frameLayoutBtn = null;
    target.frameLayoutTop = null;
    target.segmentGroup = null;
    target.lyText = null;
    target.tabCardView = null;
    target.rvArticles = null;
    target.tvDetail = null;
    target.segVideo = null;
    target.segChat = null;
    target.segCoaching = null;
    target.tvArticle = null;
    target.tvArticleLoading = null;
    target.progressBarVideo = null;
    target.viewDisable = null;
    target.lyRoot = null;
    target.frameLyBtn = null;
    target.lyMsg = null;
    target.bottomSpaceNotSupport = null;
    target.viewBottomSpace = null;
    target.cardThumbnail = null;
    target.imgThumbnail = null;
    target.tvIntroHeading = null;
    target.lyTime = null;
    target.tvIntroDetails = null;
    target.lyIntroVideo = null;
    target.dividerView = null;
    target.proGreenDivider = null;
    target.rcProfessor = null;
    target.tvProGreen = null;
    target.frameLayout = null;
    target.floatBack = null;

    // The anonymous listeners hold the activity through the captured target, so each one is
    // removed and its view dropped; views bound without a handler need no step here.
    viewBtnMessage.setOnClickListener(null);
    viewBtnMessage = null;
    viewTvSkipAll.setOnClickListener(null);
    viewTvSkipAll = null;
    viewBtnBook.setOnClickListener(null);
    viewBtnBook = null;
    viewSegVideo.setOnClickListener(null);
    viewSegVideo = null;
    viewSegChat.setOnClickListener(null);
    viewSegChat = null;
    viewSegCoaching.setOnClickListener(null);
    viewSegCoaching = null;
    viewFloatBack.setOnClickListener(null);
    viewFloatBack = null;
    // This view has no activity field, so removing its listener here is the only cleanup it gets.
    viewBtnTherapistVideo.setOnClickListener(null);
    viewBtnTherapistVideo = null;
  }
}
