/*
 * Loads a matched therapist's profile and weekly availability for a profile screen, and pushes the
 * results into a View as list adapters. getData reads the therapist from the bundle and starts the
 * profile request. When the profile callback runs, it fills the view and then starts the
 * availability request, so availability always follows the profile. Adapters are kept in fields,
 * so later calls update them in place instead of building new ones. The count field picks which of
 * two weeks the day adapters show, and the handlers that read the loaded profile skip their work
 * while it is still null.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileV2.contract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.model.therapist.matchedV3.MatchedAvailability;
import com.company.myonlinetherapy.client.model.therapist.matchedV3.MatchedTherapistProfile;
import com.company.myonlinetherapy.client.model.therapist.matchedV3.SupportedSessionsType;
import com.company.myonlinetherapy.client.model.therapist.matchedV3.WeekAvailability;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.ItemClickTreatmentListener;
import com.company.myonlinetherapy.client.therapistProfile.profileV2.IssueTreatmentAdapter;
import com.company.myonlinetherapy.client.therapistProfile.profileV2.IssueTreatmentListActivity;
import com.company.myonlinetherapy.client.therapistProfile.profileV2.MatchedAvailabilityAdapter;
import com.company.myonlinetherapy.client.therapistProfile.profileV2.SupportedSessionAdapter;
import com.company.myonlinetherapy.client.therapistProfile.profileV2.TherapistBioActivity;
import com.company.myonlinetherapy.client.therapistProfile.profileV2.TimeAdapter;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.web.WebRichTextActivity;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;

public class TherapistProfilePresenterV2 implements TherapistProfileV2.Presenter {

    /**
     * Therapist passed in through the bundle. Its therapistId keys the profile request and its id
     * keys the availability request.
     */
    private MatchedTherapist therapist;
    /**
     * Stays null until a 2xx profile response with a result arrives. The click handlers that need
     * it check it first.
     */
    private MatchedTherapistProfile therapistProfile;
    private TherapistProfileV2.View view;
    private Activity activity;
    /**
     * Last successful availability response. It is kept so that switching weeks redraws from
     * memory without a new request.
     */
    private MatchedAvailability matchedAvailability;
    // 1 = first week shown, 2 = second week shown
    private int count = 1;
    /**
     * The issue and treatment adapters are created on first use and updated afterwards, so the
     * view keeps the same adapter instance.
     */
    private IssueTreatmentAdapter issuesAdapter;
    private IssueTreatmentAdapter treatmentAdapter;
    private SupportedSessionAdapter sessionSupportAdapter;
    private TimeAdapter timeAdapter;
    /**
     * The seven day adapters work the same way: they are created for the first week shown and only
     * updated when the week changes.
     */
    private MatchedAvailabilityAdapter mondayAdapter;
    private MatchedAvailabilityAdapter tueAdapter;
    private MatchedAvailabilityAdapter wedAdapter;
    private MatchedAvailabilityAdapter thusAdapter;
    private MatchedAvailabilityAdapter friAdapter;
    private MatchedAvailabilityAdapter satAdapter;
    private MatchedAvailabilityAdapter sunAdapter;

    public TherapistProfilePresenterV2(TherapistProfileV2.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void getData(Bundle bundle) {
        // If the bundle has no therapist under this key, no request is sent and the screen stays
        // empty.
        if (bundle.getSerializable(activity.getString(R.string.profileDetail)) != null) {
            therapist = (MatchedTherapist) bundle.getSerializable(activity.getString(R.string.profileDetail));
            sendNetworkRequest();
        }
    }

    @Override
    public void therapistVideoClicked() {
        if (Utilities.isNotNull(therapistProfile) && Utilities.isNotNull(therapistProfile.getTherapist())) {
            view.showTherapistVideo(therapistProfile.getTherapist());
        }
    }

    @Override
    public void issueTreatmentClicked(String url,String txt) {
        activity.startActivity(new Intent(activity, WebRichTextActivity.class)
                .putExtra("name",url)
                .putExtra("type",txt));
        // The transition is set right after startActivity, so it applies to the screen just
        // launched.
        activity.overridePendingTransition(R.anim.right_in,R.anim.left_out);
    }

    @Override
    public void recommendedTherapies(MatchedTherapist therapistProfile) {
        // A new adapter is built on every call and given the full list size, so all recommended
        // therapies show. Issues and treatments, by contrast, are capped at four.
        IssueTreatmentAdapter adapter = new IssueTreatmentAdapter(activity,therapistProfile.getRecommendedTherapies(),therapistProfile.getRecommendedTherapies().size(),"treatments");
        view.showRecommendedTherapies(adapter);
        // The view must implement ItemClickTreatmentListener, or this cast throws
        // ClassCastException.
        adapter.addListener((ItemClickTreatmentListener) view);
    }

    @Override
    public void bookSessionClicked() {
        if (Utilities.isNotNull(therapistProfile) && Utilities.isNotNull(therapistProfile.getTherapist())) {
            // Boolean.TRUE.equals treats a null flag as not allowed, so a missing value shows the
            // tooltip instead of booking.
            if (Boolean.TRUE.equals(therapistProfile.getTherapist().getBookingAllowed())) {
                view.showBookSessionScreen(therapistProfile.getTherapist());
            } else {
                view.showTooltip("Complete your initial consultation\nto book more sessions");
            }
        }
    }

    private void sendNetworkRequest() {
        // Without a network, neither request is sent, the progress indicator is never shown and
        // availability never loads.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            view.showNetworkProgress();
            // The profile request only starts inside the token check's callback.
            Utilities.checkTokenValidity(activity, token -> {
                NetworkRequest.getTherapistProfile(activity.getApplicationContext(), therapist.getTherapistId(), object -> {
                    // Progress is hidden before any check on the response, so it is also cleared
                    // on null or failed responses.
                    view.hideNetworkProgress();
                    Response response = (Response) object;

                    if (Utilities.isNotNull(response)) {
                        // Only status codes 200 to 299 count as success. Any other code shows the
                        // message from the error body as a toast, if there is a body.
                        if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                            if (Utilities.isNotNull(response.getResult())) {
                                therapistProfile = (MatchedTherapistProfile) response.getResult();

                                if (Utilities.isNotNull(therapistProfile.getTherapist())) {

                                    // Copies the booking flag from the response wrapper onto the
                                    // therapist object. bookSessionClicked reads it from there,
                                    // and the same object is passed to other screens.
                                    therapistProfile.getTherapist().setBookingAllowed(therapistProfile.getBookingAllowed());
                                    view.populateView(therapistProfile.getTherapist());

                                    // getIssues and getTreatment are called without a null check,
                                    // so both lists must be present in the response.
                                    if (therapistProfile.getTherapist().getIssues().isEmpty()) {
                                        view.hideIssues();
                                    } else {
                                        // For example, 6 issues give the adapter the list with
                                        // size 4 and show "show more"; 3 issues give size 3 and
                                        // hide it.
                                        if (therapistProfile.getTherapist().getIssues().size() > 4) {
                                            setIssuesAdapter(therapistProfile.getTherapist().getIssues(), 4);
                                            view.issueHideShowMore(true);
                                        } else {
                                            setIssuesAdapter(therapistProfile.getTherapist().getIssues(), therapistProfile.getTherapist().getIssues().size());
                                            view.issueHideShowMore(false);
                                        }
                                    }


                                    if (therapistProfile.getTherapist().getTreatment().isEmpty()) {
                                        view.hideTreatments();
                                    } else {
                                        if (therapistProfile.getTherapist().getTreatment().size() > 4) {
                                            setTreatmentAdapter(therapistProfile.getTherapist().getTreatment(), 4);
                                            view.treatmentHideShowMore(true);
                                        } else {
                                            setTreatmentAdapter(therapistProfile.getTherapist().getTreatment(), therapistProfile.getTherapist().getTreatment().size());
                                            view.treatmentHideShowMore(false);
                                        }
                                    }

                                    // The session-type adapter is rebuilt on every successful load
                                    // rather than updated.
                                    if (therapistProfile.getTherapist().getSupportedSessionsType().isEmpty()) {
                                        view.hideSupportTherapy();
                                    } else {
                                        setSessionSupportAdapter(therapistProfile.getTherapist().getSupportedSessionsType());
                                    }

                                }
                            }
                        } else {
                            if (Utilities.isNotNull(response.getResult())) {
                                Toast.makeText(activity.getApplicationContext(), ((MatchedTherapistProfile) response.getResult()).getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    // Runs after every profile callback, whether the profile succeeded or not, so
                    // availability still loads after a failed profile request.
                    sendAvailabilityRequest();
                });

            });

        }
    }

    /**
     * The first call creates the adapter, hands it to the view and attaches the listener. Later
     * calls only update it, so the listener is not added twice.
     */
    private void setIssuesAdapter(ArrayList<String> list, int size) {
        if (issuesAdapter == null) {
            issuesAdapter = new IssueTreatmentAdapter(activity, list, size, "issues");
            view.showIssues(issuesAdapter);
            issuesAdapter.addListener((ItemClickTreatmentListener) view);
        } else {
            issuesAdapter.update(list, size, "issues");
        }
    }

    private void setTreatmentAdapter(ArrayList<String> list, int size) {
        if (treatmentAdapter == null) {
            treatmentAdapter = new IssueTreatmentAdapter(activity, list, size, "treatments");
            view.showTreatment(treatmentAdapter);
            treatmentAdapter.addListener((ItemClickTreatmentListener) view);
        } else {
            treatmentAdapter.update(list, size, "treatments");
        }
    }

    /**
     * Each call creates a new adapter and passes it to the view again.
     */
    private void setSessionSupportAdapter(ArrayList<SupportedSessionsType> list) {
        sessionSupportAdapter = new SupportedSessionAdapter(activity, list);
        view.showTherapySupport(sessionSupportAdapter);
    }


    private void sendAvailabilityRequest() {
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            Utilities.checkTokenValidity(activity, token -> {
                // This request uses getId, turned into a string by concatenation, not the
                // therapistId used for the profile. No progress indicator is shown for it.
                NetworkRequest.getMatchedTherapistAvailability(activity.getApplicationContext(), "" + therapist.getId(), object -> {
                    Response response = (Response) object;

                    if (Utilities.isNotNull(response)) {
                        if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                            if (Utilities.isNotNull(response.getResult())) {
                                // Stored before drawing, so nextDayClicked and previousDayClicked
                                // can redraw from it later.
                                matchedAvailability = (MatchedAvailability) response.getResult();
                                populateAvailabilityData();
                            }
                        } else {
                            if (Utilities.isNotNull(response.getResult())) {
                                Toast.makeText(activity.getApplicationContext(), ((MatchedAvailability) response.getResult()).getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                });

            });

        }
    }

    private void populateAvailabilityData() {
        // The first week is checked here, and the second week before it is shown.
        if (Utilities.isNotNull(matchedAvailability) && Utilities.isNotNull(matchedAvailability.getFirstWeek())) {
            // Stays null when count is 2 and the response has no second week. The date title and
            // adapters then keep the week already shown.
            WeekAvailability weekAvailability = null;

            // count is only ever set to 1 or 2. A missing second week leaves the shown week as it is.
            if (count == 1) {
                view.availableDate(matchedAvailability.getFirstWeek().getDateTitle());
                weekAvailability = matchedAvailability.getFirstWeek();
            } else if (count == 2 && Utilities.isNotNull(matchedAvailability.getSecondWeek())) {
                view.availableDate(matchedAvailability.getSecondWeek().getDateTitle());
                weekAvailability = matchedAvailability.getSecondWeek();
            }

            if (Utilities.isNotNull(weekAvailability)) {
                setAvailabilityAdapter(weekAvailability);
            }
        }
    }

    @Override
    public void nextDayClicked() {
        // Selects the second week rather than moving by one day, so repeated clicks give the same
        // result. Before availability arrives, the redraw does nothing but count stays 2, so the
        // first load then shows the second week.
        count = 2;
        populateAvailabilityData();
    }

    @Override
    public void previousDayClicked() {
        // Selects the first week again, whatever week was shown.
        count = 1;
        populateAvailabilityData();
    }

    @Override
    public void issueShowMoreClicked() {
        nextListScreen("issues");
    }

    @Override
    public void treatmentShowMoreClicked() {
        nextListScreen("treatments");
    }

    @Override
    public void showMoreBioClicked() {
        if (Utilities.isNotNull(therapistProfile)) {
            // Only the profile is checked here, and its therapist is put into the extra as it is.
            activity.startActivity(new Intent(activity, TherapistBioActivity.class)
                    .putExtra(activity.getString(R.string.profileDetail), therapistProfile.getTherapist()));
        }
    }

    private void nextListScreen(String type) {
        if (Utilities.isNotNull(therapistProfile) && Utilities.isNotNull(therapistProfile.getTherapist())) {
            // Sets the detail type on the shared therapist object before sending it, so the list
            // screen receives "issues" or "treatments". The value stays set on the object held
            // here.
            therapistProfile.getTherapist().setDetailType(type);
            activity.startActivity(new Intent(activity, IssueTreatmentListActivity.class)
                    .putExtra(activity.getString(R.string.profileDetail), therapistProfile.getTherapist()));
        }
    }

    /**
     * Draws one week: a time adapter plus one adapter per weekday. Each is created and handed to
     * the view on the first call and updated on later calls.
     */
    private void setAvailabilityAdapter(WeekAvailability weekAvailability) {



        if (timeAdapter == null){
            // The time adapter is fed Monday's entries, both when it is created and when it is
            // updated.
            timeAdapter = new TimeAdapter(activity, weekAvailability.getMonday());
            view.showTime(timeAdapter);
        }else{
            timeAdapter.update(weekAvailability.getMonday());
        }

        if (mondayAdapter == null) {
            mondayAdapter = new MatchedAvailabilityAdapter(activity, weekAvailability.getMonday());
            view.showMon(mondayAdapter);
        } else {
            mondayAdapter.update(weekAvailability.getMonday());
        }


        if (tueAdapter == null) {
            tueAdapter = new MatchedAvailabilityAdapter(activity, weekAvailability.getTuesday());
            view.showTue(tueAdapter);
        } else {
            tueAdapter.update(weekAvailability.getTuesday());
        }



        if (wedAdapter == null) {
            wedAdapter = new MatchedAvailabilityAdapter(activity, weekAvailability.getWednesday());
            view.showWed(wedAdapter);
        } else {
            wedAdapter.update(weekAvailability.getWednesday());
        }


        if (thusAdapter == null) {
            thusAdapter = new MatchedAvailabilityAdapter(activity, weekAvailability.getThursday());
            view.showThus(thusAdapter);
        } else {
            thusAdapter.update(weekAvailability.getThursday());
        }



        if (friAdapter == null) {
            friAdapter = new MatchedAvailabilityAdapter(activity, weekAvailability.getFriday());
            view.showFri(friAdapter);
        } else {
            friAdapter.update(weekAvailability.getFriday());
        }



        if (satAdapter == null) {
            satAdapter = new MatchedAvailabilityAdapter(activity, weekAvailability.getSaturday());
            view.showSat(satAdapter);
        } else {
            satAdapter.update(weekAvailability.getSaturday());
        }


        if (sunAdapter == null) {
            sunAdapter = new MatchedAvailabilityAdapter(activity, weekAvailability.getSunday());
            view.showSun(sunAdapter);
        } else {
            sunAdapter.update(weekAvailability.getSunday());
        }


    }


}
