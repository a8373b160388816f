/*
 * Shows a therapist's availability as colored day markers on a month calendar, and is the passive
 * view for ProfileAvailabilityPresenter. onCreateView binds the views and hands the fragment
 * arguments to the presenter. The presenter then calls showNetworkProgress, showCurrentDate,
 * showEvents and hideNetworkProgress when its request succeeds, or emptyView when it does not. The
 * month header text in tvTime is shared state: the arrow handlers send it to the presenter, which
 * decides whether to scroll, and onMonthScroll rewrites it after a scroll.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileAvailability;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.therapistProfile.profileAvailability.contract.ProfileAvailabilityContract;
import com.company.myonlinetherapy.client.therapistProfile.profileAvailability.contract.ProfileAvailabilityPresenter;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.widgets.calender.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ProfileAvailabilityFragment extends Fragment implements ProfileAvailabilityContract.View {

    @BindView(R.id.tvGood)
    TextView tvGood;
    @BindView(R.id.tvLimited)
    TextView tvLimited;
    @BindView(R.id.tvUnavailable)
    TextView tvUnavailable;
    @BindView(R.id.tvOnLeave)
    TextView tvOnLeave;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.compactCalender)
    CompactCalendarView compactCalender;
    @BindView(R.id.imgPreMonth)
    ImageView imgPreMonth;
    @BindView(R.id.imgNextMonth)
    ImageView imgNextMonth;
    @BindView(R.id.lyProgress)
    LinearLayout lyProgress;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.loadingBar)
    ContentLoadingProgressBar loadingBar;

    /**
     * Pattern of the date string passed to showCurrentDate, which is the same pattern the
     * presenter reads from the server data.
     */
    private String INPUT_DATE_FORMAT = "yyyy-MM-dd";
    private SimpleDateFormat dateFormatForMonth;
    private ProfileAvailabilityPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_availability, container, false);
        // Binding has to happen before the presenter is created, because getData can call
        // showNetworkProgress or emptyView synchronously, and both touch bound views.
        ButterKnife.bind(this, view);
        this.presenter = new ProfileAvailabilityPresenter(this, getActivity());
        this.presenter.getData(getArguments());
        return view;
    }

    /**
     * Called once, from showCurrentDate, after the data has loaded; the date is the availability
     * start, for example "2024-03-15".
     */
    private void init(String date) {
        Utilities.roundBadge("#57D0BD", tvGood);
        Utilities.roundBadge("#E2B660", tvLimited);
        Utilities.roundBadge("#C8C8C8", tvUnavailable);
        Utilities.roundBadge("#EA85D4", tvOnLeave);
        // Sets the calendar up for display only; month changes on this screen come from the arrow
        // buttons through showPreMonth and showNextMonth.
        compactCalender.shouldSelectFirstDayOfMonthOnScroll(false);
        compactCalender.shouldDrawIndicatorsBelowSelectedDays(true);
        compactCalender.setIsRtl(false);
        compactCalender.setClickEnable(false);
        compactCalender.shouldScrollMonth(false);
        compactCalender.showSmallIndicatorAbove(true);
        /*
         * Month Date Format
         * */
        dateFormatForMonth = new SimpleDateFormat("MMM yyyy", Locale.US);
        try {
            dateFormatForMonth.parse(date);

        } catch (ParseException e) {
        }
        // For example, "2024-03-15" opens the calendar on that day, and the header then shows "Mar
        // 2024", taken from the first day of that month.
        compactCalender.setCurrentDate(Utilities.getDateFormat(date, INPUT_DATE_FORMAT));
        tvTime.setText(dateFormatForMonth.format(compactCalender.getFirstDayOfCurrentMonth()));
        compactCalender.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {

            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Keeps the header in step with the displayed month, so the next arrow tap sends
                // the month that is actually on screen.
                tvTime.setText(dateFormatForMonth.format(firstDayOfNewMonth));
            }
        });

    }

    @OnClick(R.id.imgPreMonth)
    void preMonth() {
        // The presenter checks the shown month against the availability start and calls
        // showPreMonth only when Utilities.checkMonthValidity accepts the pair.
        presenter.preMonthClicked(tvTime.getText().toString());
    }

    @OnClick(R.id.imgNextMonth)
    void nextMonth() {
        // Same as preMonth, but the check is made against the availability end date and leads to
        // showNextMonth.
        presenter.nextMonthClicked(tvTime.getText().toString());
    }

    @Override
    public void showNetworkProgress() {
        // Loading and content are never visible together; hideNetworkProgress reverses this only
        // on the success path.
        lyProgress.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.GONE);
    }

    @Override
    public void hideNetworkProgress() {
        lyProgress.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCurrentDate(String date) {
        init(date);
    }

    @Override
    public void showEvents(Event event) {
        // The presenter sends one event per day, and each is added to the calendar as it arrives.
        compactCalender.addEvent(event);
    }

    @Override
    public void showPreMonth() {
        compactCalender.scrollLeft();
    }

    @Override
    public void showNextMonth() {
        compactCalender.scrollRight();
    }

    @Override
    public void emptyView(String message) {
        // The progress layout doubles as the message area: it is shown with its loading bar
        // hidden, so tvMessage appears without the spinner.
        nestedScrollView.setVisibility(View.GONE);
        lyProgress.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        tvMessage.setText(message);
    }
}
