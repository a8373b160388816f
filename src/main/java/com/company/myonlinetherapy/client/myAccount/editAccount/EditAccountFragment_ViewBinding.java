/*
 * Connects EditAccountFragment's annotated fields and click methods to the views of an inflated
 * layout; ButterKnife.bind(this, view) in the fragment constructs it. The constructor looks up
 * each id in source and assigns the typed view to the fragment field. For the seven clickable ids
 * it also keeps the view in a private field and installs a listener that calls the matching
 * fragment method. unbind reverses this: it sets the fragment's fields to null, detaches and
 * forgets each listener, and can succeed only once.
 */
package com.company.myonlinetherapy.client.myAccount.editAccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.rilixtech.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditAccountFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where its null value marks the bindings as already removed.
   */
  private EditAccountFragment target;

  /**
   * Views that carry a listener are kept here so that unbind can detach the listener from them.
   */
  private View imgBackView;

  private View imgUserUploadView;

  private View tvFullNameView;

  private View tvEmailView;

  private View tvPasswordView;

  private View linearLayoutPhoneView;

  /**
   * tvDeleteAccount has no field on the fragment, so this is the only reference to it.
   */
  private View tvDeleteAccountView;

  public EditAccountFragment_ViewBinding(final EditAccountFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife fails with an exception that quotes the description string if the id is missing
    // from source or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Lookup and cast are split because the untyped view is also needed for the listener field
    // below.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // A DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not call
    // back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgUserUpload, "field 'imgUserUpload' and method 'imgUserUpload'");
    target.imgUserUpload = Utils.castView(view, R.id.imgUserUpload, "field 'imgUserUpload'", CircleImageView.class);
    imgUserUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgUserUpload();
      }
    });
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tvNameTitle, "field 'tvNameTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFullName, "field 'tvFullName' and method 'fullName'");
    target.tvFullName = Utils.castView(view, R.id.tvFullName, "field 'tvFullName'", TextView.class);
    tvFullNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullName();
      }
    });
    target.tvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tvEmailTitle, "field 'tvEmailTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmail, "field 'tvEmail' and method 'email'");
    target.tvEmail = Utils.castView(view, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    tvEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.email();
      }
    });
    target.tvPasswordTitle = Utils.findRequiredViewAsType(source, R.id.tvPasswordTitle, "field 'tvPasswordTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPassword, "field 'tvPassword' and method 'password'");
    target.tvPassword = Utils.castView(view, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    tvPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.password();
      }
    });
    target.tvMobTitle = Utils.findRequiredViewAsType(source, R.id.tvMobTitle, "field 'tvMobTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    view = Utils.findRequiredView(source, R.id.linearLayoutPhone, "field 'linearLayoutPhone' and method 'linearLayoutPhone'");
    target.linearLayoutPhone = Utils.castView(view, R.id.linearLayoutPhone, "field 'linearLayoutPhone'", LinearLayout.class);
    linearLayoutPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearLayoutPhone();
      }
    });
    target.cardViewMessage = Utils.findRequiredViewAsType(source, R.id.cardViewMessage, "field 'cardViewMessage'", CardView.class);
    target.tvUpdateMessage = Utils.findRequiredViewAsType(source, R.id.tvUpdateMessage, "field 'tvUpdateMessage'", TextView.class);
    target.imgPhotoCamera = Utils.findRequiredViewAsType(source, R.id.imgPhotoCamera, "field 'imgPhotoCamera'", ImageView.class);
    target.imgEmail = Utils.findRequiredViewAsType(source, R.id.imgEmail, "field 'imgEmail'", ImageView.class);
    target.imgPassword = Utils.findRequiredViewAsType(source, R.id.imgPassword, "field 'imgPassword'", ImageView.class);
    // The description names only the method because this view is bound to no field.
    view = Utils.findRequiredView(source, R.id.tvDeleteAccount, "method 'deleteAccount'");
    tvDeleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAccount();
      }
    });
  }

  @Override
  public void unbind() {
    EditAccountFragment target = this.target;
    // A second call fails here rather than running the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.imgUserUpload = null;
    target.tvNameTitle = null;
    target.tvFullName = null;
    target.tvEmailTitle = null;
    target.tvEmail = null;
    target.tvPasswordTitle = null;
    target.tvPassword = null;
    target.tvMobTitle = null;
    target.tvPhone = null;
    target.ccp = null;
    target.linearLayoutPhone = null;
    target.cardViewMessage = null;
    target.tvUpdateMessage = null;
    target.imgPhotoCamera = null;
    target.imgEmail = null;
    target.imgPassword = null;

    // Removing each listener drops the views' hold on the fragment through the anonymous listeners
    // before the view fields are forgotten.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgUserUploadView.setOnClickListener(null);
    imgUserUploadView = null;
    tvFullNameView.setOnClickListener(null);
    tvFullNameView = null;
    tvEmailView.setOnClickListener(null);
    tvEmailView = null;
    tvPasswordView.setOnClickListener(null);
    tvPasswordView = null;
    linearLayoutPhoneView.setOnClickListener(null);
    linearLayoutPhoneView = null;
    tvDeleteAccountView.setOnClickListener(null);
    tvDeleteAccountView = null;
  }
}
