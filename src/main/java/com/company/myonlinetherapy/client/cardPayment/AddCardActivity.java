/*
 * Collects a card through the Stripe card widget together with a billing name and address, and
 * registers it through a Stripe SetupIntent before reporting it to the server. A tap on the add
 * button runs addCard, which validates the form, shows loading and calls cardIntentNetworkCall to
 * fetch a CardIntent whose client secret is needed later. sendDetails then creates a
 * PaymentMethod, and confirmSetupIntent starts the confirmation, whose outcome returns through
 * onActivityResult. On success, sendNetworkRequest posts a Details object, and the server's answer
 * arrives as a LocalMessage in handleMessage, which broadcasts an update and closes the screen.
 * The fields cardIntent, stripe and paymentId carry state between these asynchronous steps, so
 * each step relies on the previous one having set them.
 */
package com.company.myonlinetherapy.client.cardPayment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.countryPicker.CountryPicker;
import com.company.myonlinetherapy.client.countryPicker.CountryPickerListener;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.cardModel.AddCard;
import com.company.myonlinetherapy.client.model.cardModel.CardIntent;
import com.company.myonlinetherapy.client.model.cardModel.ScaCardModel;
import com.company.myonlinetherapy.client.model.paymentModel.PaymentTypeModel;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.InputTextWatcher;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.Address;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardInputWidget;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements LocalMessageCallback so it can receive the card-added result, and is registered as a
 * listener in onCreate and removed in onDestroy.
 */
public class AddCardActivity extends AppCompatActivity implements LocalMessageCallback {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.edtCardNum)
    EditText edtCardNum;
    @BindView(R.id.edtExpDate)
    EditText edtExpDate;
    @BindView(R.id.edtFirstName)
    EditText edtFirstName;
    @BindView(R.id.edtAddress)
    EditText edtAddress;
    @BindView(R.id.edtTown)
    EditText edtTown;
    @BindView(R.id.edtPostcode)
    EditText edtPostcode;
    @BindView(R.id.edtApt)
    EditText edtApt;
    @BindView(R.id.edtState)
    EditText edtState;
    @BindView(R.id.tvCountry)
    TextView tvCountry;

    @BindView(R.id.cardInput)
    CardInputWidget cardInput;

    @BindView(R.id.tvPaymentMethod)
    TextView tvPaymentMethod;

    @BindView(R.id.tvHolderName)
    TextView tvHolderName;

    @BindView(R.id.tvAddress1)
    TextView tvAddress1;

    @BindView(R.id.tvAddress2)
    TextView tvAddress2;

    @BindView(R.id.tvPostalCode)
    TextView tvPostalCode;

    @BindView(R.id.tvTown)
    TextView tvTown;

    @BindView(R.id.tvCountryLable)
    TextView tvCountryLable;

    @BindView(R.id.btnAddCard)
    Button btnAddCard;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    /**
     * isEmpty compares against this, so a field holding only spaces counts as filled.
     */
    String EMPTY_STRING = "";
    private MyDialogues myDialogues;
    private boolean isButtonEnable = false;
    /**
     * Stays true when the launching intent has no "fromAccount" extra, and decides which message
     * previousScreen broadcasts.
     */
    private boolean fromAccount = true;
    /**
     * Empty until a country is picked or copied by setAddress, and passed unchanged to both the
     * Stripe Address and the Details payload.
     */
    private String countryCode = "";
    /**
     * Set only from a 2xx intent response, and supplies the client secret used in
     * confirmSetupIntent.
     */
    private CardIntent cardIntent;
    /**
     * Null until sendDetails builds it, and onActivityResult returns early while it is null.
     */
    private Stripe stripe;
    /**
     * Holds the PaymentMethod id from createPaymentMethod, because the setup result callback only
     * carries the intent and sendNetworkRequest still needs this id.
     */
    String paymentId = "";
    /**
     * Written in onTextChanged and read in afterTextChanged of the expiry watcher, telling the
     * second callback whether the edit removed characters.
     */
    private boolean isDelete;
    /**
     * One instance is reused for every attempt, and sendNetworkRequest overwrites its fields each
     * time.
     */
    private Details details;

    @BindView(R.id.checkbox)
    CheckBox checkBox;

    @BindView(R.id.lyCheck)
    LinearLayout lyCheck;

    /**
     * Null when no "card" extra is passed, and then the same-address checkbox is never wired up.
     */
    private PaymentTypeModel paymentTypeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        // Binding must happen before any bound view is touched, including the setText just below.
        ButterKnife.bind(this);
        // Without this registration, handleMessage never receives the card-added broadcast and the
        // screen stays open.
        LocalMessageManager.getInstance().addListener(this);
        myDialogues = new MyDialogues(this);

        tvTitle.setText("Add card");
        details = new Details();
        // Listeners are attached before getData so that fields filled later by setAddress go
        // through the same watchers.
        addTextChangeListener();
        getData();

    }

    private void getData() {
        // Both extras are read as Serializable and cast, so "fromAccount" must be sent as a
        // boolean and "card" as a PaymentTypeModel.
        if (getIntent().getSerializableExtra("fromAccount") != null) {
            fromAccount = (boolean) getIntent().getSerializableExtra("fromAccount");
        }

        if (getIntent().getSerializableExtra("card") != null) {
            paymentTypeModel = (PaymentTypeModel) getIntent().getSerializableExtra("card");
        }

        populateData();
    }


    private void cardIntentNetworkCall() {
        // The card-intent request is made only inside the token-validity callback.
        Utilities.checkTokenValidity(this, isValid -> {
            NetworkRequest.getCardIntent(getApplicationContext(), result -> {
                Response<CardIntent> response = (Response<CardIntent>) result;

                if (response != null) {
                    // Any code from 200 to 299 counts as success, for example 201, and the flow
                    // continues into sendDetails with loading still shown.
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        cardIntent = response.getResult();
                        sendDetails();
                    } else if (response.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                        // The HEADER_CODE status logs the user out, passing the server message or
                        // an empty string when there is no result body.
                        Utilities.logoutActivity(AddCardActivity.this, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");
                    } else {
                        // Every other status, and a null response below, resets the button and
                        // shows a generic error dialog.
                        hideLoading();
                        myDialogues.showDialogueMessage("Something went wrong. Please try again later");
                    }
                } else {
                    hideLoading();
                    myDialogues.showDialogueMessage("Something went wrong. Please try again later");
                }
            });
        });

    }

    private void sendDetails() {
        // The form and card widget are checked again here because this runs after the network
        // round trip.
        if (isValid() && Utilities.isNotNull(cardInput.getCardParams())) {
            // Only town, both address lines and country go into the Stripe address, while the
            // postcode and state fields are left out.
            Address.Builder addressBuilder = new Address.Builder();
            addressBuilder.setCity(edtTown.getText().toString());
            addressBuilder.setLine1(edtAddress.getText().toString());
            addressBuilder.setLine2(edtApt.getText().toString());
            addressBuilder.setCountry(countryCode);

            PaymentMethod.BillingDetails.Builder billingDetail = new PaymentMethod.BillingDetails.Builder();
            billingDetail.setName(edtFirstName.getText().toString());
            billingDetail.setAddress(addressBuilder.build());

            // Configuration is initialised on each attempt, and the Stripe client below reads its
            // publishable key from it.
            PaymentConfiguration.init(
                    getApplicationContext(),
                    "YOUR_STRIPE_PUBLISHABLE_KEY"
            );
            stripe = new Stripe(
                    AddCardActivity.this,
                    PaymentConfiguration.getInstance(getApplicationContext()).getPublishableKey()
            );

            // Combines the card entered in the widget with the billing details into the params for
            // creating a PaymentMethod.
            PaymentMethodCreateParams params = PaymentMethodCreateParams.create(
                    cardInput.getPaymentMethodCard(),
                    billingDetail.build()
            );

            stripe.createPaymentMethod(
                    params,
                    new ApiResultCallback<PaymentMethod>() {
                        @Override
                        public void onSuccess(@NonNull PaymentMethod result) {
                            // Confirmation starts only when both the intent and the Stripe client
                            // are present.
                            if (Utilities.isNotNull(cardIntent) && Utilities.isNotNull(stripe)) {
                                paymentId = result.id;
                                confirmSetupIntent(result.id, cardIntent.getClientSecret(), stripe);
                            }

                        }

                        @Override
                        public void onError(@NonNull Exception e) {
                            // Show error message
                            hideLoading();
                            // Prefixing with an empty string turns a null exception message into
                            // the text "null" instead of failing.
                            Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
            );
        }

    }


    private void confirmSetupIntent(String paymentId, String clientSecret, Stripe stripeId) {
        Utilities.smartLookStop(this);
        ConfirmSetupIntentParams confirmParams = ConfirmSetupIntentParams.create(paymentId, clientSecret);

        PaymentAuthConfig.Stripe3ds2UiCustomization uiCustomization = new PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
                .build();

        // Sets the 3DS2 challenge timeout to 5 with the default UI styling.
        PaymentAuthConfig.Stripe3ds2Config config = new PaymentAuthConfig.Stripe3ds2Config.Builder()
                .setTimeout(5)
                .setUiCustomization(uiCustomization)
                .build();

        // The auth config is global, so it is set before the confirm call that may show a 3DS2
        // challenge.
        PaymentAuthConfig.init(new PaymentAuthConfig.Builder()
                .set3ds2Config(config)
                .build());

        // Starts confirmation with this activity as host, and the outcome comes back through
        // onActivityResult.
        stripeId.confirmSetupIntent(this, confirmParams);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are routed to Stripe once the stripe field has been set in
        // sendDetails.
        if (stripe == null) {
            return;
        }
        stripe.onSetupResult(requestCode, data,
                new ApiResultCallback<SetupIntentResult>() {
                    @Override
                    public void onSuccess(@NonNull SetupIntentResult result) {
                        // Only a Succeeded status sends the saved paymentId to the server, and any
                        // other status just clears the loading state.
                        if (result.getIntent().getStatus() == StripeIntent.Status.Succeeded) {
                            // The setup was successfully authenticated / confirmed
                            sendNetworkRequest(paymentId);
                        } else {
                            // Setup failed / was canceled
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(@NonNull Exception e) {
                        hideLoading();
                        Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }


    //---------------------------------------------------------------------------------------------\\
    //
    //  This method is used to choose the country manually from pop up using button
    //  event.
    //  Country picker class is used to choose manually from pop up.
    //---------------------------------------------------------------------------------------------\\
    @OnClick(R.id.tvCountry)
    void addCountry() {
        // The picker is shown under the tag "CountryPicker", and the listener finds it again by
        // that same tag to dismiss it.
        CountryPicker dialog = (CountryPicker) CountryPicker.getInstance("Select Country", new CountryPickerListener() {
            @Override
            public void onSelectCountry(String name, String code) {
                tvCountry.setText(name);
                // Keeps the code for the Stripe address and server payload, while the view shows
                // only the country name.
                countryCode = code;
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("CountryPicker");
                DialogFragment df = (DialogFragment) fragment;
                df.dismiss();
            }
        });

        dialog.show(getSupportFragmentManager(), "CountryPicker");
    }


    //---------------------------------------------------------------------------------------------\\
    //
    //  This method is used to send the details of user with their card details and send request
    //  to server for add card method.
    //---------------------------------------------------------------------------------------------\\
    private void sendNetworkRequest(String cardId) {

        // The token sent to the server is the Stripe PaymentMethod id saved in sendDetails.
        details.setToken(cardId);
        details.setFirstName(edtFirstName.getText().toString());
        details.setAddress(edtAddress.getText().toString());
        details.setApt(edtApt.getText().toString());
        details.setTown(edtTown.getText().toString());
        // State is always sent empty, whatever edtState holds.
        details.setState("");
        details.setAddressCountry(countryCode);


        // With no network nothing is sent, and the loading state from addCard is cleared.
        if (Utilities.isNetworkAvailable(this)) {
            showLoadingProgress();
            Utilities.checkTokenValidity(this, isValid -> {
                // Receives the progress bar and button so it can update them itself, and its
                // result arrives later through handleMessage.
                NetworkRequest.createAccountStripe(this, details, progressBar, btnAddCard);
            });
            Utilities.smartLookStart(this);
        } else {
            hideLoading();
        }
    }


    //---------------------------------------------------------------------------------------------\\
    //
    //  This method is used to check empty input fields in the form.
    //---------------------------------------------------------------------------------------------\\
    private boolean isValid() {
        // Checks name, address and town in that order, marking only the first empty one red. For
        // example, with name "Ann" and an empty address, the address border turns red and town is
        // not checked, and only an empty name scrolls the form to the top.
        if (isEmpty(edtFirstName)) {
            Utilities.setBorderColor(edtFirstName, getResources().getColor(R.color.colorInvalid));
            scrollView.fullScroll(View.FOCUS_UP);
            return false;
        } else if (isEmpty(edtAddress)) {
            Utilities.setBorderColor(edtAddress, getResources().getColor(R.color.colorInvalid));
            return false;
        } else if (isEmpty(edtTown)) {
            Utilities.setBorderColor(edtTown, getResources().getColor(R.color.colorInvalid));
            return false;
        }

        return true;
    }


    //---------------------------------------------------------------------------------------------\\
    //
    //  This method attaches input watchers to the name and address fields, which
    //  update their border color while the user types.
    //---------------------------------------------------------------------------------------------\\
    private void addTextChangeListener() {
        // Apt gets a watcher too, although isValid never requires it.
        edtFirstName.addTextChangedListener(new InputTextWatcher(AddCardActivity.this, edtFirstName, btnAddCard, "input"));
        edtAddress.addTextChangedListener(new InputTextWatcher(AddCardActivity.this, edtAddress, btnAddCard, "input"));
        edtApt.addTextChangedListener(new InputTextWatcher(AddCardActivity.this, edtApt, btnAddCard, "input"));
        edtTown.addTextChangedListener(new InputTextWatcher(AddCardActivity.this, edtTown, btnAddCard, "input"));

    }


    //---------------------------------------------------------------------------------------------\\
    //
    //  This method is used to show the progress bar when the request is send
    //  to server and wait the response from server.
    //---------------------------------------------------------------------------------------------\\
    private void showLoadingProgress() {

        // Clearing the label leaves the button area for the progress bar, and hideLoading restores
        // the text "Submit".
        btnAddCard.setText("");
        progressBar.setVisibility(View.VISIBLE);
        Utilities.disableBgView(this);
    }


    //---------------------------------------------------------------------------------------------\\
    //
    //  This method is used to hide the progress bar when the request is send
    //  to server and get the response from server.
    //---------------------------------------------------------------------------------------------\\
    private void hideLoading() {
        // Undoes showLoadingProgress, and it is called on every failure path so the form becomes
        // usable again.
        Utilities.enableBgView(this);
        progressBar.setVisibility(View.GONE);
        btnAddCard.setText("Submit");
    }


    //---------------------------------------------------------------------------------------------\\
    //
    //  This method is used as a check empty field passing a edit text
    //---------------------------------------------------------------------------------------------\\
    private boolean isEmpty(EditText editText) {
        return editText.getText().toString().equalsIgnoreCase(EMPTY_STRING);
    }

    private boolean checkValidDate(String date) {
        // Strict month/year parsing, so "13/25" fails and the method returns false.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/yy");
        sdf.setLenient(false);
        Date cardExpiredDate = null;
        try {
            cardExpiredDate = sdf.parse(date);
        } catch (ParseException e) {
        }

        if (cardExpiredDate != null) {
            // A parsed "MM/yy" becomes the first day of that month, so "01/20" gives a date before
            // now and returns true, and so does the current month.
            return cardExpiredDate.before(new Date());
        } else {
            return false;
        }
    }

    private void expDateValidator() {
        edtExpDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // before is 0 for a pure insertion, so any edit that replaces or removes
                // characters counts as a delete.
                if (before == 0) {
                    isDelete = false;
                } else {
                    isDelete = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                //Get text from edtExpDate
                String inputStr = s.toString();

                int nums = inputStr.length();

                StringBuilder stringBuilder = new StringBuilder();

                stringBuilder.append(inputStr);
                // Acts only when the text is exactly two characters long. Typing "1" then "2"
                // gives "12/", and backspacing "12/" to "12" trims it to "1". The setText calls
                // re-enter this watcher with a length of 3 or 1, so the recursion stops there.
                if (nums > 0 && nums == 2) {
                    if (isDelete) {
                        stringBuilder.deleteCharAt(nums - 1);
                    } else {
                        stringBuilder.insert(nums, "/");
                    }
                    edtExpDate.setText(stringBuilder);
                    // Moves the cursor to the end, since setText would otherwise leave it at the
                    // start.
                    edtExpDate.setSelection(edtExpDate.getText().length());
                }
            }

        });
    }


    //---------------------------------------------------------------------------------------------\\
    //
    //  This method is used to call addCard method when user click on the add card button.
    //---------------------------------------------------------------------------------------------\\
    @OnClick(R.id.btnAddCard)
    void addCard() {
        // With no network, or an invalid form, or an incomplete card where getCardParams is null,
        // the tap does nothing visible beyond field highlighting.
        if (Utilities.isNetworkAvailable(this)) {
            Utilities.hideSoftKeyboard(AddCardActivity.this);
            if (isValid()) {
                if (Utilities.isNotNull(cardInput.getCardParams())) {
                    showLoadingProgress();
                    cardIntentNetworkCall();
                }

            }

        }
    }



    //---------------------------------------------------------------------------------------------\\
    //
    //  This is localMessage callBack method where we get the result of the currently called method.
    //---------------------------------------------------------------------------------------------\\
    @Override
    public void handleMessage(@NonNull LocalMessage localMessage) {
        // Only the ACCOUNT_STRIPE_BROADCAST id is handled, and its payload must be an AddCard.
        if (Constants.ACCOUNT_STRIPE_BROADCAST == localMessage.getId()) {
            AddCard addCard = (AddCard) localMessage.getObject();
            Utilities.faceBookEvents(getApplicationContext(), "cardAdded");
            Utilities.appsFlyer(this, "payment_added_credit_card");
            // Tells other screens to close the card edit screen before this one goes back.
            LocalMessageManager.getInstance().send(Constants.CLOSE_EDIT_CARD);
            previousScreen(addCard);
        }
    }


    //---------------------------------------------------------------------------------------------\\
    //
    // If user click on add card and then successful then this method is for moving
    // back to the previous screen.
    //---------------------------------------------------------------------------------------------\\
    private void previousScreen(AddCard addCard) {

        // From the account screen, the new card and customer are wrapped in Data and broadcast,
        // and otherwise a bare payment-method update is sent.
        if (fromAccount) {
            Data data =new Data();
            ScaCardModel model = new ScaCardModel();
            model.setCard(addCard.getScaCard().getCard());
            model.setCustomer(addCard.getScaCard().getCustomer());
            data.setScaCard(model);
            LocalMessageManager.getInstance().send(Constants.CARD_EDIT_PAYMENT_UPDATED, data);
        } else {
            LocalMessageManager.getInstance().send(Constants.UPDATE_PAYMENT_METHOD);
        }
        onBackPressed();
    }


    //---------------------------------------------------------------------------------------------\\
    //
    //  This method is used to move on the previous screen when user
    //  click back button on navigation bar.
    //---------------------------------------------------------------------------------------------\\
    @OnClick(R.id.imgBack)
    void back() {
        Utilities.hideSoftKeyboard(this);
        onBackPressed();
    }


    @Override
    protected void onDestroy() {
        Utilities.flushMixpanel(getApplicationContext() );
        super.onDestroy();
        // The listener is removed so no broadcast reaches this activity after it is destroyed.
        LocalMessageManager.getInstance().removeListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide-out transition after the activity is finished.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }


    private void checkSameAsAbove() {
        // Checking the box copies the insurance address into the form, and unchecking it clears
        // address, postcode, town and country.
        checkBox.setOnCheckedChangeListener((compoundButton, isCheckd) -> {
            if (isCheckd) {
                setAddress();
            } else {
                clearAddress();
            }
        });
    }


    private void populateData() {
        if (Utilities.isNotNull(paymentTypeModel) && Utilities.isNotNull(paymentTypeModel.getInsurance())) {
            // Boolean.TRUE.equals treats a null flag as false, so the checkbox row is hidden in
            // that case.
            if (Boolean.TRUE.equals(paymentTypeModel.getShowResidential())) {
                lyCheck.setVisibility(View.VISIBLE);
            } else {
                lyCheck.setVisibility(View.GONE);
            }
            checkSameAsAbove();
        }
    }

    private void setAddress() {
        // Safe to dereference because populateData wires the checkbox only when paymentTypeModel
        // and its insurance are non-null.
        edtAddress.setText(paymentTypeModel.getInsurance().getHouseAddress());
        edtTown.setText(paymentTypeModel.getInsurance().getCity());
        tvCountry.setText(Utilities.getCountryName(paymentTypeModel.getInsurance().getCountry()));
        // The raw country value becomes countryCode, while the label shows the name that
        // Utilities.getCountryName gives for it.
        countryCode = paymentTypeModel.getInsurance().getCountry();
    }

    private void clearAddress() {
        edtAddress.getText().clear();
        edtPostcode.getText().clear();
        edtTown.getText().clear();
        tvCountry.setText("");
        countryCode = "";
    }
}
