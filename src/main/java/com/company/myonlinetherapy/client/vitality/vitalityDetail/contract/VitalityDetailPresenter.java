/*
 * Holds the logic behind the insurance details screen. getData reads the launching intent to
 * choose between the indirect flow (an "indirect" extra, optionally with an "insurance" record to
 * edit) and the direct flow, and keeps any booking session, payment details and provider
 * organisation it finds. These fields then steer where submitInsurance navigates after a
 * successful upload. Gender and country come from a bottom sheet and a country picker, which write
 * the chosen name into the view and keep the country code here. getData has to run before
 * submitInsurance, because the flow flag and booking data are only set there.
 */
package com.company.myonlinetherapy.client.vitality.vitalityDetail.contract;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.cocosw.bottomsheet.BottomSheet;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.base.PhoneBaseActivity;
import com.company.myonlinetherapy.client.bookSession.reviewSessionDetail.ReviewSessionDetailActivity;
import com.company.myonlinetherapy.client.countryPicker.CountryPicker;
import com.company.myonlinetherapy.client.model.account.PaymentDetail;
import com.company.myonlinetherapy.client.model.insurance.InsuranceProviderOrg;
import com.company.myonlinetherapy.client.model.insuranceModel.Insurance;
import com.company.myonlinetherapy.client.model.insuranceModel.VitalityData;
import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.paymentMethod.SelectPaymentMethodActivity;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signUp.onlineAssesment.OnlineAssessmentActivity;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.vitality.vitalityDetail.VitalityDetailActivity;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class VitalityDetailPresenter implements VitalityDetailContract.Presenter {
    /**
     * Filled once in the constructor; bottom sheet item ids are indices into this list.
     */
    private final ArrayList<String> genders = new ArrayList<>();
    Activity activity;
    VitalityDetailContract.View view;
    private boolean isIndirect = false;
    private BookingSessionResponse sessionType;
    private PaymentDetail paymentDetail;
    private InsuranceProviderOrg providerOrg;
    /**
     * Set either by the picker callback or by setCountryCode from a prefilled record, and sent
     * with the insurance as is, even while still empty.
     */
    private String countryCode = "";
    private Insurance editInsurance;

    public VitalityDetailPresenter(VitalityDetailContract.View view) {
        this.view = view;
        // Both casts throw ClassCastException unless the view is an Activity, and addCountry
        // further casts it to VitalityDetailActivity.
        this.activity = (Activity) view;
        addGenderList();
    }

    @Override
    public void getData() {
        // Only presence matters: any non-null "indirect" extra, such as the "yes" that
        // moveToNextScreen passes on, selects the indirect flow.
        if (Utilities.isNotNull(activity.getIntent().getSerializableExtra("indirect"))) {
            isIndirect = true;
            checkAddedInsurance();
        } else {
            isIndirect = false;
        }

        // Payment details are looked at only when a booking session extra exists.
        if (Utilities.isNotNull(activity.getIntent().getSerializableExtra(activity.getResources().getString(R.string.bookSession)))) {
            sessionType = (BookingSessionResponse) activity.getIntent().getSerializableExtra(activity.getResources()
                    .getString(R.string.bookSession));
            if (Utilities.isNotNull(activity.getIntent().getSerializableExtra(activity.getResources().getString(R.string.payment)))) {
                paymentDetail = (PaymentDetail) activity.getIntent()
                        .getSerializableExtra(activity.getResources().getString(R.string.payment));
            }
        }

        if (Utilities.isNotNull(activity.getIntent().getSerializableExtra("providerOrg"))) {
            providerOrg = (InsuranceProviderOrg) activity.getIntent().getSerializableExtra("providerOrg");

            // This runs after checkAddedInsurance, so when both an "insurance" extra and a
            // provider record with insurance are present, the provider's values are the ones left
            // in the form.
            if (Utilities.isNotNull(providerOrg) && Utilities.isNotNull(providerOrg.getInsurance()))
                view.populateValues(providerOrg.getInsurance());
        }
    }

    private void checkAddedInsurance() {
        if (Utilities.isNotNull(activity.getIntent().getSerializableExtra("insurance"))) {
            editInsurance = (Insurance) activity.getIntent().getSerializableExtra("insurance");
            view.populateValues(editInsurance);
            view.changeTitle();
        }
    }

    @Override
    public void bottomSheetGender() {
        BottomSheet.Builder builder = new BottomSheet.Builder(activity);
        for (int i = 0; i < genders.size(); i++) {
            // The item id equals the list index, so which maps straight back: picking id 1 sets
            // "Female".
            builder.sheet(i, null, genders.get(i));
        }
        builder.listener((dialog, which) -> view.setGender(genders.get(which)));
        builder.show();
    }

    @Override
    public void addCountry() {
        CountryPicker picker = CountryPicker.getInstance("Select Country", (name, code) -> {
            view.setCountry(name);
            countryCode = code;
            // The picker is found by the same "CountryPicker" tag used in show below and dismissed
            // from inside its own callback; if the lookup finds nothing, the name and code are
            // still applied.
            DialogFragment fragment = (DialogFragment) ((VitalityDetailActivity) activity).getSupportFragmentManager()
                    .findFragmentByTag("CountryPicker");

            if (Utilities.isNotNull(fragment)) {
                fragment.dismiss();
            }
        });
        picker.show(((VitalityDetailActivity) activity).getSupportFragmentManager(), "CountryPicker");
    }

    @Override
    public void setCountryCode(String editInsurance) {
        countryCode = editInsurance;
    }

    @Override
    public void submitInsurance(String gender, String homeAddress, String city, String postcode, String country) {
        // Every field must be non-empty and the network reachable; otherwise the method returns
        // without feedback and without showing progress.
        if (!gender.isEmpty() && !homeAddress.isEmpty() && !city.isEmpty() && !postcode.isEmpty() && !country.isEmpty()) {
            Insurance insurance = new Insurance();
            insurance.setGender(gender);
            insurance.setHouseAddress(homeAddress);
            insurance.setCity(city);
            insurance.setPostalCode(postcode);
            insurance.setCountry(country);
            insurance.setCountryCode(countryCode);

            if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
                view.showProgress();
                Utilities.checkTokenValidity(activity, token -> NetworkRequest.addVitalityDetails(activity.getApplicationContext(), insurance, result -> {
                    @SuppressWarnings({"unchecked"})
                    Response<VitalityData> response = (Response<VitalityData>) result;
                    // Progress is hidden first, so every outcome, including a null response,
                    // restores the button label and background.
                    view.hideProgress();

                    if (Utilities.isNotNull(response)) {
                        // Any 2xx status counts as success: 201 takes the navigation branches,
                        // while 400 only shows the server message, and only when a body was
                        // parsed.
                        if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                            if (isIndirect) {
                                // Indirect with a booking session continues the booking; indirect
                                // without one updates the account insurance, tells earlier screens
                                // to update and close, then finishes this one.
                                if (Utilities.isNotNull(sessionType)) {
                                    moveToNextScreen();
                                    LocalMessageManager.getInstance().send(Constants.REFRESH_VITALITY_SCREEN);
                                } else {
                                    setInsuranceData(response);
                                    LocalMessageManager.getInstance().send(Constants.UPDATE_BOOKING_SESSION, true);
                                    LocalMessageManager.getInstance().send(Constants.CLOSE_PREVIOUS_SCREENS);
                                    activity.finish();
                                }
                            } else {
                                directFlowScreenRedirection();
                            }
                        } else if (Utilities.isNotNull(response.getResult())) {
                            Toast.makeText(activity.getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }));
            }
        }
    }

    private void moveToNextScreen() {
        Intent intent;
        // With no payment details, or with a plan and card not both added, the user goes to
        // payment method selection; with both added, a session needing a phone goes to the phone
        // screen, otherwise to the session review. A null phone flag counts as not required.
        if (paymentDetail == null) {
            intent = new Intent(activity, SelectPaymentMethodActivity.class);
        } else {
            if (paymentDetail.getPlanAdded() && paymentDetail.getCardAdded()) {
                if (Boolean.TRUE.equals(sessionType.getSessionModel().getPhoneRequired())) {
                    intent = new Intent(activity, PhoneBaseActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                } else {
                    intent = new Intent(activity, ReviewSessionDetailActivity.class);
                }
            } else {
                intent = new Intent(activity, SelectPaymentMethodActivity.class);
            }
        }

        if (Utilities.isNotNull(paymentDetail)) {
            intent.putExtra(activity.getResources().getString(R.string.payment), paymentDetail);
        }
        // Slot, position and booking extras are copied unchanged from this screen's intent, and
        // "indirect" is set for the next screen.
        intent.putExtra("sessionSlots", activity.getIntent().getSerializableExtra("sessionSlots"));
        intent.putExtra("position", activity.getIntent().getSerializableExtra("position"));
        intent.putExtra(activity.getString(R.string.bookSession), activity.getIntent().getSerializableExtra(activity.getString(R.string.bookSession)));
        intent.putExtra("indirect", "yes");
        view.showNextScreen(intent);
    }

    private void addGenderList() {
        genders.clear();
        genders.add("Male");
        genders.add("Female");
    }

    private void setInsuranceData(Response<VitalityData> response) {
        // Wraps the returned insurance in a Data object before broadcasting, and sends nothing if
        // the body or its insurance is null.
        if (Utilities.isNotNull(response.getResult()) && Utilities.isNotNull(response.getResult().getInsurance())) {
            Data data = new Data();
            data.setInsurance(response.getResult().getInsurance());
            LocalMessageManager.getInstance().send(Constants.UPDATE_ACCOUNT_INSURANCE, data);
        }
    }

    private void directFlowScreenRedirection() {
        // The stored triage flag picks the assessment screen over therapist matching, and this
        // screen is finished afterwards in both cases.
        if (SharedPreference.getInstance(activity.getApplicationContext()).getShowTriage()) {
            Utilities.switchActivityClear(activity, OnlineAssessmentActivity.class);
        } else {
            Utilities.switchActivityClear(activity, MatchingTherapistActivity.class);
        }
        activity.finish();
    }
}
