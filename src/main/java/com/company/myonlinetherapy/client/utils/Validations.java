/*
 * Static checks for email format and password rules, shared by the password watcher and other
 * forms. Length checks use an 8-character minimum, and the rule checks use regular expressions
 * compiled on each call.
 */
package com.company.myonlinetherapy.client.utils;

import android.util.Patterns;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class to do validations
 *
 */
public class Validations {
    private static final int MIN_PASSWORD_LENGTH = 8;

    /*EmailId*/

    public static boolean isValidEmail(EditText edtEmail) {
        return (Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText().toString()).matches());
    }

    public static boolean isValidEmail(TextInputEditText edtEmail) {
        return (Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText().toString()).matches());
    }


    /*password*/
    public static boolean isPasswordValid(EditText etPassword) {
        // Counts characters in the field: "1234567" fails, "12345678" passes.
        if(etPassword.length() >= MIN_PASSWORD_LENGTH) {
            return true;
        }
        return false;
    }

    public static boolean isPasswordLengthValid(String strPassword) {
        if(strPassword.length() >= MIN_PASSWORD_LENGTH) {
            return true;
        }
        return false;
    }

    /**
     * Needs at least 8 characters with an uppercase letter, a lowercase letter and a digit:
     * "Abcdefg1" passes, "abcdefg1" fails with no uppercase, and "Abcdef1" fails at 7 characters.
     */
    public static boolean isCheckPasswordValid(String password) {
        Pattern pattern;
        Matcher matcher;

        String PASSWORD_PATTERN ="^(?=.*[A-Z])(?=.*[0-9])(?=.*[a-z]).{8,}$";
        // Null, empty or whitespace-only input is rejected before the pattern runs.
        if (password == null || password.trim().isEmpty()) {
            return false;
        } else {
            pattern = Pattern.compile(PASSWORD_PATTERN);
            matcher = pattern.matcher(password);
            return matcher.matches();
        }

    }
    /**
     * With matches() over ".*[A-Z]+.*", the result is true when at least one uppercase letter
     * appears anywhere: "aBc" is true, "abc" false; checkSmallAtoZ and checkNumber work the same
     * way for lowercase letters and digits.
     */
    public static boolean  checkAtoZ(TextInputEditText edtNewPassword)
    {
        String PASSWORD_PATTERN = ".*[A-Z]+.*";
        Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
        Matcher matcher = pattern.matcher(edtNewPassword.getText().toString());
        return  matcher.matches();

    }

    public static boolean  checkSmallAtoZ(TextInputEditText edtNewPassword)
    {
         String PASSWORD_PATTERN = ".*[a-z]+.*";
        Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
        Matcher matcher = pattern.matcher(edtNewPassword.getText().toString());
        return  matcher.matches();

    }
    public static boolean checkNumber(TextInputEditText edtNewPassword)
    {
        String PASSWORD_PATTERN = ".*[0-9]+.*";
        Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
        Matcher matcher = pattern.matcher(edtNewPassword.getText().toString());
   return matcher.matches();
    }
}
