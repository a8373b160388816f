/*
 * Loads a therapist's availability from the network and turns it into one colored calendar event
 * per day for the view. getData takes the therapist from the arguments and starts the request. On
 * a successful, non-empty response the callback positions the calendar, widens the availability
 * range by one month on each side, builds a day list over that range, fills in ratings and pushes
 * the events. Arrow taps are checked against the start and end months of the loaded data before
 * the view scrolls. The calendar and the selected* fields are scratch state shared by setMonths
 * and getMonthsRange.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileAvailability.contract;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.model.therapist.ProfileAvailability;
import com.company.myonlinetherapy.client.model.therapist.ProfileSlots;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.koushikdutta.ion.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ProfileAvailabilityPresenter implements ProfileAvailabilityContract.Presenter {
    private ProfileAvailabilityContract.View view;
    private Activity activity;
    /**
     * Set by getData; its id is sent with the availability request.
     */
    private MatchedTherapist therapist;
    /**
     * Assigned only inside the response callback, and read by both arrow handlers.
     */
    private ProfileAvailability availabilityData;
    private Calendar calendar;
    private int selectedDay;
    private int selectedMonth = 0;
    private int selectedYear;
    private String INPUT_DATE_FORMAT = "yyyy-MM-dd";
    private String MONTH_DATE_FORMAT = "MMM yyyy";
    /**
     * Bounds of the day range: one month before the availability start and one month after the end
     * date, both in "yyyy-MM-dd" form but with the day left unpadded.
     */
    private String beginMonth, endMonth;
    /**
     * One entry per day between beginMonth and endMonth, filled by addMonthsValues and then rated
     * by setCalenderEventsTypes.
     */
    private ArrayList<ProfileSlots> localSlots = new ArrayList<>();

    public ProfileAvailabilityPresenter(ProfileAvailabilityContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        calendar = Calendar.getInstance();
    }

    @Override
    public void getData(Bundle bundle) {
        // When the therapist is missing from the arguments nothing happens: no request is sent and
        // no progress is shown.
        if (bundle.getSerializable(activity.getString(R.string.profileDetail)) != null) {
            therapist = (MatchedTherapist) bundle.getSerializable(activity.getString(R.string.profileDetail));
            sendNetworkRequest();
        }
    }

    @Override
    public void nextMonthClicked(String monthEntered) {
        // The month shown in the header is compared with the end date converted to "MMM yyyy", so
        // "2024-06-30" becomes "Jun 2024"; the view scrolls forward only when
        // Utilities.checkMonthValidity accepts the pair.
        if (Utilities.checkMonthValidity(monthEntered, Utilities.getNewDateFormat(availabilityData.getEndDate(), INPUT_DATE_FORMAT, MONTH_DATE_FORMAT), MONTH_DATE_FORMAT))
            view.showNextMonth();
    }

    @Override
    public void preMonthClicked(String monthEntered) {
        // The same check toward the past, with the availability start passed first and the shown
        // month second.
        if (Utilities.checkMonthValidity(Utilities.getNewDateFormat(availabilityData.getAvailabilityTime(), INPUT_DATE_FORMAT, MONTH_DATE_FORMAT), monthEntered, MONTH_DATE_FORMAT))
            view.showPreMonth();
    }

    private void sendNetworkRequest() {
        // Without a connection the view goes straight to its message state and no request is made.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            view.showNetworkProgress();
            // The token check runs first, and the availability request is issued from its callback
            // with the therapist id as a string.
            Utilities.checkTokenValidity(activity, accessToken -> NetworkRequest.getTherapistAvailability(
                    activity.getApplicationContext(), "" + therapist.getId(),
                    object -> {
                        Response data = (Response) (object);
                        if (Utilities.isNotNull(data)) {
                            // Any status from 200 through 299 counts as success.
                            if (data.getHeaders().code() >= 200 && data.getHeaders().code() <= 299) {
                                if (Utilities.isNotNull(data.getResult())) {
                                    availabilityData = (ProfileAvailability) data.getResult();
                                    if (!availabilityData.getSlots().isEmpty()) {
                                        /*
                                         * Show Current Date
                                         * */
                                        view.showCurrentDate(availabilityData.getAvailabilityTime());
                                        // Order matters here. The calendar is set up first, before
                                        // events are added. beginMonth has to be computed before
                                        // setMonths runs again for the end date, because both
                                        // calls move the same calendar. The day list must also
                                        // exist before ratings are applied to it.
                                        setMonths(availabilityData.getAvailabilityTime(), true);
                                        setMonths(availabilityData.getEndDate(), false);
                                        addMonthsValues();
                                        setCalenderEventsTypes(availabilityData);
                                        view.hideNetworkProgress();
                                    } else {
                                        // A successful response with no slots shows the server's
                                        // message if one came with it.
                                        showMessage(data);
                                    }
                                } else {
                                    view.emptyView(activity.getResources().getString(R.string.calendarMessage));
                                }
                            } else {
                                // A status equal to NetworkRequest.HEADER_CODE logs the user out;
                                // any other failure shows the server message or the default one.
                                if (data.getHeaders().code() == NetworkRequest.HEADER_CODE.intValue())
                                    Utilities.logoutActivity(activity, "");
                                else
                                    showMessage(data);
                            }
                        } else {
                            view.emptyView(activity.getResources().getString(R.string.calendarMessage));
                        }
                    }));
        } else view.emptyView("Network not available");
    }

    /**
     * Falls back to the calendarMessage string when the response has no body.
     */
    private void showMessage(Response<ProfileAvailability> response) {
        if (Utilities.isNotNull(response.getResult()))
            view.emptyView(response.getResult().getMessage());
        else
            view.emptyView(activity.getResources().getString(R.string.calendarMessage));
    }

    /**
     * Points the shared calendar at a "yyyy-MM-dd" date and stores it shifted one month back (for
     * the start) or forward (for the end). The month is lowered by one because Calendar months
     * count from 0: "2024-03-15" sets year 2024, month 2 and day 15, and as the start gives
     * beginMonth "2024-02-15".
     */
    private void setMonths(String availabilityTime, boolean isBeginMonth) {
        selectedYear = Integer.parseInt(Utilities.splitStringType(availabilityTime, 0, "-"));
        selectedMonth = Integer.parseInt(Utilities.splitStringType(availabilityTime, 1, "-"));
        selectedDay = Integer.parseInt(Utilities.splitStringType(availabilityTime, 2, "-"));
        selectedMonth = selectedMonth - 1;
        calendar.set(Calendar.YEAR, selectedYear);
        calendar.set(Calendar.MONTH, selectedMonth);
        // Only the date fields are replaced; the calendar keeps the time of day it had when it was
        // created.
        calendar.set(Calendar.DATE, selectedDay);
        if (isBeginMonth)
            beginMonth = getMonthsRange(-1);
        else
            endMonth = getMonthsRange(1);
    }

    /**
     * Calendar.add clamps the day to the length of the new month, so "2024-03-31" moved back one
     * month gives "2024-02-29".
     */
    private String getMonthsRange(int monthCount) {
        calendar.add(Calendar.MONTH, monthCount);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = selectedMonth + 1;
        // The month is padded back to two digits in 1-based form, but the day is not, so
        // "2024-06-05" moved forward gives "2024-07-5".
        return selectedMonth < 10 ? selectedYear + "-" + "0" + selectedMonth + "-" + selectedDay : selectedYear + "-" + selectedMonth + "-" + selectedDay;
    }

    /**
     * Walks day by day from beginMonth up to, but not including, endMonth, adding a ProfileSlots
     * with only its date set for each day. With "2024-02-15" and "2024-07-30" this produces Feb 15
     * through Jul 29. Parsing accepts the unpadded day, and format writes it padded again.
     */
    private void addMonthsValues() {
        String selectedDates;
        String startString = beginMonth;
        String endString = endMonth;
        SimpleDateFormat f;
        f = new SimpleDateFormat(INPUT_DATE_FORMAT);
        Calendar beginCalendar = Calendar.getInstance();
        Calendar finishCalendar = Calendar.getInstance();
        try {
            beginCalendar.setTime(f.parse(startString));
            finishCalendar.setTime(f.parse(endString));
        } catch (ParseException ignore) {
        }
        while (beginCalendar.before(finishCalendar)) {
            selectedDates = f.format(beginCalendar.getTime()).toUpperCase();
            /*
             * Add Slots Values
             * */
            ProfileSlots slots = new ProfileSlots();
            slots.setDate(selectedDates);
            localSlots.add(slots);
            beginCalendar.add(Calendar.DATE, 1);
        }
    }

    private void setCalenderEventsTypes(ProfileAvailability availabilityData) {
        // Copies each server slot's rating onto the local day with the same date; days without a
        // server slot keep the rating a new ProfileSlots starts with. The scan is nested, so it
        // makes slots × days comparisons.
        for (int slotsCount = 0; slotsCount < availabilityData.getSlots().size(); slotsCount++) {
            for (int localCount = 0; localCount < localSlots.size(); localCount++) {
                if (availabilityData.getSlots().get(slotsCount).getDate().equalsIgnoreCase(localSlots.get(localCount).getDate()))
                    localSlots.get(localCount).setRating(availabilityData.getSlots().get(slotsCount).getRating());
            }
        }
        // Runs after the rating copy, so a "dim" mark replaces any server rating on the same day.
        for (int calenderCount = 0; calenderCount < localSlots.size(); calenderCount++) {
            /*
             * Dates that pass the check against the availability start are dimmed
             * */
            if (Utilities.checkMonthValidity(localSlots.get(calenderCount).getDate(), availabilityData.getAvailabilityTime(), INPUT_DATE_FORMAT))
                localSlots.get(calenderCount).setRating("dim");
        }
        /*
         * Add Events to Local Calenders
         * */
        addEventToCalender(localSlots);
    }

    private void addEventToCalender(ArrayList<ProfileSlots> localSlots) {
        for (int localCount = 0; localCount < localSlots.size(); localCount++) {
            // "dim", and any rating not matched below, falls back to the dim color.
            int color = activity.getResources().getColor(R.color.colorCalenderDim);
            if (localSlots.get(localCount).getRating().equalsIgnoreCase("good")) {
                color = activity.getResources().getColor(R.color.colorPrimary);
            } else if (localSlots.get(localCount).getRating().equalsIgnoreCase("limited")) {
                color = activity.getResources().getColor(R.color.colorLimited);
            } else if (localSlots.get(localCount).getRating().equalsIgnoreCase("unavailable")) {
                color = activity.getResources().getColor(R.color.colorUnavailable);
            } else if (localSlots.get(localCount).getRating().equalsIgnoreCase("leave")) {
                color = ContextCompat.getColor(activity, R.color.colorLeave);
            }
            // The event timestamp is the day parsed as "yyyy-MM-dd" and converted to milliseconds,
            // and the date string is kept as the event's data.
            Event event = new Event(color, Utilities.getDateTimeIntoMill(localSlots.get(localCount).getDate(), "yyyy-MM-dd"), localSlots.get(localCount).getDate());
            view.showEvents(event);
        }
    }

}
