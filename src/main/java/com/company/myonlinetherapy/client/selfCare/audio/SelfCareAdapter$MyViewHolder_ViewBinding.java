package com.company.myonlinetherapy.client.selfCare.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

/**
 * Binds the holder fields by id from an item_self_care view. Each lookup is required and throws
 * if the view is absent or of the wrong type.
 */
public class SelfCareAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelfCareAdapter.MyViewHolder target;

  public SelfCareAdapter$MyViewHolder_ViewBinding(SelfCareAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvCollectionBottom = Utils.findRequiredViewAsType(source, R.id.tvCollectionBottom, "field 'tvCollectionBottom'", TextView.class);
    target.imgFavColl = Utils.findRequiredViewAsType(source, R.id.imgFavColl, "field 'imgFavColl'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelfCareAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvCollectionBottom = null;
    target.imgFavColl = null;
  }
}
