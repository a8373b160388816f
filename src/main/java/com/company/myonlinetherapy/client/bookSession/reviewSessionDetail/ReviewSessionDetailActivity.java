/*
 * Shows a booking for review and then sends it. onCreate reads the intent extras in getData and
 * fills the therapist and session rows. It then shows the price straight from the passed payment
 * method, or fetches the method first with getPaymentDetail and then calls showSessionPrice. The
 * book button works only after showSessionPrice has set isButtonEnable. The booking result does
 * not come back as a callback; it arrives later through handleMessage from LocalMessageManager. A
 * confirmed booking passes the same extras on to the confirmation screen and closes this one,
 * while a refusal restores the button so the user can try again.
 */
package com.company.myonlinetherapy.client.bookSession.reviewSessionDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.account.PaymentDetail;
import com.company.myonlinetherapy.client.model.paymentModel.PaymentTypeModel;
import com.company.myonlinetherapy.client.model.session.BookSessionModel;
import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;
import com.company.myonlinetherapy.client.model.slots.SessionSlots;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import de.hdodenhof.circleimageview.CircleImageView;
import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

/**
 * Last step before a booking: shows the therapist, the session, its time, price and the way it is
 * paid, and books it. Extras: "bookSession" (BookingSessionResponse, required), "sessionSlots" and
 * "position" (the chosen slot; absent for sessions without a slot, such as coaching), "payment"
 * (PaymentDetail, when a partner plan is added) and "paymentMethod" (PaymentTypeModel; when it is
 * absent the payment details are loaded here). A slot is booked with addBookings, a session
 * without a slot with addMessageBookings. The reply comes as message 33 (booked): the earlier
 * booking screens are closed (21) and BookingConfrimActivity opens. Message 23 (402) means the
 * card payment needs the holder's authentication; the Stripe SDK on the build path has no
 * payment-intent authentication and the reply carries no client secret, so that case only shows
 * the server's message.
 */
public class ReviewSessionDetailActivity extends AppCompatActivity implements LocalMessageCallback {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.imgUser)
    CircleImageView imgUser;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvBookingDetails)
    TextView tvBookingDetails;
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
    @BindView(R.id.btnBookSession)
    Button btnBookSession;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvDiscountPrice)
    TextView tvDiscountPrice;
    @BindView(R.id.lyCompany)
    LinearLayout lyCompany;
    @BindView(R.id.tvSessionForBook)
    TextView tvSessionForBook;
    @BindView(R.id.tv48hrs)
    TextView tv48hrs;
    @BindView(R.id.imgCategory)
    ImageView imgCategory;
    @BindView(R.id.tvVitalityNote)
    TextView tvVitalityNote;
    @BindView(R.id.progressDetail)
    ProgressBar progressDetail;
    @BindView(R.id.lyPrice)
    LinearLayout lyPrice;

    /**
     * The session being booked, read from the "bookSession" extra. Without it, getData shows
     * nothing and bookSession refuses to run.
     */
    private BookingSessionResponse sessionType;
    private SessionSlots sessionSlots;
    /**
     * Index into sessionSlots.getSlots(). It stays 0 when the "position" extra is absent, which
     * only matters when a slot list was passed.
     */
    private int slotPosition;
    private PaymentDetail paymentDetail;
    private PaymentTypeModel paymentTypeModel;
    /**
     * Created in onCreate and used for the partner note and the payment refusal message. Each use
     * is guarded by isFinishing so no dialog opens on a closing screen.
     */
    private MyDialogues dialogues;
    /**
     * Booking is possible only once the payment method is known.
     */
    private boolean isButtonEnable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_session_detail);
        ButterKnife.bind(this);
        // Paired with removeListener in onDestroy; 33 and 23 answer the booking request.
        LocalMessageManager.getInstance().addListener(this);
        dialogues = new MyDialogues(this);
        tvTitle.setText("Book Session");
        tvHeading.setText("Review your booking");
        imgClose.setVisibility(View.VISIBLE);
        // Runs after ButterKnife.bind, because every step of getData writes to the bound views.
        getData();
    }

    private void getData() {
        // Each extra is read only when present, so an absent extra leaves its field at null, or at
        // 0 for the position.
        if (getIntent().getSerializableExtra(getString(R.string.bookSession)) != null) {
            sessionType = (BookingSessionResponse) getIntent().getSerializableExtra(getString(R.string.bookSession));
        }
        if (getIntent().getSerializableExtra("sessionSlots") != null) {
            sessionSlots = (SessionSlots) getIntent().getSerializableExtra("sessionSlots");
        }
        if (getIntent().getSerializableExtra("position") != null) {
            slotPosition = (Integer) getIntent().getSerializableExtra("position");
        }
        if (getIntent().getSerializableExtra(getString(R.string.payment)) != null) {
            paymentDetail = (PaymentDetail) getIntent().getSerializableExtra(getString(R.string.payment));
        }
        if (getIntent().getSerializableExtra("paymentMethod") != null) {
            paymentTypeModel = (PaymentTypeModel) getIntent().getSerializableExtra("paymentMethod");
        }

        // Nothing below runs without a session, so the button keeps its initial disabled state.
        if (Utilities.isNotNull(sessionType)) {
            showSessionDetails();
            showPartner();
            // A passed payment method fills the price at once. Otherwise the rows wait for the
            // server reply in getPaymentDetail.
            if (Utilities.isNotNull(paymentTypeModel)) {
                showSessionPrice();
            } else {
                getPaymentDetail();
            }
        }
    }

    private void showSessionDetails() {
        MatchedTherapist therapist = sessionType.getConnectedTherapist();
        if (Utilities.isNotNull(therapist)) {
            // Glide loads the picture only when the URL is not empty. Otherwise the layout's
            // default image stays.
            if (Utilities.isNotNull(therapist.getProfilePicture()) && !therapist.getProfilePicture().equalsIgnoreCase("")) {
                Glide.with(getApplicationContext()).load(therapist.getProfilePicture()).into(imgUser);
            }
            tvName.setText(therapist.getName());
            tvType.setText(therapist.getDesignation());
        }
        tvBookingDetails.setText(sessionType.getTitle());
        tvBookingType.setText(sessionType.getSessionType());
        tvSessionDuration.setText(sessionType.getFormattedDuration());
        // The icon follows the title, matched without regard to case. A title other than these
        // three keeps the layout's default icon.
        if ("Video".equalsIgnoreCase(sessionType.getTitle())) {
            imgCategory.setImageResource(R.drawable.ic_video_selected);
        } else if ("Live Chat".equalsIgnoreCase(sessionType.getTitle())) {
            imgCategory.setImageResource(R.drawable.ic_chat_activated);
        } else if ("Daily Coaching".equalsIgnoreCase(sessionType.getTitle())) {
            imgCategory.setImageResource(R.drawable.ic_coaching_activated);
        }
        // A slot gives the date and start time, and brings the cancellation notice. A session
        // without a slot shows its duration instead.
        if (Utilities.isNotNull(sessionSlots)) {
            // The date comes from the slot list and the start time from the chosen slot. For
            // example, position 2 picks the third entry of getSlots().
            tvBookingTime.setText(sessionSlots.getFormattedDate() + " - " + sessionSlots.getSlots().get(slotPosition).getFormattedStartTime());
            tv48hrs.setVisibility(View.VISIBLE);
        } else {
            tvBookingTime.setText(sessionType.getFormattedDuration());
            tv48hrs.setVisibility(View.GONE);
        }
    }

    /**
     * With a partner plan the partner's name is shown, with a note on what the plan covers.
     */
    private void showPartner() {
        if (Utilities.isNotNull(paymentDetail) && Boolean.TRUE.equals(paymentDetail.getPlanAdded())) {
            lyCompany.setVisibility(View.VISIBLE);
            tvSessionForBook.setText(paymentDetail.getPartnerName());
            tvVitalityNote.setVisibility(View.VISIBLE);
        } else {
            lyCompany.setVisibility(View.GONE);
            tvVitalityNote.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the payment details when no payment method was chosen on an earlier screen (a partner
     * plan with a card goes straight here). The plan is then the payment method.
     */
    private void getPaymentDetail() {
        // When the network is unavailable nothing is requested, so the price row never appears and
        // booking stays disabled.
        if (Utilities.isNetworkAvailable(this)) {
            showDetailProgress();
            // The call runs inside checkTokenValidity. The request starts only once that helper
            // hands over a token, and it sends the session and therapist ids as strings.
            Utilities.checkTokenValidity(this, token -> NetworkRequest.bookingPaymentDetail(this, "" + sessionType.getId(),
                    "" + sessionType.getConnectedTherapist().getId(), result -> {
                        Response<PaymentTypeModel> response = (Response<PaymentTypeModel>) result;
                        // The spinner is hidden on every reply. On any non-2xx status the price
                        // row stays hidden and the button stays disabled, because showSessionPrice
                        // is never reached.
                        progressDetail.setVisibility(View.GONE);
                        if (Utilities.isNotNull(response)) {
                            if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                                if (Utilities.isNotNull(response.getResult())) {
                                    paymentTypeModel = response.getResult();
                                    if (Utilities.isNotNull(paymentDetail) && Boolean.TRUE.equals(paymentDetail.getPlanAdded())) {
                                        // With a partner plan the method is forced to "plan".
                                        // showSessionPrice relies on this to hide the price when
                                        // the organisation pays.
                                        paymentTypeModel.setPreferredMethod("plan");
                                    }
                                    showSessionPrice();
                                }
                            } else if (response.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                                // The HEADER_CODE status logs the user out, using the server's
                                // message when the reply has one and an empty text otherwise.
                                Utilities.logoutActivity(this, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");
                            } else if (Utilities.isNotNull(response.getResult())) {
                                Toast.makeText(getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }));
        }
    }

    /**
     * Hides the price and turns the button inactive while the payment details load, so nothing can
     * be booked against a stale method.
     */
    private void showDetailProgress() {
        progressDetail.setVisibility(View.VISIBLE);
        lyPrice.setVisibility(View.GONE);
        isButtonEnable = false;
        // The colour only shows the state. The isButtonEnable flag set just above is what
        // bookSession actually checks.
        Utilities.setButtonColor(this, btnBookSession, getResources().getColor(R.color.colorInActive), "FrameLayout");
    }

    /**
     * Fills the price and the payment row from the payment method, the same way the confirmation
     * screen does: a partner plan first, then card or Google Pay (with any promo discount),
     * package, and otherwise insurance.
     */
    private void showSessionPrice() {
        lyPrice.setVisibility(View.VISIBLE);
        // The discount line is reset first, so a branch that sets no discount never leaves an
        // older discount showing.
        tvDiscountPrice.setVisibility(View.GONE);
        tvSessionAmount.setText("£ " + paymentTypeModel.getPrice());
        String method = paymentTypeModel.getPreferredMethod();
        // The partner plan is checked before the payment method, so a plan overrides "card" or any
        // other preferred method.
        if (Utilities.isNotNull(paymentDetail) && Boolean.TRUE.equals(paymentDetail.getPlanAdded())) {
            if (Boolean.TRUE.equals(isPaidByOrg())) {
                // For example, a plan paid by the organisation with method "plan" hides the price
                // and shows only the partner name as the payment.
                if ("plan".equalsIgnoreCase(method)) {
                    lyPrice.setVisibility(View.GONE);
                }
                tvPaymentType.setText(paymentDetail.getPartnerName());
            } else {
                showCard();
                // A plan not paid by the organisation is charged to the card. For example, a
                // discounted price of 48 at 20% shows "£ 48*" and "-20% discount".
                if (Utilities.isNotNull(paymentTypeModel.getDiscountDetail())) {
                    // The "*" marks a partner discount price.
                    tvSessionAmount.setText("£ " + paymentTypeModel.getDiscountDetail().getDiscountedPrice() + "*");
                    tvDiscountPrice.setText("-" + paymentTypeModel.getDiscountDetail().getDiscountPercentage() + "% discount");
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                }
            }
        } else if ("card".equalsIgnoreCase(method) || "in_app_purchase".equalsIgnoreCase(method)) {
            if ("in_app_purchase".equalsIgnoreCase(method)) {
                tvPaymentType.setText("Google Pay");
            } else {
                showCard();
            }
            // A promo discount is shown only when the server marks it as applied and sends the
            // promo code, because the percentage is read from that code.
            if (Boolean.TRUE.equals(paymentTypeModel.getDiscountApplied()) && Utilities.isNotNull(paymentTypeModel.getPromoCode())) {
                tvSessionAmount.setText("£ " + paymentTypeModel.getDiscountedPrice());
                tvDiscountPrice.setText("-" + paymentTypeModel.getPromoCode().getCode().getDiscount() + "% discount");
                tvDiscountPrice.setVisibility(View.VISIBLE);
            }
        } else if ("package".equalsIgnoreCase(method)) {
            // A package shows its code as the payment and hides the price, since the session draws
            // on the package.
            if (Utilities.isNotNull(paymentTypeModel.getSessionPackege())) {
                tvPaymentType.setText(paymentTypeModel.getSessionPackege().getCode());
            }
            lyPrice.setVisibility(View.GONE);
        } else if (Utilities.isNotNull(paymentTypeModel.getInsurance()) && Utilities.isNotNull(paymentTypeModel.getInsurance().getInsuranceCompany())) {
            tvPaymentType.setText(paymentTypeModel.getInsurance().getInsuranceCompany().getName());
        }
        // Every branch ends here, so once a payment method is known booking is always enabled.
        isButtonEnable = true;
        Utilities.setButtonColor(this, btnBookSession, getResources().getColor(R.color.colorPrimary), "FrameLayout");
    }

    private void showCard() {
        // Runs only with a stored card. For example, brand "Visa" and last four digits "4242" show
        // as "Visa (...4242)".
        if (Utilities.isNotNull(paymentTypeModel.getScaCard()) && Utilities.isNotNull(paymentTypeModel.getScaCard().getCard())) {
            tvPaymentType.setText(paymentTypeModel.getScaCard().getCard().getBrand() + " (..." + paymentTypeModel.getScaCard().getCard().getLast4() + ")");
        }
    }

    /**
     * FALSE when the session model is missing or says nothing.
     */
    private Boolean isPaidByOrg() {
        // Returns a Boolean, which callers test with Boolean.TRUE.equals in the same way as the
        // other flags.
        return Utilities.isNotNull(sessionType.getSessionModel()) && Boolean.TRUE.equals(sessionType.getSessionModel().getPaidByOrg());
    }

    @OnClick(R.id.imgBack)
    void imgBack() {
        onBackPressed();
    }

    @OnClick(R.id.imgClose)
    void close() {
        Utilities.switchActivityClearBack(this, DashBoardActivity.class);
    }

    @OnClick(R.id.tvVitalityNote)
    void vitalityNote() {
        // The note names the partner, so it is shown only when the payment details exist.
        if (Utilities.isNotNull(paymentDetail) && !isFinishing()) {
            dialogues.showDialogueMessage(getString(R.string.reviewPartnerNote, paymentDetail.getPartnerName()));
        }
    }

    @OnClick(R.id.btnBookSession)
    void bookSession() {
        // All three guards must pass. A tap before the payment method loads, without a session, or
        // without a network does nothing at all.
        if (isButtonEnable && Utilities.isNotNull(sessionType) && Utilities.isNetworkAvailable(this)) {
            showBookingProgress();
            // The checkout event is logged with the payment method before the token check and the
            // booking request.
            Utilities.checkOutEvent(getApplicationContext(), paymentTypeModel);
            String therapistId = "" + sessionType.getConnectedTherapist().getId();
            // The package id is sent only for the package method, and an empty string is sent
            // otherwise. For example, package id 7 under "package" sends "7".
            String packageId = "package".equalsIgnoreCase(paymentTypeModel.getPreferredMethod()) && Utilities.isNotNull(paymentTypeModel.getSessionPackege())
                    ? "" + paymentTypeModel.getSessionPackege().getId() : "";
            Utilities.checkTokenValidity(this, token -> {
                // The reply arrives as message 33 or 23; other failures reset the button inside
                // NetworkRequest.
                if (Utilities.isNotNull(sessionSlots)) {
                    // A slotted session books its chosen slot's id. The isMessaging flag is sent
                    // as its string form.
                    NetworkRequest.addBookings(this, therapistId, "" + sessionSlots.getSlots().get(slotPosition).getSlotId(),
                            "" + sessionType.getId(), paymentTypeModel.getPreferredMethod(), packageId,
                            "" + sessionType.getIsMessaging(), "", progressBar, btnBookSession);
                } else {
                    NetworkRequest.addMessageBookings(this, therapistId, "" + sessionType.getId(),
                            paymentTypeModel.getPreferredMethod(), packageId, "" + sessionType.getIsMessaging(), "",
                            progressBar, btnBookSession);
                }
            });
        }
    }

    /**
     * Blocks the rest of the screen and clears the button text so the spinner shows in its place.
     * Both stay that way until hideBookingProgress runs on a reply.
     */
    private void showBookingProgress() {
        Utilities.disableBgView(this);
        progressBar.setVisibility(View.VISIBLE);
        btnBookSession.setText("");
    }

    private void hideBookingProgress() {
        Utilities.enableBgView(this);
        progressBar.setVisibility(View.GONE);
        btnBookSession.setText("Book Session");
    }

    @Override
    public void handleMessage(@NonNull LocalMessage message) {
        // Any sender can post these ids. Messages with other ids are ignored.
        if (message.getId() == Constants.SLOT_BOOKED_BROADCAST) {
            moveToConfirmation();
        } else if (message.getId() == Constants.CONFIRM_PAYMENT_AUTH) {
            paymentNotAuthorised((BookSessionModel) message.getObject());
        }
    }

    /**
     * The booking was refused with 402 because the card payment needs the holder's
     * authentication. The app has no way to run that authentication (see the class comment), so
     * the server's message is shown and the booking can be tried again.
     */
    private void paymentNotAuthorised(BookSessionModel bookSessionModel) {
        // The progress is cleared first so the user can retry even when the reply has no message
        // to show.
        hideBookingProgress();
        if (Utilities.isNotNull(bookSessionModel) && Utilities.isNotNull(bookSessionModel.getMessage()) && !isFinishing()) {
            dialogues.showDialogueMessage(bookSessionModel.getMessage());
        }
    }

    private void moveToConfirmation() {
        // Restores the screen before leaving, in case the new screen is opened on top while this
        // one is still visible.
        hideBookingProgress();
        // Closes the slot and payment screens behind this one, and tells the session lists to
        // reload.
        LocalMessageManager.getInstance().send(Constants.CLOSE_PREVIOUS_SCREENS);
        LocalMessageManager.getInstance().send(Constants.REFRESH_THERAPY_SESSION_BROADCAST);
        // The confirmation screen gets the same extras this screen received, plus the payment
        // method that may have been loaded here.
        Intent intent = new Intent(this, BookingConfrimActivity.class);
        intent.putExtra(getString(R.string.bookSession), sessionType);
        if (Utilities.isNotNull(sessionSlots)) {
            intent.putExtra("sessionSlots", sessionSlots);
            intent.putExtra("position", slotPosition);
        }
        if (Utilities.isNotNull(paymentTypeModel)) {
            intent.putExtra("paymentMethod", paymentTypeModel);
        }
        if (Utilities.isNotNull(paymentDetail)) {
            intent.putExtra(getString(R.string.payment), paymentDetail);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        // Finishing this screen means Back from the confirmation does not return to a booking that
        // is already made.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The reverse slide pairs with the right_in and left_out animation used when moving
        // forward.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops a late booking reply from reaching a destroyed screen.
        LocalMessageManager.getInstance().removeListener(this);
    }
}
