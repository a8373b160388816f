/*
 * Fills each view field of the article list's row holder from a row view by resource id, and later
 * clears those fields. The constructor fails with the given field description if a view is missing
 * or has the wrong type. unbind nulls the same fields and works only once, because a second call
 * finds target already null and throws.
 */
package com.company.myonlinetherapy.client.articles;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class ArticleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it is set to null by unbind, which marks the binding as
   * cleared.
   */
  private ArticleAdapter.MyViewHolder target;

  public ArticleAdapter$MyViewHolder_ViewBinding(ArticleAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.lyColor = Utils.findRequiredViewAsType(source, R.id.lyColor, "field 'lyColor'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    // These two are looked up as plain View, so no type cast is checked.
    target.viewSpaceLeftOnce = Utils.findRequiredView(source, R.id.viewSpaceLeftOnce, "field 'viewSpaceLeftOnce'");
    target.viewSpaceRightOnce = Utils.findRequiredView(source, R.id.viewSpaceRightOnce, "field 'viewSpaceRightOnce'");
  }

  @Override
  public void unbind() {
    ArticleAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call stops at the check above.
    this.target = null;

    target.linearLayout = null;
    target.lyColor = null;
    target.imageView = null;
    target.tvHeading = null;
    target.tvDetail = null;
    target.viewSpaceLeftOnce = null;
    target.viewSpaceRightOnce = null;
  }
}
