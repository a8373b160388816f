/*
 * Wires the view fields of a keyword row holder to views found by id in the row, and clears them
 * again on unbind. The constructor does all lookups at once, and unbind can run only once per
 * binding.
 */
package com.company.myonlinetherapy.client.selfCare.search.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class SearchKeywordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchKeywordAdapter.MyViewHolder target;

  @UiThread
  public SearchKeywordAdapter$MyViewHolder_ViewBinding(SearchKeywordAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is not in the row, so the row
    // layout must contain all four ids.
    target.spaceStart = Utils.findRequiredView(source, R.id.spaceStart, "field 'spaceStart'");
    target.spaceEnd = Utils.findRequiredView(source, R.id.spaceEnd, "field 'spaceEnd'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKeywordAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spaceStart = null;
    target.spaceEnd = null;
    target.tvName = null;
    target.linearLayout = null;
  }
}
