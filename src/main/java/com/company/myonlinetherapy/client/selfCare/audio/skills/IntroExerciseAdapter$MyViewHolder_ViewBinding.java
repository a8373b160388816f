/*
 * Connects the seven view fields of an IntroExerciseAdapter.MyViewHolder to the matching views
 * inside an inflated item layout, and sets them back to null on unbind.
 */
package com.company.myonlinetherapy.client.selfCare.audio.skills;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class IntroExerciseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled. It is set to null on unbind, which marks the
   * bindings as cleared.
   */
  private IntroExerciseAdapter.MyViewHolder target;

  public IntroExerciseAdapter$MyViewHolder_ViewBinding(IntroExerciseAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or has a different view type, and the
    // message names the field. So any item layout handed to MyViewHolder must contain all seven
    // ids.
    target.cardViewIntro = Utils.findRequiredViewAsType(source, R.id.cardViewIntro, "field 'cardViewIntro'", CardView.class);
    target.tvIntroName = Utils.findRequiredViewAsType(source, R.id.tvIntroName, "field 'tvIntroName'", TextView.class);
    target.tvIntroDuration = Utils.findRequiredViewAsType(source, R.id.tvIntroDuration, "field 'tvIntroDuration'", TextView.class);
    target.cardViewVideo = Utils.findRequiredViewAsType(source, R.id.cardViewVideo, "field 'cardViewVideo'", CardView.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.imgVideo, "field 'imgVideo'", ImageView.class);
    target.tvVideoTile = Utils.findRequiredViewAsType(source, R.id.tvVideoTile, "field 'tvVideoTile'", TextView.class);
    target.tvVideoDuration = Utils.findRequiredViewAsType(source, R.id.tvVideoDuration, "field 'tvVideoDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    IntroExerciseAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing. The target is cleared before
    // its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardViewIntro = null;
    target.tvIntroName = null;
    target.tvIntroDuration = null;
    target.cardViewVideo = null;
    target.imgVideo = null;
    target.tvVideoTile = null;
    target.tvVideoDuration = null;
  }
}
