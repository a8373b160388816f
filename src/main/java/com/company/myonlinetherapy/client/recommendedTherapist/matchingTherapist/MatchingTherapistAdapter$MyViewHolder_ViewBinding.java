/*
 * Looks up each of the nine views that a MatchingTherapistAdapter row holder needs inside its
 * inflated row, stores them on the holder's fields, and clears those fields again on unbind. All
 * lookups happen in the constructor, so a row layout that lacks one of these ids, or has a view of
 * the wrong type, fails there and not later during binding.
 */
package com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchingTherapistAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder. Setting it to null on unbind marks this binding as
   * spent.
   */
  private MatchingTherapistAdapter.MyViewHolder target;

  public MatchingTherapistAdapter$MyViewHolder_ViewBinding(MatchingTherapistAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.imgVideo, "field 'imgVideo'", CircleImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
    target.tvBestMatch = Utils.findRequiredViewAsType(source, R.id.tvBestMatch, "field 'tvBestMatch'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTherapyOffer = Utils.findRequiredViewAsType(source, R.id.tvTherapyOffer, "field 'tvTherapyOffer'", TextView.class);
    target.tvAvailability = Utils.findRequiredViewAsType(source, R.id.tvAvailability, "field 'tvAvailability'", TextView.class);
    // The two spacer views are read as plain View with no type check, because the adapter only
    // toggles their visibility.
    target.spaceStart = Utils.findRequiredView(source, R.id.spaceStart, "field 'spaceStart'");
    target.spaceEnd = Utils.findRequiredView(source, R.id.spaceEnd, "field 'spaceEnd'");
  }

  @Override
  public void unbind() {
    MatchingTherapistAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.imgVideo = null;
    target.imgPlay = null;
    target.tvBestMatch = null;
    target.tvTitle = null;
    target.tvTherapyOffer = null;
    target.tvAvailability = null;
    target.spaceStart = null;
    target.spaceEnd = null;
  }
}
