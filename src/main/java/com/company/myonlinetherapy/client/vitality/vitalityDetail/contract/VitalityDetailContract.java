/*
 * Pairs the screen's view callbacks with the presenter's actions: the view forwards taps and field
 * texts to Presenter, and Presenter pushes picked values, prefilled records, progress state and
 * the next screen's intent back through View.
 */
package com.company.myonlinetherapy.client.vitality.vitalityDetail.contract;

import android.content.Intent;

import com.company.myonlinetherapy.client.model.insuranceModel.Insurance;

public interface VitalityDetailContract {
    interface View {
        void setGender(String gender);
        void setCountry(String countryName);
        void showProgress();
        void hideProgress();
        void showNextScreen(Intent intent);

        void populateValues(Insurance editInsurance);

        void changeTitle();
    }

    interface Presenter {
        void bottomSheetGender();
        void addCountry();

        void submitInsurance(String gender, String homeAddress,
                             String city, String postcode, String country);

        void setCountryCode(String editInsurance);

        void getData();
    }
}
