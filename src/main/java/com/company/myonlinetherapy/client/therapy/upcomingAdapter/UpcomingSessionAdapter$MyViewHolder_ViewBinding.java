/*
 * Looks up each view of an upcoming-session row by its id and stores it in the matching field of
 * an UpcomingSessionAdapter.MyViewHolder, then clears those fields again on unbind. The
 * constructor fills all twenty-one fields from the row view. Each lookup fails at once if the view
 * is missing or has the wrong type, so a layout mismatch shows up when the row is built rather
 * than later. unbind nulls every field and drops the holder, which makes the binding single-use.
 */
package com.company.myonlinetherapy.client.therapy.upcomingAdapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpcomingSessionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it stays non-null until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private UpcomingSessionAdapter.MyViewHolder target;

  /**
   * Each lookup searches source for the id and casts the result to the given class; the quoted
   * field name only appears in the error raised when the view is absent or of another type. This
   * touches views, so it must run on the UI thread.
   */
  @UiThread
  public UpcomingSessionAdapter$MyViewHolder_ViewBinding(UpcomingSessionAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSession = Utils.findRequiredViewAsType(source, R.id.tvSession, "field 'tvSession'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvSessionDate = Utils.findRequiredViewAsType(source, R.id.tvSessionDate, "field 'tvSessionDate'", TextView.class);
    target.tvSessionType = Utils.findRequiredViewAsType(source, R.id.tvSessionType, "field 'tvSessionType'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    target.tvSessionStatus = Utils.findRequiredViewAsType(source, R.id.tvSessionStatus, "field 'tvSessionStatus'", TextView.class);
    target.linearLayoutJoinSession = Utils.findRequiredViewAsType(source, R.id.linearLayoutJoinSession, "field 'linearLayoutJoinSession'", LinearLayout.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.tvJoinSession = Utils.findRequiredViewAsType(source, R.id.tvJoinSession, "field 'tvJoinSession'", TextView.class);
    target.imgJoinSession = Utils.findRequiredViewAsType(source, R.id.imgJoinSession, "field 'imgJoinSession'", ImageView.class);
    target.imgThSupport = Utils.findRequiredViewAsType(source, R.id.imgThSupport, "field 'imgThSupport'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.frameTooltip = Utils.findRequiredViewAsType(source, R.id.frameTooltip, "field 'frameTooltip'", FrameLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.imgCenter = Utils.findRequiredViewAsType(source, R.id.imgCenter, "field 'imgCenter'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
    target.tvSlash = Utils.findRequiredViewAsType(source, R.id.tvSlash, "field 'tvSlash'", TextView.class);
    // The plain findRequiredView is used here because viewAddSpace is declared as a bare View, so
    // no cast is needed.
    target.viewAddSpace = Utils.findRequiredView(source, R.id.viewAddSpace, "field 'viewAddSpace'");
  }

  /**
   * The target is copied to a local and the field is cleared before the views are nulled, so a
   * second call finds null and throws IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpcomingSessionAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.imgUser = null;
    target.tvName = null;
    target.tvSession = null;
    target.tvType = null;
    target.tvSessionDate = null;
    target.tvSessionType = null;
    target.tvPaymentType = null;
    target.tvSessionStatus = null;
    target.linearLayoutJoinSession = null;
    target.imgMore = null;
    target.tvJoinSession = null;
    target.imgJoinSession = null;
    target.imgThSupport = null;
    target.tvPrice = null;
    target.frameTooltip = null;
    target.tvMessage = null;
    target.imgCenter = null;
    target.imgRight = null;
    target.tvSlash = null;
    target.viewAddSpace = null;
  }
}
