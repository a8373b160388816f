/*
 * A screen where the user enters an authorization code and a code number for the account's
 * insurance and submits them. Each edit to either field reruns checkIfEmpty, which sets
 * isButtonEnable and recolours the button. A click sends the request only when both fields are
 * filled and the account has insurance. The reply arrives asynchronously as an
 * ADD_AUTH_CODE_RESPONSE local message. handleMessage then restores the UI and either goes back
 * and broadcasts a refresh, logs out, or shows the server message. The listener is registered in
 * onCreateView and removed in onDestroy.
 */
package com.company.myonlinetherapy.client.myAccount.editInsurance;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.insuranceModel.Insurance;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import java.net.HttpURLConnection;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

public class AddAuthCodeFragment extends Fragment implements LocalMessageCallback {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAuthCodeTitle)
    TextView tvAuthCodeTitle;
    @BindView(R.id.edtAuthCode)
    EditText edtAuthCode;
    @BindView(R.id.tvAuthCodeNumberTitle)
    TextView tvAuthCodeNumberTitle;
    @BindView(R.id.edtAuthCodeNumber)
    EditText edtAuthCodeNumber;
    @BindView(R.id.btnAddCode)
    Button btnAddCode;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private MyDialogues myDialogues;
    /**
     * Set only when the fragment arguments carry an "accountData" entry. addCode reads its
     * insurance to decide whether to send.
     */
    private Data accountData;
    /**
     * Starts false, so a click before any text change does nothing. Only checkIfEmpty changes it.
     */
    private boolean isButtonEnable = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_auth_code, container, false);
        ButterKnife.bind(this, view);
        // Registering here lets the asynchronous response reach handleMessage. The matching
        // removal is in onDestroy, not when the view is destroyed.
        LocalMessageManager.getInstance().addListener(this);
        tvTitle.setText("Add authorization code");
        myDialogues = new MyDialogues(getActivity());
        addTextChangeListener();
        getData();
        return view;
    }

    private void getData() {
        // getArguments must return a Bundle, so the fragment has to be created with arguments.
        if (getArguments().getSerializable("accountData") != null) {
            accountData = (Data) getArguments().getSerializable("accountData");
        }
    }

    private void addTextChangeListener() {
        edtAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both watchers run the same check, so the button state always reflects both
                // fields after an edit to either one.
                checkIfEmpty();
            }
        });

        edtAuthCodeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkIfEmpty();
            }
        });
    }

    private void checkIfEmpty() {
        // For example, code "ABC" with an empty number gives false and the inactive colour. Both
        // fields non-empty gives true and the primary colour.
        if (Utilities.isEmpty(edtAuthCode) || Utilities.isEmpty(edtAuthCodeNumber)) {
            isButtonEnable = false;
            Utilities.setButtonColor(getActivity(), btnAddCode, getResources().getColor(R.color.colorInActive),"FrameLayout");
        } else {
            isButtonEnable = true;
            Utilities.setButtonColor(getActivity(), btnAddCode, getResources().getColor(R.color.colorPrimary),"FrameLayout");
        }
    }

    @OnClick(R.id.btnAddCode)
    void addCode() {
        // The button stays clickable while disabled. A click then just does nothing and shows no
        // message.
        if (isButtonEnable) {
            // Without insurance there is no insurance id to send, so a dialog is shown instead of
            // a request.
            if (Utilities.isNotNull(accountData.getInsurance())) {
                sendNetworkRequest();
            } else {
                myDialogues.showDialogueMessage("Please Add your Insurance company");
            }
        }
    }

    private void sendNetworkRequest() {
        // When there is no network the method returns without feedback, and the button is left as
        // it was.
        if (Utilities.isNetworkAvailable(getActivity())) {
            // The spinner, the blank button text and the disabled background are undone only in
            // handleMessage, when the response message arrives.
            progressBar.setVisibility(View.VISIBLE);
            btnAddCode.setText("");
            Utilities.disableBgView(getActivity());
            // The request runs inside the checkTokenValidity callback. The insurance id is turned
            // into a string, and both field values are trimmed first.
            Utilities.checkTokenValidity(getActivity(), o -> NetworkRequest.sendInsuranceAuthCode(getActivity(), accountData.getInsurance().getId() + "", edtAuthCode.getText().toString().trim(),
                    edtAuthCodeNumber.getText().toString().trim()));
        }
    }

    @OnClick(R.id.imgBack)
    void imgBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void handleMessage(@NonNull LocalMessage localMessage) {
        // Messages with any other id are ignored.
        if (localMessage.getId() == Constants.ADD_AUTH_CODE_RESPONSE) {
            // The UI is restored before the response is inspected, so even a null response
            // re-enables the screen.
            Utilities.enableBgView(getActivity());
            progressBar.setVisibility(View.GONE);
            btnAddCode.setText("Authorization Code");
            Object obj = localMessage.getObject();
            Response<Insurance> response = (Response<Insurance>) obj;
            if (Utilities.isNotNull(response)) {
                // On 200 or 201, this screen is popped first. Then a refresh of the account screen
                // and a close of the insurance screen are broadcast.
                if (response.getHeaders().code() == HttpURLConnection.HTTP_OK || response.getHeaders().code() == HttpURLConnection.HTTP_CREATED) {
                    getActivity().onBackPressed();
                    LocalMessageManager.getInstance().send(Constants.REFRESH_MY_ACCOUNT_BROADCAST);
                    LocalMessageManager.getInstance().send(Constants.CLOSE_INSURANCE_SCREEN);
                } else if (response.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                    Utilities.logoutActivity(getActivity(), Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");
                } else {
                    // For any other status, a dialog appears only if a body was parsed. Otherwise
                    // the user sees just the restored button.
                    if (Utilities.isNotNull(response.getResult())) {
                        new MyDialogues(getActivity()).showDialogueMessage(response.getResult().getMessage());
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView, so a destroyed fragment no longer receives
        // responses.
        LocalMessageManager.getInstance().removeListener(this);
    }
}
