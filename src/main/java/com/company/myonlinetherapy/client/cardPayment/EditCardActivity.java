/*
 * Shows a saved card's last four digits and its billing details as read-only fields, filled from a
 * card passed in the Intent. From here the user can confirm deleting the card or open
 * AddCardActivity to replace it. The activity registers with LocalMessageManager in onCreate and
 * removes itself in onDestroy, and it learns the result of an update or delete through
 * handleMessage. When such a message arrives it notifies the previous screen, choosing the message
 * by the fromAccount flag, then closes with a slide-out animation.
 */
package com.company.myonlinetherapy.client.cardPayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.cardModel.AddCard;
import com.company.myonlinetherapy.client.model.cardModel.ScaCardModel;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.InputTextWatcher;
import com.company.myonlinetherapy.client.utils.Utilities;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

public class EditCardActivity extends AppCompatActivity implements LocalMessageCallback {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvCardNumLabel)
    TextView tvCardNumLabel;
    @BindView(R.id.tvCardNum)
    TextView tvCardNum;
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
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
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
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressBarDel)
    ProgressBar progressBarDel;
    @BindView(R.id.lyTop)
    LinearLayout lyTop;
    private MyDialogues myDialogues;
    /**
     * Decides which message moveToPreviousScreen and moveDeletePreviousScreen send back; stays
     * false unless the Intent carries a "fromAccount" extra.
     */
    private boolean fromAccount=false;
    private String EMPTY_STRING = "";
    /**
     * Set only when the Intent carries a "card" extra, and populateData reads it only in that
     * case.
     */
    ScaCardModel scaCard;
    private String countryCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_card);
        ButterKnife.bind(this);
        // Registering here lets update, delete and close messages reach handleMessage while the
        // screen is open; onDestroy removes the listener again.
        LocalMessageManager.getInstance().addListener(this);
        tvTitle.setText("Card details");
        myDialogues = new MyDialogues(this);
        // Watchers are attached before getData writes the card details, so they also see the text
        // that populateData sets.
        addTextChangeListener();
        // The billing fields are display-only here; changes go through AddCardActivity, which the
        // update button opens.
        edtFirstName.setEnabled(false);
        edtAddress.setEnabled(false);
        edtApt.setEnabled(false);
        edtPostcode.setEnabled(false);
        edtTown.setEnabled(false);
        getData();
    }

    private void getData() {
        // Both extras are optional: without "card" the fields stay empty and the delete button
        // keeps its layout visibility.
        if (getIntent().getSerializableExtra("card") != null) {
            scaCard = (ScaCardModel) getIntent().getSerializableExtra("card");
            populateData();
        }
        if (getIntent().getSerializableExtra("fromAccount") != null) {
            fromAccount = (Boolean) getIntent().getSerializableExtra("fromAccount");
        }
    }

    private void populateData() {
        // Only the last four digits are shown, e.g. "1234" is displayed as "...1234".
        tvCardNum.setText("..." + scaCard.getCard().getLast4());
        edtFirstName.setText(scaCard.getCustomer().getName());
        edtAddress.setText(scaCard.getCustomer().getAddress().getLine1());
        edtApt.setText(scaCard.getCustomer().getAddress().getLine2());
        edtTown.setText(scaCard.getCustomer().getAddress().getCity());
        edtPostcode.setText(scaCard.getCustomer().getAddress().getPostalCode());
        // The address holds a country code, which Utilities.getCountryName turns into a readable
        // name.
        tvCountry.setText(Utilities.getCountryName(scaCard.getCustomer().getAddress().getCountry()));
        // Boolean.TRUE.equals treats a null flag as false, so delete is offered only when the card
        // explicitly allows it.
        if (Boolean.TRUE.equals(scaCard.getDeleteCard())) {
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Builds Details from the current field text, with an empty state and countryCode as the
     * country. It sends nothing when there is no network; otherwise it shows the loading state and
     * passes the progress bar and button to the request.
     */
    private void sendNetworkRequest() {
        Details details = new Details();
        details.setFirstName(edtFirstName.getText().toString());
        details.setAddress(edtAddress.getText().toString());
        details.setApt(edtApt.getText().toString());
        details.setTown(edtTown.getText().toString());
        details.setState("");
        details.setAddressCountry(countryCode);
        if (Utilities.isNetworkAvailable(this)) {
            showLoadingUpdateProgress();
            // The update request is made inside the callback of the token check, so it runs only
            // after that check completes.
            Utilities.checkTokenValidity(EditCardActivity.this, token -> NetworkRequest.updateAccountStripe(
                    EditCardActivity.this, details, progressBar, btnUpdate));
        }
    }

    @OnClick(R.id.btnDelete)
    void deleteCard() {
        // The dialog receives the delete progress bar and button; the screen itself closes only
        // when a delete-card message reaches handleMessage.
        myDialogues.showDialogueCardtMessage(EditCardActivity.this, "Are you sure you want to delete?", progressBarDel, btnDelete);
    }

    @OnClick(R.id.btnUpdate)
    void update() {
        // This screen stays open and closes later when an update-card or close message arrives.
        startActivity(new Intent(this, AddCardActivity.class).putExtra("fromAccount", fromAccount));
    }

    private void showLoadingUpdateProgress() {
        // Clearing the button text lets the progress bar show in its place while the background is
        // disabled.
        btnUpdate.setText("");
        progressBar.setVisibility(View.VISIBLE);
        Utilities.disableBgView(EditCardActivity.this);
    }

    private void addTextChangeListener() {
        edtFirstName.addTextChangedListener(new InputTextWatcher(EditCardActivity.this, edtFirstName, btnUpdate, "input"));
        edtAddress.addTextChangedListener(new InputTextWatcher(EditCardActivity.this, edtAddress, btnUpdate, "input"));
        edtApt.addTextChangedListener(new InputTextWatcher(EditCardActivity.this, edtApt, btnUpdate, "input"));
        edtTown.addTextChangedListener(new InputTextWatcher(EditCardActivity.this, edtTown, btnUpdate, "input"));
    }

    @OnClick(R.id.tvCountry)
    void addCountry() {

    }

    @OnClick(R.id.imgBack)
    void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after finishing so the screen slides out to the right instead of using the
        // default transition.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {
        // Messages are matched by id; any other id is ignored.
        if (localMessage.getId() == Constants.UPDATE_CARD_BROADCAST) {
            // The update-card message must carry an AddCard object, because it is cast without a
            // check.
            AddCard add=(AddCard) localMessage.getObject();
            moveToPreviousScreen(add);
        } else if (localMessage.getId() == Constants.DELETE_CARD_BROADCAST) {
            moveDeletePreviousScreen();
        } else if (localMessage.getId() == Constants.CLOSE_EDIT_CARD) {
            finish();
        }
    }

    private void moveDeletePreviousScreen() {
        // From the account screen the edit-updated message carries null data; otherwise a plain
        // payment-method update is sent.
        if(fromAccount){
            LocalMessageManager.getInstance().send(Constants.CARD_EDIT_PAYMENT_UPDATED,null);
        }else{
            LocalMessageManager.getInstance().send(Constants.UPDATE_PAYMENT_METHOD);
        }

        onBackPressed();
    }

    private void moveToPreviousScreen(AddCard addCard) {
        if(fromAccount){
            // Only the card and customer are copied into a new ScaCardModel, so other fields of
            // the received card, such as its delete flag, are not passed back.
            Data data=new Data();
            ScaCardModel scp=new ScaCardModel();
            scp.setCard(addCard.getScaCard().getCard());
            scp.setCustomer(addCard.getScaCard().getCustomer());
            data.setScaCard(scp);
            LocalMessageManager.getInstance().send(Constants.CARD_EDIT_PAYMENT_UPDATED,data);
        }else{
            LocalMessageManager.getInstance().send(Constants.UPDATE_PAYMENT_METHOD);
        }
        onBackPressed();
    }


    /**
     * Checks the fields in order and stops at the first empty one, marking only that field's
     * border. Only an empty first name also scrolls to the top. For example, with both address and
     * town empty, only the address is marked and false is returned; postcode and state are never
     * checked.
     */
    private boolean isValid() {
        if (isEmpty(edtFirstName)) {
            Utilities.setBorderColor(edtFirstName, getResources().getColor(R.color.colorInvalid));
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            return false;
        } else if (isEmpty(edtAddress)) {
            Utilities.setBorderColor(edtAddress, getResources().getColor(R.color.colorInvalid));
            return false;
        } else if (isEmpty(edtApt)) {
            Utilities.setBorderColor(edtApt, getResources().getColor(R.color.colorInvalid));
            return false;
        } else if (isEmpty(edtTown)) {
            Utilities.setBorderColor(edtTown, getResources().getColor(R.color.colorInvalid));
            return false;
        } else {
            return true;
        }
    }

    private boolean isEmpty(EditText edt) {
        // Compares with an empty string, so only zero-length text counts as empty; a field holding
        // just spaces passes.
        return (edt.getText().toString().equalsIgnoreCase(EMPTY_STRING));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the manager would still hold the activity and could deliver messages to it
        // after it is destroyed.
        LocalMessageManager.getInstance().removeListener(this);
    }
}
