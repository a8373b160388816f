/*
 * Collects a password and, depending on the arguments it was opened with, either passes it on to
 * the sign-up flow or submits it as a password change together with the current password. getData
 * runs once the views are bound and sets formAccount, which later steps read to choose between the
 * two modes. As the user types, the text watchers colour four rule labels, the field border and
 * the action button from the four check methods. The button click then validates again through
 * Validations before anything is sent. Separate show/hide flags and icon pairs serve the new and
 * the current password fields.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.utils.Validations;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordFragment extends Fragment {

    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.tvPassword)
    TextView tvPassword;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.imgShow)
    ImageView imgShow;
    @BindView(R.id.imgHide)
    ImageView imgHide;
    @BindView(R.id.tvMin8)
    TextView tvMin8;
    @BindView(R.id.tvMin1Num)
    TextView tvMin1Num;
    @BindView(R.id.tvAtleast1Upper)
    TextView tvAtleast1Upper;
    @BindView(R.id.tvAtleast1lower)
    TextView tvAtleast1lower;
    @BindView(R.id.btnAction)
    Button btnAction;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.lyParent)
    LinearLayout lyParent;
    @BindView(R.id.toolbarName)
    View toolbarName;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edtCurrentPassword)
    EditText edtCurrentPassword;
    @BindView(R.id.tvCurrentPassword)
    TextView tvCurrentPassword;
    @BindView(R.id.imgCurrentShow)
    ImageView imgCurrentShow;
    @BindView(R.id.imgCurrentHide)
    ImageView imgCurrentHide;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.frameLayoutCurrentPassword)
    FrameLayout frameLayoutCurrentPassword;
    /**
     * Decides which eye icon showHidePassword displays for the new password. Only the two icon
     * click handlers flip it, never typing.
     */
    boolean isShowPassword = false;
    boolean isShowCurrentPassword = false;
    /**
     * True only when the arguments carry a non-null accountData entry. It switches the screen to
     * the change-password layout and selects the submit path in btnNext and the empty-field
     * handling in checkPassword.
     */
    boolean formAccount = false;
    boolean isTextChanged = false;
    /**
     * Profile object received in change-password mode. btnNext writes both passwords into it
     * before handing it to the network request.
     */
    private Data editAccountData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password, container, false);
        ButterKnife.bind(this, view);
        // Must run after bind, because getData changes the text and visibility of the bound views.
        // The listeners are attached afterwards, once formAccount has its final value.
        getData();
        addTextChangeListener();
        return view;
    }

    /**
     * Reads the launch arguments. With a Bundle that lacks accountData nothing is assigned, so
     * formAccount keeps its declared false, just as when there are no arguments.
     */
    private void getData() {
        if (getArguments() != null) {
            if (getArguments().getSerializable("accountData") != null) {
                editAccountData = (Data) getArguments().getSerializable("accountData");
                formAccount = true;
                lyParent.setBackgroundResource(R.drawable.app_bg);
                toolbarName.setVisibility(View.VISIBLE);
                tvCurrentPassword.setVisibility(View.VISIBLE);
                edtCurrentPassword.setVisibility(View.VISIBLE);
                frameLayoutCurrentPassword.setVisibility(View.VISIBLE);
                tvHeading.setVisibility(View.GONE);
                tvTitle.setText("Password");
                tvPassword.setText("New Password");
                edtPassword.setHint("Enter new password");
                btnAction.setText("Change Password");
                // Margins are converted from dp before use: 16 left, 25 top, 16 right and 0
                // bottom.
                Utilities.setLinearLayoutMargin(linearLayout, Utilities.dpToPx(getActivity(), 16), Utilities.dpToPx(getActivity(), 25), Utilities.dpToPx(getActivity(), 16), 0);
                // Starts with the inactive button colour. checkPassword switches it to the primary
                // colour once the new password meets all four rules.
                Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorInActive), "FrameLayout");
            }
        } else {
            formAccount = false;
        }
    }

    /**
     * The button colour is visual only, so the click re-checks the new password through
     * Validations. If that check fails, this method does nothing.
     */
    @OnClick(R.id.btnAction)
    void btnNext() {
        if (Validations.isCheckPasswordValid(edtPassword.getText().toString())) {
            Utilities.hideSoftKeyboard(getActivity());
            if (formAccount) {
                // With an empty current password the click does nothing further here.
                if (!Utilities.isEmpty(edtCurrentPassword)) {
                    // Shows the spinner in place of the button label and disables the background
                    // while the request runs. progressBar, btnAction and the label text are handed
                    // to updateProfile along with the request.
                    progressBar.setVisibility(View.VISIBLE);
                    btnAction.setText("");
                    Utilities.disableBgView(getActivity());
                    editAccountData.setCurrentPassword(edtCurrentPassword.getText().toString());
                    editAccountData.setNewPassword(edtPassword.getText().toString());
                    // The profile update is issued only from this callback, after the token check
                    // has run.
                    Utilities.checkTokenValidity(getActivity(), result -> {
                        NetworkRequest.updateProfile(getActivity(), editAccountData, "password", progressBar, btnAction, "Change Password",
                                true);
                    });
                }
            } else {
                // In sign-up mode the password is not sent to the server here. It is broadcast
                // under Constants.SWIPE_SIGN_UP for whatever listens for that message.
                LocalMessageManager.getInstance().send(Constants.SWIPE_SIGN_UP, edtPassword.getText().toString());
            }
        }
    }

    private void addTextChangeListener() {
        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A leading space empties the whole field. Clearing the Editable fires this
                // watcher again with empty text, which then lands in the reset branch below.
                if (editable.toString().startsWith(" ")) {
                    editable.clear();
                } else if (editable.length() > 0) {
                    Utilities.setBorderColor(edtPassword, getResources().getColor(R.color.colorInActive));
                    showHidePassword();
                    // Each label is judged on its own. For example, "abcdefg1" marks the length,
                    // lower-case and digit labels valid but leaves the upper-case label invalid.
                    if (checkLength())
                        tvMin8.setTextColor(getResources().getColor(R.color.colorValid));
                    else
                        tvMin8.setTextColor(getResources().getColor(R.color.colorInvalid));
                    if (checkAtoZ())
                        tvAtleast1Upper.setTextColor(getResources().getColor(R.color.colorValid));
                    else
                        tvAtleast1Upper.setTextColor(getResources().getColor(R.color.colorInvalid));
                    if (checkSmallAtoZ())
                        tvAtleast1lower.setTextColor(getResources().getColor(R.color.colorValid));
                    else
                        tvAtleast1lower.setTextColor(getResources().getColor(R.color.colorInvalid));
                    if (checkNumber())
                        tvMin1Num.setTextColor(getResources().getColor(R.color.colorValid));
                    else
                        tvMin1Num.setTextColor(getResources().getColor(R.color.colorInvalid));
                    // Applies the combined verdict to the border and button after the labels are
                    // coloured.
                    checkPassword();
                } else {
                    // Empty field: both icons are hidden and all labels return to white.
                    // checkPassword is not called on this path.
                    imgShow.setVisibility(View.GONE);
                    imgHide.setVisibility(View.GONE);
                    Utilities.setBorderColor(edtPassword, getResources().getColor(R.color.colorInActive));
                    tvMin8.setTextColor(getResources().getColor(R.color.colorWhite));
                    tvAtleast1Upper.setTextColor(getResources().getColor(R.color.colorWhite));
                    tvAtleast1lower.setTextColor(getResources().getColor(R.color.colorWhite));
                    tvMin1Num.setTextColor(getResources().getColor(R.color.colorWhite));
                }
            }
        });
        edtCurrentPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().startsWith(" ")) {
                    editable.clear();
                } else if (editable.length() > 0) {
                    Utilities.setBorderColor(edtCurrentPassword, getResources().getColor(R.color.colorInActive));
                    showHideCurrentPassword();
                }
                // Runs on every change to the current password. checkPassword looks only at the
                // new-password field, though, so the button colour never depends on this field.
                checkPassword();
            }
        });
    }

    /**
     * Combines the four checks: if all pass, the button gets the primary colour and the border
     * stays neutral; otherwise the button is inactive and the border is invalid. In
     * change-password mode an empty new password is handled separately and leaves both neutral
     * rather than invalid. For example, "Abcdefg1" passes all four checks and activates the
     * button.
     */
    private void checkPassword() {
        if (formAccount) {
            if (Utilities.isEmpty(edtPassword)) {
                Utilities.setBorderColor(edtPassword, getResources().getColor(R.color.colorInActive));
                Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorInActive), "FrameLayout");
            } else if (checkLength() && checkAtoZ() &&
                    checkSmallAtoZ() && checkNumber() && !Utilities.isEmpty(edtPassword)) {
                Utilities.setBorderColor(edtPassword, getResources().getColor(R.color.colorInActive));
                Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorPrimary), "FrameLayout");
            } else {
                Utilities.setBorderColor(edtPassword, getResources().getColor(R.color.colorInvalid));
                Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorInActive), "FrameLayout");
            }
        } else {
            if (checkLength() && checkAtoZ() &&
                    checkSmallAtoZ() && checkNumber()) {
                Utilities.setBorderColor(edtPassword, getResources().getColor(R.color.colorInActive));
                Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorPrimary), "FrameLayout");
            } else {
                Utilities.setBorderColor(edtPassword, getResources().getColor(R.color.colorInvalid));
                Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorInActive), "FrameLayout");
            }
        }
    }

    /**
     * Picks the visible eye icon from isShowPassword alone. The field's input type is left to
     * Utilities.showHideInputPassword.
     */
    private void showHidePassword() {
        if (isShowPassword) {
            imgShow.setVisibility(View.VISIBLE);
            imgHide.setVisibility(View.GONE);
        } else {
            imgShow.setVisibility(View.GONE);
            imgHide.setVisibility(View.VISIBLE);
        }
    }

    private void showHideCurrentPassword() {
        if (isShowCurrentPassword) {
            imgCurrentShow.setVisibility(View.VISIBLE);
            imgCurrentHide.setVisibility(View.GONE);
        } else {
            imgCurrentShow.setVisibility(View.GONE);
            imgCurrentHide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping imgShow clears the flag and tapping imgHide sets it. Utilities.showHideInputPassword
     * then receives the new flag together with both icons.
     */
    @OnClick(R.id.imgShow)
    void showPassword() {
        isShowPassword = false;
        Utilities.showHideInputPassword(edtPassword, imgShow, imgHide, isShowPassword);
    }

    @OnClick(R.id.imgHide)
    void HidePassword() {
        isShowPassword = true;
        Utilities.showHideInputPassword(edtPassword, imgShow, imgHide, isShowPassword);
    }

    /**
     * Same pattern as the new-password icons, applied to the current-password field, its icons and
     * its flag.
     */
    @OnClick(R.id.imgCurrentShow)
    void showCurrentPassword() {
        isShowCurrentPassword = false;
        Utilities.showHideInputPassword(edtCurrentPassword, imgCurrentShow, imgCurrentHide, isShowCurrentPassword);
    }

    @OnClick(R.id.imgCurrentHide)
    void HideCurrentPassword() {
        isShowCurrentPassword = true;
        Utilities.showHideInputPassword(edtCurrentPassword, imgCurrentShow, imgCurrentHide, isShowCurrentPassword);
    }

    /**
     * Counts characters of any kind, so an eight-character entry such as "Abcdefg1" passes.
     */
    private boolean checkLength() {
        return edtPassword.getText().length() >= 8;
    }


    /**
     * matches() must consume the whole string, so the surrounding .* turns this into a contains
     * test for one ASCII upper-case letter. Because "." excludes line terminators, text holding a
     * newline fails. The pattern is recompiled on every call.
     */
    private boolean checkAtoZ() {
        Pattern pattern = Pattern.compile(".*[A-Z]+.*");
        Matcher capitalLetters = pattern.matcher(edtPassword.getText().toString());
        return capitalLetters.matches();
    }

    /**
     * Same contains test, for an ASCII lower-case letter a-z.
     */
    private boolean checkSmallAtoZ() {
        Pattern pattern = Pattern.compile(".*[a-z]+.*");
        Matcher smallLetters = pattern.matcher(edtPassword.getText().toString());
        return smallLetters.matches();
    }

    /**
     * Same contains test, for an ASCII digit 0-9.
     */
    private boolean checkNumber() {
        Pattern pattern = Pattern.compile(".*[0-9]+.*");
        Matcher smallLetters = pattern.matcher(edtPassword.getText().toString());
        return smallLetters.matches();
    }

    /**
     * Hands the toolbar back arrow over to the activity's back handling.
     */
    @OnClick(R.id.imgBack)
    void imgBack() {
        getActivity().onBackPressed();
    }
}
