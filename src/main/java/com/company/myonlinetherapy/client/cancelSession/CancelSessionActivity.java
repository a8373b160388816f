/*
 * Shows one of three screens chosen from intent extras: a warning with a policy checkbox before
 * cancelling an upcoming session, a success message, or a notice that cancelling or rescheduling
 * is not possible. Two flags decide what the main button does. isButtonEnable, set by ticking the
 * checkbox, sends the cancel request. isButtonSuccess makes the button close the screen. The
 * request's outcome comes back as a CANCEL_SESSION_BROADCAST local message, handled by a listener
 * that is added in onCreate and removed in onDestroy. That handler switches the screen to success
 * mode and asks the session list to refresh.
 */
package com.company.myonlinetherapy.client.cancelSession;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.model.upcomingSessionModel.UpcomingResponse;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.jaychang.st.OnTextClickListener;
import com.jaychang.st.Range;
import com.jaychang.st.SimpleText;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

public class CancelSessionActivity extends AppCompatActivity implements LocalMessageCallback
{

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.tvTitleType)
    TextView tvTitleType;
    @BindView(R.id.tvTitleDetail)
    TextView tvTitleDetail;
    @BindView(R.id.tvCheckDetail)
    TextView tvCheckDetail;
    @BindView(R.id.imgChecked)
    ImageView imgChecked;
    @BindView(R.id.imgUnChecked)
    ImageView imgUnChecked;
    @BindView(R.id.btnCancelSession)
    Button btnCancelSession;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.linearLayoutPolicy)
    LinearLayout linearLayoutPolicy;

    /**
     * True only while the policy checkbox is ticked; then the button sends the request.
     */
    private boolean isButtonEnable = false;
    /**
     * True in the success and inactive modes; then the button just closes the screen.
     */
    private boolean isButtonSuccess = false;
    /**
     * Set only in warning mode; cancelSession and addEvents read it.
     */
    private UpcomingResponse upcomingResponse;
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_session);
        // Must run after setContentView, because binding looks views up in the window's decor
        // view.
        ButterKnife.bind(this);
        // Registered before any request can start, so the result message is not missed.
        LocalMessageManager.getInstance().addListener(this);
        imgBack.setVisibility(View.GONE);
        imgClose.setVisibility(View.VISIBLE);
        getData();
    }

    private void getData() {

        // The extras are checked in order: upcomingSession first, then successText, then
        // cancelInactive. With none of them, the layout's defaults stay.
        if (getIntent().getSerializableExtra("upcomingSession") != null) {
            upcomingResponse = (UpcomingResponse) getIntent().getSerializableExtra("upcomingSession");
            type = (String) getIntent().getSerializableExtra("screenType");
            linearLayoutPolicy.setVisibility(View.VISIBLE);
            tvTitleDetail.setVisibility(View.VISIBLE);
            tvTitleDetail.setText(getResources().getString(R.string.motCancelActive));
            tvTitleType.setText("Warning!");
            // Only the first occurrence of "Cancellation policy" in the policy text becomes a
            // link.
            setHyperLinks(getResources().getString(R.string.policyText), "Cancellation policy");
        } else if (getIntent().getSerializableExtra("successText") != null)
            successResponse((String) getIntent().getSerializableExtra("successText"));
        else if (getIntent().getSerializableExtra("cancelInactive") != null)
        {
            type = (String) getIntent().getSerializableExtra("type");
            isButtonEnable = false;
            // The button never sends a request in this mode; pressing it closes the screen.
            isButtonSuccess = true;
            // Compared without case against the reschedule string resource; any other value gets
            // the cancel title.
            if (type.equalsIgnoreCase(getResources().getString(R.string.reschedule)))
                tvTitleType.setText("Reschedule Session");
            else
                tvTitleType.setText("Cancel Session");
            imgClose.setVisibility(View.GONE);
            btnCancelSession.setText("Okay, thank you");
            tvTitleDetail.setText(getResources().getString(R.string.cancelMessage));
            Utilities.setButtonColor (CancelSessionActivity.this, btnCancelSession,getResources().getColor(R.color.colorPrimary),"FrameLayout");
        }

    }

    /**
     * Resets both flags so the next press closes the screen, and hides the back and close icons,
     * leaving the button as the on-screen way out.
     */
    private void successResponse(String message) {
        tvTitleType.setText("Request Sent!");
        imageView.setImageResource(R.drawable.success_img_white);
        tvTitleDetail.setText(message);
        btnCancelSession.setText("Okay, thank you");
        isButtonSuccess = true;
        isButtonEnable = false;
        linearLayoutPolicy.setVisibility(View.GONE);
        imgBack.setVisibility(View.GONE);
        imgClose.setVisibility(View.GONE);
        Utilities.setButtonColor (CancelSessionActivity.this, btnCancelSession,getResources().getColor(R.color.colorPrimary),"FrameLayout");
    }

    /**
     * Pressing the ticked box unticks it, disables the request and greys the button.
     */
    @OnClick(R.id.imgChecked)
    void imgChecked() {
        imgUnChecked.setVisibility(View.VISIBLE);
        imgChecked.setVisibility(View.GONE);
        isButtonEnable = false;
        Utilities.setButtonColor (CancelSessionActivity.this, btnCancelSession,getResources().getColor(R.color.colorInActive),"FrameLayout");
    }

    /**
     * Pressing the empty box ticks it, enables the request and gives the button the primary
     * colour.
     */
    @OnClick(R.id.imgUnChecked)
    void imgUnChecked() {
        imgUnChecked.setVisibility(View.GONE);
        imgChecked.setVisibility(View.VISIBLE);
        isButtonEnable = true;
        Utilities.setButtonColor (CancelSessionActivity.this, btnCancelSession,getResources().getColor(R.color.colorPrimary),"FrameLayout");
    }

    /**
     * There are three outcomes. With the box ticked, the request is sent. In success or inactive
     * mode, the screen closes. An unticked warning does nothing, and with no network the press is
     * ignored too.
     */
    @OnClick(R.id.btnCancelSession)
    void cancelSession() {
        if (isButtonEnable == true) {
            if (Utilities.isNetworkAvailable(this)) {
                Utilities.hideSoftKeyboard(this);
                Utilities.disableBgView(CancelSessionActivity.this);
                // The label is cleared so the progress bar shows in its place; the request
                // receives both views.
                btnCancelSession.setText("");
                progressBar.setVisibility(View.VISIBLE);
                Utilities.checkTokenValidity(this,(token) ->
                    NetworkRequest.cancelSessionRequest(CancelSessionActivity.this,""+upcomingResponse.getBookingId(),progressBar,btnCancelSession));
            }
        } else {
            if (isButtonSuccess)
                finish();
        }
    }

    @OnClick(R.id.imgClose)
    void back() {
        finish();
    }

    @Override
    public void handleMessage(LocalMessage message) {
        // Messages with any other id are ignored.
        if (message.getId() == Constants.CANCEL_SESSION_BROADCAST) {
            Message object = (Message) message.getObject();
            addEvents();
            // The refresh is sent even when the message carries no text, in which case the screen
            // stays as it is.
            LocalMessageManager.getInstance().send(Constants.REFRESH_THERAPY_SESSION_BROADCAST);
            if (Utilities.isNotNull(object))
                successResponse(object.getMessage());
        }
    }

    private void addEvents() {
        if (Utilities.isNotNull(upcomingResponse)) {

            // Only the "video" and "chat" categories, compared without case, attach the therapist;
            // any other category does nothing.
            if (upcomingResponse.getBookedSessionTypes().getCategory().equalsIgnoreCase("video"))
                setEventValues("video");
            else if (upcomingResponse.getBookedSessionTypes().getCategory().equalsIgnoreCase("chat"))
                setEventValues("live_chat");
        }
    }

    private void setEventValues(String type) {
        MatchedTherapist matchedTherapist = new MatchedTherapist();
        // Copies only the therapist's profile header into a new MatchedTherapist attached to the
        // booked session types.
        matchedTherapist.setProfileHeader(upcomingResponse.getTherapist().getProfileHeader());
        upcomingResponse.getBookedSessionTypes().setConnectedTherapist(matchedTherapist);
    }

    private void setHyperLinks(String text, String spanningTxt) {
        SimpleText simpleText = SimpleText.create(this, text)
                .first(spanningTxt)
                .textColor(R.color.colorPrimary)
                .onClick(tvCheckDetail, new OnTextClickListener() {
                    @Override
                    public void onClicked(CharSequence text, Range range, Object data) {
                        Utilities.switchWebActivity(CancelSessionActivity.this,"https://clinic.example/terms-and-conditions/");
                    }
                });
        simpleText.linkify(tvCheckDetail);
        tvCheckDetail.setText(simpleText);
    }

    @Override
    protected void onDestroy() {
        Utilities.flushMixpanel(getApplicationContext());
        super.onDestroy();
        // Removing the listener stops a destroyed activity from receiving later broadcasts.
        LocalMessageManager.getInstance().removeListener(this);
    }

}
