package com.company.myonlinetherapy.client.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.company.myonlinetherapy.client.R;

/**
 * Watches one form field. In the "input" mode a field with text gets the normal border back and an
 * emptied field the invalid border. The form's button is left as it is: its screen checks the
 * whole form when it is tapped.
 */
public class InputTextWatcher implements TextWatcher {

    private final Activity activity;
    private final EditText editText;
    private final String inputType;

    public InputTextWatcher(Activity activity, EditText editText, Button button, String inputType) {
        this.activity = activity;
        this.editText = editText;
        this.inputType = inputType;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (inputType.equalsIgnoreCase("input")) {
            boolean valid = !Utilities.isEmpty(editText);
            Utilities.setBorderColor(editText, ContextCompat.getColor(activity,
                    valid ? R.color.coloBorder : R.color.colorInvalid));
        }
    }
}
