/*
 * Drives live feedback on password fields: after each edit it hides an error label, drops text
 * that starts with a space, ticks or unticks the four password-rule labels, and recolours a submit
 * button. The first constructor serves a sign-in form, where the button needs a valid email and a
 * password of at least 8 characters. The second serves a two-field password form, where the rule
 * labels are updated and, when inputType is "resetPassword", the button needs both fields to pass
 * the full pattern and match. All rule checks are delegated to Validations, and styling goes
 * through Utilities.
 */
package com.company.myonlinetherapy.client.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.company.myonlinetherapy.client.R;
import com.google.android.material.textfield.TextInputEditText;

public class PasswordTextWatcher implements TextWatcher {
    private Activity activity;
    private EditText edtEmail;
    private TextView tvPasswordIncorrect,tvMin8,tvMin1Num,tvAtleast1lower,tvAtleast1Upper;
    private TextInputEditText edtPassword,edtNewPassword;
    private Button btnSignIn;
    /**
     * Defaults to "" so the equalsIgnoreCase calls always have a receiver; with the first
     * constructor it stays "" and the email-and-length button check is used.
     */
    String inputType ="";

    /**
     * Set only by the second constructor; when false, emptying the field leaves the rule labels as
     * they were.
     */
    private boolean isEdtPass;

    /**
     * Leaves the rule labels and edtNewPassword null, so afterTextChanged skips the indicator
     * block and only hides tvPasswordIncorrect and recolours the button.
     */
    public PasswordTextWatcher(Activity activity, EditText edtEmail, TextInputEditText edtPassword, TextView tvPasswordIncorrect, Button btnSignIn) {
        this.activity = activity;
        this.edtEmail = edtEmail;
        this.edtPassword = edtPassword;
        this.tvPasswordIncorrect = tvPasswordIncorrect;
        this.btnSignIn = btnSignIn;
    }

    /**
     * No email field is taken here, so pass "resetPassword" as inputType to get the button check
     * that compares edtPassword with edtNewPassword.
     */
    public PasswordTextWatcher(Activity activity, TextInputEditText edtPassword, TextInputEditText edtNewPassword, Button btnSignIn, TextView tvMin8, TextView tvMin1Num, TextView tvAtleast1Upper,TextView tvAtleast1lower,boolean isEdtPass, String inputType) {
        this.activity = activity;
        this.edtPassword = edtPassword;
        this.edtNewPassword = edtNewPassword;
        this.btnSignIn = btnSignIn;
        this.inputType = inputType;
        this.tvMin8 = tvMin8;
        this.tvMin1Num = tvMin1Num;
        this.tvAtleast1lower = tvAtleast1lower;
        this.tvAtleast1Upper = tvAtleast1Upper;
        this.isEdtPass = isEdtPass;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Puts all four rule labels in the unmet look: white text, round icon and 10dp padding, the
     * same look each rule gets in afterTextChanged when it fails.
     */
    private void setDefaultValues() {
        tvMin8.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
        tvAtleast1Upper.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
        tvAtleast1lower.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
        tvMin1Num.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
        tvMin8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pick_round, 0, 0, 0);
        tvAtleast1Upper.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pick_round, 0, 0, 0);
        tvAtleast1lower.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pick_round, 0, 0, 0);
        tvMin1Num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pick_round, 0, 0, 0);
        tvMin8.setCompoundDrawablePadding(Utilities.dpToPx(activity, 10));
        tvAtleast1Upper.setCompoundDrawablePadding(Utilities.dpToPx(activity, 10));
        tvAtleast1lower.setCompoundDrawablePadding(Utilities.dpToPx(activity, 10));
        tvMin1Num.setCompoundDrawablePadding(Utilities.dpToPx(activity, 10));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit hides the incorrect-password message; the null check lets the second
        // constructor, which never sets it, share this path.
        if(Utilities.isNotNull(tvPasswordIncorrect))
            tvPasswordIncorrect.setVisibility(View.GONE);
        // Clearing the Editable is itself an edit, so the watcher fires again with empty text and
        // takes the empty branch, resetting the labels when isEdtPass is true.
        if(s.toString().startsWith(" ")){
            s.clear();
        }else {

            if (s.length() > 0) {
                // Only the second constructor supplies the rule labels, so this whole block is
                // skipped for the sign-in form.
                if (Utilities.isNotNull(tvMin8)) {
                // A met rule gets the check icon and 6dp padding, an unmet one the round icon and
                // 10dp.
                if (checkLength()) {
                    tvMin8.setTextColor(ContextCompat.getColor(activity, R.color.colorVitalityButton));
                    tvMin8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_new_password, 0, 0, 0);
                    tvMin8.setCompoundDrawablePadding(Utilities.dpToPx(activity, 6));
                }else{
                    tvMin8.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                    tvMin8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pick_round, 0, 0, 0);
                    tvMin8.setCompoundDrawablePadding(Utilities.dpToPx(activity, 10));
                }

                // The rules read edtPassword rather than s, so a watcher attached to
                // edtNewPassword still shows the state of the first field.
                if(Validations.checkAtoZ(edtPassword)){
                    tvAtleast1Upper.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_new_password, 0, 0, 0);
                    tvAtleast1Upper.setTextColor(ContextCompat.getColor(activity, R.color.colorVitalityButton));
                    tvAtleast1Upper.setCompoundDrawablePadding(Utilities.dpToPx(activity, 6));

                }else{
                    tvAtleast1Upper.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                    tvAtleast1Upper.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pick_round, 0, 0, 0);
                    tvAtleast1Upper.setCompoundDrawablePadding(Utilities.dpToPx(activity, 10));
                }

                if(Validations.checkSmallAtoZ(edtPassword)){
                    tvAtleast1lower.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_new_password, 0, 0, 0);
                    tvAtleast1lower.setTextColor(ContextCompat.getColor(activity, R.color.colorVitalityButton));
                    tvAtleast1lower.setCompoundDrawablePadding(Utilities.dpToPx(activity, 6));
                }else{
                    tvAtleast1lower.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                    tvAtleast1lower.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pick_round, 0, 0, 0);
                    tvAtleast1lower.setCompoundDrawablePadding(Utilities.dpToPx(activity, 10));
                }


                if(Validations.checkNumber(edtPassword)){
                    tvMin1Num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_new_password, 0, 0, 0);
                    tvMin1Num.setTextColor(ContextCompat.getColor(activity, R.color.colorVitalityButton));
                    tvMin1Num.setCompoundDrawablePadding(Utilities.dpToPx(activity, 6));
                }else{
                    tvMin1Num.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                    tvMin1Num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pick_round, 0, 0, 0);
                    tvMin1Num.setCompoundDrawablePadding(Utilities.dpToPx(activity, 10));
                }
                }
                // Runs for every non-empty edit, whichever form is in use.
                setButtonColorSignIn();
            } else {
                // Empty text does not recolour the button; it keeps whatever colour the last
                // non-empty edit gave it.
                if (isEdtPass)
                setDefaultValues();
            }
        }
    }


    /**
     * Counts characters in edtPassword: 7 gives false, 8 gives true.
     */
    private boolean checkLength() {
        int passwordLength = edtPassword.getText().length();
        return passwordLength >= 8 ? true : false;
    }



    private void setButtonColorSignIn() {

        if (  inputType.equalsIgnoreCase("resetPassword"))
            setResetButtonColor();
        else if (Validations.isValidEmail(edtEmail) && Validations.isPasswordLengthValid(edtPassword.getText().toString()))
        {
            Utilities.setButtonColor(activity, btnSignIn, activity.getResources().getColor(R.color.colorPrimary), "FrameLayout");

        }
        else
            Utilities.setButtonColor(activity,btnSignIn, activity.getResources().getColor(R.color.colorInActive), "FrameLayout");

    }

    private void setResetButtonColor()
    {
        // Both fields must pass the full pattern and be equal, so "Abcdefg1" and
        // "aBCDEFG1" leave the button inactive.
        if(Validations.isCheckPasswordValid(edtPassword.getText().toString()) && Validations.isCheckPasswordValid(edtNewPassword.getText().toString()) && edtPassword.getText().toString().equals(edtNewPassword.getText().toString()))
            Utilities.setButtonColor(activity, btnSignIn, activity.getResources().getColor(R.color.colorPrimary), "FrameLayout");
        else
            Utilities.setButtonColor(activity, btnSignIn, activity.getResources().getColor(R.color.colorInActive), "FrameLayout");

    }

    /**
     * In reset mode the match test ignores case and an empty second field keeps its border, while
     * edtPassword is judged by the full pattern; otherwise only the 8-character length decides.
     */
    private void changeBorderColor() {
        if ( inputType.equalsIgnoreCase("resetPassword"))
        {
            if (edtPassword.getText().toString().equalsIgnoreCase(edtNewPassword.getText().toString()))
                Utilities.setBorderColor(edtNewPassword, activity.getResources().getColor(R.color.colorPrimary));

            else if (!edtNewPassword.getText().toString().equalsIgnoreCase(""))
                Utilities.setBorderColor(edtNewPassword, activity.getResources().getColor(R.color.colorInvalid));

            if ( Validations.isCheckPasswordValid(edtPassword.getText().toString()))
                Utilities.setBorderColor(edtPassword, activity.getResources().getColor(R.color.colorPrimary));
            else
                Utilities.setBorderColor(edtPassword, activity.getResources().getColor(R.color.colorInvalid));
        }
        else
        {
            if ( Validations.isPasswordLengthValid(edtPassword.getText().toString()))
                Utilities.setBorderColor(edtPassword,activity.getResources().getColor(R.color.colorPrimary));
            else
                Utilities.setBorderColor(edtPassword,activity.getResources().getColor(R.color.colorInvalid));
        }
    }

}
