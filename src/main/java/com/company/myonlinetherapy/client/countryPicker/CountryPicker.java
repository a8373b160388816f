package com.company.myonlinetherapy.client.countryPicker;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.company.myonlinetherapy.client.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Dialog listing every country known to the device (java.util.Locale's ISO 3166 codes, named in
 * the device language and sorted by name), with a search field that filters the list by name.
 * Tapping a country passes its name and code to the CountryPickerListener; the caller dismisses
 * the dialog. Callers show it with the tag "CountryPicker".
 */
public class CountryPicker extends DialogFragment {

    private static final String TITLE = "title";

    private CountryPickerListener listener;
    /**
     * Every country as {name, code}, sorted by name.
     */
    private final ArrayList<String[]> allCountries = new ArrayList<>();
    /**
     * The countries matching the search text, in the order shown.
     */
    private final ArrayList<String[]> shownCountries = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static CountryPicker getInstance(String title, CountryPickerListener listener) {
        CountryPicker picker = new CountryPicker();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        picker.setArguments(bundle);
        picker.listener = listener;
        return picker;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_country_picker, container, false);
        TextView tvTitle = view.findViewById(R.id.tvPickerTitle);
        EditText edtSearch = view.findViewById(R.id.edtSearchCountry);
        ListView lvCountries = view.findViewById(R.id.lvCountries);

        if (getArguments() != null) {
            tvTitle.setText(getArguments().getString(TITLE));
        }

        loadCountries();
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        lvCountries.setAdapter(adapter);
        filter("");

        lvCountries.setOnItemClickListener((parent, itemView, position, id) -> {
            if (listener != null) {
                String[] country = shownCountries.get(position);
                listener.onSelectCountry(country[0], country[1]);
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list needs the full screen width to be readable.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void loadCountries() {
        allCountries.clear();
        for (String code : Locale.getISOCountries()) {
            allCountries.add(new String[]{new Locale("", code).getDisplayCountry(), code});
        }
        Collections.sort(allCountries, new Comparator<String[]>() {
            @Override
            public int compare(String[] first, String[] second) {
                return first[0].compareToIgnoreCase(second[0]);
            }
        });
    }

    /**
     * Shows the countries whose name contains the text, ignoring case; an empty text shows all.
     */
    private void filter(String text) {
        String query = text.trim().toLowerCase(Locale.getDefault());
        shownCountries.clear();
        ArrayList<String> names = new ArrayList<>();
        for (String[] country : allCountries) {
            if (query.isEmpty() || country[0].toLowerCase(Locale.getDefault()).contains(query)) {
                shownCountries.add(country);
                names.add(country[0]);
            }
        }
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
    }
}
