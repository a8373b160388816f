/*
 * Lets the user pick an insurance company and enter membership details, or view and delete an
 * insurance record passed in the Intent. onCreate binds views, registers for local messages and
 * wires the text watcher. getData then chooses view mode (fields filled and locked, the button
 * deletes) or add mode (the company list is requested and arrives through handleMessage). In add
 * mode the button builds an Insurance from the fields and posts it, and previousScreenUpdate picks
 * the next screen from the response. The isFromPartner flag, set when a company is shown, is
 * shared state that changes validation, progress views, button text and routing after success.
 */
package com.company.myonlinetherapy.client.insurance;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.countryPicker.CountryPicker;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.insurance.InsuranceAddResponse;
import com.company.myonlinetherapy.client.model.insuranceModel.Company;
import com.company.myonlinetherapy.client.model.insuranceModel.CompanyNames;
import com.company.myonlinetherapy.client.model.insuranceModel.Insurance;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.vitality.vitalitySuccess.VitalitySuccessActivity;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class InsuranceProviderDetailActivity extends AppCompatActivity implements LocalMessageCallback {

    @BindView(R.id.btnAddInsurance)
    Button btnAddInsurance;
    @BindView(R.id.tvInsuranceCompany)
    TextView tvInsuranceCompany;
    @BindView(R.id.edtAddress)
    EditText edtAddress;
    @BindView(R.id.edtCity)
    EditText edtCity;
    @BindView(R.id.edtPostcode)
    EditText edtPostcode;
    @BindView(R.id.edtGenderName)
    EditText edtGenderName;
    @BindView(R.id.lyCountry)
    LinearLayout lyCountry;
    @BindView(R.id.edtCountryName)
    EditText edtCountryName;
    @BindView(R.id.edtMemberNum)
    EditText edtMemberNum;
    @BindView(R.id.edtDob)
    EditText edtDob;
    @BindView(R.id.tvInsuranceName)
    TextView tvInsuranceName;
    @BindView(R.id.lyTop)
    LinearLayout lyTop;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.lyInsurance)
    LinearLayout lyInsurance;
    @BindView(R.id.tvPostalCode)
    TextView tvPostalCode;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.lyGender)
    LinearLayout lyGender;
    @BindView(R.id.tvMembership)
    TextView tvMembership;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.lyFields)
    LinearLayout lyFields;
    @BindView(R.id.lyVitalityField)
    LinearLayout lyVitalityField;
    @BindView(R.id.tvHaveCode)
    TextView tvHaveCode;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.progressMessage)
    ProgressBar progressMessage;

    /**
     * Set only by the INSURANCE_COMPANY_BROADCAST message; stays null until the company list
     * arrives, so tapping the company row does nothing before then.
     */
    private Company company;
    /**
     * Request body built by sendInsuranceDetails and read later inside sendAddInsurance's
     * callback; reset to null after a delete completes.
     */
    private Insurance insuranceDetail;
    /**
     * 0 means no company chosen yet, which isValid rejects; otherwise it holds the id of the
     * selected or existing company.
     */
    private int companyId = 0;
    /**
     * True when the Intent carries a "fromAccount" extra of any value; decides whether success
     * updates the account screen or the payment method screen.
     */
    private boolean fromAccount = false;
    /**
     * Holds the last picked birth date so the picker reopens on it; it starts at the current date.
     */
    private Calendar myCalendar = Calendar.getInstance(Locale.US);
    private MyDialogues myDialogues;
    private InsuranceTextWatcher watcher;
    /**
     * True while a partner company is shown; only showVitalityFields sets it and only
     * showDefaultFields clears it.
     */
    private boolean isFromPartner = false;
    /**
     * Empty means no voucher; the voucher dialog sets it and cantFindDialogue resets it to empty
     * after a failed voucher check.
     */
    private String voucherCode = "";
    /**
     * Chooses the branch in continueProcess: true in view mode (delete), false in add mode
     * (submit).
     */
    private boolean isDelete = false;
    /**
     * Existing record from the Intent; set only in view mode, and deleteInsurance reads its name
     * and id.
     */
    private Insurance insurance;
    private ArrayList<String> genders = new ArrayList<>();
    /**
     * Filled by the country picker; it stays empty in view mode and until a country is picked, and
     * clearFields does not reset it.
     */
    private String countryCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_provider_detail);
        ButterKnife.bind(this);
        // Must be registered before getData, because the company list requested there comes back
        // as a local message; onDestroy removes it.
        LocalMessageManager.getInstance().addListener(this);
        myDialogues = new MyDialogues(this);
        watcher = new InsuranceTextWatcher(this);
        tvTitle.setText("Add insurance provider");
        // Runs while isFromPartner is still false, so the watcher starts in non-partner mode until
        // bottomSheet calls setPartner.
        addTextChangeListener();
        getData();
        addGenderList();
    }

    private void getData() {

        // A serialized "insurance" extra puts the screen in view mode; without it the screen is
        // for adding.
        if (getIntent().getSerializableExtra("insurance") != null) {
            insurance = ((Insurance) getIntent().getSerializableExtra("insurance"));
            companyId = insurance.getInsuranceCompany().getId();
            tvInsuranceName.setText(insurance.getInsuranceCompany().getName());
            edtMemberNum.setText(insurance.getMembershipNumber());
            // Assumes a non-null date; an empty date leaves the field blank, otherwise server
            // format becomes display format, e.g. 1990-04-12 becomes 12/04/1990.
            if (!insurance.getDateOfBirth().equalsIgnoreCase("")) {
                edtDob.setText(Utilities.getNewDateFormat(insurance.getDateOfBirth(), "yyyy-MM-dd", "dd/MM/yyyy"));
            }
            edtAddress.setText(insurance.getHouseAddress());
            edtCity.setText(insurance.getCity());
            edtPostcode.setText(insurance.getPostalCode());
            edtGenderName.setText(Utilities.capitalizeString(insurance.getGender()));
            edtCountryName.setText(Utilities.getCountryName(insurance.getCountry()));
            // Disabling every input and both picker rows makes the existing record read-only.
            tvInsuranceName.setEnabled(false);
            edtMemberNum.setEnabled(false);
            edtAddress.setEnabled(false);
            edtCity.setEnabled(false);
            edtDob.setEnabled(false);
            edtPostcode.setEnabled(false);
            lyCountry.setEnabled(false);
            lyGender.setEnabled(false);

            // The existing company's partner flag picks the layout and, through it, sets
            // isFromPartner.
            if (insurance.getInsuranceCompany().getPartner()) {

                showVitalityFields();

            } else {

                showDefaultFields();
            }

            // An active plan hides the button entirely, so it cannot be deleted from here; an
            // inactive one turns the button into a delete action.
            if (insurance.getPlanActive()) {

                btnAddInsurance.setVisibility(View.GONE);
            } else {

                btnAddInsurance.setVisibility(View.VISIBLE);
                btnAddInsurance.setText("Delete Insurance");
            }

            tvTitle.setText("Insurance provider");
            tvHaveCode.setVisibility(View.GONE);
            // Routes the button to deleteInsurance instead of a new submission.
            isDelete = true;
            Utilities.setButtonColor(this, btnAddInsurance, getResources().getColor(R.color.colorPrimary), "FrameLayout");

        } else {

            // Both field groups stay hidden in add mode until a company is chosen in bottomSheet.
            lyVitalityField.setVisibility(View.GONE);
            lyFields.setVisibility(View.GONE);
            // Starts the company list request; the result is stored in handleMessage.
            sendNetworkRequest();
            isDelete = false;
        }

        // Only the presence of the extra matters, not its value.
        if (getIntent().getSerializableExtra("fromAccount") != null) {

            fromAccount = true;
        }
    }

    private void sendNetworkRequest() {

        // When offline nothing is requested, company stays null and the company picker never
        // opens.
        if (Utilities.isNetworkAvailable(this)) {

            Utilities.disableBgView(this);
            // The token is checked first, then the request runs; its result comes back as
            // INSURANCE_COMPANY_BROADCAST.
            Utilities.checkTokenValidity(this, value -> NetworkRequest.getInsuranceCompany(this));
        }
    }

    @OnClick(R.id.lyInsurance)
    void addInsurance() {

        // Guards both a list not yet received and an empty list, so the sheet is never shown
        // without entries.
        if (Utilities.isNotNull(company)) {
            if (!company.getCompanyNames().isEmpty()) {
                bottomSheet();
            }
        }
    }

    @OnClick(R.id.edtDob)
    void dateOfBirth() {

        // The picker's zero-based month matches Calendar.MONTH, so it is stored as is before
        // updateLabel formats the field.
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        };
        new DatePickerDialog(InsuranceProviderDetailActivity.this, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.lyGender)
    void setGender() {

        bottomSheetGender();
    }

    @OnClick(R.id.lyCountry)
    void setCountry() {

        addCountry();
    }

    @OnClick(R.id.btnAddInsurance)
    void continueProcess() {

        if (isDelete) {

            deleteInsurance();
        } else {

            sendInsuranceDetails();
        }
    }

    private void sendInsuranceDetails() {
        // A voucher code lets the request through even when the form is incomplete
        if (!isValid()) {

            if (voucherCode.isEmpty()) {
                return;
            }
        }

        // A fresh object per submission, so values from an earlier attempt are not carried over.
        insuranceDetail = new Insurance();
        insuranceDetail.setInsuranceCompanyId(companyId);
        insuranceDetail.setInsuranceCompany(new CompanyNames(tvInsuranceName.getText().toString().trim()));
        insuranceDetail.setMembershipNumber(edtMemberNum.getText().toString().trim());
        // An empty birth date is sent as an empty string; otherwise display format becomes server
        // format, e.g. 12/04/1990 becomes 1990-04-12.
        if (Utilities.isEmpty(edtDob)) {

            insuranceDetail.setDateOfBirth("");
        } else {

            insuranceDetail.setDateOfBirth(Utilities.getNewDateFormat(edtDob.getText().toString(), "dd/MM/yyyy", "yyyy-MM-dd"));
        }
        insuranceDetail.setHouseAddress(edtAddress.getText().toString().trim());
        insuranceDetail.setCity(edtCity.getText().toString().trim());
        insuranceDetail.setPostalCode(edtPostcode.getText().toString().trim());
        insuranceDetail.setVoucherCode(voucherCode.trim());
        // Country and gender are lowercased, e.g. "Male" is sent as "male"; view mode capitalizes
        // gender again for display.
        insuranceDetail.setCountry(edtCountryName.getText().toString().trim().toLowerCase());
        insuranceDetail.setCountryCode(countryCode);
        insuranceDetail.setGender(edtGenderName.getText().toString().trim().toLowerCase());

        // When offline the details are built but nothing is sent and no message is shown here.
        if (Utilities.isNetworkAvailable(this)) {

            Utilities.hideSoftKeyboard(this);
            // Partner submissions swap the whole screen for loadingView; others show the spinner
            // inside the button.
            if (isFromPartner) {

                showVitalityProgress();
            } else {

                showLoadingProgress();
            }

            sendAddInsurance();
        }
    }

    private void deleteInsurance() {

        // Nothing happens when offline; the connectivity check uses the application context.
        if (Utilities.isNetworkAvailable(getApplicationContext())) {

            Utilities.checkTokenValidity(this, value -> {

                // Re-checks the extra so only a record opened in view mode can be deleted.
                if (getIntent().getSerializableExtra("insurance") != null) {

                    // The dialog asks for confirmation and sends the delete; completion is
                    // broadcast as DELETE_INSURANCE_BROADCAST, which handleMessage turns into
                    // updateAfterDelete.
                    myDialogues.deleteAuthCodeMessage("Are you sure you want to delete " + insurance.getInsuranceCompany().getName() + "?", "" + insurance.getId(),
                            "https://api.example/api/cl/v3.1/client/delete/insurance_provider", Constants.DELETE_INSURANCE_BROADCAST, progressBar, btnAddInsurance);
                }
            });
        }
    }

    private void sendAddInsurance() {

        Utilities.checkTokenValidity(this, value -> NetworkRequest.addRequestInsuranceDetails(InsuranceProviderDetailActivity.this, insuranceDetail, result -> {

            // The callback delivers an Ion Response whose result, when present, is an
            // InsuranceAddResponse.
            Response response = (Response) result;
            // Runs for every outcome, restoring the button text and spinner before the status code
            // is examined.
            hideLoadingProgress();
            if (Utilities.isNotNull(response)) {

                // Any 2xx status counts as success, e.g. 201; a success without a body does
                // nothing further.
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {

                    if (Utilities.isNotNull(response.getResult())) {

                        previousScreenUpdate((InsuranceAddResponse) response.getResult());
                    }

                } else if (response.getHeaders().code() == NetworkRequest.HEADER_CODE) {

                    // A status equal to HEADER_CODE logs the user out, passing the server message
                    // or an empty string.
                    Utilities.logoutActivity(InsuranceProviderDetailActivity.this, Utilities.isNotNull(response.getResult()) ? ((InsuranceAddResponse) response.getResult()).getMessage() : "");
                } else if (response.getHeaders().code() == 406) {

                    // The partner loading view may still be showing, so the form is restored
                    // before the not-supported dialog appears.
                    hideVitalityProgress();
                    if (Utilities.isNotNull(response.getResult())) {

                        myDialogues.showInsuranceNotSupport((InsuranceAddResponse) response.getResult(), progressMessage);
                    }

                } else {
                    // Any other status restores the form and shows the server message if the body
                    // was parsed.
                    hideVitalityProgress();
                    if (Utilities.isNotNull(response.getResult())) {

                        myDialogues.showDialogueMessage(((InsuranceAddResponse) response.getResult()).getMessage());
                    }
                }

            } else {

                // With no response at all only the views are restored; no message is shown.
                hideVitalityProgress();
            }
        }));
    }

    private void showLoadingProgress() {

        // Clearing the text leaves room for the spinner drawn over the button.
        btnAddInsurance.setText("");
        progressBar.setVisibility(View.VISIBLE);
        Utilities.disableBgView(this);
    }

    private void hideLoadingProgress() {
        // The restored text depends on the current company type, matching what showVitalityFields
        // or showDefaultFields set.
        if (isFromPartner) {

            btnAddInsurance.setText("Validate");
        } else {

            btnAddInsurance.setText("Add Insurance");
        }
        progressBar.setVisibility(View.GONE);
        Utilities.enableBgView(this);
    }

    private boolean isValid() {

        // Checks run in order and the first failure returns false; the first three scroll to the
        // top, where those fields sit.
        if (companyId == 0) {

            scrollView.fullScroll(ScrollView.FOCUS_UP);
            return false;
        } else if (Utilities.isEmpty(edtMemberNum)) {

            scrollView.fullScroll(ScrollView.FOCUS_UP);
            return false;
        }else  if (Utilities.isEmpty(edtDob)) {

            scrollView.fullScroll(ScrollView.FOCUS_UP);
            return false;
        } else if (Utilities.isEmpty(edtAddress) && !isFromPartner) {

            return false;
        } else if (Utilities.isEmpty(edtCity) && !isFromPartner) {

            return false;
        } else if (Utilities.isEmpty(edtPostcode) && !isFromPartner) {

            return false;
        } else if (Utilities.isEmpty(edtGenderName) && !isFromPartner) {

            return false;
        } else if (Utilities.isEmpty(edtCountryName) && !isFromPartner) {

            return false;
        } else {

            return true;
        }
    }

    private void addTextChangeListener() {

        // The watcher receives every form input and the button; its partner flag must be refreshed
        // with setPartner whenever the company changes.
        watcher.init(edtMemberNum, edtDob, edtAddress, edtCity, edtPostcode, edtGenderName, edtCountryName, btnAddInsurance);
        watcher.setPartner(isFromPartner);
        watcher.inputWatchers();
    }

    private void bottomSheet() {

        BottomSheet.Builder builder = new BottomSheet.Builder(this);
        // Each sheet item id equals its list index, so the listener's which value indexes straight
        // back into getCompanyNames.
        for (int i = 0; i < company.getCompanyNames().size(); i++) {

            builder.sheet(i, Utilities.passDrawableNull(), company.getCompanyNames().get(i).getName());
        }
        builder.listener((dialog, which) -> {

            companyId = company.getCompanyNames().get(which).getId();
            tvInsuranceName.setText(company.getCompanyNames().get(which).getName());
            // The chosen company's partner flag decides the layout and sets isFromPartner before
            // the watcher reads it below.
            if (company.getCompanyNames().get(which).getPartner()) {
                showVitalityFields();

            } else {
                showDefaultFields();
            }

            // Cleared after switching so values typed for a previous company are not submitted
            // with the new one.
            clearFields();
            watcher.setPartner(isFromPartner);
            // Resets the company row border once a company has been chosen.
            Utilities.setBorderColor(lyInsurance, getResources().getColor(R.color.colorInActive));
        });
        builder.show();
    }

    @OnClick(R.id.tvHaveCode)
    void voucherCode() {

        voucherClicked();
    }

    @OnClick(R.id.imgBack)
    void back() {

        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

    }

    @Override
    public void handleMessage(LocalMessage message) {

        // Message ids are compared as constants; other ids are ignored.
        if (Constants.INSURANCE_COMPANY_BROADCAST == message.getId()) {

            // Only stores the list; the user has to tap the company row again to see it.
            company = (Company) message.getObject();
        } else if (Constants.DELETE_INSURANCE_BROADCAST == message.getId()) {

            insuranceDetail = null;
            // Passing null makes updateAfterDelete skip the partner branch and simply go back.
            updateAfterDelete(null);
        }
    }

    private void previousScreenUpdate(InsuranceAddResponse response) {

        // Records an analytics event for every successful add before routing.
        Utilities.appsFlyer(this, "payment_added_insurance");
        if (fromAccount) {

            // Non-partner adds always proceed; partner adds proceed only when the server marks
            // them valid.
            if (!isFromPartner || response.getValid()) {

                // A success that carries no insurance is handled like a delete, clearing the
                // account screen's insurance.
                if (Utilities.isNotNull(response.getInsurance())) {

                    Data data = new Data();
                    data.setInsurance(response.getInsurance());
                    // Sends the new insurance to listeners, such as the account screen, before
                    // this screen leaves.
                    LocalMessageManager.getInstance().send(Constants.UPDATE_ACCOUNT_INSURANCE, data);

                    if (isFromPartner) {

                        vitalityFlow(response);
                    } else {

                        onBackPressed();
                    }
                } else {

                    insuranceDetail = null;
                    updateAfterDelete(response);
                }
            } else {

                // A partner add the server rejects shows the contact dialog after 2000 ms, keeping
                // the loading view up until then.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(this::cantFindDialogue, 2000);
            }
        } else {

            // Without fromAccount, partner adds go through validation routing and others refresh
            // the payment method and close.
            if (isFromPartner) {

                vitalityFlow(response);
            } else {
                LocalMessageManager.getInstance().send(Constants.UPDATE_PAYMENT_METHOD);
                onBackPressed();
            }
        }
    }

    private void vitalityFlow(InsuranceAddResponse response) {
        Handler handler = new Handler(Looper.getMainLooper());
        // The 2000 ms delay keeps the loading view visible before the outcome; Boolean.TRUE.equals
        // treats a null validity as invalid.
        handler.postDelayed(() -> {

            hideVitalityProgress();
            if (Boolean.TRUE.equals(response.getValid())) {

                moveToVitalitySuccess(response);
            } else {

                cantFindDialogue();
            }
        }, 2000);
    }

    private void moveToVitalitySuccess(InsuranceAddResponse response) {
        // Passes the entitlements, title and required-details flag on to the success screen.
        startActivity(new Intent(
                InsuranceProviderDetailActivity.this, VitalitySuccessActivity.class)
                .putExtra("fromInsurance", "yes")
                .putExtra("entitlements", response.getEntitlements())
                .putExtra("heading", response.getTitle())
                .putExtra("insuranceDetail", response.getInsuranceDetailsRequired()));

        overridePendingTransition(R.anim.right_in, R.anim.left_out);

        // Tells other screens to refresh the booking session with false and to close, then
        // finishes this one so back navigation skips it.
        LocalMessageManager.getInstance().send(Constants.UPDATE_BOOKING_SESSION, false);
        LocalMessageManager.getInstance().send(Constants.CLOSE_PREVIOUS_SCREENS);
        finish();
    }

    private void updateAfterDelete(InsuranceAddResponse response) {

        // From the account screen an empty Data is broadcast so it drops its insurance; the
        // partner branch runs only when a response exists, which a delete never supplies.
        if (fromAccount) {

            Data data = new Data();
            LocalMessageManager.getInstance().send(Constants.UPDATE_ACCOUNT_INSURANCE, data);

            if (isFromPartner && Utilities.isNotNull(response)) {

                vitalityFlow(response);
            } else {

                onBackPressed();
            }
        } else {

            // Outside the account flow the payment method screen is refreshed before closing.
            LocalMessageManager.getInstance().send(Constants.UPDATE_PAYMENT_METHOD);
            onBackPressed();
        }
    }

    public static BitmapDrawable drawableFromUrl(String url) throws IOException {
        Bitmap bitmap;

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } finally {
            connection.disconnect();
        }
        return new BitmapDrawable(bitmap);
    }

    private Drawable loadBannerDrawable() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try {
            URL url = new URL("http://files.example/api/v1/file/banner/IHMOcSHU7yoTVOkwYi1bOOz8shrXXrJhayCPFO17.jpeg");
            return new BitmapDrawable(getResources(), BitmapFactory.decodeStream((InputStream) url.getContent()));
        } catch (IOException e) {
            return null;
        }
    }

    private void updateLabel() {

        // Same pattern that getData writes and sendInsuranceDetails parses; Locale.US keeps the
        // digits ASCII.
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        edtDob.setText(sdf.format(myCalendar.getTime()));
    }

    public void voucherClicked() {

        // Not cancelable, so it closes only through the cancel icon or a non-empty code.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.vitality_voucher);

        Button btnActiveVoucher = dialog.findViewById(R.id.btnActiveVoucher);
        EditText edtVoucherCode = dialog.findViewById(R.id.edtVoucherCode);
        ImageView ivCancel = dialog.findViewById(R.id.ivCancel);

        // The button starts in the inactive colour and switches to the primary colour while the
        // field has text.
        Utilities.setButtonColor(this, btnActiveVoucher, getResources().getColor(R.color.colorVitalityButton), "");
        ivCancel.setOnClickListener(v -> {

            closeInput();
            dialog.dismiss();
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        edtVoucherCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!Utilities.isEmpty(edtVoucherCode)) {

                    Utilities.setButtonColor(InsuranceProviderDetailActivity.this, btnActiveVoucher, getResources().getColor(R.color.colorPrimary), "");
                } else {

                    Utilities.setButtonColor(InsuranceProviderDetailActivity.this, btnActiveVoucher, getResources().getColor(R.color.colorVitalityButton), "");
                }

            }
        });

        btnActiveVoucher.setOnClickListener(v1 -> {

            // Taps on an empty code are ignored, leaving the dialog open.
            if (!Utilities.isEmpty(edtVoucherCode)) {

                closeInput();
                dialog.dismiss();
                // The code is stored before the fields are cleared; the cleared form then fails
                // isValid, but the non-empty voucher lets the request through with the company and
                // voucher only.
                voucherCode = edtVoucherCode.getText().toString();
                clearFields();
                sendInsuranceDetails();
            }
        });

        // Called after show so the full-width layout applies to the created window.
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

    }

    private void cantFindDialogue() {
        // Hides the partner loading view first so the form is visible behind the dialog.
        hideVitalityProgress();
        Dialog findDialogues = new Dialog(this);
        findDialogues.requestWindowFeature(Window.FEATURE_NO_TITLE);
        findDialogues.setCancelable(false);
        findDialogues.setContentView(R.layout.find_you_dialogues_layout);

        TextView dialogPhone = findDialogues.findViewById(R.id.tvPhone);
        TextView dialogTitle = findDialogues.findViewById(R.id.tvTitle);
        TextView dialogDetail = findDialogues.findViewById(R.id.tvDetail);
        TextView dialogStart = findDialogues.findViewById(R.id.tvStart);
        TextView dialogEmail = findDialogues.findViewById(R.id.tvEmail);
        TextView dialogBack = findDialogues.findViewById(R.id.tvBack);
        ImageView dialogCancel = findDialogues.findViewById(R.id.ivCancel);

        dialogTitle.setText("Please contact Vitality");

        // A non-empty voucher means the rejected check was a voucher check: the text changes, the
        // start option is hidden, and the voucher is cleared so the next submission is not treated
        // as a voucher.
        if (!voucherCode.isEmpty()) {

            dialogTitle.setText("Please contact Vitality \u2013 Invalid voucher");
            dialogStart.setVisibility(View.INVISIBLE);
            dialogDetail.setText(getResources().getString(R.string.voucherMessage));
            voucherCode = "";
        }

        dialogCancel.setOnClickListener(v -> findDialogues.dismiss());
        dialogBack.setOnClickListener(v -> findDialogues.dismiss());

        dialogPhone.setOnClickListener(v -> {
            // Dials whatever number the layout shows in tvPhone, then closes the dialog.
            Utilities.callNumber(this, dialogPhone.getText().toString());
            findDialogues.dismiss();
        });

        dialogEmail.setOnClickListener(v -> {

            Utilities.switchToGmail(this, dialogEmail.getText().toString(), "");
            findDialogues.dismiss();
        });


        // Lets the user retry by reopening the voucher dialog.
        dialogStart.setOnClickListener(v -> {

            voucherClicked();
            findDialogues.dismiss();
        });

        findDialogues.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findDialogues.show();
        findDialogues.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
    }

    private void showVitalityProgress() {

        toolbar.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    private void hideVitalityProgress() {

        toolbar.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    private void closeInput() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput with HIDE_NOT_ALWAYS hides the keyboard when an input method is active.
        if (Utilities.isNotNull(imm) && imm.isActive()) {

            imm.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    private void showVitalityFields() {

        // Partner layout: the general address fields are hidden and the voucher link is offered.
        isFromPartner = true;
        lyVitalityField.setVisibility(View.VISIBLE);
        tvHaveCode.setVisibility(View.VISIBLE);
        lyFields.setVisibility(View.GONE);
        btnAddInsurance.setText("Validate");
    }

    private void showDefaultFields() {

        // Non-partner layout shows both field groups and hides the voucher link.
        isFromPartner = false;
        lyVitalityField.setVisibility(View.VISIBLE);
        lyFields.setVisibility(View.VISIBLE);
        tvHaveCode.setVisibility(View.GONE);
        btnAddInsurance.setText("Add insurance details");
    }


    private void clearFields() {

        // Only text is cleared; companyId and countryCode keep their values.
        edtMemberNum.getText().clear();
        edtDob.getText().clear();
        edtAddress.getText().clear();
        edtCity.getText().clear();
        edtPostcode.getText().clear();
        edtGenderName.getText().clear();
        edtCountryName.getText().clear();
    }

    @Override
    protected void onDestroy() {

        Utilities.flushMixpanel(getApplicationContext());
        super.onDestroy();
        // Pairs with addListener in onCreate so a destroyed screen stops receiving messages.
        LocalMessageManager.getInstance().removeListener(this);
    }

    private void bottomSheetGender() {

        BottomSheet.Builder builder = new BottomSheet.Builder(this);
        // Item ids are list indexes, so which selects the matching entry of genders.
        for (int i = 0; i < genders.size(); i++) {

            builder.sheet(i, Utilities.passDrawableNull(), genders.get(i));
        }
        builder.listener((dialog, which) -> edtGenderName.setText(genders.get(which)));
        builder.show();
    }

    private void addGenderList() {

        // Called once from onCreate; calling it again would add duplicate entries to the sheet.
        genders.add("Male");
        genders.add("Female");
    }

    private void addCountry() {

        // The callback fills the country name and code, then finds the picker by the same
        // "CountryPicker" tag used in show and dismisses it.
        CountryPicker countryPicker = CountryPicker.getInstance("Select Country", (name, code) -> {

            edtCountryName.setText(name);
            countryCode = code;
            DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("CountryPicker");
            dialogFragment.dismiss();
        });
        countryPicker.show(getSupportFragmentManager(), "CountryPicker");
    }
}
