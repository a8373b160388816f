/*
 * Lets the user pick a time slot with a therapist, either for a new booking or to move an existing
 * booking, depending on which extra the starting intent carries. getData picks the mode and
 * sendNetworkRequest asks for slots. handleMessage receives the result, fills a chip list of start
 * times and stores the SessionSlots that the calendar dialog, the arrow buttons and the Next
 * button all read. A shared Calendar tracks the shown day. The flags isButtonEnable and
 * isPolicyChecked decide whether Next is active, and the policy flag only matters when
 * rescheduling. Next either routes a booking on to insurance, payment, phone or review screens, or
 * sends the reschedule request and waits for its broadcast.
 */
package com.company.myonlinetherapy.client.bookSession;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.base.PhoneBaseActivity;
import com.company.myonlinetherapy.client.bookSession.reviewSessionDetail.ReviewSessionDetailActivity;
import com.company.myonlinetherapy.client.cancelSession.CancelSessionActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.messages.ConnectionLogic;
import com.company.myonlinetherapy.client.model.account.PaymentDetail;
import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;
import com.company.myonlinetherapy.client.model.slots.SessionSlots;
import com.company.myonlinetherapy.client.model.slots.SlotsResponse;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.model.upcomingSessionModel.UpcomingResponse;
import com.company.myonlinetherapy.client.myAccount.contactUs.contactSupport.ContactSupportActivity;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.paymentMethod.SelectPaymentMethodActivity;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.vitality.AddVitalityActivity;
import com.company.myonlinetherapy.client.widgets.chipCloud.ChipCloud;
import com.company.myonlinetherapy.client.widgets.chipCloud.ChipListener;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Registers as a LocalMessageCallback in onCreate and unregisters in onDestroy, so messages are
 * handled only between those two calls.
 */
public class BookSessionSlotsActivity extends AppCompatActivity implements LocalMessageCallback {

    @BindView(R.id.imgEmg)
    ImageView imgEmg;

    @BindView(R.id.imgClose)
    ImageView imgClose;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.pbMessage)
    ProgressBar pbMessage;

    @BindView(R.id.imgChecked)
    ImageView imgChecked;

    @BindView(R.id.imgUnChecked)
    ImageView imgUnChecked;

    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvCheckDetail)
    TextView tvCheckDetail;

    @BindView(R.id.tvFindAnother)
    TextView tvFindAnother;

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    @BindView(R.id.tvRescheduleDetail)
    TextView tvRescheduleDetail;

    @BindView(R.id.tvHeading)
    TextView tvHeading;

    @BindView(R.id.tvAvailableDot)
    TextView tvAvailableDot;

    @BindView(R.id.tvOnLeaveDot)
    TextView tvOnLeaveDot;

    @BindView(R.id.lyParent)
    LinearLayout lyParent;

    @BindView(R.id.lyMotSupport)
    LinearLayout lyMotSupport;

    @BindView(R.id.lyInfo)
    LinearLayout lyInfo;

    @BindView(R.id.lyDots)
    LinearLayout lyDots;

    @BindView(R.id.linearLayoutPolicy)
    LinearLayout linearLayoutPolicy;

    @BindView(R.id.linearLayoutCalender)
    LinearLayout linearLayoutCalender;

    @BindView(R.id.imgForward)
    ImageView imgForward;

    @BindView(R.id.tvCalenderDate)
    TextView tvCalenderDate;

    @BindView(R.id.imgPrevious)
    ImageView imgPrevious;

    @BindView(R.id.chipCloud)
    ChipCloud chipCloud;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.shimmer)
    ShimmerRecyclerView shimmer;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private MatchedTherapist admin;


    private String screenType;

    /**
     * Day string built by the arrow buttons as year-month-day without zero padding; month 7 and
     * day 4, for example, give the parts "7" and "4".
     */
    private String selectedDate;

    /**
     * Month of the shown day. After setFirstDate or an arrow step it holds the 0-based Calendar
     * value, but after a calendar day click it holds the parsed 1-based month.
     */
    private int selectedMonth = 0;

    /**
     * Start-time labels for the chips. populateSlots appends to this list and resetAll empties it
     * before each request, so labels from an earlier day never carry over.
     */
    ArrayList<String> availableSlotsArray = new ArrayList<>();

    /**
     * Day cursor moved by the arrow buttons and reset by setFirstDate and by calendar day clicks;
     * it holds the current time until the first response arrives.
     */
    Calendar calendar = Calendar.getInstance();

    private SimpleDateFormat dateFormatForMonth;

    private BookingSessionResponse sessionType;

    private ConnectionLogic connectionLogic;

    private SessionSlots sessionSlots;

    private PaymentDetail paymentDetail;

    private static String OUTPUT_DATE_FORMAT = "EEE, MMM d";

    /**
     * Pattern used for every date sent in a request and for the dates parsed from slot data.
     */
    private static String INPUT_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Lower bound that showPreviousDate checks against; setFirstDate fills it from
     * Utilities.getCurrentDate, not from the slot data.
     */
    private String slotFirstDate;

    private String slotMinSelectDate;

    private int selectedDay, selectedYear;

    private UpcomingResponse rescheduleSession;

    /**
     * Stays true until the first slot response, so only that response seeds the day cursor, the
     * lower bound and the tooltip.
     */
    private boolean isFirst = true;

    /**
     * True while a chip is selected; chipSelected sets it, and chipDeselected, resetAll and an
     * empty slot list clear it.
     */
    private boolean isButtonEnable = false;

    /**
     * Index of the chosen chip, which is also the index into sessionSlots.getSlots() because chips
     * are built in slot order.
     */
    private int selectPosition = 0;

    /**
     * Reflects which of the two checkbox images is visible; only the reschedule path reads it
     * before acting.
     */
    private boolean isPolicyChecked = false;

    private String calenderSelectedDate = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_session_slots);
        ButterKnife.bind(this);
        // The listener has to be registered before getData, because getData starts the first slots
        // request and this activity expects that reply through handleMessage.
        LocalMessageManager.getInstance().addListener(this);
        // Locale.US keeps the month name in the dialog header in English whatever the device
        // language.
        dateFormatForMonth = new SimpleDateFormat("MMMM yyyy", Locale.US);
        connectionLogic = new ConnectionLogic(this, pbMessage);
        imgClose.setVisibility(View.VISIBLE);
        tvTitle.setText("Book Session");

        Utilities.roundBadge("#00D4BD", tvAvailableDot);
        // The on-leave dot uses the same colour as the leave events that addEventToCalender draws.
        Utilities.roundBadge("#EA85D4", tvOnLeaveDot);
        getData();

    }

    @OnClick(R.id.imgEmg)
    void openEmg() {
    }


    @OnClick(R.id.imgClose)
    void close() {
        // Returns to the dashboard through switchActivityClearBack rather than stepping back
        // through this flow.
        Utilities.switchActivityClearBack(this, DashBoardActivity.class);
    }

    @OnClick(R.id.lyMotSupport)
    void motSupport() {
        Utilities.switchActivity(this, ContactSupportActivity.class);
    }

    private void showTooltip() {
        // Posts to the main looper with a 1000 ms delay, so the tooltip is shown on the UI thread
        // after the screen has been laid out.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utilities.showTooltipMessage(BookSessionSlotsActivity.this, linearLayoutCalender, "Tap here to see availability for the complete month");
            }
        }, 1000);
    }

    private void getData() {
        // Booking mode wins if both extras are present, because the reschedule branch is an
        // else-if. With neither extra, no request is sent and the screen keeps its initial layout.
        if (getIntent().getSerializableExtra(getResources().getString(R.string.bookSession)) != null) {
            sessionType = (BookingSessionResponse) getIntent().getSerializableExtra(getResources().getString(R.string.bookSession));
            if (getIntent().getSerializableExtra(getResources().getString(R.string.payment)) != null)
                paymentDetail = (PaymentDetail) getIntent().getSerializableExtra(getResources().getString(R.string.payment));
            hideView();
            // An empty date with the initial flag "true" marks the opening request. Whatever date
            // the response carries becomes the starting day through the isFirst branch in
            // handleMessage.
            sendNetworkRequest("", "true");
        } else if (getIntent().getSerializableExtra("rescheduleSession") != null) {
            rescheduleSession = (UpcomingResponse) getIntent().getSerializableExtra("rescheduleSession");
            screenType = (String) getIntent().getSerializableExtra("screenType");
            tvTitle.setText("Reschedule Session");
            btnNext.setText("Reschedule My Session");
            Utilities.setHyperLinks(this, tvCheckDetail);
            hideView();
            sendNetworkRequest("", "true");
        }
        // Read separately from the mode checks above, so it is picked up in both booking and
        // reschedule mode.
        if (Utilities.isNotNull(getIntent().getSerializableExtra("adminData"))) {
            admin = (MatchedTherapist) getIntent().getSerializableExtra("adminData");
        }

    }

    @OnClick(R.id.imgChecked)
    void imgChecked() {
        imgUnChecked.setVisibility(View.VISIBLE);
        imgChecked.setVisibility(View.GONE);
        isPolicyChecked = false;
        // Unchecking always greys the button, even with a slot chosen, because the reschedule path
        // needs both the slot and the policy.
        Utilities.setButtonColor(this, btnNext, getResources().getColor(R.color.colorInActive), "FrameLayout");
    }

    @OnClick(R.id.imgUnChecked)
    void imgUnChecked() {
        imgUnChecked.setVisibility(View.GONE);
        imgChecked.setVisibility(View.VISIBLE);
        isPolicyChecked = true;

        // isPolicyChecked has just been set, so the colour depends only on whether a chip is
        // selected; otherwise the button stays grey until chipSelected runs.
        if (isButtonEnable && isPolicyChecked) {
            Utilities.setButtonColor(this, btnNext, getResources().getColor(R.color.colorPrimary), "FrameLayout");
        }

    }

    @OnClick(R.id.linearLayoutCalender)
    void opeCalender() {
        // sessionSlots stays null until the first response arrives, so taps made before then do
        // nothing.
        if (Utilities.isNotNull(sessionSlots)) {
            showCalender();
        }

    }

    @OnClick(R.id.imgForward)
    void forward() {
        showNextDate();
    }

    @OnClick(R.id.imgPrevious)
    void previous() {
        showPreviousDate();
    }

    @OnClick(R.id.btnNext)
    void nextScreen() {
        // Offline taps do nothing. Reschedule mode needs the policy ticked, a chip chosen and
        // slots loaded, while booking mode only needs a chosen chip.
        if (Utilities.isNetworkAvailable(this)) {
            if (Utilities.isNotNull(rescheduleSession)) {
                if (isPolicyChecked && isButtonEnable && Utilities.isNotNull(sessionSlots)) {
                    Utilities.disableBgView(this);
                    // The button text is blanked and the progress bar shown while the request
                    // runs; both views are handed to rescheduleSessionRequest.
                    btnNext.setText("");
                    progressBar.setVisibility(View.VISIBLE);
                    Utilities.checkTokenValidity(this, result -> {
                        // The slot id comes from the slot at selectPosition. handleMessage handles
                        // RESCHEDULE_SESSION_BROADCAST for the success path.
                        NetworkRequest.rescheduleSessionRequest(this, "" + rescheduleSession.getBookingId(), "" + sessionSlots.getSlots().get(selectPosition).getSlotId(), progressBar, btnNext);
                    });
                }
            } else {
                if (isButtonEnable) {
                    Utilities.segmentSingleEventId(getApplicationContext(), "bf_3_availability_next_button");
                    Intent intent;
                    // The routing checks run in order. If insurance details are required, the user
                    // goes to AddVitalityActivity whatever the payment state. Otherwise, a missing
                    // PaymentDetail, or one without both a plan and a card, leads to
                    // SelectPaymentMethodActivity. With both a plan and a card, a required phone
                    // leads to PhoneBaseActivity, and anything else to
                    // ReviewSessionDetailActivity. Boolean.TRUE.equals treats a null flag as
                    // false.
                    if (Boolean.TRUE.equals(sessionType.getSessionModel().getInsuranceDetailsRequired())) {
                        intent = new Intent(this, AddVitalityActivity.class);
                    } else if (paymentDetail == null)
                        intent = new Intent(this, SelectPaymentMethodActivity.class);
                    else if (paymentDetail.getPlanAdded() && paymentDetail.getCardAdded()) {
                        if (Boolean.TRUE.equals(sessionType.getSessionModel().getPhoneRequired())) {
                            intent = new Intent(this, PhoneBaseActivity.class);
                            // REORDER_TO_FRONT brings an existing PhoneBaseActivity instance
                            // forward instead of stacking a new one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        } else
                            intent = new Intent(this, ReviewSessionDetailActivity.class);
                    } else
                        intent = new Intent(this, SelectPaymentMethodActivity.class);
                    // Every target gets the same extras, so the next screen can find the chosen
                    // slot from sessionSlots plus position.
                    if (Utilities.isNotNull(paymentDetail))
                        intent.putExtra(getResources().getString(R.string.payment), paymentDetail);
                    intent.putExtra("sessionSlots", sessionSlots);
                    intent.putExtra("position", selectPosition);
                    intent.putExtra(this.getString(R.string.bookSession), sessionType);
                    intent.putExtra("indirect", "yes");
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            }
        }
    }

    @OnClick(R.id.imgBack)
    void imgBack() {
        onBackPressed();
    }


    @OnClick(R.id.tvFindAnother)
    void findAnother() {

    }

    private void showCalender() {
        // Builds a new non-cancellable dialog on each tap and re-adds events from the current
        // sessionSlots. The dialog closes only through Cancel or a day tap.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.calender_dialogue);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CompactCalendarView compactCalendarView = (CompactCalendarView) dialog.findViewById(R.id.compactcalendar_view);
        final TextView tvTime = dialog.findViewById(R.id.tvTime);
        TextView tvApply = dialog.findViewById(R.id.tvApply);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        ImageView imgPre = dialog.findViewById(R.id.imgPre);
        ImageView imgNext = dialog.findViewById(R.id.imgNext);
        addEventToCalender(compactCalendarView);
        try {
            dateFormatForMonth.parse(sessionSlots.getFormattedDate());
        } catch (ParseException e) {

        }
        // Opens on the month of the currently loaded slot date, parsed with yyyy-MM-dd.
        compactCalendarView.setCurrentDate(Utilities.getDateFormat(sessionSlots.getDate(), INPUT_DATE_FORMAT));
        tvTime.setText(dateFormatForMonth.format(compactCalendarView.getFirstDayOfCurrentMonth()));
        // Keeps month scrolling from selecting a day, so only an explicit tap changes the date.
        compactCalendarView.shouldSelectFirstDayOfMonthOnScroll(false);
        compactCalendarView.shouldDrawIndicatorsBelowSelectedDays(true);
        compactCalendarView.setIsRtl(false);
        compactCalendarView.invalidate();
        compactCalendarView.animate();

        imgPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compactCalendarView.scrollLeft();
            }
        });

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compactCalendarView.scrollRight();
            }
        });

        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                compactCalendarView.getEvents(dateClicked);
                calenderSelectedDate = Utilities.getFormatDate(dateClicked, INPUT_DATE_FORMAT);
                // The parsed month is 1-based: a month part of 7 gives selectedMonth 7, and
                // Calendar.MONTH 6 after the minus one below.
                selectedYear = Integer.parseInt(Utilities.splitStringType(calenderSelectedDate, 0, "-"));
                selectedMonth = Integer.parseInt(Utilities.splitStringType(calenderSelectedDate, 1, "-"));
                selectedDay = Integer.parseInt(Utilities.splitStringType(calenderSelectedDate, 2, "-"));
                tvCalenderDate.setText(Utilities.getNewDateFormat(calenderSelectedDate, INPUT_DATE_FORMAT, OUTPUT_DATE_FORMAT));
                setDateToCalender(selectedYear, selectedMonth - 1, selectedDay);
                // The request string uses the 1-based month without padding, the same shape the
                // arrow buttons build.
                sendNetworkRequest(selectedYear + "-" + selectedMonth + "-" + selectedDay, "false");
                dialog.dismiss();
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Only the header text follows scrolling; the slot data changes only on a day tap.
                tvTime.setText(dateFormatForMonth.format(firstDayOfNewMonth));
            }
        });
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Called after show() so the size applies to the displayed window: full screen width, with
        // height wrapping the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    /**
     * Steps one day forward with no upper bound. Calendar.add rolls over months and years: day 31
     * of month index 0 becomes day 1 of index 1, which is sent as month 2.
     */
    private void showNextDate() {
        // Clears the chip of the old day before the new request replaces the slot list.
        chipCloud.chipDeselected(selectPosition);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedYear = calendar.get(Calendar.YEAR);
        selectedDate = "" + selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay;
        tvCalenderDate.setText(Utilities.getNewDateFormat(selectedDate, INPUT_DATE_FORMAT, OUTPUT_DATE_FORMAT));
        sendNetworkRequest(selectedDate, "false");
    }

    /**
     * Steps one day back, but only when checkDateValidity accepts the new day against
     * slotFirstDate; a refused step sends no request and leaves the label unchanged.
     */
    private void showPreviousDate() {
        chipCloud.chipDeselected(selectPosition);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedYear = calendar.get(Calendar.YEAR);
        selectedDate = "" + selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay;
        if (Utilities.checkDateValidity(slotFirstDate, selectedDate, INPUT_DATE_FORMAT)) {
            tvCalenderDate.setText(Utilities.getNewDateFormat(selectedDate, INPUT_DATE_FORMAT, OUTPUT_DATE_FORMAT));
            sendNetworkRequest(selectedDate, "false");
        } else {
            // the earlier date is not selectable, so step back to the previous day
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * When offline, nothing happens and the current slots stay on screen. Otherwise the flags and
     * labels are reset and the background disabled before the token check. The request then uses
     * the booking's therapist and session ids, or the reschedule's therapist and session type ids.
     */
    private void sendNetworkRequest(String date, String initial) {
        if (Utilities.isNetworkAvailable(this)) {
            resetAll();
            Utilities.disableBgView(this);
            Utilities.checkTokenValidity(this, result -> {
                if (Utilities.isNotNull(sessionType)) {
                    // The date goes through getNewDateFormat with yyyy-MM-dd on both sides, so the
                    // unpadded strings built elsewhere are passed through that same formatter
                    // before being sent.
                    NetworkRequest.getSlotsRequest(this, btnNext, shimmer, "" + sessionType.getConnectedTherapist().getId(), Utilities.getNewDateFormat(date, INPUT_DATE_FORMAT, INPUT_DATE_FORMAT), initial, "" + sessionType.getId());
                } else if (Utilities.isNotNull(rescheduleSession)) {
                    NetworkRequest.getSlotsRequest(this, btnNext, shimmer, "" + rescheduleSession.getTherapistId(), Utilities.getNewDateFormat(date, INPUT_DATE_FORMAT, INPUT_DATE_FORMAT), initial, "" + rescheduleSession.getSessionTypeId());
                }
            });
        }
    }

    /**
     * Runs before every request. Without clearing availableSlotsArray, populateSlots would show
     * the previous day's chips together with the new ones.
     */
    private void resetAll() {
        isButtonEnable = false;
        isPolicyChecked = false;
        availableSlotsArray.clear();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The reverse slide animation is applied after super, matching the right-in/left-out
        // transition used when moving forward.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }


    /**
     * Leaves the loading state: shows the content and the button and hides both the shimmer
     * placeholders and the empty-state views.
     */
    private void showView() {
        lyParent.setVisibility(View.VISIBLE);
        lyMotSupport.setVisibility(View.VISIBLE);
        lyInfo.setVisibility(View.VISIBLE);
        lyDots.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        imgEmpty.setVisibility(View.GONE);
        shimmer.setVisibility(View.GONE);
        shimmer.hideShimmerAdapter();
    }

    /**
     * Loading state used before the first request: content is hidden and shimmer placeholders are
     * shown until showView runs on a slots response.
     */
    private void hideView() {
        lyParent.setVisibility(View.GONE);
        lyInfo.setVisibility(View.GONE);
        lyDots.setVisibility(View.GONE);
        lyMotSupport.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);
        tvFindAnother.setVisibility(View.GONE);
        shimmer.setVisibility(View.VISIBLE);
        shimmer.showShimmerAdapter();
    }

    @Override
    public void handleMessage(LocalMessage message) {
        if (message.getId() == Constants.GET_SLOTS_RESPONSE) {
            // Content is shown even when the payload is null, so the shimmer is taken down after
            // any slots response.
            showView();
            sessionSlots = (SessionSlots) message.getObject();
            if (Utilities.isNotNull(sessionSlots)) {
                tvCalenderDate.setText(sessionSlots.getFormattedDate());
                // With an empty list, the chips and the policy row are hidden and the empty image
                // and text are shown. The button is forced inactive so Next cannot be pressed for
                // a day with no slots.
                if (!sessionSlots.getSlots().isEmpty())
                    populateSlots(sessionSlots);
                else {
                    chipCloud.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    imgEmpty.setVisibility(View.VISIBLE);
                    linearLayoutPolicy.setVisibility(View.GONE);
                    tvRescheduleDetail.setVisibility(View.GONE);
                    isButtonEnable = false;
                    Utilities.setButtonColor(this, btnNext, getResources().getColor(R.color.colorInActive), "FrameLayout");
                    if (Utilities.isNotNull(rescheduleSession))
                        lyMotSupport.setVisibility(View.GONE);
                }
                // Only the first response reaches this branch. It fixes the day cursor to the
                // response date, records slotMinSelectDate and schedules the calendar tooltip.
                if (isFirst) {
                    isFirst = false;
                    slotMinSelectDate = sessionSlots.getDate();
                    setFirstDate(sessionSlots.getDate());
                    showTooltip();
                }

            }

        } else if (message.getId() == Constants.RESCHEDULE_SESSION_BROADCAST) {
            // On success, other screens are told to refresh their sessions and a confirmation
            // screen opens with the rescheduling text. finish() removes this screen, so Back does
            // not return here.
            addEvents();
            LocalMessageManager.getInstance().send(Constants.REFRESH_THERAPY_SESSION_BROADCAST);
            startActivity(new Intent(this, CancelSessionActivity.class).putExtra("successText", getString(R.string.reschedulingSuccess)));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
            finish();
        } else if (message.getId() == Constants.CLOSE_PREVIOUS_SCREENS) {
            // Lets a later screen in the flow close this one.
            finish();
        } else if (message.getId() == Constants.UPDATE_PHONE_REQUIRED) {
            // Clearing phoneRequired makes the next Next tap skip PhoneBaseActivity and go to
            // ReviewSessionDetailActivity when a plan and a card are present.
            if (Utilities.isNotNull(sessionType))
                sessionType.getSessionModel().setPhoneRequired(false);
        }
    }

    private void addEvents() {
        if (Utilities.isNotNull(rescheduleSession)) {
            // Matches the category without regard to case: "video" passes "video" and "chat"
            // passes "live_chat"; any other category passes nothing on.
            if (rescheduleSession.getBookedSessionTypes().getCategory().equalsIgnoreCase("video")) {
                setEventValues("video");
            } else if (rescheduleSession.getBookedSessionTypes().getCategory().equalsIgnoreCase("chat")) {
                setEventValues("live_chat");
            }
        }

    }

    private void setEventValues(String type) {

    }

    private void populateSlots(SessionSlots sessionSlots) {
        // Labels keep the server's slot order, so chip i stands for slot i, which nextScreen
        // relies on through selectPosition.
        for (int i = 0; i < sessionSlots.getSlots().size(); i++) {
            availableSlotsArray.add(sessionSlots.getSlots().get(i).getFormattedStartTime());
        }
        String[] stockArr = new String[availableSlotsArray.size()];
        stockArr = availableSlotsArray.toArray(stockArr);
        chipCloud.setVisibility(View.VISIBLE);

        new ChipCloud.Configure()
                .chipCloud(chipCloud)
                .labels(stockArr)
                .chipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int index) {
                        // In booking mode a chip alone activates the button; in reschedule mode
                        // the policy must also be ticked.
                        selectPosition = index;
                        isButtonEnable = true;
                        if (Utilities.isNotNull(rescheduleSession)) {
                            if (isButtonEnable && isPolicyChecked) {
                                Utilities.setButtonColor(BookSessionSlotsActivity.this, btnNext, getResources().getColor(R.color.colorPrimary), "FrameLayout");
                            }
                        } else {
                            Utilities.setButtonColor(BookSessionSlotsActivity.this, btnNext, getResources().getColor(R.color.colorPrimary), "FrameLayout");
                        }
                    }

                    @Override
                    public void chipDeselected(int index) {
                        // Deselecting always greys the button, whatever the policy state.
                        isButtonEnable = false;
                        Utilities.setButtonColor(BookSessionSlotsActivity.this, btnNext, getResources().getColor(R.color.colorInActive), "FrameLayout");
                    }
                })
                .build();
        // showPolicy only acts in reschedule mode. There it resets the checkbox images to
        // unchecked, matching the reset of isPolicyChecked in resetAll.
        showPolicy();
        btnNext.setVisibility(View.VISIBLE);
        // The button starts grey after each new list and turns active only when a chip is picked.
        Utilities.setButtonColor(this, btnNext, getResources().getColor(R.color.colorInActive), "FrameLayout");
    }

    /**
     * Parses the first response's yyyy-MM-dd date; a month part of 3 becomes selectedMonth 2 for
     * Calendar.MONTH.
     */
    private void setFirstDate(String date) {
        selectedYear = Integer.parseInt(Utilities.splitStringType(date, 0, "-"));
        selectedMonth = Integer.parseInt(Utilities.splitStringType(date, 1, "-"));
        selectedDay = Integer.parseInt(Utilities.splitStringType(date, 2, "-"));
        slotFirstDate = Utilities.getCurrentDate(INPUT_DATE_FORMAT);
        selectedMonth = selectedMonth - 1;
        setDateToCalender(selectedYear, selectedMonth, selectedDay);
    }

    /**
     * Expects a 0-based month, as Calendar.MONTH does, so each caller subtracts one from a parsed
     * month first.
     */
    private void setDateToCalender(int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
    }

    private void showPolicy() {
        if (Utilities.isNotNull(rescheduleSession)) {
            imgChecked.setVisibility(View.GONE);
            imgUnChecked.setVisibility(View.VISIBLE);
            linearLayoutPolicy.setVisibility(View.VISIBLE);
            tvRescheduleDetail.setVisibility(View.VISIBLE);
            lyMotSupport.setVisibility(View.GONE);
        }

    }

    private void addEventToCalender(CompactCalendarView compactCalendarView) {
        // getAvailability is used without a null check, so it must not be null; the leave list
        // below may be null or empty.
        if (!sessionSlots.getAvailability().isEmpty()) {
            for (int i = 0; i < sessionSlots.getAvailability().size(); i++) {
                // Each date string becomes an event at that day's time in milliseconds, with the
                // string itself kept as the event data.
                Event event1 = new Event(Color.parseColor("#27AE60"), Utilities.getDateTimeIntoMill(sessionSlots.getAvailability().get(i), "yyyy-MM-dd"), sessionSlots.getAvailability().get(i));
                compactCalendarView.addEvent(event1);
            }
        }
        if (Utilities.isNotNull(sessionSlots.getTherapistLeavePeriod()) && !sessionSlots.getTherapistLeavePeriod().isEmpty()) {
            for (int i = 0; i < sessionSlots.getTherapistLeavePeriod().size(); i++) {
                Event event1 = new Event(Color.parseColor("#EA85D4"), Utilities.getDateTimeIntoMill(sessionSlots.getTherapistLeavePeriod().get(i), "yyyy-MM-dd"), sessionSlots.getTherapistLeavePeriod().get(i));
                compactCalendarView.addEvent(event1);
            }
        }

    }


    @Override
    protected void onDestroy() {
        // Analytics are flushed before teardown, and the listener is removed after super so that
        // no local message reaches a destroyed activity.
        Utilities.flushMixpanel(getApplicationContext());
        super.onDestroy();
        LocalMessageManager.getInstance().removeListener(this);

    }

    private void setFonts() {
    }
}
