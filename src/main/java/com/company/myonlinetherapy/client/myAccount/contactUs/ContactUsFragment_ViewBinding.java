/*
 * Connects ContactUsFragment's views to its fields and click methods, then undoes that. The
 * constructor fills tvTitle and imgBack from the inflated layout. It attaches debounced listeners
 * that call imgBack, AzIssues, Faq, Therapies and ContactUs. Each clicked view is stored so unbind
 * can detach its listener. unbind clears target first, so only the first call does work and any
 * later call throws.
 */
package com.company.myonlinetherapy.client.myAccount.contactUs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; doubles as the already-unbound flag.
   */
  private ContactUsFragment target;

  private View imgBackView;

  private View lyAZissueView;

  private View lyFaqView;

  private View lyTherapiesView;

  private View lyContactUsView;

  @UiThread
  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    // The typed lookup throws if the view is missing or is not a TextView, so layout mismatches
    // fail here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // One lookup serves both the imgBack field and its click handler.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debounced listener drops a second click that arrives before the first has been handled,
    // which keeps a double tap from opening the same page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    // These row views need no field on the fragment; they are kept here only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.lyAZissue, "method 'AzIssues'");
    lyAZissueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AzIssues();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyFaq, "method 'Faq'");
    lyFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Faq();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyTherapies, "method 'Therapies'");
    lyTherapiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Therapies();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyContactUs, "method 'ContactUs'");
    lyContactUsView = view;
    // Clicking this row only broadcasts a message; see ContactUs for who acts on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ContactUs();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before cleanup so any second unbind hits the guard above.
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;

    // Removing each listener breaks the view-to-fragment reference the anonymous listeners hold
    // through target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    lyAZissueView.setOnClickListener(null);
    lyAZissueView = null;
    lyFaqView.setOnClickListener(null);
    lyFaqView = null;
    lyTherapiesView.setOnClickListener(null);
    lyTherapiesView = null;
    lyContactUsView.setOnClickListener(null);
    lyContactUsView = null;
  }
}
