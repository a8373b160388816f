/*
 * Assigns AddAuthCodeFragment's annotated fields from the inflated view by id. It routes clicks on
 * the back image and the add button to imgBack() and addCode() through DebouncingOnClickListener.
 * It keeps those two clickable views so unbind can detach their listeners, and nulls every field
 * it set. A binding can be cleared only once: a second unbind throws.
 */
package com.company.myonlinetherapy.client.myAccount.editInsurance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

@SuppressWarnings("UnusedSymbol")
public class AddAuthCodeFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private AddAuthCodeFragment target;

    /**
     * Kept only so unbind can remove the click listeners later.
     */
    private View imgBackView;
    private View btnAddCodeView;

    @UiThread
    public AddAuthCodeFragment_ViewBinding(final AddAuthCodeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type. The
        // description string names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The back view is looked up once and serves both the field and the click handler, which
        // is why the description names both.
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so
        // imgBack() is not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgBack();
            }
        });
        target.tvAuthCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvAuthCodeTitle, "field 'tvAuthCodeTitle'", TextView.class);
        target.edtAuthCode = Utils.findRequiredViewAsType(source, R.id.edtAuthCode, "field 'edtAuthCode'", EditText.class);
        target.tvAuthCodeNumberTitle = Utils.findRequiredViewAsType(source, R.id.tvAuthCodeNumberTitle, "field 'tvAuthCodeNumberTitle'", TextView.class);
        target.edtAuthCodeNumber = Utils.findRequiredViewAsType(source, R.id.edtAuthCodeNumber, "field 'edtAuthCodeNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnAddCode, "field 'btnAddCode' and method 'addCode'");
        target.btnAddCode = Utils.castView(view, R.id.btnAddCode, "field 'btnAddCode'", Button.class);
        btnAddCodeView = view;
        // addCode() runs on a debounced click, and addCode itself also checks isButtonEnable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addCode();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAuthCodeFragment target = this.target;
        // A second unbind throws rather than silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imgBack = null;
        target.tvAuthCodeTitle = null;
        target.edtAuthCode = null;
        target.tvAuthCodeNumberTitle = null;
        target.edtAuthCodeNumber = null;
        target.btnAddCode = null;
        target.progressBar = null;

        // Listeners are detached because the anonymous listeners hold the fragment. The view
        // fields are then dropped.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        btnAddCodeView.setOnClickListener(null);
        btnAddCodeView = null;
    }
}
