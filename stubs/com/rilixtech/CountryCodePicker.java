/*
 * Stand-in for the rilixtech CountryCodePicker library, written only from how the app calls it:
 * resetToDefaultCountry(), setCountryForNameCode(region), getSelectedCountryCode(), and the
 * ordinary View methods (setClickable, setEnabled).
 *
 * A TextView that keeps one selected country. Countries are java.util.Locale's ISO 3166 codes
 * with their English names; their calling codes come from libphonenumber, which holds those of
 * every region. Tapping the view opens a list of the regions with a calling code.
 *
 * Left out: flags, search, number formatting and validation, change listeners, and all XML
 * attributes (the default country is fixed to GB).
 */
package com.rilixtech;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CountryCodePicker extends TextView {

    private static final String DEFAULT_NAME_CODE = "GB";

    private static final Set<String> ISO_CODES =
            new HashSet<>(Arrays.asList(Locale.getISOCountries()));

    private static final PhoneNumberUtil PHONE_NUMBERS = PhoneNumberUtil.getInstance();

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
     * The calling code of the selected country, digits only (e.g. "44"), or "" for a country
     * that has none.
     */
    public String getSelectedCountryCode() {
        return phoneCode(nameCode);
    }

    private static String phoneCode(String region) {
        int code = PHONE_NUMBERS.getCountryCodeForRegion(region);
        return code == 0 ? "" : String.valueOf(code);
    }

    private void select(String code) {
        nameCode = code;
        String phoneCode = phoneCode(code);
        setText(phoneCode.isEmpty() ? code : "+" + phoneCode);
    }

    private static String countryName(String code) {
        return new Locale("", code).getDisplayCountry(Locale.ENGLISH);
    }

    private void showPicker() {
        final List<String> codes = new ArrayList<>(PHONE_NUMBERS.getSupportedRegions());
        Collections.sort(codes, (a, b) -> countryName(a).compareTo(countryName(b)));
        String[] labels = new String[codes.size()];
        for (int i = 0; i < codes.size(); i++) {
            labels[i] = countryName(codes.get(i)) + " (+" + phoneCode(codes.get(i)) + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(labels, (dialog, which) -> select(codes.get(which)))
                .show();
    }
}
