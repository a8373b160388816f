/*
 * Finds the row container, the article image and the heading text inside an inflated
 * MatchingTherapistBlogsAdapter row, assigns them to the holder, and clears them on unbind. A
 * missing id or a wrong view type fails in the constructor.
 */
package com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class MatchingTherapistBlogsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MatchingTherapistBlogsAdapter.MyViewHolder target;

  public MatchingTherapistBlogsAdapter$MyViewHolder_ViewBinding(MatchingTherapistBlogsAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.imgArticle = Utils.findRequiredViewAsType(source, R.id.imgArticle, "field 'imgArticle'", ImageView.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchingTherapistBlogsAdapter.MyViewHolder target = this.target;
    // Once unbound the target is null, so a repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.imgArticle = null;
    target.tvHeading = null;
  }
}
