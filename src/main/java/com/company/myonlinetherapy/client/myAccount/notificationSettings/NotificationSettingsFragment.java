/*
 * Shows three notification switches (messages, events, product), seeds them from account data
 * passed in the fragment arguments, and sends each change the user makes to the server.
 * onCreateView attaches the switch listeners first and then seeds the switches. The seeding calls
 * setChecked, which does fire the listeners, but their isPressed check keeps it from sending
 * requests. Each real change goes through sendNotificationStatusRequest. That method shows
 * progress, sends the type and a "true"/"false" value once the token check passes, and on success
 * broadcasts an account refresh. The HEADER_CODE status logs the user out.
 */
package com.company.myonlinetherapy.client.myAccount.notificationSettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.messages.ConnectionManager;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessageManager;

public class NotificationSettingsFragment extends Fragment {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.switchMessages)
    SwitchCompat switchMessages;
    @BindView(R.id.switchEvent)
    SwitchCompat switchEvent;
    @BindView(R.id.switchProduct)
    SwitchCompat switchProduct;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Stays null when the "accountData" argument is absent, and then every switch keeps its layout
     * default.
     */
    private Data accountData;
    /**
     * Key under which onResume registers its connection handler; the handler's onConnected
     * callback does nothing.
     */
    private static final String CONNECTION_HANDLER_ID = "CONNECTION_HANDLER_GROUP_LIST_ACCOUNT";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_settings, container, false);
        ButterKnife.bind(this, view);
        tvTitle.setText("Notifications");
        // Listeners must be attached before getData seeds the switches, because the isPressed
        // guard in each listener is what stops seeding from sending requests.
        notificationSwitch();
        getData();
        return view;
    }

    private void getData() {
        // getArguments() is used directly, so the fragment must be created with an arguments
        // Bundle; only the "accountData" entry inside it is optional.
        if (getArguments().getSerializable("accountData") != null) {
            accountData = (Data) getArguments().getSerializable("accountData");
            setNotificationSwitches();
        }
    }

    @OnClick(R.id.imgBack)
    void imgBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, using the user id and message auth stored in SharedPreference,
        // keyed by CONNECTION_HANDLER_ID.
        ConnectionManager.addConnectionManagementHandler(
                SharedPreference.getInstance(getActivity()).getId(),
                SharedPreference.getInstance(getActivity()).getMessageAuth(),
                CONNECTION_HANDLER_ID, new ConnectionManager.ConnectionManagementHandler() {
                    @Override
                    public void onConnected(boolean reconnect) { }
                });
    }

    private void notificationSwitch() {
        switchMessages.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for touch-driven changes, so the programmatic setChecked
                // calls in setNotificationSwitches never reach the server.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        // For messages only, the Utilities helper updates local push registration
                        // before the request is sent, and nothing undoes that step if the request
                        // fails.
                        Utilities.registerSendBirdNotification();
                        sendNotificationStatusRequest("message", "true");
                    } else {
                        Utilities.removeSendBirdNotification();
                        sendNotificationStatusRequest("message", "false");
                    }
                }
            }
        });

        switchEvent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        // Event and product switches only send the request; no local registration
                        // changes for them.
                        sendNotificationStatusRequest("event", "true");
                    } else {
                        sendNotificationStatusRequest("event", "false");
                    }
                }
            }
        });

        switchProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        sendNotificationStatusRequest("product", "true");
                    } else {
                        sendNotificationStatusRequest("product", "false");
                    }
                }
            }
        });
    }

    private void setNotificationSwitches() {
        if (Utilities.isNotNull(accountData)) {
            // Switches are only turned on, never off. Any value other than "true", in any case,
            // leaves the layout default.
            if (accountData.getMessageNotifications().equalsIgnoreCase("true")){switchMessages.setChecked(true);}
            if (accountData.getEventNotifications().equalsIgnoreCase("true")){switchEvent.setChecked(true);}
            if (accountData.getProductNotifications().equalsIgnoreCase("true")){switchProduct.setChecked(true);}
        }
    }

    private void sendNotificationStatusRequest(String type, String value) {
        // With no network nothing happens: no progress is shown, no request is sent, and the
        // switch keeps its new position.
        if (Utilities.isNetworkAvailable(getActivity())) {
            showProgress();
            // The request is built inside the checkTokenValidity callback, so it is sent only
            // after that callback fires.
            Utilities.checkTokenValidity(getActivity(), token -> NetworkRequest.sendNotificationStatus(getActivity(), type, value, responseObject -> {
                // Progress is cleared before the response is inspected, so it hides on null,
                // success and error alike.
                hideProgress();
                Response<Message> response = (Response<Message>) responseObject;
                if (Utilities.isNotNull(response)) {
                    // Only 200 and 201 count as success; any other status except HEADER_CODE gives
                    // no feedback.
                    if (response.getHeaders().code() == 200 || response.getHeaders().code() == 201) {
                        LocalMessageManager.getInstance().send(Constants.REFRESH_MY_ACCOUNT_BROADCAST);
                    } else if (response.getHeaders().code() == Integer.valueOf(NetworkRequest.HEADER_CODE)) {
                        Utilities.logoutActivity(getActivity(), Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");
                    }
                }
            }));
        }
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // Pairs with enableBgView in hideProgress, which runs only when the response callback
        // arrives.
        Utilities.disableBgView(getActivity());
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
        Utilities.enableBgView(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
