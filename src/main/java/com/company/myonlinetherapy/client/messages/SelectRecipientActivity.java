/*
 * Shows the therapists the client can message and starts a chat with the one picked. onCreate
 * binds the views and registers for local messages. It then builds a ConnectionLogic around the
 * progress bar and fetches the connected therapists for chat. A row tap arrives as a local message
 * carrying the MatchedTherapist, which handleMessage passes to ConnectionLogic, and a second
 * message id closes the screen. The listener registered in onCreate is removed in onDestroy.
 */
package com.company.myonlinetherapy.client.messages;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.session.SessionModel;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.myAccount.contactUs.contactSupport.ContactSupportActivity;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;
import java.util.List;

public class SelectRecipientActivity extends AppCompatActivity implements LocalMessageCallback {
    private SelectRecipientAdapter recipientAdapter;
    /**
     * Holds the last successful response; it is set only for a 2xx reply and is read by
     * setAdapter.
     */
    private SessionModel connectedTh;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.tvSelectRecipient)
    TextView tvSelectRecipient;
    @BindView(R.id.recyclerView)
    ShimmerRecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private ConnectionLogic connectionLogic;
    private List<String> mSelectedIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_recipient);
        ButterKnife.bind(this);
        LocalMessageManager.getInstance().addListener(this);
        tvTitle.setText("New message");
        imgBack.setVisibility(View.GONE);
        imgClose.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSelectedIds = new ArrayList<>();
        // ConnectionLogic gets the same progress bar that handleMessage makes visible before
        // connecting.
        connectionLogic = new ConnectionLogic(this, progressBar);
        sendNetworkRequest();
    }

    /**
     * Does nothing when offline, so the shimmer placeholder stays up. Otherwise the token check
     * runs first, and the therapist fetch runs inside its callback.
     */
    private void sendNetworkRequest() {
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            Utilities.checkTokenValidity(SelectRecipientActivity.this, token -> {
                NetworkRequest.getConnectedTherapist(getApplicationContext(), "chat", result -> {
                    Response response = (Response) result;
                    // The shimmer is hidden before the null check, so a null response leaves an
                    // empty list instead of the placeholder.
                    recyclerView.hideShimmerAdapter();
                    if (Utilities.isNotNull(response)) {
                        // Any 2xx code, for example 200 or 201, counts as success. An empty
                        // therapist list sets no adapter, so the list stays blank.
                        if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                            connectedTh = (SessionModel) response.getResult();
                            if (Utilities.isNotNull(connectedTh) && !connectedTh.getConnectedTherapists().isEmpty()) {
                                setAdapter();
                            }
                        } else if (response.getHeaders().code() == NetworkRequest.HEADER_CODE.intValue()) {
                            Utilities.logoutActivity(SelectRecipientActivity.this, "");
                        } else if (Utilities.isNotNull(response.getResult())) {
                            MyDialogues myDialogues = new MyDialogues(this);
                            myDialogues.showDialogueMessage(((SessionModel) response.getResult()).getMessage());
                        }
                    }
                });
            });
        }
    }

    @OnClick(R.id.imgClose)
    void back() {
        finish();
    }

    @OnClick(R.id.btnCustomerSupport)
    void customerSupport() {
        Utilities.switchActivity(SelectRecipientActivity.this, ContactSupportActivity.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation runs only for the back key, since imgClose calls finish without it.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void handleMessage(LocalMessage message) {
        if (message.getId() == Constants.COMPOSE_MESSAGE_BROADCAST) {
            // The object is cast without a check, so anything sending this id must attach a
            // MatchedTherapist, as the adapter does.
            MatchedTherapist data = (MatchedTherapist) message.getObject();
            progressBar.setVisibility(View.VISIBLE);
            connectionLogic.connectClientSendBird(data);
        } else if (message.getId() == Constants.CLOSE_RECIPIENT_SCREEN_BROADCAST) {
            finish();
        }
    }

    /**
     * Called only after connectedTh holds a non-empty therapist list.
     */
    private void setAdapter() {
        recipientAdapter = new SelectRecipientAdapter(SelectRecipientActivity.this, connectedTh.getConnectedTherapists());
        recyclerView.setAdapter(recipientAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in onCreate, so a destroyed activity stops receiving broadcasts.
        LocalMessageManager.getInstance().removeListener(this);
    }
}
