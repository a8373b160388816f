/*
 * Stand-in for the rilixtech CountryCodePicker library, written only from how the app calls it:
 * resetToDefaultCountry(), setCountryForNameCode(region), getSelectedCountryCode(), and the
 * ordinary View methods (setClickable, setEnabled).
 *
 * A TextView that keeps one selected country. Countries are java.util.Locale's ISO 3166 codes
 * with their English names. Phone codes are known only for the countries the app itself names
 * (United Kingdom, the default, plus United States, Canada, Mexico and Puerto Rico); for any
 * other country getSelectedCountryCode() returns "". Tapping the view opens a list of the
 * countries whose phone code is known.
 *
 * Left out: flags, search, the full world phone-code table, number formatting and validation,
 * change listeners, and all XML attributes (the default country is fixed to GB).
 */
package com.rilixtech;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CountryCodePicker extends TextView {

    private static final String DEFAULT_NAME_CODE = "GB";

    private static final Set<String> ISO_CODES =
            new HashSet<>(Arrays.asList(Locale.getISOCountries()));

    /** Phone codes (without "+") for the countries the app names. */
    private static final Map<String, String> PHONE_CODES = new HashMap<>();

    static {
        PHONE_CODES.put("GB", "44");
        PHONE_CODES.put("US", "1");
        PHONE_CODES.put("CA", "1");
        PHONE_CODES.put("MX", "52");
        PHONE_CODES.put("PR", "1");
    }

    private String nameCode = DEFAULT_NAME_CODE;

    public CountryCodePicker(Context context) {
        super(context);
        init();
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountryCodePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        select(DEFAULT_NAME_CODE);
        // Taps do nothing once the app calls setClickable(false) or setEnabled(false).
        setOnClickListener(v -> showPicker());
    }

    public void resetToDefaultCountry() {
        select(DEFAULT_NAME_CODE);
    }

    /**
     * Selects the country with this ISO 3166 code, in any case. An unknown or null code keeps
     * the current country.
     */
    public void setCountryForNameCode(String nameCode) {
        if (nameCode == null) {
            return;
        }
        String code = nameCode.trim().toUpperCase(Locale.US);
        if (ISO_CODES.contains(code)) {
            select(code);
        }
    }

    /**
     * The phone code of the selected country, digits only (e.g. "44"), or "" when it is not
     * known.
     */
    public String getSelectedCountryCode() {
        String phoneCode = PHONE_CODES.get(nameCode);
        return phoneCode == null ? "" : phoneCode;
    }

    private void select(String code) {
        nameCode = code;
        String phoneCode = PHONE_CODES.get(code);
        setText(phoneCode == null ? code : "+" + phoneCode);
    }

    private static String countryName(String code) {
        return new Locale("", code).getDisplayCountry(Locale.ENGLISH);
    }

    private void showPicker() {
        final List<String> codes = new ArrayList<>(PHONE_CODES.keySet());
        Collections.sort(codes, (a, b) -> countryName(a).compareTo(countryName(b)));
        String[] labels = new String[codes.size()];
        for (int i = 0; i < codes.size(); i++) {
            labels[i] = countryName(codes.get(i)) + " (+" + PHONE_CODES.get(codes.get(i)) + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(labels, (dialog, which) -> select(codes.get(which)))
                .show();
    }
}
