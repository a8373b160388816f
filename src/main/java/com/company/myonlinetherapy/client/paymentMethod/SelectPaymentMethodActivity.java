/*
 * Lets the client choose how to pay for the session being booked: session package, insurance,
 * saved card, in-app purchase, or a partner plan. onCreate reads the session and payment details
 * from the intent and requests payment details from the network. The resulting PaymentTypeModel
 * arrives as a PAYMENT_DETAIL_BROADCAST local message, which fills each payment row and
 * pre-selects the server's preferred method. Each selection handler writes the chosen method into
 * paymentTypeModel and sets isButtonEnable. bookSession then forwards the session, that model and
 * the carried intent extras to the phone-entry or review screen.
 */
package com.company.myonlinetherapy.client.paymentMethod;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.company.myonlinetherapy.client.cardPayment.AddCardActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.insurance.InsuranceProviderDetailActivity;
import com.company.myonlinetherapy.client.model.account.PaymentDetail;
import com.company.myonlinetherapy.client.model.paymentModel.PaymentTypeModel;
import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.paymentMethod.BuyPackages.BuyPackagesActivity;
import com.company.myonlinetherapy.client.paymentMethod.discountCode.DiscountCodeActivity;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

/**
 * Receives local messages to learn when payment details load, when they must be refreshed, when to
 * close, and when the phone requirement is cleared. It is registered as a listener in onCreate and
 * unregistered in onDestroy.
 */
public class SelectPaymentMethodActivity extends AppCompatActivity implements LocalMessageCallback {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.imgEmg)
    ImageView imgEmg;
    @BindView(R.id.lyPackage)
    LinearLayout lyPackage;
    @BindView(R.id.lyInsurance)
    LinearLayout lyInsurance;
    @BindView(R.id.lyCard)
    LinearLayout lyCard;
    @BindView(R.id.lyPromo)
    LinearLayout lyPromo;
    @BindView(R.id.btnBookSession)
    Button btnBookSession;
    @BindView(R.id.btnNextVitality)
    Button btnNextVitality;
    @BindView(R.id.lyParent)
    LinearLayout lyParent;
    @BindView(R.id.vitalityView)
    View vitalityView;
    @BindView(R.id.frameParent)
    FrameLayout frameParent;
    /**
     * Each selectable option has a selected and an unselected icon, and exactly one of the pair is
     * visible. Click handlers sit mainly on the unselected icons, so tapping one makes that option
     * the current choice.
     */
    @BindView(R.id.imgSelectPackage)
    ImageView imgSelectPackage;
    @BindView(R.id.imgUnSelectPackage)
    ImageView imgUnSelectPackage;
    @BindView(R.id.imgSelectInc)
    ImageView imgSelectInc;
    @BindView(R.id.imgUnSelectInc)
    ImageView imgUnSelectInc;
    @BindView(R.id.imgSelectCard)
    ImageView imgSelectCard;
    @BindView(R.id.imgUnSelectCard)
    ImageView imgUnSelectCard;
    @BindView(R.id.lyProgress)
    LinearLayout lyProgress;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvCardTitle)
    TextView tvCardTitle;
    @BindView(R.id.tvCardNum)
    TextView tvCardNum;
    @BindView(R.id.tvPromoTitle)
    TextView tvPromoTitle;
    @BindView(R.id.tvPromoNum)
    TextView tvPromoNum;
    /**
     * Booking being paid for, read from the intent. While it is null, sendNetworkRequest does
     * nothing and the phone-requirement label logic is skipped.
     */
    private BookingSessionResponse sessionType;
    /**
     * Shared dialog helper used for the voucher error, the card-required alert and the buy-package
     * prompt.
     */
    private MyDialogues dialogues;
    /**
     * Optional plan information from the intent. When getPlanAdded() is true, the partner layout
     * is used instead of the normal payment list, and the detail is passed on to the next screen.
     */
    private PaymentDetail paymentDetail;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    @BindView(R.id.lyAddPackage)
    LinearLayout lyAddPackage;
    @BindView(R.id.lyAddInsurance)
    LinearLayout lyAddInsurance;
    @BindView(R.id.lyAddCard)
    LinearLayout lyAddCard;
    @BindView(R.id.lyAddPromo)
    LinearLayout lyAddPromo;
    @BindView(R.id.packageDivider)
    LinearLayout packageDivider;
    @BindView(R.id.lyDivider)
    LinearLayout lyDivider;
    @BindView(R.id.promoDivider)
    LinearLayout promoDivider;
    @BindView(R.id.tvCardTitleVitality)
    TextView tvCardTitleVitality;
    @BindView(R.id.tvCardNumVitality)
    TextView tvCardNumVitality;
    @BindView(R.id.lyCardVitality)
    LinearLayout lyCardVitality;
    @BindView(R.id.lyAddCardVitality)
    LinearLayout lyAddCardVitality;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.tvPackageCode)
    TextView tvPackageCode;
    @BindView(R.id.tvPackageNum)
    TextView tvPackageNum;
    @BindView(R.id.tvAddCardTitle)
    TextView tvAddCardTitle;
    @BindView(R.id.tvBuyTitle)
    TextView tvBuyTitle;
    @BindView(R.id.tvAddPromoTitle)
    TextView tvAddPromoTitle;
    @BindView(R.id.tvDisPackage)
    TextView tvDisPackage;
    @BindView(R.id.tvAddCard)
    TextView tvAddCard;
    @BindView(R.id.tvPackageTitle)
    TextView tvPackageTitle;
    @BindView(R.id.imgSelectGPay)
    ImageView imgSelectGPay;
    @BindView(R.id.imgUnSelectGPay)
    ImageView imgUnSelectGPay;
    @BindView(R.id.lyGooglePay)
    LinearLayout lyGooglePay;
    /**
     * Payment options returned by the server. It stays null until the first
     * PAYMENT_DETAIL_BROADCAST arrives, and its preferred method field holds the user's current
     * choice.
     */
    private PaymentTypeModel paymentTypeModel;
    @BindView(R.id.lyShowInsurance)
    LinearLayout lyShowInsurance;
    @BindView(R.id.lyShowCard)
    LinearLayout lyShowCard;
    @BindView(R.id.tvCardDetail)
    TextView tvCardDetail;
    @BindView(R.id.lyAddDiscount)
    LinearLayout lyAddDiscount;
    @BindView(R.id.lyDividerGPay)
    LinearLayout lyDividerGPay;
    @BindView(R.id.tvInsuranceTitle)
    TextView tvInsuranceTitle;
    @BindView(R.id.tvInsurance)
    TextView tvInsurance;
    @BindView(R.id.tvInsuranceAddTitle)
    TextView tvInsuranceAddTitle;
    @BindView(R.id.tvAddInsurance)
    TextView tvAddInsurance;
    /**
     * Slot position carried through from the previous screen and forwarded unchanged by
     * bookSession.
     */
    private int position;
    /**
     * Gate for the continue buttons. It becomes true only after one of the select methods
     * succeeds, and false when no preferred method can be applied or the model arrives null.
     */
    private boolean isButtonEnable = false;
    /**
     * True only while insurance is the selected method. bookSession uses it to insist that a card
     * is on file before continuing.
     */
    private boolean isInsuranceSelected =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_payment_method);
        // Views must be bound before any of the visibility calls below, which would otherwise run
        // on null fields.
        ButterKnife.bind(this);
        // Registering before getData means the activity is already listening when the
        // payment-detail request is sent.
        LocalMessageManager.getInstance().addListener(this);
        dialogues = new MyDialogues(this);
        // The content and the book button stay hidden until the payment details have been received
        // and handled.
        btnBookSession.setVisibility(View.GONE);
        frameParent.setVisibility(View.GONE);
        imgClose.setVisibility(View.VISIBLE);
        tvTitle.setText("Book Session");

        getData();
    }

    /**
     * Reads the session, slot position and payment detail from the intent, then starts the fetch.
     * The session has to be read first, because sendNetworkRequest needs it and does nothing
     * without it.
     */
    private void getData() {

        if (getIntent().getSerializableExtra(getString(R.string.bookSession)) != null) {
            sessionType = (BookingSessionResponse) getIntent().getSerializableExtra(getString(R.string.bookSession));
            updateButtonText();
        }
        if(getIntent().getSerializableExtra("position") !=null)
        {
            // The extra is unboxed to int, so it must have been put as an Integer.
            position = (int)getIntent().getSerializableExtra("position");
        }
        if (getIntent().getSerializableExtra(getResources().getString(R.string.payment)) != null) {
            paymentDetail = (PaymentDetail) getIntent().getSerializableExtra(getResources().getString(R.string.payment));
        }
        sendNetworkRequest();
    }

    /**
     * Sets both continue buttons to lead to phone entry when the session requires a phone number,
     * and to the review step otherwise. If the session model is null, the labels are left as the
     * layout defines them.
     */
    private void updateButtonText() {
        if (Utilities.isNotNull(sessionType.getSessionModel())) {
            if (sessionType.getSessionModel().getPhoneRequired()) {
                btnBookSession.setText("Add phone number");
                btnNextVitality.setText("Add phone number");
            } else {
                btnBookSession.setText("Review details");
                btnNextVitality.setText("Next");
            }
        }
    }

    @OnClick(R.id.imgClose)
    void close() {
        // Leaves the booking flow for the dashboard through Utilities.switchActivityClearBack.
        Utilities.switchActivityClearBack(this, DashBoardActivity.class);
    }

    @OnClick(R.id.imgEmg)
    void openEmg() {

    }

    /**
     * Opens a voucher-code dialog. Submitting a non-empty code closes the dialog and sends the
     * code through sendVoucherCode.
     */
    @OnClick(R.id.lyAddDiscount)
    void lyAddDiscount() {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close the dialog, so it closes only through
        // ivCancel or a submitted code.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.vitality_voucher);

        Button btnActiveVoucher = dialog.findViewById(R.id.btnActiveVoucher);
        EditText edtVoucherCode = dialog.findViewById(R.id.edtVoucherCode);
        ImageView ivCancel = dialog.findViewById(R.id.ivCancel);

        // The activate button starts in the inactive colour. The text watcher below switches it to
        // the primary colour while the field has text, and back when the field is emptied.
        Utilities.setButtonColor(this, btnActiveVoucher, getResources().getColor(R.color.colorVitalityButton), "");

        ivCancel.setOnClickListener(view -> dialog.dismiss());

        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        edtVoucherCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!Utilities.isEmpty(edtVoucherCode)) {
                    Utilities.setButtonColor(SelectPaymentMethodActivity.this, btnActiveVoucher, SelectPaymentMethodActivity.this.getResources().getColor(R.color.colorPrimary), "");
                } else {
                    Utilities.setButtonColor(SelectPaymentMethodActivity.this, btnActiveVoucher, SelectPaymentMethodActivity.this.getResources().getColor(R.color.colorVitalityButton), "");
                }
            }
        });

        btnActiveVoucher.setOnClickListener(view -> {
            // An empty code is ignored and the dialog stays open. Otherwise the dialog is
            // dismissed before the request, so it does not stay over the progress bar.
            if (!Utilities.isEmpty(edtVoucherCode)) {
                dialog.dismiss();
                sendVoucherCode(edtVoucherCode.getText().toString());
            }

        });

        Window window = dialog.getWindow();
        if (Utilities.isNotNull(window)) {
            // Makes the dialog span the full screen width while its height follows its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Submits a voucher code after checking the token. With no network it returns without any
     * feedback.
     */
    private void sendVoucherCode(String code) {
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            progressBar.setVisibility(View.VISIBLE);
            // Blocks interaction with the screen while the request runs. The callback undoes this
            // with enableBgView before it inspects the result, so the screen is unlocked on both
            // success and failure.
            Utilities.disableBgView(this);
            Utilities.checkTokenValidity(this, guid -> {
                NetworkRequest.addVoucherCode(getApplicationContext(), code, resposne -> {
                    Response response = (Response) resposne;
                    progressBar.setVisibility(View.GONE);
                    Utilities.enableBgView(SelectPaymentMethodActivity.this);
                    if (Utilities.isNotNull(response)) {
                        // Any 2xx status counts as success. For example, 201 passes the check,
                        // while 400 takes the error branch.
                        if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                            LocalMessageManager.getInstance().send(Constants.UPDATE_BOOKING_SESSION, false);
                            // Besides the finish() below, this message also reaches this
                            // activity's own handleMessage, which finishes it as well. Other
                            // screens listening for it close too.
                            LocalMessageManager.getInstance().send(Constants.CLOSE_PREVIOUS_SCREENS);
                            SelectPaymentMethodActivity.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            finish();
                        } else {
                            // The error dialog appears only when the failed response carries a
                            // result body. A null response only hides the progress bar.
                            if (Utilities.isNotNull(response.getResult())) {
                                dialogues.showInvalidDialogue(true, "020 7946 0000", getResources().getString(R.string.voucherErrorMessage));
                            }
                        }

                    }
                });

            });

        }
    }

    /**
     * Loads the payment options for this session and therapist. Both ids are turned into strings
     * by concatenation with "". The content stays hidden behind lyProgress until
     * showHidePartnerView hides that progress row. This method also runs again on
     * UPDATE_PAYMENT_METHOD to refresh the options.
     */
    private void sendNetworkRequest() {
        if (Utilities.isNetworkAvailable(this) && Utilities.isNotNull(sessionType)) {

            frameParent.setVisibility(View.GONE);
            lyProgress.setVisibility(View.VISIBLE);
            btnBookSession.setVisibility(View.GONE);
            Utilities.checkTokenValidity(this, guid ->
                    NetworkRequest.getPaymentDetail(SelectPaymentMethodActivity.this, "" + sessionType.getId(), "" + sessionType.getConnectedTherapist().getId(), frameParent, lyProgress));

        }

    }

    /**
     * Selects package payment. getPackageSupported() is null-checked before it is used as a
     * condition, because unboxing a null Boolean would throw. When packages are not supported,
     * nothing changes.
     */
    @OnClick(R.id.imgUnSelectPackage)
    void selectPackage() {
        if(Utilities.isNotNull(paymentTypeModel.getPackageSupported()))
        {
            if(paymentTypeModel.getPackageSupported())
            {
                // Each select method sets its own selected icon, resets the other options' icons,
                // and clears the in-app purchase row's highlight, so the options act like a radio
                // group.
                paymentTypeModel.setPreferredMethod("package");
                imgSelectPackage.setVisibility(View.VISIBLE);
                imgUnSelectPackage.setVisibility(View.GONE);
                imgSelectInc.setVisibility(View.GONE);
                imgUnSelectInc.setVisibility(View.VISIBLE);
                imgSelectCard.setVisibility(View.GONE);
                imgUnSelectCard.setVisibility(View.VISIBLE);
                lyGooglePay.setBackgroundColor(Color.TRANSPARENT);
                isButtonEnable = true;
                isInsuranceSelected = false;
                Utilities.setButtonColor(this, btnBookSession, getResources().getColor(R.color.colorPrimary), "");
                Utilities.setButtonColor(this, btnNextVitality, getResources().getColor(R.color.colorPrimary), "");
            }
        }
    }

    @OnClick(R.id.imgUnSelectInc)
    void selectInsurance() {
        // Insurance can be chosen only when the session is not card-only (getIsCardOnly() == 0)
        // and insurance details are present. Otherwise the tap is ignored.
        if (Utilities.isNotNull(sessionType) && sessionType.getIsCardOnly() == 0) {
            if(Utilities.isNotNull(paymentTypeModel) && Utilities.isNotNull( paymentTypeModel.getInsurance())) {
                imgSelectInc.setVisibility(View.VISIBLE);
                imgUnSelectInc.setVisibility(View.GONE);
                imgSelectCard.setVisibility(View.GONE);
                imgUnSelectCard.setVisibility(View.VISIBLE);
                imgSelectPackage.setVisibility(View.GONE);
                imgUnSelectPackage.setVisibility(View.VISIBLE);
                lyGooglePay.setBackgroundColor(Color.TRANSPARENT);
                paymentTypeModel.setPreferredMethod("insurance");
                isButtonEnable = true;
                // Marks insurance as the selection, so bookSession will still require a saved card
                // before continuing.
                isInsuranceSelected = true;
                Utilities.setButtonColor(this, btnBookSession, getResources().getColor(R.color.colorPrimary), "");
                Utilities.setButtonColor(this, btnNextVitality, getResources().getColor(R.color.colorPrimary), "");
            }
        }


    }

    @OnClick(R.id.imgUnSelectCard)
    void selectCard() {
        // A card can be chosen only when the model has both a card wrapper and a card inside it.
        if (Utilities.isNotNull(paymentTypeModel) && isCardNotNull()) {
            imgSelectCard.setVisibility(View.VISIBLE);
            imgUnSelectCard.setVisibility(View.GONE);
            imgSelectInc.setVisibility(View.GONE);
            imgUnSelectInc.setVisibility(View.VISIBLE);
            imgSelectPackage.setVisibility(View.GONE);
            imgUnSelectPackage.setVisibility(View.VISIBLE);
            lyGooglePay.setBackgroundColor(Color.TRANSPARENT);
            paymentTypeModel.setPreferredMethod("card");
            isButtonEnable = true;
            isInsuranceSelected = false;
            Utilities.setButtonColor(this, btnBookSession, getResources().getColor(R.color.colorPrimary), "");
            Utilities.setButtonColor(this, btnNextVitality, getResources().getColor(R.color.colorPrimary), "");
        }
    }

    /**
     * Selects in-app purchase. This option has no radio icon, so the row background shows the
     * selection. Only btnBookSession is recoloured here, and a loaded model is the only
     * requirement.
     */
    @OnClick(R.id.lyGooglePay)
    void lyGooglePay() {
        if (Utilities.isNotNull(paymentTypeModel)) {
            imgSelectCard.setVisibility(View.GONE);
            imgUnSelectCard.setVisibility(View.VISIBLE);
            imgSelectInc.setVisibility(View.GONE);
            imgUnSelectInc.setVisibility(View.VISIBLE);
            imgSelectPackage.setVisibility(View.GONE);
            imgUnSelectPackage.setVisibility(View.VISIBLE);
            lyGooglePay.setBackgroundColor(getResources().getColor(R.color.colorEditText));
            paymentTypeModel.setPreferredMethod("in_app_purchase");
            isButtonEnable = true;
            isInsuranceSelected = false;
            Utilities.setButtonColor(this, btnBookSession, getResources().getColor(R.color.colorPrimary), "");
        }

    }

    /**
     * Tapping the already-selected card icon runs the same selection again, which reapplies the
     * same state.
     */
    @OnClick(R.id.imgSelectCard)
    void imgSelectCard() {
        selectCard();
    }

    @OnClick(R.id.imgSelectInc)
    void imgSelectInc() {
        selectInsurance();
    }

    /**
     * Does nothing until a method is selected. When the phone number is still required it opens
     * phone entry; otherwise it opens the review screen. It forwards the slots, position, plan
     * detail (only when a plan is added), the session and the chosen payment model.
     */
    @OnClick(R.id.btnBookSession)
    void bookSession() {
        if(isButtonEnable)
        {
            // Insurance payments need a card on file as well, so the card alert is shown and
            // navigation stops until a card is added.
            if(Boolean.TRUE.equals(isInsuranceSelected) && !isCardNotNull())
            {
                dialogues.showCardAlertDialogue();
            }else {
                Intent intent;
                if(Boolean.TRUE.equals(sessionType.getSessionModel().getPhoneRequired()))
                {
                    intent = new Intent(this, PhoneBaseActivity.class);
                    // With REORDER_TO_FRONT, Android brings an existing PhoneBaseActivity forward
                    // instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                }else {
                    intent = new Intent(this, ReviewSessionDetailActivity.class);
                }
                if (getIntent().getSerializableExtra("sessionSlots") != null) {
                    intent.putExtra("sessionSlots", getIntent().getSerializableExtra("sessionSlots"));
                }

                if (getIntent().getSerializableExtra("position") != null) {
                    // The position parsed in getData is forwarded, but only if the original intent
                    // carried one.
                    intent.putExtra("position", position);
                }

                if (Utilities.isNotNull(paymentDetail)) {
                    if (paymentDetail.getPlanAdded()) {
                        intent.putExtra(getResources().getString(R.string.payment), paymentDetail);
                    }
                }
                intent.putExtra(getString(R.string.bookSession), sessionType);
                if (Utilities.isNotNull(paymentTypeModel)) {
                    intent.putExtra("paymentMethod", paymentTypeModel);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }

    }

    /**
     * The partner layout's continue button follows exactly the same booking path.
     */
    @OnClick(R.id.btnNextVitality)
    void nextVitality() {
        bookSession();
    }

    @OnClick(R.id.imgBack)
    void imgBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-out animation is set after super so it applies to the finish that super
        // triggers.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * Dispatches on the message id. Ids not listed here are ignored.
     */
    @Override
    public void handleMessage(LocalMessage localMessage) {
        if (localMessage.getId() == Constants.PAYMENT_DETAIL_BROADCAST) {

            // The broadcast object is cast directly, so it must be a PaymentTypeModel or null.
            paymentTypeModel = (PaymentTypeModel) localMessage.getObject();
            if (Utilities.isNotNull(paymentTypeModel)) {
                // The rows are filled first, then the preferred method is applied.
                // showHidePartnerView runs last because it hides the progress row and reveals the
                // finished layout.
                showCardDetails();
                checkInsurance();
                checkPreferred();
                checkPromoCode();
                checkPackages();

                showHidePartnerView();
            }else {
                // With no model, the continue buttons are disabled and the views are left as
                // sendNetworkRequest left them.
                isButtonEnable = false;
            }

        } else if (localMessage.getId() == Constants.UPDATE_PAYMENT_METHOD) {
            sendNetworkRequest();
        } else if (localMessage.getId() == Constants.CLOSE_PREVIOUS_SCREENS) {
            finish();
        } else if (localMessage.getId() == Constants.UPDATE_PHONE_REQUIRED) {
            if(Utilities.isNotNull(sessionType)) {
                // Clears the phone requirement locally once a number is supplied, so the buttons
                // now lead to review. The session model must be non-null here.
                sessionType.getSessionModel().setPhoneRequired(false);
                updateButtonText();
            }
        }


    }

    /**
     * A paymentDetail with a plan added fills the partner card row, as only then is that row shown;
     * otherwise the normal card row is filled. The number shows as "..." plus last4, so "4242"
     * becomes "...4242".
     */
    private void showCardDetails() {
        if (Utilities.isNotNull(paymentDetail) && paymentDetail.getPlanAdded()) {
            if (isCardNotNull()) {
                lyCardVitality.setVisibility(View.VISIBLE);
                lyAddCardVitality.setVisibility(View.GONE);
                // Concatenating with "" turns the brand value into a String for setText.
                tvCardTitleVitality.setText(paymentTypeModel.getScaCard().getCard().getBrand() + "");
                tvCardNumVitality.setText("..." + paymentTypeModel.getScaCard().getCard().getLast4());
            }else
            {
                lyAddCardVitality.setVisibility(View.VISIBLE);
                lyCardVitality.setVisibility(View.GONE);
            }

        }else {
            if (isCardNotNull()) {
                lyAddCard.setVisibility(View.GONE);
                lyCard.setVisibility(View.VISIBLE);
                tvCardTitle.setText(paymentTypeModel.getScaCard().getCard().getBrand() + "");
                tvCardNum.setText("..." + paymentTypeModel.getScaCard().getCard().getLast4());
            }else {
                lyAddCard.setVisibility(View.VISIBLE);
                lyCard.setVisibility(View.GONE);
            }
        }

    }


    /**
     * When a plan is added, shows the partner layout instead of the normal payment list and book
     * button. In that case tvCardDetail is shown only if the organisation pays. With no payment
     * detail or no plan, the normal list is shown. The progress row is hidden in every case.
     */
    private void showHidePartnerView() {
        if (Utilities.isNotNull(paymentDetail)) {
            if (paymentDetail.getPlanAdded()) {

                vitalityView.setVisibility(View.VISIBLE);
                lyParent.setVisibility(View.GONE);
                btnBookSession.setVisibility(View.GONE);

                if (isPaidByOrg()) {
                    tvCardDetail.setVisibility(View.VISIBLE);
                }else {
                    tvCardDetail.setVisibility(View.GONE);

                }

            } else {
                lyParent.setVisibility(View.VISIBLE);
                btnBookSession.setVisibility(View.VISIBLE);
                vitalityView.setVisibility(View.GONE);
            }
        } else {
            lyParent.setVisibility(View.VISIBLE);
            btnBookSession.setVisibility(View.VISIBLE);
            vitalityView.setVisibility(View.GONE);
        }

        lyProgress.setVisibility(View.GONE);
    }

    /**
     * Returns false when the session or its model is missing. Otherwise it returns the model's
     * paid-by-organisation value as it is.
     */
    private Boolean isPaidByOrg()
    {
        Boolean paid = false;
        if(sessionType ==null)
        {
            return paid;
        }

        if(sessionType.getSessionModel() == null)
        {
            return paid;
        }

        return sessionType.getSessionModel().getPaidByOrg();
    }

    /**
     * Requires paymentTypeModel to be non-null, because it is dereferenced without a check. A
     * wrapper that holds no card counts as no card.
     */
    private boolean isCardNotNull() {
        return Utilities.isNotNull(paymentTypeModel.getScaCard()) && Utilities.isNotNull(paymentTypeModel.getScaCard().getCard());
    }

    /**
     * Card-only sessions (getIsCardOnly() == 1) hide every insurance row and the divider. For any
     * other value, the row shows either the saved insurance or the add link, and the divider is
     * shown.
     */
    private void checkInsurance() {
        if (sessionType.getIsCardOnly() == 1) {
            lyAddInsurance.setVisibility(View.GONE);
            lyInsurance.setVisibility(View.GONE);
            lyDivider.setVisibility(View.GONE);
        } else {
            if (Utilities.isNotNull(paymentTypeModel.getInsurance())) {
                lyAddInsurance.setVisibility(View.GONE);
                lyInsurance.setVisibility(View.VISIBLE);
                showInsuranceDetails();
            } else {
                lyAddInsurance.setVisibility(View.VISIBLE);
                lyInsurance.setVisibility(View.GONE);
            }
            lyDivider.setVisibility(View.VISIBLE);
        }
    }

    private void showInsuranceDetails() {
        // Requires the insurance's company to be non-null, because its name is read directly.
        tvInsuranceTitle.setText(paymentTypeModel.getInsurance().getInsuranceCompany().getName());
        tvInsurance.setText(paymentTypeModel.getInsurance().getMembershipNumber());
    }


    /**
     * Applies the server's preferred method as the initial selection, matched case-insensitively.
     * Example: "CARD" with a card on file calls selectCard. "plan" without a card matches none of
     * the inner branches, so both buttons are greyed and disabled. A "package" preference with
     * packageSupported false calls selectPackage, which changes nothing, so isButtonEnable keeps
     * its earlier value.
     */
    private void checkPreferred()
    {
        if (paymentTypeModel.getPreferredMethod().equalsIgnoreCase("plan") && isCardNotNull()) {
            selectPlan();
        }else
        {
            if(paymentTypeModel.getPreferredMethod().equalsIgnoreCase("card") &&  isCardNotNull())
            {
                selectCard();
            }else  if(paymentTypeModel.getPreferredMethod().equalsIgnoreCase("insurance")
                    && Utilities.isNotNull( paymentTypeModel.getInsurance()))
            {
                selectInsurance();
            }else if(paymentTypeModel.getPreferredMethod().equalsIgnoreCase("package") &&  Utilities.isNotNull(paymentTypeModel.getPackageSupported()))
            {
                selectPackage();
            }else {
                isButtonEnable = false;
                Utilities.setButtonColor(this, btnBookSession, getResources().getColor(R.color.colorInActive), "");
                Utilities.setButtonColor(this, btnNextVitality, getResources().getColor(R.color.colorInActive), "");
            }

        }

    }

    /**
     * Enables only the partner continue button and records "plan" as the method. It changes no
     * option icons, and it does nothing unless a plan has been added.
     */
    private void selectPlan() {
        if (Utilities.isNotNull(paymentDetail)) {
            if (paymentDetail.getPlanAdded()) {
                isButtonEnable = true;
                isInsuranceSelected =false;
                paymentTypeModel.setPreferredMethod("plan");
                Utilities.setButtonColor(SelectPaymentMethodActivity.this, btnNextVitality, getResources().getColor(R.color.colorPrimary), "");
            }
        }

    }

    /**
     * When promotions are disabled, every promo row, the divider and tvAbout are hidden. When they
     * are enabled, the row shows either the applied code or the add link. The text colour and
     * tvAbout depend on whether the discount is currently applied.
     */
    private void checkPromoCode() {
        if (paymentTypeModel.getPromotionEnabled()) {
            if ((Utilities.isNotNull(paymentTypeModel.getPromoCode()) )) {
                if(paymentTypeModel.getDiscountApplied())
                {
                    tvPromoNum.setTextColor(Color.parseColor("#E3FFFFFF"));
                    tvAbout.setVisibility(View.VISIBLE);
                }else {
                    tvPromoNum.setTextColor(getResources().getColor(R.color.colorInvalid));
                    tvAbout.setVisibility(View.GONE);
                }

                tvPromoTitle.setText(paymentTypeModel.getPromoCode().getCode().getDiscountCode());
                tvPromoNum.setText(paymentTypeModel.getPromoCode().getSessionsLeft());
                lyAddPromo.setVisibility(View.GONE);
                lyPromo.setVisibility(View.VISIBLE);
            } else {
                lyAddPromo.setVisibility(View.VISIBLE);
                lyPromo.setVisibility(View.GONE);
            }

            promoDivider.setVisibility(View.VISIBLE);
        } else {
            lyAddPromo.setVisibility(View.GONE);
            lyPromo.setVisibility(View.GONE);
            promoDivider.setVisibility(View.GONE);
            tvAbout.setVisibility(View.GONE);
        }
    }

    /**
     * Five outcomes. A supported package with a saved package shows its details. A supported
     * package without one shows the buy link. An unsupported package with a saved one shows its
     * details plus the tvDisPackage notice, with imgRight hidden. An unsupported package without
     * one hides everything, including the divider, as does a disabled package feature.
     */
    private void checkPackages() {

        if (paymentTypeModel.getPackageEnabled()) {
            if (paymentTypeModel.getPackageSupported()) {
                if (Utilities.isNotNull(paymentTypeModel.getSessionPackege())) {
                    tvDisPackage.setVisibility(View.GONE);
                    showPackageDetails();
                } else {
                    lyAddPackage.setVisibility(View.VISIBLE);
                    lyPackage.setVisibility(View.GONE);
                }
            } else {
                if (Utilities.isNotNull(paymentTypeModel.getSessionPackege())) {
                    tvDisPackage.setVisibility(View.VISIBLE);
                    imgRight.setVisibility(View.GONE);
                    showPackageDetails();
                } else {

                    lyAddPackage.setVisibility(View.GONE);
                    lyPackage.setVisibility(View.GONE);
                    packageDivider.setVisibility(View.GONE);
                }

            }

        } else {
            lyAddPackage.setVisibility(View.GONE);
            lyPackage.setVisibility(View.GONE);
            packageDivider.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the package row from the saved package and swaps the buy link for that row. With no
     * saved package it changes nothing.
     */
    private void showPackageDetails() {
        if(Utilities.isNotNull(paymentTypeModel.getSessionPackege())) {
            tvPackageTitle.setText(paymentTypeModel.getSessionPackege().getTitle());
            tvPackageCode.setText(paymentTypeModel.getSessionPackege().getCode());
            tvPackageNum.setText(paymentTypeModel.getSessionPackege().getSessionsleft());
            lyAddPackage.setVisibility(View.GONE);
            lyPackage.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.lyShowCard)
    void showCard() {
    }

    @OnClick(R.id.lyAddInsurance)
    void addInsurance() {
        // Opens the insurance screen with no existing insurance, so details can be entered fresh.
        Utilities.switchActivity(this, InsuranceProviderDetailActivity.class);
    }

    @OnClick(R.id.lyShowInsurance)
    void showInsurance() {
        // Passes the saved insurance under "insurance" so the provider screen opens on the
        // existing details.
        startActivity(new Intent(this, InsuranceProviderDetailActivity.class).putExtra("insurance", paymentTypeModel.getInsurance()));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @OnClick(R.id.lyCardVitality)
    void showCardVitality() {
        showCard();
    }

    @OnClick(R.id.lyAddCard)
    void addCard() {
        // Passes the whole payment model as "card", with fromAccount false to mark that the
        // request comes from the booking flow rather than the account screens.
        startActivity(new Intent(this, AddCardActivity.class).putExtra("card", paymentTypeModel).putExtra("fromAccount", false));
    }

    @OnClick(R.id.lyAddCardVitality)
    void addCardVitality() {
        // The partner layout's add-card link uses the same flow as the normal one.
        addCard();
    }

    @OnClick(R.id.lyAddPromo)
    void addPromoCode() {
        // Opens the discount screen without a code, for adding one. editPromoCode below passes the
        // current code instead.
        startActivity(new Intent(this, DiscountCodeActivity.class).putExtra("fromAccount", false));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Buying a package needs package support and a saved card. Without a card, the user is
     * prompted to add one.
     */
    @OnClick(R.id.lyAddPackage)
    void buySessionPackage() {
        if (Utilities.isNotNull(paymentTypeModel) && paymentTypeModel.getPackageSupported()) {
            if (isCardNotNull()) {
                startActivity(new Intent(this, BuyPackagesActivity.class).putExtra("fromAccount", false).putExtra(getString(R.string.bookSession), sessionType).putExtra("paymentType", paymentTypeModel));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } else {
                // The prompt is skipped while the activity is finishing, because a dialog must not
                // be shown on a window that is closing.
                if (!isFinishing()) {
                    dialogues.showDialogueMessage("Please add your card to buy package");
                }
            }

        }
    }

    @OnClick(R.id.lyPromo)
    void editPromoCode() {
        startActivity(new Intent(this, DiscountCodeActivity.class).putExtra("promo_code", paymentTypeModel.getPromoCode()).putExtra("fromAccount",false));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onCreate, so the singleton manager stops delivering
        // messages to a destroyed activity.
        LocalMessageManager.getInstance().removeListener(this);
    }
}
