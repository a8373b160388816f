/*
 * Attaches a watcher to the phone field. After every edit it hides the error text and recolors the
 * action button according to whether the field is empty.
 */
package com.company.myonlinetherapy.client.socialLogin.Phone;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.utils.Utilities;

public class SocialPhoneTextWatcher {
    private Activity activity;
    private EditText edtPhone;
    private TextView tvIncorrect;
    private Button button;

    public SocialPhoneTextWatcher(Activity activity, EditText edtPhone, TextView tvIncorrect, Button button) {
        this.activity = activity;
        this.edtPhone = edtPhone;
        this.tvIncorrect = tvIncorrect;
        this.button = button;
    }

    /**
     * Each call adds another watcher rather than replacing one, so the activity calls it once from
     * onCreate.
     */
    void addTextChangeListener() {
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit, including deleting text, clears an error shown by showErrorMessage.
                tvIncorrect.setVisibility(View.GONE);
                // The action button is shown as inactive while no phone number is entered
                if (Utilities.isEmpty(edtPhone)) {
                    // The last argument is passed to Utilities unchanged in both branches.
                    Utilities.setButtonColor(activity, button, activity.getResources().getColor(R.color.colorInActive), "FrameLayout");
                } else {
                    Utilities.setButtonColor(activity, button, activity.getResources().getColor(R.color.colorPrimary), "FrameLayout");
                }
            }
        });
    }
}
