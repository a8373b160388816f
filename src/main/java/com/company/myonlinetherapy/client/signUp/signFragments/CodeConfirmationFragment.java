/*
 * Runs the screen where the user types the code sent by email and submits it, in sign-up mode or,
 * when an "accountData" argument is supplied, in edit-account mode. editAccountData is the mode
 * switch every handler checks: null sends the code to verifyEmailForCode, which broadcasts
 * SWIPE_SIGN_UP on a 2xx reply, otherwise verifyAccountEmailForCode broadcasts the returned
 * account data and a refresh and then goes back. Both resend links route the same way, to the
 * stored user email or to the account's email. ButterKnife.bind must run before getData and the
 * text watcher, since both touch bound views.
 */
package com.company.myonlinetherapy.client.signUp.signFragments;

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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.UserData;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.Objects;

public class CodeConfirmationFragment extends Fragment {

    @BindView(R.id.tvHeading)
    TextView tvHeading;

    @BindView(R.id.tvHeadingDetail)
    TextView tvHeadingDetail;

    @BindView(R.id.tvCode)
    TextView tvCode;

    @BindView(R.id.edtCode)
    EditText edtCode;

    @BindView(R.id.tvResendCode)
    TextView tvResendCode;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.btnAction)
    Button btnAction;

    @BindView(R.id.tvIncorrect)
    TextView tvIncorrect;

    @BindView(R.id.tvCodeEmail)
    TextView tvCodeEmail;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.toolbarName)
    View toolbarName;

    @BindView(R.id.lyParent)
    LinearLayout lyParent;
    /**
     * Non-null means edit-account mode; it starts as the "accountData" argument and is replaced by
     * the server's Data after a successful verification that returns a body.
     */
    private Data editAccountData;

    public CodeConfirmationFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_code_confirmation, container, false);
        // Binding has to come first because getData and the watcher below dereference the bound
        // views.
        ButterKnife.bind(this, v);

        getData();
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit hides the last server error so a stale message is not left next to new
                // input.
                tvIncorrect.setVisibility(View.GONE);
                buttonColor();
            }
        });
        return v;
    }

    /**
     * Only when a non-null "accountData" Serializable is present does it switch background,
     * toolbar, title and button text; otherwise the layout's sign-up defaults stay and
     * editAccountData remains null.
     */
    private void getData() {
        if (Utilities.isNotNull(getArguments()) &&
                Utilities.isNotNull(getArguments().getSerializable("accountData"))
        ) {
            editAccountData = (Data) getArguments().getSerializable("accountData");
            lyParent.setBackgroundResource(R.drawable.app_bg);
            toolbarName.setVisibility(View.VISIBLE);
            tvTitle.setText(R.string.emailTitle);
            btnAction.setText(R.string.saveText);
        }


    }

    /**
     * Only recolours the button (inactive when the code field is empty, primary otherwise); it
     * does not disable it, so actionNext repeats the emptiness check itself.
     */
    private void buttonColor() {
        if (Utilities.isEmpty(edtCode)) {
            // requireNonNull throws if the fragment is no longer attached to an activity.
            Utilities.setButtonColor(getActivity(), btnAction, ContextCompat.getColor(Objects.requireNonNull(getActivity()),
                    R.color.colorInActive), "FrameLayout");
        } else {
            Utilities.setButtonColor(getActivity(), btnAction, ContextCompat.getColor(Objects.requireNonNull(getActivity()),
                    R.color.colorPrimary), "FrameLayout");
        }
    }

    /**
     * Routing matches sendViaEmail: account mode resends to the account email, sign-up mode to the
     * email saved in SharedPreference.
     */
    @OnClick(R.id.tvResendCode)
    void resendCode(){
        if (Utilities.isNotNull(editAccountData)) {
            resendAccountEmail();
        } else {
            sendVerificationCode();
        }
    }

    @OnClick(R.id.tvCodeEmail)
    void sendViaEmail() {
        if (Utilities.isNotNull(editAccountData)) {
            resendAccountEmail();
        } else {
            sendVerificationCode();
        }
    }

    /**
     * Does nothing without network. This method never hides the progress bar or restores the
     * button text itself; those views, the "Next" label, tvIncorrect and the RESEND_EMAIL id are
     * handed to NetworkRequest.
     */
    private void sendVerificationCode() {
        if (Utilities.isNetworkAvailable(getActivity())) {
            Utilities.hideSoftKeyboard(getActivity());
            progressBar.setVisibility(View.VISIBLE);
            btnAction.setText("");
            NetworkRequest.getEmailVerification(getActivity(),
                    SharedPreference.getInstance(getActivity()).getUserEmail(),
                    progressBar, btnAction, "Next", tvIncorrect, Constants.RESEND_EMAIL);
        }
    }

    @OnClick(R.id.btnAction)
    void actionNext() {
        // An empty code is ignored silently; no error text is shown.
        if (!Utilities.isEmpty(edtCode)) {
            if (Utilities.isNotNull(editAccountData)) {
                verifyAccountEmailForCode();
            } else {
                verifyEmailForCode();
            }
        }
    }

    private void verifyEmailForCode() {
        if (Utilities.isNetworkAvailable(getActivity())) {
            Utilities.hideSoftKeyboard(getActivity());
            // Paired with enableBgView in the callback, which runs before any result check so the
            // screen is re-enabled on success and on failure alike.
            Utilities.disableBgView(getActivity());
            progressBar.setVisibility(View.VISIBLE);
            btnAction.setText("");
            NetworkRequest.sendEmailVerificationCode(getActivity(), edtCode.getText().toString(),
                    o -> {
                        // A null response only restores the UI and shows no error.
                        Response response = (Response) o;
                        progressBar.setVisibility(View.GONE);
                        btnAction.setText("Next");
                        Utilities.enableBgView(getActivity());
                        if (Utilities.isNotNull(response)) {
                            // Any status from 200 to 299 counts as success, e.g. 200 or 204
                            // advances sign-up while 400 falls to the error branch.
                            if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                                LocalMessageManager.getInstance().send(Constants.SWIPE_SIGN_UP);
                            } else {
                                if (Utilities.isNotNull(response.getResult())) {
                                    tvIncorrect.setVisibility(View.VISIBLE);
                                    // In sign-up mode the error body is read as a Message.
                                    tvIncorrect.setText(((Message) response.getResult()).getMessage());
                                }
                            }
                        }
                    });
        }
    }

    private void verifyAccountEmailForCode() {
        if (Utilities.isNetworkAvailable(getActivity())) {
            Utilities.hideSoftKeyboard(getActivity());
            Utilities.disableBgView(getActivity());
            progressBar.setVisibility(View.VISIBLE);
            btnAction.setText("");

            NetworkRequest.getAccountEmailVerify(getActivity(), edtCode.getText().toString(),
                    o -> {
                        Response response = (Response) o;
                        progressBar.setVisibility(View.GONE);
                        // The button gets the save label back rather than "Next", since this path
                        // only runs in account mode.
                        btnAction.setText(R.string.saveText);
                        Utilities.enableBgView(getActivity());
                        if (Utilities.isNotNull(response)) {
                            if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                                if (Utilities.isNotNull(response.getResult())) {
                                    // A success without a body keeps the argument data, so the
                                    // broadcast below then carries the old Data.
                                    editAccountData = ((UserData) response.getResult()).getData();
                                }
                                // Order matters: listeners get the updated data and a refresh
                                // before this screen is popped; EmailFragment's handler reacts to
                                // UPDATE_EDIT_ACCOUNT_BROADCAST by calling onBackPressed as well.
                                LocalMessageManager.getInstance().send(Constants.UPDATE_EDIT_ACCOUNT_BROADCAST, editAccountData);
                                LocalMessageManager.getInstance().send(Constants.REFRESH_MY_ACCOUNT_BROADCAST);
                                getActivity().onBackPressed();
                            } else {
                                if (Utilities.isNotNull(response.getResult())) {
                                    tvIncorrect.setVisibility(View.VISIBLE);
                                    // Unlike the sign-up path, the error body here is read as
                                    // UserData.
                                    tvIncorrect.setText(((UserData) response.getResult()).getMessage());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Resends to editAccountData's email inside checkTokenValidity's callback; a successful reply
     * shows nothing, and only a non-2xx reply with a body displays its Message.
     */
    private void resendAccountEmail() {
        if (Utilities.isNetworkAvailable(getActivity())) {
            Utilities.checkTokenValidity(getActivity(), s -> {
                progressBar.setVisibility(View.VISIBLE);
                btnAction.setText("");
                NetworkRequest.getEmailVerificationAccount(getActivity(), editAccountData.getEmail(),
                        o -> {
                            Response response = (Response) o;
                            progressBar.setVisibility(View.GONE);
                            btnAction.setText(R.string.saveText);
                            Utilities.enableBgView(getActivity());
                            if (Utilities.isNotNull(response)) {
                                if ((response.getHeaders().code() < 200 || response.getHeaders().code() > 299)
                                        && Utilities.isNotNull(response.getResult())) {
                                    tvIncorrect.setVisibility(View.VISIBLE);
                                    tvIncorrect.setText(((Message) response.getResult()).getMessage());
                                }
                            }
                        });
            });

        }
    }

    @OnClick(R.id.imgBack)
    void imgBack() {
        getActivity().onBackPressed();
    }
}
