/*
 * Enables a form's button only when a gender label and four address fields all have content. It
 * does not listen itself; inputWatchers attaches one listener to each of the four EditTexts, and
 * every completed edit reruns the same check, which colours the button primary or inactive.
 */
package com.company.myonlinetherapy.client.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.company.myonlinetherapy.client.R;

/**
 * Holds the views whose contents decide the button colour.
 */
public class VitalityInsuranceTextWatcher {
    private Activity activity;
    private TextView tvGenderName;
    private EditText edtHomeAddress, edtCity, edtPostcode, edtCountryName;
    private Button button;

    public VitalityInsuranceTextWatcher(Activity activity, TextView tvGenderName, EditText edtHomeAddress, EditText edtCity, EditText edtPostcode, EditText edtCountryName, Button button) {
        this.activity = activity;
        this.tvGenderName = tvGenderName;
        this.edtHomeAddress = edtHomeAddress;
        this.edtCity = edtCity;
        this.edtPostcode = edtPostcode;
        this.edtCountryName = edtCountryName;
        this.button = button;
    }

    /**
     * Call once after construction, since each call adds four more listeners and every edit would
     * then run the check again for each of them.
     */
    public void inputWatchers() {
        edtHomeAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each listener ignores the edit details and rechecks all fields, so one edit can
                // enable or disable the button.
                buttonColor();
            }
        });
        edtCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                buttonColor();
            }
        });
        edtPostcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                buttonColor();
            }
        });
        edtCountryName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                buttonColor();
            }
        });

    }

    /**
     * The gender label has no listener here, so a change to it shows on the button only after the
     * next edit to one of the four fields.
     */
    private void buttonColor() {

        // The button is inactive if the gender text or any of the four fields is empty, and
        // primary only when all five have content.
        if (tvGenderName.getText().toString().isEmpty() || Utilities.isEmpty(edtHomeAddress) || Utilities.isEmpty(edtCity) || Utilities.isEmpty(edtPostcode) || Utilities.isEmpty(edtCountryName))
            Utilities.setButtonColor(activity, button, ContextCompat.getColor(activity, R.color.colorBtnInActive), "FrameLayout");
        else
            Utilities.setButtonColor(activity, button, ContextCompat.getColor(activity, R.color.colorPrimary), "FrameLayout");

    }


}
