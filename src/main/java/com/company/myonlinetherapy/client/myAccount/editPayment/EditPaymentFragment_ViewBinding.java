/*
 * Connects the payment screen's layout to an EditPaymentFragment. The constructor looks up each
 * view by resource id under the given source view and casts it into the matching field of the
 * target. It also attaches debounced click listeners that call the fragment's handler methods.
 * Each clickable view is also kept in a private field here, so unbind can later detach its
 * listener. unbind may succeed once per binding: it nulls the fragment's view fields and these
 * references, and a second call throws IllegalStateException.
 */
package com.company.myonlinetherapy.client.myAccount.editPayment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

public class EditPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private EditPaymentFragment target;

  /**
   * The clickable views are held here, apart from the target's typed fields, so unbind can still
   * reach them to clear their listeners after the fragment's fields are nulled.
   */
  private View imgBackView;

  private View lyAddCardView;

  private View lyCardView;

  private View framePreferredMethodView;

  private View lyAddPromoView;

  private View lyPromoView;

  private View tvViewAllView;

  private View lyAddInsuranceView;

  private View lyInsuranceView;

  private View tvManageView;

  /**
   * Each required lookup throws if the id is missing under source, and castView throws if the view
   * is not of the stated class; the description string only names the field or method in that
   * error. So the layout must contain every id listed here, with the expected view types.
   */
  public EditPaymentFragment_ViewBinding(final EditPaymentFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: found once, cast into the target field, remembered in a
    // private field, then given its listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the current one has
    // finished being posted, so a quick double tap calls imgBack once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    // lyAddCard and lyCard are separate clickable layouts with separate handlers, addCard and
    // showCard.
    view = Utils.findRequiredView(source, R.id.lyAddCard, "field 'lyAddCard' and method 'addCard'");
    target.lyAddCard = Utils.castView(view, R.id.lyAddCard, "field 'lyAddCard'", LinearLayout.class);
    lyAddCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCard();
      }
    });
    target.tvAddCardTitle = Utils.findRequiredViewAsType(source, R.id.tvAddCardTitle, "field 'tvAddCardTitle'", TextView.class);
    target.tvAddCard = Utils.findRequiredViewAsType(source, R.id.tvAddCard, "field 'tvAddCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyCard, "field 'lyCard' and method 'showCard'");
    target.lyCard = Utils.castView(view, R.id.lyCard, "field 'lyCard'", LinearLayout.class);
    lyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCard();
      }
    });
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tvCardTitle, "field 'tvCardTitle'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tvCardNum, "field 'tvCardNum'", TextView.class);
    target.linearLayoutParent = Utils.findRequiredViewAsType(source, R.id.linearLayoutParent, "field 'linearLayoutParent'", LinearLayout.class);
    // Bound as a FrameLayout, unlike the neighbouring LinearLayouts; castView fails if the layout
    // declares another type for this id.
    view = Utils.findRequiredView(source, R.id.framePreferredMethod, "field 'framePreferredMethod' and method 'selectPreferredMethod'");
    target.framePreferredMethod = Utils.castView(view, R.id.framePreferredMethod, "field 'framePreferredMethod'", FrameLayout.class);
    framePreferredMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPreferredMethod();
      }
    });
    target.tvPreferredMethod = Utils.findRequiredViewAsType(source, R.id.tvPreferredMethod, "field 'tvPreferredMethod'", TextView.class);
    target.tvPreferredType = Utils.findRequiredViewAsType(source, R.id.tvPreferredType, "field 'tvPreferredType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyAddPromo, "field 'lyAddPromo' and method 'addPromoCode'");
    target.lyAddPromo = Utils.castView(view, R.id.lyAddPromo, "field 'lyAddPromo'", LinearLayout.class);
    lyAddPromoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPromoCode();
      }
    });
    target.tvAddPromoTitle = Utils.findRequiredViewAsType(source, R.id.tvAddPromoTitle, "field 'tvAddPromoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyPromo, "field 'lyPromo' and method 'editPromoCode'");
    target.lyPromo = Utils.castView(view, R.id.lyPromo, "field 'lyPromo'", LinearLayout.class);
    lyPromoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPromoCode();
      }
    });
    target.tvPromoTitle = Utils.findRequiredViewAsType(source, R.id.tvPromoTitle, "field 'tvPromoTitle'", TextView.class);
    target.tvPromoNum = Utils.findRequiredViewAsType(source, R.id.tvPromoNum, "field 'tvPromoNum'", TextView.class);
    // promoDivider is cast to LinearLayout, so the divider in the layout must be that class or a
    // subclass.
    target.promoDivider = Utils.findRequiredViewAsType(source, R.id.promoDivider, "field 'promoDivider'", LinearLayout.class);
    target.tvAddInsurance = Utils.findRequiredViewAsType(source, R.id.tvAddInsurance, "field 'tvAddInsurance'", TextView.class);
    target.tvCardTitleInsurance = Utils.findRequiredViewAsType(source, R.id.tvCardTitleInsurance, "field 'tvCardTitleInsurance'", TextView.class);
    target.tvCardNumInsurance = Utils.findRequiredViewAsType(source, R.id.tvCardNumInsurance, "field 'tvCardNumInsurance'", TextView.class);
    // The handler is called ViewAll with a capital letter. Only the call inside doClick must match
    // the fragment's method name; the quoted string affects only error messages.
    view = Utils.findRequiredView(source, R.id.tvViewAll, "field 'tvViewAll' and method 'ViewAll'");
    target.tvViewAll = Utils.castView(view, R.id.tvViewAll, "field 'tvViewAll'", TextView.class);
    tvViewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewAll();
      }
    });
    // rv is a ShimmerRecyclerView; EditPaymentLogic.hideView makes it visible while hiding another
    // view.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", ShimmerRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lyAddInsurance, "field 'lyAddInsurance' and method 'movetoAddInsurance'");
    target.lyAddInsurance = Utils.castView(view, R.id.lyAddInsurance, "field 'lyAddInsurance'", LinearLayout.class);
    lyAddInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.movetoAddInsurance();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyInsurance, "field 'lyInsurance' and method 'showInsurance'");
    target.lyInsurance = Utils.castView(view, R.id.lyInsurance, "field 'lyInsurance'", LinearLayout.class);
    lyInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInsurance();
      }
    });
    // From here to tvTitleVoucher the views get no listener. They are not stored in the private
    // fields, and unbind only nulls them on the target.
    target.lyBillingHistory = Utils.findRequiredViewAsType(source, R.id.lyBillingHistory, "field 'lyBillingHistory'", LinearLayout.class);
    target.lyView = Utils.findRequiredViewAsType(source, R.id.lyView, "field 'lyView'", LinearLayout.class);
    target.lyAddDiscount = Utils.findRequiredViewAsType(source, R.id.lyAddDiscount, "field 'lyAddDiscount'", LinearLayout.class);
    target.lyDiscount = Utils.findRequiredViewAsType(source, R.id.lyDiscount, "field 'lyDiscount'", LinearLayout.class);
    target.tvDiscountTitle = Utils.findRequiredViewAsType(source, R.id.tvDiscountTitle, "field 'tvDiscountTitle'", TextView.class);
    target.tvDiscountNum = Utils.findRequiredViewAsType(source, R.id.tvDiscountNum, "field 'tvDiscountNum'", TextView.class);
    target.imgOpenDiscount = Utils.findRequiredViewAsType(source, R.id.imgOpenDiscount, "field 'imgOpenDiscount'", ImageView.class);
    target.tvTitleVoucher = Utils.findRequiredViewAsType(source, R.id.tvTitleVoucher, "field 'tvTitleVoucher'", TextView.class);
    // tvManage is bound only for its click: the view goes into tvManageView but into no fragment
    // field, so unbind clears its listener but has no target field to null.
    view = Utils.findRequiredView(source, R.id.tvManage, "method 'ManageInsurance'");
    tvManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ManageInsurance();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before clearing this.target lets the rest of the method work on
    // it, while a second call finds null and throws.
    EditPaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field the constructor assigned, so the fragment no longer holds the old
    // view hierarchy once its views are destroyed.
    target.tvTitle = null;
    target.imgBack = null;
    target.lyAddCard = null;
    target.tvAddCardTitle = null;
    target.tvAddCard = null;
    target.lyCard = null;
    target.tvCardTitle = null;
    target.tvCardNum = null;
    target.linearLayoutParent = null;
    target.framePreferredMethod = null;
    target.tvPreferredMethod = null;
    target.tvPreferredType = null;
    target.lyAddPromo = null;
    target.tvAddPromoTitle = null;
    target.lyPromo = null;
    target.tvPromoTitle = null;
    target.tvPromoNum = null;
    target.promoDivider = null;
    target.tvAddInsurance = null;
    target.tvCardTitleInsurance = null;
    target.tvCardNumInsurance = null;
    target.tvViewAll = null;
    target.rv = null;
    target.lyAddInsurance = null;
    target.lyInsurance = null;
    target.lyBillingHistory = null;
    target.lyView = null;
    target.lyAddDiscount = null;
    target.lyDiscount = null;
    target.tvDiscountTitle = null;
    target.tvDiscountNum = null;
    target.imgOpenDiscount = null;
    target.tvTitleVoucher = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the fragment reachable, and nulling the fields drops this binding's own hold on the views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    lyAddCardView.setOnClickListener(null);
    lyAddCardView = null;
    lyCardView.setOnClickListener(null);
    lyCardView = null;
    framePreferredMethodView.setOnClickListener(null);
    framePreferredMethodView = null;
    lyAddPromoView.setOnClickListener(null);
    lyAddPromoView = null;
    lyPromoView.setOnClickListener(null);
    lyPromoView = null;
    tvViewAllView.setOnClickListener(null);
    tvViewAllView = null;
    lyAddInsuranceView.setOnClickListener(null);
    lyAddInsuranceView = null;
    lyInsuranceView.setOnClickListener(null);
    lyInsuranceView = null;
    tvManageView.setOnClickListener(null);
    tvManageView = null;
  }
}
