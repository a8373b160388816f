/*
 * Shows account details from a Data object and turns a tap on each row into a LocalMessageManager
 * message that carries that same object. onCreateView binds the views, registers this fragment as
 * a listener, creates a main-thread Handler and loads the data from the fragment arguments;
 * populateData then fills every row from editAccountData. Replies come back through handleMessage:
 * an update message replaces editAccountData, shows its message for two seconds and fills the rows
 * again, while an image message stores the new path, previews it and uploads it. The listener
 * added in onCreateView is removed in onDestroy.
 */
package com.company.myonlinetherapy.client.myAccount.editAccount;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.rilixtech.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

public class EditAccountFragment extends Fragment implements LocalMessageCallback {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgUserUpload)
    CircleImageView imgUserUpload;
    @BindView(R.id.tvNameTitle)
    TextView tvNameTitle;
    @BindView(R.id.tvFullName)
    TextView tvFullName;
    @BindView(R.id.tvEmailTitle)
    TextView tvEmailTitle;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvPasswordTitle)
    TextView tvPasswordTitle;
    @BindView(R.id.tvPassword)
    TextView tvPassword;
    @BindView(R.id.tvMobTitle)
    TextView tvMobTitle;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.linearLayoutPhone)
    LinearLayout linearLayoutPhone;
    @BindView(R.id.cardViewMessage)
    CardView cardViewMessage;
    @BindView(R.id.tvUpdateMessage)
    TextView tvUpdateMessage;
    @BindView(R.id.imgPhotoCamera)
    ImageView imgPhotoCamera;
    @BindView(R.id.imgEmail)
    ImageView imgEmail;
    @BindView(R.id.imgPassword)
    ImageView imgPassword;

    /**
     * Shared by every click handler and by handleMessage; it is the payload of each outgoing
     * message and is replaced as a whole when an update message arrives.
     */
    private Data editAccountData;
    /**
     * Bound to the main looper so the delayed hide of the message card runs on the UI thread,
     * where view changes must happen.
     */
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_account, container, false);
        ButterKnife.bind(this, view);
        // Registered before any data is shown so that replies to messages sent from this screen
        // reach handleMessage; this is undone in onDestroy, not when the view is destroyed.
        LocalMessageManager.getInstance().addListener(this);
        handler = new Handler(Looper.getMainLooper());
        tvTitle.setText("Your details");

        getData();

        return view;
    }

    /**
     * Keeps an editAccountData that is already loaded when the view is built again on the same
     * fragment instance, instead of reading the argument again. Otherwise it reads the
     * Serializable stored under "accountData". If neither exists, nothing is populated and the
     * rows keep their layout defaults.
     */
    private void getData() {
        if (editAccountData != null) {
            populateData();
        } else if (getArguments().getSerializable("accountData") != null) {
            editAccountData = (Data) getArguments().getSerializable("accountData");
            populateData();
        }
    }

    /**
     * Writes only to views from editAccountData, so calling it again after each update simply
     * overwrites the rows.
     */
    private void populateData() {
        // An empty image string selects the bundled placeholder and hides the camera badge; any
        // other value is passed to Glide as the image source.
        if (!editAccountData.getProfileImage().equalsIgnoreCase("")){
            Glide.with(getActivity()).load(editAccountData.getProfileImage()).into(imgUserUpload);
            imgPhotoCamera.setVisibility(View.VISIBLE);
        }else {
            Glide.with(getActivity()).load(R.drawable.user_account_img).into(imgUserUpload);
            imgPhotoCamera.setVisibility(View.GONE);
        }

        // When getSetPassword is false, the email and password rows lose their icons and are
        // disabled, so taps on them do not reach email() or password().
        if (editAccountData.getSetPassword() == false) {
            imgEmail.setVisibility(View.GONE);
            tvEmail.setClickable(false);
            tvEmail.setEnabled(false);

            imgPassword.setVisibility(View.GONE);
            tvPassword.setClickable(false);
            tvPassword.setEnabled(false);
        } else {
            imgEmail.setVisibility(View.VISIBLE);
            tvEmail.setClickable(true);
            tvEmail.setEnabled(true);

            imgPassword.setVisibility(View.VISIBLE);
            tvPassword.setClickable(true);
            tvPassword.setEnabled(true);
        }
        // Joins the two names with one space, so first name "A" and last name "B" give "A B".
        tvFullName.setText(editAccountData.getFirstName() + " " + editAccountData.getLastName());
        tvEmail.setText(editAccountData.getEmail());
        // An empty phone hides both the heading and the row, which also removes the tap target for
        // linearLayoutPhone(). The region is applied to the picker only when a phone exists.
        if (editAccountData.getPhone().isEmpty()) {
            tvMobTitle.setVisibility(View.GONE);
            linearLayoutPhone.setVisibility(View.GONE);
        } else {
            tvPhone.setText(editAccountData.getPhone());
            ccp.setCountryForNameCode(editAccountData.getRegion());
            tvMobTitle.setVisibility(View.VISIBLE);
            linearLayoutPhone.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.imgUserUpload)
    void imgUserUpload() {
        LocalMessageManager.getInstance().send(Constants.TAKE_PROFILE_IMAGE, editAccountData);
    }

    @OnClick(R.id.tvFullName)
    void fullName() {
        if (Utilities.isNotNull(editAccountData)) {
            // The flag is cleared on the shared instance before sending, so it also stays false on
            // editAccountData afterwards.
            editAccountData.setAdd(false);
            LocalMessageManager.getInstance().send(Constants.EDIT_NAME_BROADCAST, editAccountData);
        }
    }

    @OnClick(R.id.tvEmail)
    void email() {
        if (Utilities.isNotNull(editAccountData))
            LocalMessageManager.getInstance().send(Constants.EDIT_EMAIL_BROADCAST, editAccountData);
    }

    @OnClick(R.id.tvPassword)
    void password() {
        if (Utilities.isNotNull(editAccountData))
            LocalMessageManager.getInstance().send(Constants.EDIT_PASSWORD_BROADCAST, editAccountData);
    }

    @OnClick(R.id.linearLayoutPhone)
    void linearLayoutPhone() {
        if (Utilities.isNotNull(editAccountData))
            LocalMessageManager.getInstance().send(Constants.EDIT_PHONE_BROADCAST, editAccountData);
    }

    @OnClick(R.id.tvDeleteAccount)
    void deleteAccount() {
        // The dialog cannot be cancelled, so the back key and outside taps leave it open; only
        // tvOk and ivCancel close it, and here both of them only dismiss it.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.delete_account_dialogue);
        final TextView tvOk = (TextView) dialog.findViewById(R.id.tvOk);
        final ImageView ivCancel = dialog.findViewById(R.id.ivCancel);
        // The width is 85% of the screen width, for example 1080 px gives 918 px, and the height
        // wraps the content; the window size is set after the content view.
        int width = (int)(getResources().getDisplayMetrics().widthPixels*0.85);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);


        tvOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        // A transparent window background leaves only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
    }


    @OnClick(R.id.imgBack)
    void back() {
        getActivity().onBackPressed();
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {
        // Only these two message ids are handled; any other id is ignored.
        if (localMessage.getId() == Constants.UPDATE_EDIT_ACCOUNT_BROADCAST) {
            editAccountData = (Data) localMessage.getObject();
            cardViewMessage.setVisibility(View.VISIBLE);
            tvUpdateMessage.setText(editAccountData.getMessage());
            // Hides the card 2000 ms after this update is received.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cardViewMessage.setVisibility(View.GONE);
                }
            }, 2000);
            populateData();
        } else if (localMessage.getId() == Constants.UPLOAD_PROFILE_IMAGE) {
            String imagePath = (String) localMessage.getObject();
            // The path is stored before the upload so that uploadImage sends the new image, and
            // the preview is shown straight away, without waiting for the upload.
            editAccountData.setProfileImage(imagePath);
            Glide.with(getActivity()).load(imagePath).into(imgUserUpload);
            // Without a network the preview and the stored path still change but no upload is
            // started; with a network the upload runs inside the token check callback.
            if (Utilities.isNetworkAvailable(getActivity()))
                Utilities.checkTokenValidity(getActivity(), result -> {
                    NetworkRequest.uploadImage(getActivity(), editAccountData, "dp");

                });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener call in onCreateView.
        LocalMessageManager.getInstance().removeListener(this);
    }
}
