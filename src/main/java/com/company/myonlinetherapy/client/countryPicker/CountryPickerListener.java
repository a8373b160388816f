package com.company.myonlinetherapy.client.countryPicker;

/**
 * Receives the country tapped in CountryPicker: its display name (e.g. "United Kingdom") and its
 * ISO 3166 code (e.g. "GB"). The listener dismisses the picker itself.
 */
public interface CountryPickerListener {
    void onSelectCountry(String name, String code);
}
