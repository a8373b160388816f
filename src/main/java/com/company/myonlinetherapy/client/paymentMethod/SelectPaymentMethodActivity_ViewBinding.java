/*
 * Connects SelectPaymentMethodActivity to its layout with ButterKnife: the constructor looks up
 * each required view by id and stores it in the activity's matching field. For tappable views it
 * also installs a debouncing click listener that forwards to one activity method. The constructor
 * writes the activity's fields directly, so those fields must be at least package-visible in the
 * activity. Each view that gets a listener is also kept in a private field here, and unbind uses
 * it to detach that listener. Construction must happen after the activity's layout is set, and
 * unbind may run only once, because a second call throws.
 */
package com.company.myonlinetherapy.client.paymentMethod;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

/**
 * Implements Unbinder so the activity can keep this object and later release every view reference
 * and click listener it set up through one unbind call.
 */
public class SelectPaymentMethodActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind recognises that the
   * bindings were already cleared.
   */
  private SelectPaymentMethodActivity target;

  /**
   * Each of these View fields keeps the exact view that received a click listener, so unbind can
   * still reach it after the activity's own field for that view has been nulled.
   */
  private View imgBackView;

  private View imgCloseView;

  private View imgEmgView;

  private View lyAddInsuranceView;

  private View imgSelectIncView;

  private View imgUnSelectIncView;

  private View lyAddCardView;

  private View lyShowCardView;

  private View lyShowInsuranceView;

  private View imgSelectCardView;

  private View imgUnSelectCardView;

  private View btnBookSessionView;

  private View lyAddPromoView;

  private View lyPromoView;

  private View lyAddPackageView;

  private View imgUnSelectPackageView;

  private View lyGooglePayView;

  private View lyAddCardVitalityView;

  private View lyCardVitalityView;

  private View btnNextVitalityView;

  private View lyAddDiscountView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * window; call it only after the content view is set, otherwise the first required lookup finds
   * nothing and throws.
   */
  public SelectPaymentMethodActivity_ViewBinding(SelectPaymentMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Every lookup below is required, so binding stops with an
   * exception if the layout lacks any of these ids or holds an unexpected widget type at one of
   * them. The exception message carries the quoted field description.
   */
  public SelectPaymentMethodActivity_ViewBinding(final SelectPaymentMethodActivity target,
      View source) {
    this.target = target;

    // Reused holder for each clickable view, so one instance is cast into the activity field,
    // remembered in a private field and given its listener.
    View view;
    // Display-only views need no listener, so lookup and cast happen in one call and nothing is
    // remembered in this object.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Clickable views are first found untyped, then cast; the description names both the field and
    // the handler, so an error points at whichever side is wrong.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled after the
    // previous one, so a rapid double tap on back runs imgBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the constructor's final target parameter, not
        // this.target, so it keeps calling the activity until unbind removes the listener from the
        // view.
        target.imgBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'close'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // imgEmg forwards to openEmg; the handler name differs from the field, so renaming either side
    // means updating both this call and the quoted description.
    view = Utils.findRequiredView(source, R.id.imgEmg, "field 'imgEmg' and method 'openEmg'");
    target.imgEmg = Utils.castView(view, R.id.imgEmg, "field 'imgEmg'", ImageView.class);
    imgEmgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEmg();
      }
    });
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyAddInsurance, "field 'lyAddInsurance' and method 'addInsurance'");
    target.lyAddInsurance = Utils.castView(view, R.id.lyAddInsurance, "field 'lyAddInsurance'", LinearLayout.class);
    lyAddInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addInsurance();
      }
    });
    target.tvInsuranceAddTitle = Utils.findRequiredViewAsType(source, R.id.tvInsuranceAddTitle, "field 'tvInsuranceAddTitle'", TextView.class);
    target.tvAddInsurance = Utils.findRequiredViewAsType(source, R.id.tvAddInsurance, "field 'tvAddInsurance'", TextView.class);
    target.lyInsurance = Utils.findRequiredViewAsType(source, R.id.lyInsurance, "field 'lyInsurance'", LinearLayout.class);
    // The selected and the unselected insurance icons both take clicks: the selected one calls
    // imgSelectInc, the unselected one calls selectInsurance, so the two icons route to different
    // activity methods.
    view = Utils.findRequiredView(source, R.id.imgSelectInc, "field 'imgSelectInc' and method 'imgSelectInc'");
    target.imgSelectInc = Utils.castView(view, R.id.imgSelectInc, "field 'imgSelectInc'", ImageView.class);
    imgSelectIncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgSelectInc();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgUnSelectInc, "field 'imgUnSelectInc' and method 'selectInsurance'");
    target.imgUnSelectInc = Utils.castView(view, R.id.imgUnSelectInc, "field 'imgUnSelectInc'", ImageView.class);
    imgUnSelectIncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectInsurance();
      }
    });
    target.tvInsuranceTitle = Utils.findRequiredViewAsType(source, R.id.tvInsuranceTitle, "field 'tvInsuranceTitle'", TextView.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tvInsurance, "field 'tvInsurance'", TextView.class);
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
    target.lyCard = Utils.findRequiredViewAsType(source, R.id.lyCard, "field 'lyCard'", LinearLayout.class);
    // The two summary rows route separately, lyShowCard to showCard and lyShowInsurance to
    // showInsurance.
    view = Utils.findRequiredView(source, R.id.lyShowCard, "field 'lyShowCard' and method 'showCard'");
    target.lyShowCard = Utils.castView(view, R.id.lyShowCard, "field 'lyShowCard'", LinearLayout.class);
    lyShowCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyShowInsurance, "field 'lyShowInsurance' and method 'showInsurance'");
    target.lyShowInsurance = Utils.castView(view, R.id.lyShowInsurance, "field 'lyShowInsurance'", LinearLayout.class);
    lyShowInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInsurance();
      }
    });
    // Card selection follows the insurance pattern: imgSelectCard calls the method of the same
    // name, while imgUnSelectCard calls selectCard.
    view = Utils.findRequiredView(source, R.id.imgSelectCard, "field 'imgSelectCard' and method 'imgSelectCard'");
    target.imgSelectCard = Utils.castView(view, R.id.imgSelectCard, "field 'imgSelectCard'", ImageView.class);
    imgSelectCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgSelectCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgUnSelectCard, "field 'imgUnSelectCard' and method 'selectCard'");
    target.imgUnSelectCard = Utils.castView(view, R.id.imgUnSelectCard, "field 'imgUnSelectCard'", ImageView.class);
    imgUnSelectCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCard();
      }
    });
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tvCardTitle, "field 'tvCardTitle'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tvCardNum, "field 'tvCardNum'", TextView.class);
    // btnBookSession is cast to Button rather than LinearLayout, so the cast fails if the view at
    // this id is not a Button.
    view = Utils.findRequiredView(source, R.id.btnBookSession, "field 'btnBookSession' and method 'bookSession'");
    target.btnBookSession = Utils.castView(view, R.id.btnBookSession, "field 'btnBookSession'", Button.class);
    btnBookSessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookSession();
      }
    });
    target.lyDivider = Utils.findRequiredViewAsType(source, R.id.lyDivider, "field 'lyDivider'", LinearLayout.class);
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
    // lyPromo routes to editPromoCode while lyAddPromo routes to addPromoCode, so the add row and
    // the filled promo row have separate handlers.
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
    target.promoDivider = Utils.findRequiredViewAsType(source, R.id.promoDivider, "field 'promoDivider'", LinearLayout.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyAddPackage, "field 'lyAddPackage' and method 'buySessionPackage'");
    target.lyAddPackage = Utils.castView(view, R.id.lyAddPackage, "field 'lyAddPackage'", LinearLayout.class);
    lyAddPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buySessionPackage();
      }
    });
    // Package selection differs from insurance and card: imgSelectPackage is bound without a
    // listener, and only imgUnSelectPackage forwards taps, to selectPackage.
    target.lyPackage = Utils.findRequiredViewAsType(source, R.id.lyPackage, "field 'lyPackage'", LinearLayout.class);
    target.imgSelectPackage = Utils.findRequiredViewAsType(source, R.id.imgSelectPackage, "field 'imgSelectPackage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgUnSelectPackage, "field 'imgUnSelectPackage' and method 'selectPackage'");
    target.imgUnSelectPackage = Utils.castView(view, R.id.imgUnSelectPackage, "field 'imgUnSelectPackage'", ImageView.class);
    imgUnSelectPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPackage();
      }
    });
    target.tvPackageTitle = Utils.findRequiredViewAsType(source, R.id.tvPackageTitle, "field 'tvPackageTitle'", TextView.class);
    target.tvPackageNum = Utils.findRequiredViewAsType(source, R.id.tvPackageNum, "field 'tvPackageNum'", TextView.class);
    target.packageDivider = Utils.findRequiredViewAsType(source, R.id.packageDivider, "field 'packageDivider'", LinearLayout.class);
    target.tvBuyTitle = Utils.findRequiredViewAsType(source, R.id.tvBuyTitle, "field 'tvBuyTitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
    target.tvPackageCode = Utils.findRequiredViewAsType(source, R.id.tvPackageCode, "field 'tvPackageCode'", TextView.class);
    target.tvDisPackage = Utils.findRequiredViewAsType(source, R.id.tvDisPackage, "field 'tvDisPackage'", TextView.class);
    // The whole lyGooglePay row takes the click here, and the two GPay icons bound just below get
    // no listener of their own.
    view = Utils.findRequiredView(source, R.id.lyGooglePay, "field 'lyGooglePay' and method 'lyGooglePay'");
    target.lyGooglePay = Utils.castView(view, R.id.lyGooglePay, "field 'lyGooglePay'", LinearLayout.class);
    lyGooglePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lyGooglePay();
      }
    });
    target.lyDividerGPay = Utils.findRequiredViewAsType(source, R.id.lyDividerGPay, "field 'lyDividerGPay'", LinearLayout.class);
    target.imgSelectGPay = Utils.findRequiredViewAsType(source, R.id.imgSelectGPay, "field 'imgSelectGPay'", ImageView.class);
    target.imgUnSelectGPay = Utils.findRequiredViewAsType(source, R.id.imgUnSelectGPay, "field 'imgUnSelectGPay'", ImageView.class);
    // The vitality card rows follow the card pattern, with lyAddCardVitality calling
    // addCardVitality and lyCardVitality calling showCardVitality.
    view = Utils.findRequiredView(source, R.id.lyAddCardVitality, "field 'lyAddCardVitality' and method 'addCardVitality'");
    target.lyAddCardVitality = Utils.castView(view, R.id.lyAddCardVitality, "field 'lyAddCardVitality'", LinearLayout.class);
    lyAddCardVitalityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCardVitality();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyCardVitality, "field 'lyCardVitality' and method 'showCardVitality'");
    target.lyCardVitality = Utils.castView(view, R.id.lyCardVitality, "field 'lyCardVitality'", LinearLayout.class);
    lyCardVitalityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCardVitality();
      }
    });
    target.tvCardTitleVitality = Utils.findRequiredViewAsType(source, R.id.tvCardTitleVitality, "field 'tvCardTitleVitality'", TextView.class);
    target.tvCardNumVitality = Utils.findRequiredViewAsType(source, R.id.tvCardNumVitality, "field 'tvCardNumVitality'", TextView.class);
    // btnNextVitality is the second Button cast in this binding and forwards taps to nextVitality.
    view = Utils.findRequiredView(source, R.id.btnNextVitality, "field 'btnNextVitality' and method 'nextVitality'");
    target.btnNextVitality = Utils.castView(view, R.id.btnNextVitality, "field 'btnNextVitality'", Button.class);
    btnNextVitalityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextVitality();
      }
    });
    target.frameParent = Utils.findRequiredViewAsType(source, R.id.frameParent, "field 'frameParent'", FrameLayout.class);
    // vitalityView is stored as a plain View with no cast, so any widget type at this id is
    // accepted.
    target.vitalityView = Utils.findRequiredView(source, R.id.vitalityView, "field 'vitalityView'");
    target.lyProgress = Utils.findRequiredViewAsType(source, R.id.lyProgress, "field 'lyProgress'", LinearLayout.class);
    // lyAddDiscount forwards to an activity method of the same name; renaming it requires changing
    // the call and the quoted description together.
    view = Utils.findRequiredView(source, R.id.lyAddDiscount, "field 'lyAddDiscount' and method 'lyAddDiscount'");
    target.lyAddDiscount = Utils.castView(view, R.id.lyAddDiscount, "field 'lyAddDiscount'", LinearLayout.class);
    lyAddDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lyAddDiscount();
      }
    });
    // If any lookup up to here throws, the fields and listeners already assigned above stay on the
    // activity, because nothing in the constructor rolls back partial work.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvCardDetail = Utils.findRequiredViewAsType(source, R.id.tvCardDetail, "field 'tvCardDetail'", TextView.class);
  }

  /**
   * Clears this.target first, so a repeated call fails at the null check. It then nulls every
   * activity field bound in the constructor, and finally detaches and forgets each saved listener
   * view.
   */
  @Override
  public void unbind() {
    // A local copy is needed because the field is nulled just below, while the activity's fields
    // still have to be cleared through this reference.
    SelectPaymentMethodActivity target = this.target;
    // Reaching here with null means unbind already ran; throwing instead of returning quietly
    // makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any later activity code that reads these view fields sees null
    // rather than a stale view.
    target.tvTitle = null;
    target.imgBack = null;
    target.imgClose = null;
    target.imgEmg = null;
    target.lyParent = null;
    target.tvHeading = null;
    target.lyAddInsurance = null;
    target.tvInsuranceAddTitle = null;
    target.tvAddInsurance = null;
    target.lyInsurance = null;
    target.imgSelectInc = null;
    target.imgUnSelectInc = null;
    target.tvInsuranceTitle = null;
    target.tvInsurance = null;
    target.lyAddCard = null;
    target.tvAddCardTitle = null;
    target.tvAddCard = null;
    target.lyCard = null;
    target.lyShowCard = null;
    target.lyShowInsurance = null;
    target.imgSelectCard = null;
    target.imgUnSelectCard = null;
    target.tvCardTitle = null;
    target.tvCardNum = null;
    target.btnBookSession = null;
    target.lyDivider = null;
    target.lyAddPromo = null;
    target.tvAddPromoTitle = null;
    target.lyPromo = null;
    target.tvPromoTitle = null;
    target.tvPromoNum = null;
    target.promoDivider = null;
    target.tvAbout = null;
    target.lyAddPackage = null;
    target.lyPackage = null;
    target.imgSelectPackage = null;
    target.imgUnSelectPackage = null;
    target.tvPackageTitle = null;
    target.tvPackageNum = null;
    target.packageDivider = null;
    target.tvBuyTitle = null;
    target.imgRight = null;
    target.tvPackageCode = null;
    target.tvDisPackage = null;
    target.lyGooglePay = null;
    target.lyDividerGPay = null;
    target.imgSelectGPay = null;
    target.imgUnSelectGPay = null;
    target.lyAddCardVitality = null;
    target.lyCardVitality = null;
    target.tvCardTitleVitality = null;
    target.tvCardNumVitality = null;
    target.btnNextVitality = null;
    target.frameParent = null;
    target.vitalityView = null;
    target.lyProgress = null;
    target.lyAddDiscount = null;
    target.progressBar = null;
    target.tvCardDetail = null;

    // Listeners are removed through the saved views because the activity's fields were just
    // nulled. Removing them also drops the view-to-activity link that the captured target created.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgEmgView.setOnClickListener(null);
    imgEmgView = null;
    lyAddInsuranceView.setOnClickListener(null);
    lyAddInsuranceView = null;
    imgSelectIncView.setOnClickListener(null);
    imgSelectIncView = null;
    imgUnSelectIncView.setOnClickListener(null);
    imgUnSelectIncView = null;
    lyAddCardView.setOnClickListener(null);
    lyAddCardView = null;
    lyShowCardView.setOnClickListener(null);
    lyShowCardView = null;
    lyShowInsuranceView.setOnClickListener(null);
    lyShowInsuranceView = null;
    imgSelectCardView.setOnClickListener(null);
    imgSelectCardView = null;
    imgUnSelectCardView.setOnClickListener(null);
    imgUnSelectCardView = null;
    btnBookSessionView.setOnClickListener(null);
    btnBookSessionView = null;
    lyAddPromoView.setOnClickListener(null);
    lyAddPromoView = null;
    lyPromoView.setOnClickListener(null);
    lyPromoView = null;
    lyAddPackageView.setOnClickListener(null);
    lyAddPackageView = null;
    // Only the unselected package icon is detached here, matching the constructor, where
    // imgSelectPackage received no listener.
    imgUnSelectPackageView.setOnClickListener(null);
    imgUnSelectPackageView = null;
    lyGooglePayView.setOnClickListener(null);
    lyGooglePayView = null;
    lyAddCardVitalityView.setOnClickListener(null);
    lyAddCardVitalityView = null;
    lyCardVitalityView.setOnClickListener(null);
    lyCardVitalityView = null;
    btnNextVitalityView.setOnClickListener(null);
    btnNextVitalityView = null;
    // Last listener cleared; from here this binding holds no activity reference and no view
    // references.
    lyAddDiscountView.setOnClickListener(null);
    lyAddDiscountView = null;
  }
}
