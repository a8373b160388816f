package com.company.myonlinetherapy.client.signUp.onlineAssesment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

/**
 * Binds the eight row views of TriageAdapter.MyViewHolder from the inflated item view and nulls
 * them again on unbind. Every lookup is required, so the item layout must contain each id with a
 * matching view type. A second unbind throws IllegalStateException.
 */
public class TriageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TriageAdapter.MyViewHolder target;

  @UiThread
  public TriageAdapter$MyViewHolder_ViewBinding(TriageAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.lyEntitlement = Utils.findRequiredViewAsType(source, R.id.lyEntitlement, "field 'lyEntitlement'", LinearLayout.class);
    target.tvEntitlement = Utils.findRequiredViewAsType(source, R.id.tvEntitlement, "field 'tvEntitlement'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    // spaceLast is a plain View field, so no cast is needed here.
    target.spaceLast = Utils.findRequiredView(source, R.id.spaceLast, "field 'spaceLast'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TriageAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.tvSubTitle = null;
    target.tvDetails = null;
    target.lyEntitlement = null;
    target.tvEntitlement = null;
    target.ivLogo = null;
    target.cardView = null;
    target.spaceLast = null;
  }
}
