/*
 * Connects AddCardActivity's bound fields to views in its layout and attaches click handlers that
 * call back, addCountry and addCard for imgBack, tvCountry and btnAddCard. The constructor looks
 * up each view by id, casts it to the field's type and stores it on the target, keeping the three
 * clickable views so unbind can detach their listeners. The one-argument constructor uses the
 * window's decor view, so it only finds views after setContentView has run. unbind clears every
 * field and listener, and it may run only once.
 */
package com.company.myonlinetherapy.client.cardPayment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.stripe.android.view.CardInputWidget;

/**
 * Implements Unbinder, so the object returned by ButterKnife.bind can later release the activity's
 * views.
 */
public class AddCardActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what lets a second unbind call be detected.
     */
    private AddCardActivity target;

    /**
     * Keeps the imgBack view so unbind can remove its click listener.
     */
    private View view7f0a0305;

    /**
     * Keeps the tvCountry view so unbind can remove its click listener.
     */
    private View view7f0a0707;

    /**
     * Keeps the btnAddCard view so unbind can remove its click listener.
     */
    private View view7f0a00c0;

    @UiThread
    public AddCardActivity_ViewBinding(AddCardActivity target) {
        // Uses the window's decor view as the search root, which holds the content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // A required lookup fails immediately if the layout has no imgBack, and the description
        // names both the field and the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        view7f0a0305 = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not call back
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.edtCardNum = Utils.findRequiredViewAsType(source, R.id.edtCardNum, "field 'edtCardNum'", EditText.class);
        target.edtExpDate = Utils.findRequiredViewAsType(source, R.id.edtExpDate, "field 'edtExpDate'", EditText.class);
        target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", EditText.class);
        target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", EditText.class);
        target.edtTown = Utils.findRequiredViewAsType(source, R.id.edtTown, "field 'edtTown'", EditText.class);
        target.edtPostcode = Utils.findRequiredViewAsType(source, R.id.edtPostcode, "field 'edtPostcode'", EditText.class);
        target.edtApt = Utils.findRequiredViewAsType(source, R.id.edtApt, "field 'edtApt'", EditText.class);
        target.edtState = Utils.findRequiredViewAsType(source, R.id.edtState, "field 'edtState'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvCountry, "field 'tvCountry' and method 'addCountry'");
        target.tvCountry = Utils.castView(view, R.id.tvCountry, "field 'tvCountry'", TextView.class);
        view7f0a0707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addCountry();
            }
        });
        target.cardInput = Utils.findRequiredViewAsType(source, R.id.cardInput, "field 'cardInput'", CardInputWidget.class);
        target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tvPaymentMethod, "field 'tvPaymentMethod'", TextView.class);
        target.tvHolderName = Utils.findRequiredViewAsType(source, R.id.tvHolderName, "field 'tvHolderName'", TextView.class);
        target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tvAddress1, "field 'tvAddress1'", TextView.class);
        target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tvAddress2, "field 'tvAddress2'", TextView.class);
        target.tvPostalCode = Utils.findRequiredViewAsType(source, R.id.tvPostalCode, "field 'tvPostalCode'", TextView.class);
        target.tvTown = Utils.findRequiredViewAsType(source, R.id.tvTown, "field 'tvTown'", TextView.class);
        target.tvCountryLable = Utils.findRequiredViewAsType(source, R.id.tvCountryLable, "field 'tvCountryLable'", TextView.class);
        // btnAddCard is both stored and given the listener that runs addCard, the entry point of
        // the card-saving flow.
        view = Utils.findRequiredView(source, R.id.btnAddCard, "field 'btnAddCard' and method 'addCard'");
        target.btnAddCard = Utils.castView(view, R.id.btnAddCard, "field 'btnAddCard'", Button.class);
        view7f0a00c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addCard();
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.lyCheck = Utils.findRequiredViewAsType(source, R.id.lyCheck, "field 'lyCheck'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCardActivity target = this.target;
        // A second call throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imgBack = null;
        target.edtCardNum = null;
        target.edtExpDate = null;
        target.edtFirstName = null;
        target.edtAddress = null;
        target.edtTown = null;
        target.edtPostcode = null;
        target.edtApt = null;
        target.edtState = null;
        target.tvCountry = null;
        target.cardInput = null;
        target.tvPaymentMethod = null;
        target.tvHolderName = null;
        target.tvAddress1 = null;
        target.tvAddress2 = null;
        target.tvPostalCode = null;
        target.tvTown = null;
        target.tvCountryLable = null;
        target.btnAddCard = null;
        target.scrollView = null;
        target.progressBar = null;
        target.checkBox = null;
        target.lyCheck = null;

        // Removing the listeners drops their references to the target activity before the stored
        // views are released.
        view7f0a0305.setOnClickListener(null);
        view7f0a0305 = null;
        view7f0a0707.setOnClickListener(null);
        view7f0a0707 = null;
        view7f0a00c0.setOnClickListener(null);
        view7f0a00c0 = null;
    }
}
