/*
 * Collects a first and last name, either as a sign-up step or to edit an existing account's name.
 * onCreateView binds the views and registers for local messages. getData then switches to edit
 * mode when the arguments carry "accountData". Text watchers on both fields call
 * setButtonColorSignIn, which sets isValid and the button colour; in edit mode checkNames also
 * sets isTextChanged. moveNext either sends a SignUpDTO under SWIPE_SIGN_UP_NAME, or, in edit mode
 * with changed names, writes them into the account data and updates the profile after a token
 * check.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

public class NameFragment extends Fragment implements LocalMessageCallback {
    @BindView(R.id.lyParent)
    LinearLayout lyParent;
    @BindView(R.id.toolbarName)
    View toolbarName;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edtFirstName)
    EditText edtFirstName;
    @BindView(R.id.edtLastName)
    EditText edtLastName;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.imgClearlast)
    ImageView imgClearlast;
    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.tvFirstName)
    TextView tvFirstName;
    @BindView(R.id.tvLastName)
    TextView tvLastName;
    @BindView(R.id.btnAction)
    Button btnAction;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    /**
     * True only when neither field starts with a space and both have at least two characters;
     * moveNext ignores clicks while it is false.
     */
    private boolean isValid = false;
    private SignUpDTO signUpDTO;
    /**
     * Account passed in the arguments; moveNext overwrites its names before sending the update.
     */
    private Data editAccountData;
    /**
     * Stays false when the arguments exist but lack "accountData", since only a missing Bundle
     * reaches the else branch.
     */
    boolean formAccount = false;
    /**
     * Edit mode only: true when either name differs from the stored one, ignoring case.
     */
    boolean isTextChanged = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_name, container, false);
        ButterKnife.bind(this, view);
        // Paired with removeListener in onDestroy.
        LocalMessageManager.getInstance().addListener(this);
        signUpDTO = new SignUpDTO();
        // Watchers are attached before getData, so the setText calls there already run the
        // validation on the prefilled names.
        addTextChangeListener();
        getData();
        return view;
    }

    private void getData() {
      if(getArguments()!=null ){
          if(getArguments().getSerializable("accountData") != null){
              editAccountData = (Data) getArguments().getSerializable("accountData");
              lyParent.setBackgroundResource(R.drawable.app_bg);
              // Set before the setText calls, so checkNames sees edit mode when the watchers fire.
              // With stored "Anna" and "Lee", the first setText leaves the last name empty, so the
              // button is inactive. The second makes both valid, but checkNames finds them
              // unchanged and sets the button inactive again.
              formAccount = true;
              edtFirstName.setText(editAccountData.getFirstName());
              edtLastName.setText(editAccountData.getLastName());
              toolbarName.setVisibility(View.VISIBLE);
              tvHeading.setVisibility(View.GONE);
              tvTitle.setText("Full Name");
              btnAction.setText("Save");
              Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorInActive), "FrameLayout");
          }
      }else {
          formAccount = false;
      }
    }

    @OnClick(R.id.btnAction)
    void moveNext() {
        // An invalid form makes the click do nothing; the keyboard is hidden only on a valid
        // click.
        if (isValid) {
            Utilities.hideSoftKeyboard(getActivity());
            if(!formAccount){
                signUpDTO.setFirstName(edtFirstName.getText().toString());
                signUpDTO.setLastName(edtLastName.getText().toString());
                LocalMessageManager.getInstance().send(Constants.SWIPE_SIGN_UP_NAME, signUpDTO);
            }else {
                // Unchanged names in edit mode mean no update is sent.
                if(isTextChanged && Utilities.isNotNull(editAccountData)){
                    editAccountData.setFirstName(edtFirstName.getText().toString());
                    editAccountData.setLastName(edtLastName.getText().toString());
                    // Without a network connection the click has no visible effect.
                    if (Utilities.isNetworkAvailable(getActivity()) && Utilities.isNotNull(editAccountData)) {
                        progressBar.setVisibility(View.VISIBLE);
                        // The label is cleared while the progress bar shows; updateProfile is
                        // passed the bar, the button and "Save".
                        btnAction.setText("");
                        Utilities.disableBgView(getActivity());
                        // The profile request runs only inside the token-check callback.
                        Utilities.checkTokenValidity(getActivity(), o -> {
                            NetworkRequest.updateProfile(getActivity(), editAccountData, "name", progressBar,
                                    btnAction, "Save", true);
                        });
                    }
                }
            }
        }
    }

    @OnClick(R.id.imgBack)
    void imgBack() {
        getActivity().onBackPressed();
    }

    private void addTextChangeListener() {
        edtFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers share one check, and s is only the field just edited. The
                // leading-space test looks at both fields.
                setButtonColorSignIn(s);
            }
        });

        edtLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setButtonColorSignIn(s);
            }
        });

    }

    /**
     * Reads both fields directly, so either watcher gives the same result.
     */
    private void setButtonColorSignIn(Editable s) {
        // The leading-space test wins over the length test. " Al" is rejected even though its
        // length is 3.
        if (edtFirstName.getText().toString().startsWith(" ") || edtLastName.getText().toString().startsWith(" ")) {
            isValid = false;
            Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorInActive), "FrameLayout");
        } else {
            // Length counts every character, so "A " with a trailing space passes as two.
            if (edtFirstName.length() >= 2 && edtLastName.length() >= 2) {
                isValid = true;
                Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorPrimary), "FrameLayout");
                // In edit mode this may turn the button inactive again while isValid stays true;
                // moveNext then relies on isTextChanged.
                checkNames();
            } else {
                isValid = false;
                Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorInActive), "FrameLayout");
            }
        }
    }

    private void checkNames() {
        if(formAccount && Utilities.isNotNull(editAccountData)){
            // Comparison ignores case, so editing "anna" to "Anna" counts as unchanged and cannot
            // be saved.
            if(editAccountData.getFirstName().equalsIgnoreCase(edtFirstName.getText().toString())
                    && editAccountData.getLastName().equalsIgnoreCase(edtLastName.getText().toString())){
                isTextChanged = false;
                Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorInActive), "FrameLayout");
            }else {
                isTextChanged = true;
                Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorPrimary), "FrameLayout");
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalMessageManager.getInstance().removeListener(this);
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {

    }
}
