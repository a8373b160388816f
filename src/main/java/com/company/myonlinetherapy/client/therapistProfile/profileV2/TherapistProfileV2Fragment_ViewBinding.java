/*
 * Wires a TherapistProfileV2Fragment to an inflated layout. The constructor looks up each view by
 * id under source, assigns it to the matching fragment field, and attaches click handlers to eight
 * of those views that call fragment methods. The eight clickable views are also kept in private
 * fields so that unbind can later detach their listeners. Lookups go through Butter Knife's Utils,
 * which throws when a required id is absent or the view has the wrong type, so the layout must
 * contain every id used here. unbind may run once per binding: it clears every field it set, and a
 * second call throws IllegalStateException.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileV2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class TherapistProfileV2Fragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is what marks the binding as already
   * cleared.
   */
  private TherapistProfileV2Fragment target;

  /**
   * Kept for floatBack so unbind can remove its listener; the seven view fields below hold the
   * other click targets for the same reason.
   */
  private View view7f0a026f;

  private View view7f0a06c6;

  private View view7f0a00cb;

  private View view7f0a0426;

  private View view7f0a0454;

  private View view7f0a0338;

  private View view7f0a0324;

  private View view7f0a0435;

  /**
   * Each click target is found with findRequiredView and then cast, so one View instance both
   * fills the fragment field and receives the listener; views without handlers use
   * findRequiredViewAsType, which finds and casts in one call.
   */
  public TherapistProfileV2Fragment_ViewBinding(final TherapistProfileV2Fragment target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message Utils builds when the id is missing
    // or the cast fails.
    view = Utils.findRequiredView(source, R.id.floatBack, "field 'floatBack' and method 'floatBack'");
    target.floatBack = Utils.castView(view, R.id.floatBack, "field 'floatBack'", FloatingActionButton.class);
    view7f0a026f = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has
    // finished with the first, so a fast double tap calls floatBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener captures the constructor's target parameter, not this.target, so it keeps
        // calling the fragment even after unbind nulls the field; only removing the listener stops
        // it.
        target.floatBack();
      }
    });
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.imgVideo, "field 'imgVideo'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesignation = Utils.findRequiredViewAsType(source, R.id.tvDesignation, "field 'tvDesignation'", TextView.class);
    target.tvOfferCount = Utils.findRequiredViewAsType(source, R.id.tvOfferCount, "field 'tvOfferCount'", TextView.class);
    target.tvOfferDescription = Utils.findRequiredViewAsType(source, R.id.tvOfferDescription, "field 'tvOfferDescription'", TextView.class);
    target.rvTherapies = Utils.findRequiredViewAsType(source, R.id.rvTherapies, "field 'rvTherapies'", RecyclerView.class);
    target.tvAvailableTime = Utils.findRequiredViewAsType(source, R.id.tvAvailableTime, "field 'tvAvailableTime'", TextView.class);
    target.tvBio = Utils.findRequiredViewAsType(source, R.id.tvBio, "field 'tvBio'", TextView.class);
    // tvBioShowMore is both a bound TextView and a click target; a tap runs bioShowMore on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.tvBioShowMore, "field 'tvBioShowMore' and method 'bioShowMore'");
    target.tvBioShowMore = Utils.castView(view, R.id.tvBioShowMore, "field 'tvBioShowMore'", TextView.class);
    view7f0a06c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bioShowMore();
      }
    });
    target.tvIssueTitle = Utils.findRequiredViewAsType(source, R.id.tvIssueTitle, "field 'tvIssueTitle'", TextView.class);
    target.rvIssues = Utils.findRequiredViewAsType(source, R.id.rvIssues, "field 'rvIssues'", RecyclerView.class);
    target.tvTreatmentTitle = Utils.findRequiredViewAsType(source, R.id.tvTreatmentTitle, "field 'tvTreatmentTitle'", TextView.class);
    target.rvTherapy = Utils.findRequiredViewAsType(source, R.id.rvTherapy, "field 'rvTherapy'", RecyclerView.class);
    target.tvSessionSupport = Utils.findRequiredViewAsType(source, R.id.tvSessionSupport, "field 'tvSessionSupport'", TextView.class);
    target.rvSessions = Utils.findRequiredViewAsType(source, R.id.rvSessions, "field 'rvSessions'", RecyclerView.class);
    // The field is btnConnect but its click handler is bookSession, so renaming either side must
    // keep this pairing in step.
    view = Utils.findRequiredView(source, R.id.btnConnect, "field 'btnConnect' and method 'bookSession'");
    target.btnConnect = Utils.castView(view, R.id.btnConnect, "field 'btnConnect'", Button.class);
    view7f0a00cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bookSession();
      }
    });
    // bestMatchView is looked up without a cast, so the fragment field receives a plain View
    // whatever widget the layout uses.
    target.bestMatchView = Utils.findRequiredView(source, R.id.bestMatchView, "field 'bestMatchView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.frameLayoutButton = Utils.findRequiredViewAsType(source, R.id.frameLayoutButton, "field 'frameLayoutButton'", FrameLayout.class);
    // The whole LinearLayout is the tap target for showing more issues, while tvIssueDot and
    // tvShowMoreIssue are bound separately as plain fields.
    view = Utils.findRequiredView(source, R.id.lyIssueShowMore, "field 'lyIssueShowMore' and method 'lyIssueShowMore'");
    target.lyIssueShowMore = Utils.castView(view, R.id.lyIssueShowMore, "field 'lyIssueShowMore'", LinearLayout.class);
    view7f0a0426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.lyIssueShowMore();
      }
    });
    target.tvIssueDot = Utils.findRequiredViewAsType(source, R.id.tvIssueDot, "field 'tvIssueDot'", TextView.class);
    target.tvShowMoreIssue = Utils.findRequiredViewAsType(source, R.id.tvShowMoreIssue, "field 'tvShowMoreIssue'", TextView.class);
    // Same arrangement as the issue row: the LinearLayout takes the tap and lyTreatmentShowMore on
    // the fragment handles it.
    view = Utils.findRequiredView(source, R.id.lyTreatmentShowMore, "field 'lyTreatmentShowMore' and method 'lyTreatmentShowMore'");
    target.lyTreatmentShowMore = Utils.castView(view, R.id.lyTreatmentShowMore, "field 'lyTreatmentShowMore'", LinearLayout.class);
    view7f0a0454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.lyTreatmentShowMore();
      }
    });
    target.tvTreatmentDot = Utils.findRequiredViewAsType(source, R.id.tvTreatmentDot, "field 'tvTreatmentDot'", TextView.class);
    target.tvShowMoreTreatment = Utils.findRequiredViewAsType(source, R.id.tvShowMoreTreatment, "field 'tvShowMoreTreatment'", TextView.class);
    target.frameTooltip = Utils.findRequiredViewAsType(source, R.id.frameTooltip, "field 'frameTooltip'", FrameLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.imgCenter = Utils.findRequiredViewAsType(source, R.id.imgCenter, "field 'imgCenter'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
    target.tvCalenderDate = Utils.findRequiredViewAsType(source, R.id.tvCalenderDate, "field 'tvCalenderDate'", TextView.class);
    // Seven RecyclerViews, one per weekday, plus rvTime are bound here; none of them gets a click
    // handler from this class.
    target.rvMonday = Utils.findRequiredViewAsType(source, R.id.rvMonday, "field 'rvMonday'", RecyclerView.class);
    target.rvTuesday = Utils.findRequiredViewAsType(source, R.id.rvTuesday, "field 'rvTuesday'", RecyclerView.class);
    target.rvWed = Utils.findRequiredViewAsType(source, R.id.rvWed, "field 'rvWed'", RecyclerView.class);
    target.rvThu = Utils.findRequiredViewAsType(source, R.id.rvThu, "field 'rvThu'", RecyclerView.class);
    target.rvFri = Utils.findRequiredViewAsType(source, R.id.rvFri, "field 'rvFri'", RecyclerView.class);
    target.rvSat = Utils.findRequiredViewAsType(source, R.id.rvSat, "field 'rvSat'", RecyclerView.class);
    target.rvSun = Utils.findRequiredViewAsType(source, R.id.rvSun, "field 'rvSun'", RecyclerView.class);
    target.rvTime = Utils.findRequiredViewAsType(source, R.id.rvTime, "field 'rvTime'", RecyclerView.class);
    // imgPrevious and imgForward each call the fragment method of the same name when tapped.
    view = Utils.findRequiredView(source, R.id.imgPrevious, "field 'imgPrevious' and method 'imgPrevious'");
    target.imgPrevious = Utils.castView(view, R.id.imgPrevious, "field 'imgPrevious'", ImageView.class);
    view7f0a0338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.imgPrevious();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgForward, "field 'imgForward' and method 'imgForward'");
    target.imgForward = Utils.castView(view, R.id.imgForward, "field 'imgForward'", ImageView.class);
    view7f0a0324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.imgForward();
      }
    });
    // The row lyPlayVideo is the tap target, and the handler it calls is therapistVideo, not a
    // method named after the field.
    view = Utils.findRequiredView(source, R.id.lyPlayVideo, "field 'lyPlayVideo' and method 'therapistVideo'");
    target.lyPlayVideo = Utils.castView(view, R.id.lyPlayVideo, "field 'lyPlayVideo'", LinearLayout.class);
    view7f0a0435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.therapistVideo();
      }
    });
    target.tvPlayVideo = Utils.findRequiredViewAsType(source, R.id.tvPlayVideo, "field 'tvPlayVideo'", TextView.class);
  }

  /**
   * Call once, after which the fragment's view fields no longer point into the layout.
   */
  @Override
  public void unbind() {
    TherapistProfileV2Fragment target = this.target;
    // A second unbind finds this.target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so the binding stops referring to the fragment, while the
    // local copy is still used to null its fields.
    this.target = null;

    // Every field assigned in the constructor is nulled, so the fragment keeps no reference to
    // this layout's views after unbind.
    target.floatBack = null;
    target.progressBarLoading = null;
    target.imgVideo = null;
    target.tvTitle = null;
    target.tvDesignation = null;
    target.tvOfferCount = null;
    target.tvOfferDescription = null;
    target.rvTherapies = null;
    target.tvAvailableTime = null;
    target.tvBio = null;
    target.tvBioShowMore = null;
    target.tvIssueTitle = null;
    target.rvIssues = null;
    target.tvTreatmentTitle = null;
    target.rvTherapy = null;
    target.tvSessionSupport = null;
    target.rvSessions = null;
    target.btnConnect = null;
    target.bestMatchView = null;
    target.scrollView = null;
    target.frameLayoutButton = null;
    target.lyIssueShowMore = null;
    target.tvIssueDot = null;
    target.tvShowMoreIssue = null;
    target.lyTreatmentShowMore = null;
    target.tvTreatmentDot = null;
    target.tvShowMoreTreatment = null;
    target.frameTooltip = null;
    target.tvMessage = null;
    target.imgCenter = null;
    target.imgRight = null;
    target.tvCalenderDate = null;
    target.rvMonday = null;
    target.rvTuesday = null;
    target.rvWed = null;
    target.rvThu = null;
    target.rvFri = null;
    target.rvSat = null;
    target.rvSun = null;
    target.rvTime = null;
    target.imgPrevious = null;
    target.imgForward = null;
    target.lyPlayVideo = null;
    target.tvPlayVideo = null;

    // Listeners are removed from the stored views because each one captured the fragment; leaving
    // them would let the views keep holding and calling into the fragment.
    view7f0a026f.setOnClickListener(null);
    view7f0a026f = null;
    view7f0a06c6.setOnClickListener(null);
    view7f0a06c6 = null;
    view7f0a00cb.setOnClickListener(null);
    view7f0a00cb = null;
    view7f0a0426.setOnClickListener(null);
    view7f0a0426 = null;
    view7f0a0454.setOnClickListener(null);
    view7f0a0454 = null;
    view7f0a0338.setOnClickListener(null);
    view7f0a0338 = null;
    view7f0a0324.setOnClickListener(null);
    view7f0a0324 = null;
    view7f0a0435.setOnClickListener(null);
    view7f0a0435 = null;
  }
}
