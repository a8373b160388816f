/*
 * Shows the confirmation screen after a session is booked and offers to put the booked slot into
 * the device calendar. getData reads serializable intent extras (session type, analytics details,
 * payment method and detail, slot list and chosen index). It then calls showSessionPrice, and
 * through it showPartnerDiscount, to pick which price and payment label appear. The calendar path
 * runs from the button to checkPermissionsAgain, then to addToCalender(start, end), which predicts
 * the new event id and opens the system insert screen. Because isFirstTime is then false, the next
 * onResume runs getPermissions, which compares the newest event id with the prediction and
 * switches to the done state on a match. Leaving the screen goes to the dashboard as a fresh task.
 */
package com.company.myonlinetherapy.client.bookSession.reviewSessionDetail;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerLib;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.model.account.PaymentDetail;
import com.company.myonlinetherapy.client.model.paymentModel.PaymentTypeModel;
import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;
import com.company.myonlinetherapy.client.model.session.EventModel;
import com.company.myonlinetherapy.client.model.slots.SessionSlots;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BookingConfrimActivity extends AppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.tvBookingTime)
    TextView tvBookingTime;
    @BindView(R.id.tvBookingType)
    TextView tvBookingType;
    @BindView(R.id.tvSessionDuration)
    TextView tvSessionDuration;
    @BindView(R.id.tvSessionAmount)
    TextView tvSessionAmount;
    @BindView(R.id.tvPaymentType)
    TextView tvPaymentType;
    @BindView(R.id.tvConfirmed)
    TextView tvConfirmed;
    @BindView(R.id.tvConfirmedDetail)
    TextView tvConfirmedDetail;
    @BindView(R.id.tvCalmMessage)
    TextView tvCalmMessage;
    @BindView(R.id.btnAddCalender)
    Button btnAddCalender;
    @BindView(R.id.lyDetail)
    LinearLayout lyDetail;
    @BindView(R.id.lyCalmMessage)
    LinearLayout lyCalmMessage;
    @BindView(R.id.tvDiscountPrice)
    TextView tvDiscountPrice;
    @BindView(R.id.lyCompany)
    LinearLayout lyCompany;
    @BindView(R.id.tvSessionForBook)
    TextView tvSessionForBook;
    @BindView(R.id.tvSuccess)
    TextView tvSuccess;
    @BindView(R.id.imgCategory)
    ImageView imgCategory;
    @BindView(R.id.lyPrice)
    LinearLayout lyPrice;
    /**
     * Set only by buttonTextUpdated; once true, the button goes to the dashboard instead of
     * starting the calendar flow.
     */
    private boolean isCalenderAdded = false;
    /**
     * Stays true until the calendar insert screen is launched, so the onResume that follows
     * creation skips the event-id check.
     */
    private boolean isFirstTime = true;
    private BookingSessionResponse sessionType;
    private SessionSlots sessionSlots;
    /**
     * Index into sessionSlots.getSlots() for the booked slot; stays 0 when no "position" extra is
     * sent.
     */
    private int slotPosition;
    private PaymentTypeModel paymentTypeModel;
    private boolean isGooglePay = false;
    /**
     * Predicted id of the calendar event, taken as MAX(_id) + 1 just before the insert screen
     * opens; getPermissions compares the newest id against it.
     */
    private long event_id;
    private PaymentDetail paymentDetail;
    private EventModel eventDetails;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_confrim);
        ButterKnife.bind(this);
        tvTitle.setVisibility(View.GONE);
        imgBack.setVisibility(View.GONE);
        imgClose.setVisibility(View.VISIBLE);

        SharedPreference.getInstance(this).setUserToDashboard("yes");

        getData();
    }

    /**
     * Every extra is optional, but the time label needs either sessionSlots or sessionType, and
     * showSessionPrice only runs when a payment method is present.
     */
    private void getData() {
        if (getIntent().getSerializableExtra(getString(R.string.bookSession)) != null) {
            sessionType = (BookingSessionResponse) getIntent().getSerializableExtra(getString(R.string.bookSession));
            tvBookingType.setText(sessionType.getSessionType());
            tvSessionDuration.setText("" + sessionType.getFormattedDuration());
        }
        if (getIntent().getSerializableExtra("eventDetail") != null) {
            eventDetails = (EventModel) getIntent().getSerializableExtra("eventDetail");
            setEvents();
        }
        if (getIntent().getSerializableExtra("paymentMethod") != null) {
            paymentTypeModel = (PaymentTypeModel) getIntent().getSerializableExtra("paymentMethod");
            if (paymentTypeModel.getPreferredMethod().equalsIgnoreCase("in_app_purchase")) {
                isGooglePay = true;
            }
            // The payment detail is read before showSessionPrice runs, because that method picks
            // its branch by whether the detail is present with a plan added.
            if (getIntent().getSerializableExtra(getResources().getString(R.string.payment)) != null) {
                paymentDetail = (PaymentDetail) getIntent().getSerializableExtra(getResources().getString(R.string.payment));
            }
            showSessionPrice();
        }
        if (getIntent().getSerializableExtra("sessionSlots") != null) {
            sessionSlots = (SessionSlots) getIntent().getSerializableExtra("sessionSlots");
        }
        if (getIntent().getSerializableExtra("position") != null) {
            slotPosition = (Integer) getIntent().getSerializableExtra("position");
        }
        if (Utilities.isNotNull(sessionSlots)) {
            // Label is the slot list's formatted date, " - ", then the start time of the slot at
            // slotPosition.
            tvBookingTime.setText(sessionSlots.getFormattedDate() + " - " + sessionSlots.getSlots().get(slotPosition).getFormattedStartTime());
        } else {
            // With no slot list this branch relies on sessionType being set; it shows the duration
            // and goes straight to the done state, so the button then leads to the dashboard and
            // the calendar flow is never reached.
            tvBookingTime.setText(sessionType.getFormattedDuration());
            buttonTextUpdated("You booked a " + sessionType.getTitle(), true);
        }

    }

    /**
     * With a payment detail whose plan is added, only partner-discount and organisation-paid
     * labels are set; otherwise the preferred method picks the labels. Expects paymentTypeModel to
     * be set, which getData does before calling.
     */
    private void showSessionPrice() {
        if (Utilities.isNotNull(paymentDetail) && paymentDetail.getPlanAdded()) {
            showPartnerDiscount();
            if (Boolean.TRUE.equals(isPaidByOrg())) {
                if (Utilities.isNotNull(paymentTypeModel) && paymentTypeModel.getPreferredMethod().equalsIgnoreCase("plan")) {
                    lyPrice.setVisibility(View.GONE);
                }
                tvPaymentType.setText(paymentDetail.getPartnerName());
            }
        } else {
            // "card" and "in_app_purchase" share this branch; isGooglePay, set from the same
            // method string, decides which label shows.
            if (paymentTypeModel.getPreferredMethod().equalsIgnoreCase("card") || paymentTypeModel.getPreferredMethod().equalsIgnoreCase("in_app_purchase")) {
                if (isGooglePay) {
                    tvPaymentType.setText("Google Pay");
                } else {
                    if (isCardNotNull()) {
                        tvPaymentType.setText(paymentTypeModel.getScaCard().getCard().getBrand() + " (..." + paymentTypeModel.getScaCard().getCard().getLast4() + ")");
                    }
                }
                // A discount shows only when it is flagged and a promo code exists; with a
                // discount of 20 the label reads "-20% discount" beside the discounted price.
                if (paymentTypeModel.getDiscountApplied() && Utilities.isNotNull(paymentTypeModel.getPromoCode())) {
                    tvSessionAmount.setText("£ " + paymentTypeModel.getDiscountedPrice());
                    tvDiscountPrice.setText("-" + paymentTypeModel.getPromoCode().getCode().getDiscount() + "% discount");
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                } else {
                    tvSessionAmount.setText("£ " + paymentTypeModel.getPrice());
                    tvDiscountPrice.setVisibility(View.GONE);
                }
            } else if (paymentTypeModel.getPreferredMethod().equalsIgnoreCase("package")) {
                tvPaymentType.setText(paymentTypeModel.getSessionPackege().getCode());
                lyPrice.setVisibility(View.GONE);
            } else {
                tvPaymentType.setText(paymentTypeModel.getInsurance().getInsuranceCompany().getName());
                tvSessionAmount.setText("£ " + paymentTypeModel.getPrice());
            }
        }

    }

    /**
     * Shows the partner price, marked with a trailing "*", only when discount details exist and
     * the organisation is not paying; the card label is set here too because the plan branch sets
     * no other payment label.
     */
    private void showPartnerDiscount() {
        if (Utilities.isNotNull(paymentTypeModel.getDiscountDetail()) && !isPaidByOrg()) {
            tvSessionAmount.setText("£ " + paymentTypeModel.getDiscountDetail().getDiscountedPrice() + "*");
            tvDiscountPrice.setText("-" + paymentTypeModel.getDiscountDetail().getDiscountPercentage() + "% discount");
            tvDiscountPrice.setVisibility(View.VISIBLE);
            if (isCardNotNull()) {
                tvPaymentType.setText(paymentTypeModel.getScaCard().getCard().getBrand() + " (..." + paymentTypeModel.getScaCard().getCard().getLast4() + ")");
            }

        }
    }

    /**
     * Gives FALSE when either sessionType or its session model is missing, otherwise passes on the
     * model's own value; the plan branch compares it with Boolean.TRUE.equals.
     */
    private Boolean isPaidByOrg() {
        return (sessionType == null) ? Boolean.FALSE :
                (sessionType.getSessionModel() == null) ? Boolean.FALSE :
                        sessionType.getSessionModel().getPaidByOrg();
    }

    @OnClick(R.id.imgClose)
    void close() {
        onBackPressed();
    }

    /**
     * The first tap asks for calendar permission and opens the insert screen; after the done state
     * is shown, the same button leaves for the dashboard.
     */
    @OnClick(R.id.btnAddCalender)
    void addToCalender() {
        if (!isCalenderAdded) {
            checkPermissionsAgain();
        } else {
            moveNextScreen(this, DashBoardActivity.class);
            finish();
        }
    }

    /**
     * Run from onResume after the user returns from the calendar app; READ_CALENDAR is needed for
     * the id query. If the user cancelled, the newest id is still the old maximum, so nothing
     * changes.
     */
    private void getPermissions() {

        Dexter.withContext(getApplicationContext())
                .withPermissions(Manifest.permission.READ_CALENDAR)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // The event was saved if the newest calendar id matches the one predicted before inserting
                            long newEventId = getLastEventId(getContentResolver());
                            // A result of 0 means no id was read, so it is never taken as a match.
                            if (newEventId != 0)
                                if (newEventId == event_id) {
                                    buttonTextUpdated("Your booking is added to your calendar. We will notify you about upcoming session.", false);
                                }

                        }
                        report.isAnyPermissionPermanentlyDenied();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Lets the system permission dialog continue without showing a custom
                        // rationale first.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();

    }

    /**
     * Puts the screen in its done state. With status true the booking details stay visible (used
     * when no slot exists); with false they are hidden (used after a calendar save). Either way
     * the close icon is hidden and the next button tap goes to the dashboard.
     */
    void buttonTextUpdated(String message, boolean status) {
        if (status) {
            lyDetail.setVisibility(View.VISIBLE);
        } else {
            lyDetail.setVisibility(View.GONE);
            imgClose.setVisibility(View.GONE);
        }
        imgClose.setVisibility(View.GONE);
        tvConfirmed.setText("Done!");
        btnAddCalender.setText("Ok");
        tvConfirmedDetail.setText(message);
        isCalenderAdded = true;
    }

    /**
     * Only reached while isCalenderAdded is false, which means sessionSlots was present, because
     * the no-slot path already set the flag. For a slot starting at "14:30", the start string is
     * the slot date followed by " 14:30:00", which matches the parser pattern in addToCalender.
     */
    private void checkPermissionsAgain() {

        Dexter.withContext(getApplicationContext())
                .withPermissions(Manifest.permission.READ_CALENDAR)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            addToCalender(sessionSlots.getDate() + " " + sessionSlots.getSlots().get(slotPosition).getFormattedStartTime() + ":00", sessionSlots.getDate() + " " + sessionSlots.getSlots().get(slotPosition).getFormattedEndTime() + ":00");
                        }
                        report.isAnyPermissionPermanentlyDenied();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();

    }

    /**
     * The system calendar app saves the event, not this method. If either string fails to parse,
     * the times stay 0 and the insert screen still opens.
     */
    private void addToCalender(String start, String end) {
        // Taken before launching: if the current maximum is 41, event_id becomes 42, and
        // getPermissions later looks for 42 as the newest id.
        event_id = getNewEventId(getContentResolver());
        long startMillis = 0;
        long endMillis = 0;
        Date date;
        // Parsed in the device's default time zone, with a US locale so the digits parse the same
        // on every device.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            date = sdf.parse(start);
            Date date2 = sdf.parse(end);
            startMillis = date.getTime();
            endMillis = date2.getTime();

        } catch (ParseException e) {
        }


        if (Build.VERSION.SDK_INT >= 14) {
            Intent intent = new Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.Events._ID, event_id)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis)
                    .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                    .putExtra(CalendarContract.Events.HAS_ALARM, true);

            // Cleared before launching so that returning to this activity triggers the save check
            // in onResume.
            isFirstTime = false;
            startActivity(intent);
        }
    }

    /**
     * Same query as getLastEventId plus one; it runs only after READ_CALENDAR has been granted in
     * checkPermissionsAgain.
     */
    public long getNewEventId(ContentResolver cr) {
        Cursor cursor = cr.query(CalendarContract.Events.CONTENT_URI, new String[]{"MAX(_id) as max_id"}, null, null, "_id");
        cursor.moveToFirst();
        long max_val = cursor.getLong(cursor.getColumnIndex("max_id"));
        cursor.close();
        return max_val + 1;
    }

    /**
     * Returns the largest event _id now in the calendar provider, without the +1 offset used for
     * the prediction.
     */
    public long getLastEventId(ContentResolver cr) {
        Cursor cursor = cr.query(CalendarContract.Events.CONTENT_URI, new String[]{"MAX(_id) as max_id"}, null, null, "_id");
        cursor.moveToFirst();
        long max_val = cursor.getLong(cursor.getColumnIndex("max_id"));
        cursor.close();
        return max_val;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstTime) {
            getPermissions();
        }
    }

    /**
     * Back and the close icon both go to the dashboard and finish, instead of returning to earlier
     * booking screens.
     */
    @Override
    public void onBackPressed() {
        moveNextScreen(this, DashBoardActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utilities.smartLookStop(this);
    }

    /**
     * Logs "sessionBooked" whenever the event-detail extra is present. Only a first booking also
     * sends the revenue event (in GBP) and the "bookSession" tag event. The first-booking flag is
     * then stored in shared preferences.
     */
    private void setEvents() {
        Utilities.faceBookEvents(getApplicationContext(), "sessionBooked");
        if (Utilities.isNotNull(eventDetails)) {
            if (eventDetails.getFirstBooking()) {
                Map<String, Object> eventValues = new HashMap<String, Object>();
                eventValues.put(AFInAppEventParameterName.REVENUE, eventDetails.getRevenue());
                eventValues.put(AFInAppEventParameterName.CURRENCY, "GBP");
                AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "initial_session_booked", eventValues);

                Utilities.sendGoogleTagEvents(getApplicationContext(), "bookSession", eventDetails);

            }
            Utilities.eCommerceGoogleTagEvents(getApplicationContext(), eventDetails);
            SharedPreference.getInstance(getApplicationContext()).setFirstBooking(eventDetails.getFirstBooking());
        }
    }

    /**
     * The task-clearing flags drop the booking screens from the back stack; eventDetails, null or
     * not, is passed on to the next screen.
     */
    public void moveNextScreen(Activity activity, Class className) {
        Intent intent = new Intent(activity, className);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("eventDetail", eventDetails);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Guards every read of card brand and last four digits; with last4 "1234" the label ends in "
     * (...1234)".
     */
    private boolean isCardNotNull() {
        return Utilities.isNotNull(paymentTypeModel.getScaCard()) && Utilities.isNotNull(paymentTypeModel.getScaCard().getCard());
    }

}
