/*
 * Connects PasswordFragment to its inflated layout for ButterKnife. The constructor looks up each
 * required view by id, casts it and stores it in the fragment's fields. It also registers click
 * listeners that call the fragment's matching handlers. The six clickable views are kept here as
 * well, so unbind can detach their listeners. unbind reverses the constructor by clearing every
 * field it set and dropping the target, and it may be called only once per binding.
 */
package com.company.myonlinetherapy.client.signUp.signFragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class PasswordFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private PasswordFragment target;

  /**
   * Each clickable view is held so that unbind can remove its listener without looking the view up
   * again.
   */
  private View imgBackClickView;

  private View imgShowClickView;

  private View imgHideClickView;

  private View btnActionClickView;

  private View imgCurrentShowClickView;

  private View imgCurrentHideClickView;

  @UiThread
  public PasswordFragment_ViewBinding(final PasswordFragment target, View source) {
    this.target = target;

    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
    target.toolbarName = Utils.findRequiredView(source, R.id.toolbarName, "field 'toolbarName'");
    View view;
    // A clickable view is found once as a plain View and cast for the fragment field. The same
    // object is then kept for listener removal.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too closely, so
    // a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.tvCurrentPassword = Utils.findRequiredViewAsType(source, R.id.tvCurrentPassword, "field 'tvCurrentPassword'", TextView.class);
    target.edtCurrentPassword = Utils.findRequiredViewAsType(source, R.id.edtCurrentPassword, "field 'edtCurrentPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgShow, "field 'imgShow' and method 'showPassword'");
    target.imgShow = Utils.castView(view, R.id.imgShow, "field 'imgShow'", ImageView.class);
    imgShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHide, "field 'imgHide' and method 'HidePassword'");
    target.imgHide = Utils.castView(view, R.id.imgHide, "field 'imgHide'", ImageView.class);
    imgHideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.HidePassword();
      }
    });
    target.tvMin8 = Utils.findRequiredViewAsType(source, R.id.tvMin8, "field 'tvMin8'", TextView.class);
    target.tvMin1Num = Utils.findRequiredViewAsType(source, R.id.tvMin1Num, "field 'tvMin1Num'", TextView.class);
    target.tvAtleast1Upper = Utils.findRequiredViewAsType(source, R.id.tvAtleast1Upper, "field 'tvAtleast1Upper'", TextView.class);
    target.tvAtleast1lower = Utils.findRequiredViewAsType(source, R.id.tvAtleast1lower, "field 'tvAtleast1lower'", TextView.class);
    // The action button's click goes to btnNext, which both validates and submits.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'btnNext'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    btnActionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgCurrentShow, "field 'imgCurrentShow' and method 'showCurrentPassword'");
    target.imgCurrentShow = Utils.castView(view, R.id.imgCurrentShow, "field 'imgCurrentShow'", ImageView.class);
    imgCurrentShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCurrentPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCurrentHide, "field 'imgCurrentHide' and method 'HideCurrentPassword'");
    target.imgCurrentHide = Utils.castView(view, R.id.imgCurrentHide, "field 'imgCurrentHide'", ImageView.class);
    imgCurrentHideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.HideCurrentPassword();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.frameLayoutCurrentPassword = Utils.findRequiredViewAsType(source, R.id.frameLayoutCurrentPassword, "field 'frameLayoutCurrentPassword'", FrameLayout.class);
  }

  /**
   * Reads target and nulls it first, so calling unbind twice throws IllegalStateException instead
   * of clearing the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    PasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set, so the fragment holds no references into the
    // old view tree.
    target.lyParent = null;
    target.toolbarName = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.tvHeading = null;
    target.tvPassword = null;
    target.edtPassword = null;
    target.tvCurrentPassword = null;
    target.edtCurrentPassword = null;
    target.imgShow = null;
    target.imgHide = null;
    target.tvMin8 = null;
    target.tvMin1Num = null;
    target.tvAtleast1Upper = null;
    target.tvAtleast1lower = null;
    target.btnAction = null;
    target.linearLayout = null;
    target.imgCurrentShow = null;
    target.imgCurrentHide = null;
    target.progressBar = null;
    target.frameLayoutCurrentPassword = null;

    // Removing the listeners means that a click on a view that outlives the binding no longer
    // calls into the fragment.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    imgShowClickView.setOnClickListener(null);
    imgShowClickView = null;
    imgHideClickView.setOnClickListener(null);
    imgHideClickView = null;
    btnActionClickView.setOnClickListener(null);
    btnActionClickView = null;
    imgCurrentShowClickView.setOnClickListener(null);
    imgCurrentShowClickView = null;
    imgCurrentHideClickView.setOnClickListener(null);
    imgCurrentHideClickView = null;
  }
}
