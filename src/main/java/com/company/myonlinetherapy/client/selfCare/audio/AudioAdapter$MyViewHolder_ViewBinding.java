/*
 * Attaches the views of an AudioAdapter row to its holder. Each field is looked up by id in the
 * row view, cast where a specific type is needed, and assigned; unbind clears them all. Both row
 * layouts the adapter inflates go through this same binding, so each layout must contain every id
 * listed here.
 */
package com.company.myonlinetherapy.client.selfCare.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class AudioAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AudioAdapter.MyViewHolder target;

  /**
   * Runs when the holder calls ButterKnife.bind. Any missing id throws, and the field description
   * passed with it names what was absent.
   */
  public AudioAdapter$MyViewHolder_ViewBinding(AudioAdapter.MyViewHolder target, View source) {
    this.target = target;

    // viewSpace, spaceStart, spaceEnd and viewSpaceConcept are only shown or hidden by the
    // adapter, so they stay plain View and skip the type cast.
    target.viewSpace = Utils.findRequiredView(source, R.id.viewSpace, "field 'viewSpace'");
    // The typed lookup also checks the view's class and throws on a mismatch, for example if the
    // view under cardView is not a CardView.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.lyUnLocked = Utils.findRequiredViewAsType(source, R.id.lyUnLocked, "field 'lyUnLocked'", LinearLayout.class);
    target.tvTileTag = Utils.findRequiredViewAsType(source, R.id.tvTileTag, "field 'tvTileTag'", TextView.class);
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tvTitleType, "field 'tvTitleType'", TextView.class);
    target.imgHeart = Utils.findRequiredViewAsType(source, R.id.imgHeart, "field 'imgHeart'", ImageView.class);
    target.spaceStart = Utils.findRequiredView(source, R.id.spaceStart, "field 'spaceStart'");
    target.spaceEnd = Utils.findRequiredView(source, R.id.spaceEnd, "field 'spaceEnd'");
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.viewSpaceConcept = Utils.findRequiredView(source, R.id.viewSpaceConcept, "field 'viewSpaceConcept'");
  }

  @Override
  public void unbind() {
    AudioAdapter.MyViewHolder target = this.target;
    // The holder reference is cleared before the fields, so a second call fails with
    // IllegalStateException instead of nulling an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSpace = null;
    target.cardView = null;
    target.tvName = null;
    target.tvDuration = null;
    target.tvType = null;
    target.lyUnLocked = null;
    target.tvTileTag = null;
    target.tvTitleType = null;
    target.imgHeart = null;
    target.spaceStart = null;
    target.spaceEnd = null;
    target.imgPlay = null;
    target.lyParent = null;
    target.progressBar = null;
    target.viewSpaceConcept = null;
  }
}
