/*
 * Shows the authorization-code tab of the insurance screen. Depending on the account's insurance,
 * it shows either a form for a new code and its number, or the list of existing codes.
 * onCreateView binds the views, registers for local messages, and reads the "accountData"
 * argument. populateData then chooses which section is visible. Edits to either field drive
 * isButtonEnable through checkIfEmpty, and an enabled click sends the code after a token check.
 * handleMessage treats message 77 as replacement account data and message 76 as the request's
 * Response. In both cases it updates accountData and redraws through populateData.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.insurance.InsuranceAddResponse;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

public class AuthorizationCodeFragment extends Fragment implements LocalMessageCallback {
    @BindView(R.id.lyInsurance)
    LinearLayout lyInsurance;
    @BindView(R.id.tvInsuranceTitle)
    TextView tvInsuranceTitle;
    @BindView(R.id.tvInsurance)
    TextView tvInsurance;
    @BindView(R.id.tvRemainingSessions)
    TextView tvRemainingSessions;
    @BindView(R.id.tvViewHistory)
    TextView tvViewHistory;
    @BindView(R.id.btnAddCode)
    Button btnAddCode;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lyAddAuthCode)
    LinearLayout lyAddAuthCode;
    @BindView(R.id.tvAuthCodeTitle)
    TextView tvAuthCodeTitle;
    @BindView(R.id.edtAuthCode)
    EditText edtAuthCode;
    @BindView(R.id.tvAuthCodeNumberTitle)
    TextView tvAuthCodeNumberTitle;
    @BindView(R.id.edtAuthCodeNumber)
    EditText edtAuthCodeNumber;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    /**
     * True only after checkIfEmpty has seen both fields non-empty. It starts false, so clicks made
     * before any typing are ignored.
     */
    private boolean isButtonEnable = false;
    private MyDialogues myDialogues;
    private AuthCodeAdapter authCodeAdapter;
    /**
     * Set from the arguments or from messages 76 and 77. populateData, setAdapter and
     * sendNetworkRequest dereference it without a check, so it must be set before they run.
     */
    private Data accountData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authorization_code, container, false);
        ButterKnife.bind(this, view);
        // Paired with removeListener in onDestroy, so messages reach this fragment from view
        // creation until it is destroyed.
        LocalMessageManager.getInstance().addListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs after the layout manager is set, because populateData may attach an adapter to
        // recyclerView.
        getData();
        myDialogues = new MyDialogues(getActivity());
        addTextChangeListener();
        if (isAdded() && Utilities.isNotNull(getActivity())) {
            // Touching the scroll area hides the keyboard. Returning false leaves the event to the
            // ScrollView, so scrolling still works.
            scrollView.setOnTouchListener((v, event) -> {
                Utilities.hideSoftKeyboard(getActivity());
                return false;
            });
        }
        return view;
    }

    private void getData() {
        // When the argument is absent, accountData stays null and the sections keep the visibility
        // set in the layout.
        if (getArguments().getSerializable("accountData") != null) {
            accountData = (Data) getArguments().getSerializable("accountData");
            populateData();
        }
    }

    /**
     * There are three cases. With no insurance, or with insurance whose isEnableAddAuthorization
     * is true, the entry form is shown and the list and empty label are hidden. Otherwise the form
     * is hidden and setAdapter shows either the list or the empty label.
     */
    private void populateData() {
        if (Utilities.isNotNull(accountData.getInsurance())) {
            if (accountData.getInsurance().isEnableAddAuthorization()) {
                recyclerView.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.GONE);
                lyAddAuthCode.setVisibility(View.VISIBLE);
            } else {
                lyAddAuthCode.setVisibility(View.GONE);
                setAdapter();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            lyAddAuthCode.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btnAddCode)
    void btnAddCode() {
        // Clicks do nothing while either field is empty. With no insurance on file, a dialog asks
        // for one instead of sending.
        if (isButtonEnable) {
            if (Utilities.isNotNull(accountData.getInsurance())) {
                sendNetworkRequest();
            } else {
                myDialogues.showDialogueMessage("Please Add your Insurance company");
            }
        }

    }

    @Override
    public void handleMessage(LocalMessage localMessage) {
        int msgId = localMessage.getId();
        // Message 77 carries a whole new Data object, and the screen is redrawn from it.
        if (msgId == 77) {
            accountData = (Data) localMessage.getObject();
            populateData();
        } else if (msgId == 76) {
            // Reverses the busy state set by sendNetworkRequest: background re-enabled, spinner
            // hidden, button label restored.
            Utilities.enableBgView(getActivity());
            progressBar.setVisibility(View.GONE);
            btnAddCode.setText("Authorization Code");
            Response<InsuranceAddResponse> response = (Response<InsuranceAddResponse>) localMessage.getObject();
            if (Utilities.isNotNull(response)) {
                // On 200 or 201, the returned insurance replaces the one in accountData and the
                // view is redrawn. The account is then broadcast and both fields are cleared. The
                // broadcasts and clearing happen even when the result body is null.
                if (response.getHeaders().code() == 200 || response.getHeaders().code() == 201) {
                    if (Utilities.isNotNull(response.getResult())) {
                        accountData.setInsurance(response.getResult().getInsurance());
                        populateData();
                    }
                    LocalMessageManager.getInstance().send(Constants.UPDATE_ACCOUNT_INSURANCE, accountData);
                    LocalMessageManager.getInstance().send(Constants.REFRESH_MY_ACCOUNT_BROADCAST);
                    edtAuthCode.getText().clear();
                    edtAuthCodeNumber.getText().clear();
                    edtAuthCode.clearFocus();
                    edtAuthCodeNumber.clearFocus();
                    if (Utilities.isNotNull(response.getResult())) {
                        Toast.makeText(getActivity(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else if (response.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                    Utilities.logoutActivity(getActivity(), Utilities.isNotNull(response.getResult()) ? response.getResult().getInsurance().getMessage() : "");
                } else {
                    // For any other status, a dialog shows the insurance message only when a
                    // result was parsed. Without one, nothing is shown.
                    if (Utilities.isNotNull(response.getResult())) {
                        new MyDialogues(getActivity()).showDialogueMessage(response.getResult().getInsurance().getMessage());
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalMessageManager.getInstance().removeListener(this);
    }

    /**
     * The first call creates the adapter and later calls update it, so a single adapter serves
     * every refresh from messages 76 and 77. An empty code list shows tvEmpty instead of the list.
     */
    private void setAdapter() {
        if (!accountData.getInsurance().getAuthorizationCodes().isEmpty()) {
            if (authCodeAdapter == null) {
                authCodeAdapter = new AuthCodeAdapter(getContext(), accountData.getInsurance().getAuthorizationCodes());
                recyclerView.setAdapter(authCodeAdapter);
            } else {
                authCodeAdapter.update(accountData.getInsurance().getAuthorizationCodes());
            }
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The history fragment receives no arguments. commitAllowingStateLoss commits even after the
     * activity has saved its state, at the cost that this transaction can be lost if that state is
     * restored.
     */
    @OnClick(R.id.tvViewHistory)
    void viewHistory() {
        // Opens over the dashboard's tabs and on its back stack, as the other account screens do.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.frameLayout, new AuthCodeHistoryFragment())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Both watchers call checkIfEmpty after every edit, so the button state always reflects both
     * fields together.
     */
    private void addTextChangeListener() {
        edtAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkIfEmpty();
            }
        });
        edtAuthCodeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkIfEmpty();
            }
        });

    }

    /**
     * Example: "ABC" in the code field and an empty number field gives isButtonEnable false and
     * the inactive colour. Filling the number field switches it to true and the primary colour.
     */
    private void checkIfEmpty() {
        if (Utilities.isEmpty(edtAuthCode) || Utilities.isEmpty(edtAuthCodeNumber)) {
            isButtonEnable = false;
            Utilities.setButtonColor(getActivity(), btnAddCode, getResources().getColor(R.color.colorInActive), "FrameLayout");
        } else {
            isButtonEnable = true;
            Utilities.setButtonColor(getActivity(), btnAddCode, getResources().getColor(R.color.colorPrimary), "FrameLayout");
        }
    }

    private void sendNetworkRequest() {
        // Without a network connection the method returns with no visible change and no message.
        if (Utilities.isNetworkAvailable(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            btnAddCode.setText("");
            Utilities.hideSoftKeyboard(getActivity());
            // The background stays disabled until the message 76 branch of handleMessage calls
            // enableBgView.
            Utilities.disableBgView(getActivity());

            // The request is sent only inside the token-check callback. Field values are therefore
            // read and trimmed at that moment, and the insurance id becomes a string through
            // concatenation with "".
            Utilities.checkTokenValidity(getActivity(),
                    result -> NetworkRequest.sendInsuranceAuthCode(getActivity(), "" + accountData.getInsurance().getId(), edtAuthCode.getText().toString().trim(), edtAuthCodeNumber.getText().toString().trim()));
        }
    }

}
