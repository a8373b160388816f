/*
 * Connects each bound field of MatchingTherapistActivity to its view under a root view and
 * attaches click listeners that call the activity's handler methods; unbind undoes all of it. The
 * one-argument constructor uses the activity window's decor view as that root. Each lookup fails
 * with an exception naming the field if the id is missing or the view has the wrong type. So a
 * layout change that drops or retypes one of these views breaks binding at startup. Clickable
 * views are also stored here, because unbind needs them to remove their listeners after the
 * activity's fields are cleared.
 */
package com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MatchingTherapistActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses it to detect a second call.
   */
  private MatchingTherapistActivity target;

  /**
   * These eight view fields keep the clickable views only so that unbind can remove their
   * listeners.
   */
  private View floatBackView;

  private View btnSellAllView;

  private View btnExploreView;

  private View tvSelfCareExerciseView;

  private View lyMatchView;

  private View viewSelfCareView;

  private View floatCrossView;

  private View btnContactMeView;

  /**
   * The decor view covers the whole window, so this constructor must run after the activity's
   * layout is set or the lookups fail.
   */
  public MatchingTherapistActivity_ViewBinding(MatchingTherapistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MatchingTherapistActivity_ViewBinding(final MatchingTherapistActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when the view is missing or
    // cannot be cast.
    view = Utils.findRequiredView(source, R.id.floatBack, "field 'floatBack' and method 'floatBack'");
    target.floatBack = Utils.castView(view, R.id.floatBack, "field 'floatBack'", FloatingActionButton.class);
    floatBackView = view;
    // A debouncing listener drops further clicks on any bound view until the current one has been
    // handled, so a double tap does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatBack();
      }
    });
    // Views without click handlers are found and cast in one step, since no listener has to be
    // attached.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.rvTherapists = Utils.findRequiredViewAsType(source, R.id.rvTherapists, "field 'rvTherapists'", RecyclerView.class);
    target.rvTherapistArticles = Utils.findRequiredViewAsType(source, R.id.rvTherapistArticles, "field 'rvTherapistArticles'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnSellAll, "field 'btnSellAll' and method 'seeAllArticles'");
    target.btnSellAll = Utils.castView(view, R.id.btnSellAll, "field 'btnSellAll'", Button.class);
    btnSellAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAllArticles();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExplore, "field 'btnExplore' and method 'btnExplore'");
    target.btnExplore = Utils.castView(view, R.id.btnExplore, "field 'btnExplore'", Button.class);
    btnExploreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnExplore();
      }
    });
    target.lyArticle = Utils.findRequiredViewAsType(source, R.id.lyArticle, "field 'lyArticle'", LinearLayout.class);
    target.tvArticleCount = Utils.findRequiredViewAsType(source, R.id.tvArticleCount, "field 'tvArticleCount'", TextView.class);
    target.tvLoadingArticles = Utils.findRequiredViewAsType(source, R.id.tvLoadingArticles, "field 'tvLoadingArticles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSelfCareExercise, "field 'tvSelfCareExercise' and method 'selfCareExercise'");
    target.tvSelfCareExercise = Utils.castView(view, R.id.tvSelfCareExercise, "field 'tvSelfCareExercise'", TextView.class);
    tvSelfCareExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selfCareExercise();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyMatch, "field 'lyMatch' and method 'matchDetail'");
    target.lyMatch = Utils.castView(view, R.id.lyMatch, "field 'lyMatch'", LinearLayout.class);
    lyMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.matchDetail();
      }
    });
    target.frameTop = Utils.findRequiredViewAsType(source, R.id.frameTop, "field 'frameTop'", FrameLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.lyEntitlement = Utils.findRequiredViewAsType(source, R.id.lyEntitlement, "field 'lyEntitlement'", LinearLayout.class);
    target.tvEntitlement = Utils.findRequiredViewAsType(source, R.id.tvEntitlement, "field 'tvEntitlement'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    // spaceLast is declared as a plain View, so no cast is needed.
    target.spaceLast = Utils.findRequiredView(source, R.id.spaceLast, "field 'spaceLast'");
    view = Utils.findRequiredView(source, R.id.viewSelfCare, "field 'viewSelfCare' and method 'viewSelfCare'");
    // viewSelfCare is also a plain View, so the found view is assigned directly.
    target.viewSelfCare = view;
    viewSelfCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewSelfCare();
      }
    });
    target.lyThanks = Utils.findRequiredViewAsType(source, R.id.lyThanks, "field 'lyThanks'", LinearLayout.class);
    target.progressContact = Utils.findRequiredViewAsType(source, R.id.progressContact, "field 'progressContact'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.floatCross, "field 'floatCross' and method 'floatCross'");
    target.floatCross = Utils.castView(view, R.id.floatCross, "field 'floatCross'", FloatingActionButton.class);
    floatCrossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatCross();
      }
    });
    target.lyEmptyView = Utils.findRequiredView(source, R.id.lyEmptyView, "field 'lyEmptyView'");
    target.viewEmptyTherapistSpace = Utils.findRequiredView(source, R.id.viewEmptyTherapistSpace, "field 'viewEmptyTherapistSpace'");
    view = Utils.findRequiredView(source, R.id.btnContactMe, "field 'btnContactMe' and method 'btnContactMe'");
    target.btnContactMe = Utils.castView(view, R.id.btnContactMe, "field 'btnContactMe'", Button.class);
    btnContactMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnContactMe();
      }
    });
  }

  @Override
  public void unbind() {
    MatchingTherapistActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity release its views; any handler that touches one of
    // them afterwards sees null.
    target.floatBack = null;
    target.tvName = null;
    target.tvDetail = null;
    target.rvTherapists = null;
    target.rvTherapistArticles = null;
    target.scrollView = null;
    target.progressBar = null;
    target.btnSellAll = null;
    target.btnExplore = null;
    target.lyArticle = null;
    target.tvArticleCount = null;
    target.tvLoadingArticles = null;
    target.tvSelfCareExercise = null;
    target.lyMatch = null;
    target.frameTop = null;
    target.tvHeader = null;
    target.tvSubTitle = null;
    target.tvDetails = null;
    target.lyEntitlement = null;
    target.tvEntitlement = null;
    target.ivLogo = null;
    target.cardView = null;
    target.spaceLast = null;
    target.viewSelfCare = null;
    target.lyThanks = null;
    target.progressContact = null;
    target.floatCross = null;
    target.lyEmptyView = null;
    target.viewEmptyTherapistSpace = null;
    target.btnContactMe = null;

    // Each listener is an anonymous class that holds the activity, so removing it stops the view
    // from keeping the activity reachable.
    floatBackView.setOnClickListener(null);
    floatBackView = null;
    btnSellAllView.setOnClickListener(null);
    btnSellAllView = null;
    btnExploreView.setOnClickListener(null);
    btnExploreView = null;
    tvSelfCareExerciseView.setOnClickListener(null);
    tvSelfCareExerciseView = null;
    lyMatchView.setOnClickListener(null);
    lyMatchView = null;
    viewSelfCareView.setOnClickListener(null);
    viewSelfCareView = null;
    floatCrossView.setOnClickListener(null);
    floatCrossView = null;
    btnContactMeView.setOnClickListener(null);
    btnContactMeView = null;
  }
}
