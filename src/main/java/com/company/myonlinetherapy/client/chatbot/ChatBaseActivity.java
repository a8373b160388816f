/*
 * Runs the chatbot assessment screen. onCreate binds the views, subscribes to local messages and
 * starts checkVitalityUser. Its server callback stores the vitality value, then showData adds a
 * ChatbotFragment to frameAdd, reads the launch intent and sends tracking events. Both buttons
 * route through showDialogue: confirming either calls restart, which swaps in a fresh
 * ChatbotFragment and calls NetworkRequest.chatBotClear, or finishes the activity. A HIDE_RESTART
 * local message hides the reset icon, and the listener added in onCreate is removed in onDestroy.
 */
package com.company.myonlinetherapy.client.chatbot;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.Objects;

public class ChatBaseActivity extends AppCompatActivity implements LocalMessageCallback {

    /**
     * Stays false until getData runs inside the vitality callback, so a back press before the
     * response arrives finishes the activity without a dialog.
     */
    private boolean isFromDashboard = false;

    @BindView(R.id.imgReset)
    ImageView imgReset;

    @BindView(R.id.floatBack)
    FloatingActionButton floatBack;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_base);
        ButterKnife.bind(this);
        LocalMessageManager.getInstance().addListener(this);
        checkVitalityUser();
    }

    /**
     * Only whether the fromDashboard extra is present counts, not its value: an extra of
     * Boolean.FALSE still shows floatBack and sets isFromDashboard to true.
     */
    private void getData() {
        if (Utilities.isNotNull(getIntent().getSerializableExtra("fromDashboard"))) {
            floatBack.setVisibility(View.VISIBLE);
            isFromDashboard = true;
        } else {
            floatBack.setVisibility(View.GONE);
            isFromDashboard = false;
        }
    }

    /**
     * Shows the spinner and blocks the background until the callback runs; with no network nothing
     * is requested and showData is not reached from here. Status 200 to 299 stores the vitality
     * value, while any other status toasts the server message (a 401 with a message body shows
     * that text). A null result body skips both.
     */
    private void checkVitalityUser() {
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            progressBar.setVisibility(View.VISIBLE);
            Utilities.disableBgView(this);
            Utilities.checkTokenValidity(this, isCheck -> NetworkRequest.getVitalityUser(getApplicationContext(), result -> {
                progressBar.setVisibility(View.GONE);
                Utilities.enableBgView(this);
                // Unchecked cast: the callback result is assumed to be an Ion Response carrying a
                // Message.
                Response<Message> response = (Response<Message>) result;
                if (Utilities.isNotNull(response)) {
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        if (Utilities.isNotNull(response.getResult())) {
                            SharedPreference.getInstance(getApplicationContext()).setIsVitalityUser(response.getResult().getVitality());
                        }
                    } else {
                        if (Utilities.isNotNull(response.getResult())) {
                            Toast.makeText(getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                // Runs for every outcome, including a null response or an error status, so the
                // chatbot loads once the request returns.
                showData();
            }));
        }
    }

    private void registerFcmToken() {
        if (Utilities.isNetworkAvailable(this)) {
            Utilities.sendFcmToken(getApplicationContext());
        }
    }

    private void showData() {
        // This uses add while restart uses replace, so frameAdd holds one chatbot fragment at a
        // time. A recreated screen keeps the restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.frameAdd) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.frameAdd, new ChatbotFragment()).commitAllowingStateLoss();
        SharedPreference.getInstance(getApplicationContext()).setUserToDashboard("yes");
        getData();
        FirebaseAnalytics.getInstance(this);
        Utilities.sendGoogleTagEvents(getApplicationContext(), "startAssessment", null);
        Utilities.segmentSingleEventId(getApplicationContext(), "start_assessment");
        registerFcmToken();
    }

    @OnClick(R.id.imgReset)
    void chatReset() {
        showDialogue(true);
    }

    @OnClick(R.id.floatBack)
    void floatBack() {
        showDialogue(false);
    }

    /**
     * Waits for the token check, then replaces the current fragment with a new ChatbotFragment and
     * calls chatBotClear. Unlike showData it uses commit, which throws IllegalStateException if
     * the activity has already saved its state.
     */
    public void restart() {
        Utilities.checkTokenValidity(this, isCheck -> {
            getSupportFragmentManager().beginTransaction().replace(R.id.frameAdd, new ChatbotFragment()).commit();
            NetworkRequest.chatBotClear(this);
        });
    }

    /**
     * When isReset is true the layout's own reset texts stay and confirming calls restart; when
     * false the leave texts are swapped in and confirming finishes the activity. The dialog is not
     * cancelable, so only tvCancel, ivCancel or tvStart close it.
     */
    private void showDialogue(boolean isReset) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.reset_chat_layout);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);

        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvStart = dialog.findViewById(R.id.tvStart);
        ImageView ivCancel = dialog.findViewById(R.id.ivCancel);

        if (Boolean.FALSE.equals(isReset)) {
            tvTitle.setText("Leave assessment?");
            tvDescription.setText("This will clear your answers and you will start again from the beginning.");
            tvStart.setText("Yes, leave assessment");
        }

        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tvCancel.setOnClickListener(view -> dialog.dismiss());
        ivCancel.setOnClickListener(view -> dialog.dismiss());

        tvStart.setOnClickListener(view -> {
            if (Boolean.FALSE.equals(isReset))
                finish();
            else
                restart();
            dialog.dismiss();
        });

        // A transparent window background leaves only the layout's own drawing visible.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Does not call super, so back never pops fragments here: when opened from the dashboard it
     * asks first, otherwise it finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (Boolean.TRUE.equals(isFromDashboard))
            showDialogue(false);
        else
            finish();
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {
        // Only HIDE_RESTART is handled; nothing in this class shows imgReset again once it is
        // hidden.
        if (localMessage.getId() == Constants.HIDE_RESTART) {
            imgReset.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the singleton manager would keep delivering messages to a destroyed
        // activity.
        LocalMessageManager.getInstance().removeListener(this);
    }
}
