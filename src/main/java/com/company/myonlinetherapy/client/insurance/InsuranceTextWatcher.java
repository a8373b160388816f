/*
 * Recolours an insurance form's submit button as the user types. inputWatchers attaches a watcher
 * to each of seven text fields, and every text change, plus every setPartner call, runs
 * buttonColor. buttonColor picks the active or inactive colour according to which fields are
 * non-empty. The fields come from init, which must run before inputWatchers or setPartner because
 * both read them. setPartner switches between the short partner rule and the full rule.
 */
package com.company.myonlinetherapy.client.insurance;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.utils.Utilities;

public class InsuranceTextWatcher {
    private Activity activity;
    /**
     * Starts false, so until setPartner is called all seven fields are required.
     */
    private boolean isPartner = false;
    private EditText edtMemberNum, edtDob, edtAddress, edtCity, edtPostcode, edtCountry, edtGenderName;
    private Button button;

    public InsuranceTextWatcher(Activity activity) {
        this.activity = activity;
    }

    public void init(EditText edtMemberNum, EditText edtDob, EditText edtAddress, EditText edtCity,
                     EditText edtPostcode, EditText edtGenderName, EditText edtCountry, Button button) {
        this.edtMemberNum = edtMemberNum;
        this.edtDob = edtDob;
        this.edtAddress = edtAddress;
        this.edtCity = edtCity;
        this.edtPostcode = edtPostcode;
        this.edtGenderName = edtGenderName;
        this.edtCountry = edtCountry;
        this.button = button;
    }

    /**
     * Recolours at once, so the button reflects the new rule without waiting for the next
     * keystroke.
     */
    public void setPartner(boolean partner) {
        isPartner = partner;
        buttonColor();
    }

    /**
     * Each call registers another set of watchers, so calling it twice makes every change recolour
     * twice. A field left null by init throws NullPointerException here.
     */
    public void inputWatchers() {

        // The seven watchers are identical apart from the field they are attached to.
        edtMemberNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Of the three callbacks, only afterTextChanged does anything. By then the field
            // already holds the edited text, so buttonColor sees the new value.
            @Override
            public void afterTextChanged(Editable s) {
                buttonColor();
            }
        });

        edtDob.addTextChangedListener(new TextWatcher() {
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

        edtAddress.addTextChangedListener(new TextWatcher() {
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

        edtGenderName.addTextChangedListener(new TextWatcher() {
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

        edtCountry.addTextChangedListener(new TextWatcher() {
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
     * Recomputes from scratch on each call rather than tracking which field changed. The result
     * therefore depends only on the current field contents and isPartner.
     */
    private void buttonColor() {
        if (isPartner) {
            // Partner rule: a non-empty member number and date of birth are enough; address, city,
            // postcode, gender and country are not checked.
            if (!Utilities.isEmpty(edtMemberNum) && !Utilities.isEmpty(edtDob)) {
                Utilities.setButtonColor(activity, button, activity.getResources().getColor(R.color.colorPrimary), "FrameLayout");
            } else {
                Utilities.setButtonColor(activity, button, activity.getResources().getColor(R.color.colorBtnInActive), "FrameLayout");
            }
        } else {
            // Full rule: all seven fields must be non-empty. For example, with everything filled
            // in except the postcode, the condition is false and the button takes
            // colorBtnInActive.
            if (!Utilities.isEmpty(edtMemberNum) && !Utilities.isEmpty(edtDob) && !Utilities.isEmpty(edtAddress) &&
                    !Utilities.isEmpty(edtCity) && !Utilities.isEmpty(edtPostcode) && !Utilities.isEmpty(edtGenderName) &&
                    !Utilities.isEmpty(edtCountry)) {
                Utilities.setButtonColor(activity, button, activity.getResources().getColor(R.color.colorPrimary), "FrameLayout");
            } else {
                Utilities.setButtonColor(activity, button, activity.getResources().getColor(R.color.colorBtnInActive), "FrameLayout");
            }
        }
    }
}
