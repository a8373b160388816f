/*
 * Shows a "Browse all" screen of matched therapists from the network, plus a separate section of
 * other therapists whose rows carry no action buttons. onCreate registers the activity with
 * LocalMessageManager, and sendNetworkRequest asks NetworkRequest.getTherapist to reply on
 * GET_BROWSE_THERAPIST_BROADCAST. handleMessage builds the two adapters from that reply. Row taps
 * come back on VIEW_PROFILE_FROM_BROWSE and CONNECT_TH_FROM_BROWSE and open the profile, the intro
 * video or the booking screen. A filter result reruns the request, and onDestroy removes the
 * listener.
 */
package com.company.myonlinetherapy.client.recommendedTherapist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.bookSession.BookSessionActivity;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.session.SessionTypes;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.model.therapist.TherapistModel;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.recommendedTherapist.connectionTh.ConnectedSuccessActivity;
import com.company.myonlinetherapy.client.recommendedTherapist.filterTherapist.FilterTherapistActivity;
import com.company.myonlinetherapy.client.therapistProfile.TherapistProfileBaseActivity;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.SignedUrl;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

public class ViewAllTherapistActivity extends AppCompatActivity implements LocalMessageCallback {

    /*Layout View Bind*/
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.recyclerView)
    ShimmerRecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvOther)
    TextView tvOther;
    @BindView(R.id.rvVideo)
    RecyclerView rvVideo;
    @BindView(R.id.linearLayoutOther)
    LinearLayout linearLayoutOther;

    /*Variables*/
    private SessionTypes sessionSelecte;
    /**
     * Built with isOtherDisable false, so its rows show buttons and send connect taps.
     */
    private RecomendedTherapistAdapter therapistAdapter;
    /**
     * Built with isOtherDisable true, so its rows hide their buttons and only photo taps on
     * therapists with a video reach this activity.
     */
    private RecomendedTherapistAdapter otherTherapistAdapter;
    /**
     * The last reply on GET_BROWSE_THERAPIST_BROADCAST. Both adapter builders read their lists
     * from it, so it must be set before they run.
     */
    private TherapistModel therapistModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_therapist);
        ButterKnife.bind(this);
        // Registered before the first request so the reply can reach handleMessage; onDestroy
        // removes it again.
        LocalMessageManager.getInstance().addListener(this);

        tvTitle.setText("Browse all");

        Utilities.setTextFonts(this, tvTitle, getString(R.string.font_semibold));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        rvVideo.setLayoutManager(new LinearLayoutManager(this));
        // Initial load with an empty sort and payment type "any", the same lowercase form the
        // filter result is converted to.
        sendNetworkRequest("","any");
    }

    private void getData() {
    }

    private void sendNetworkRequest(String sort, String paymentType) {
        // Offline, the shimmer is hidden and no request is made, so whatever adapter was set
        // before stays on screen.
        if (Utilities.isNetworkAvailable(this)) {
            recyclerView.showShimmerAdapter();
            // The therapist request is sent from the token-check callback, so it runs only after
            // that check completes.
            Utilities.checkTokenValidity(this, o -> {
                // The result is not returned here; it arrives as a message with
                // GET_BROWSE_THERAPIST_BROADCAST, which handleMessage handles.
                NetworkRequest.getTherapist(this, "all", paymentType, recyclerView, Constants.GET_BROWSE_THERAPIST_BROADCAST, "", "");
            });
        } else {
            recyclerView.hideShimmerAdapter();
        }
    }

    /**
     * Open Filter
     */
    @OnClick(R.id.imgFilter)
    void openFilter() {
        // The chosen filter comes back through onActivityResult under FILTER_CODE.
        startActivityForResult(new Intent(ViewAllTherapistActivity.this, FilterTherapistActivity.class), Constants.FILTER_CODE);
    }

    /**
     * Back
     */
    @OnClick(R.id.imgBack)
    void back() {
       onBackPressed();
    }

    @Override
    public void handleMessage(@NonNull LocalMessage localMessage) {

        // Each branch matches one message id; any other id is ignored.
        if (localMessage.getId() == Constants.GET_BROWSE_THERAPIST_BROADCAST) // All Th and Other th list are returned
        {
            therapistModel = (TherapistModel) localMessage.getObject();
            // The shimmer is hidden before the null check, so even a null model ends the loading
            // state.
            recyclerView.hideShimmerAdapter();

            // A null model leaves both lists as they were.
            if(Utilities.isNotNull(therapistModel)) {
                //Matched Therapists
                if (!therapistModel.getMatchedTherapists().isEmpty()) {
                    // An empty matched list clears any earlier adapter.
                    setAdapter();
                } else {
                    recyclerView.setAdapter(null);
                }

                //Other th list
                if (!therapistModel.getOtherTherapists().isEmpty()) {
                    linearLayoutOther.setVisibility(View.VISIBLE);
                    // Attached only when the other list is non-empty. When it is empty, the
                    // section is hidden but rvVideo keeps any earlier adapter.
                    otherTherapistAdapter();
                } else {
                    linearLayoutOther.setVisibility(View.GONE);
                }
            }
        }
        else if (localMessage.getId() == Constants.VIEW_PROFILE_FROM_BROWSE) //Therapist Profile or Video
        {
            MatchedTherapist matchedTherapist = (MatchedTherapist) localMessage.getObject();
            // Both adapters send on this id: the photo listener sets playVideo true and the
            // profile button sets it false.
            if (matchedTherapist.getPlayVideo())
            {
                // SignedUrl gets the progress bar and takes over handling of the video URL;
                // nothing further happens here.
                SignedUrl signedUrl = new SignedUrl(this, progressBar, true);
                signedUrl.videoUrl(matchedTherapist.getTherapistVideo());
            }
            else
            {
                Intent intent = new Intent(ViewAllTherapistActivity.this, TherapistProfileBaseActivity.class);
                // The fromDashboard marker is passed on only if this activity received it.
                if(getIntent().getSerializableExtra(getString(R.string.fromDashboard)) != null) {
                    intent.putExtra(getString(R.string.fromDashboard), "yes");
                }
                intent.putExtra(getString(R.string.profileDetail), matchedTherapist);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }
        else if(localMessage.getId() == Constants.CONNECT_TH_FROM_BROWSE)
        {
            // Connect taps from the matched list open the booking screen with the therapist under
            // "connectedTh"; no network call is made here.
            moveToBookingScreen((MatchedTherapist) localMessage.getObject());
        } else if (localMessage.getId() == Constants.CLOSE_PREVIOUS_SCREENS) {
            // Lets other screens close this one by sending this id.
            finish();
        }
    }

    private void moveToBookingScreen(MatchedTherapist object) {

        startActivity(new Intent(this, BookSessionActivity.class)
                .putExtra("connectedTh", object));
    }

    /**
     * Set Adapter
     */
    private void setAdapter() {
        // Passes both message ids and isOtherDisable false. showBookButton is not called here, so
        // the connect button follows the case-load rule.
        therapistAdapter = new RecomendedTherapistAdapter(this, therapistModel.getMatchedTherapists(), Constants.VIEW_PROFILE_FROM_BROWSE, Constants.CONNECT_TH_FROM_BROWSE, false);
        recyclerView.setAdapter(therapistAdapter);
    }

    /**
     * Other Th Adapter
     */
    private void otherTherapistAdapter() {

        // The four-argument constructor leaves broadcastConnect at 0. This list's buttons are
        // hidden because isOtherDisable is true.
        otherTherapistAdapter = new RecomendedTherapistAdapter(this, therapistModel.getOtherTherapists(), Constants.VIEW_PROFILE_FROM_BROWSE, true);
        rvVideo.setAdapter(otherTherapistAdapter);

        /*Disable click*/
        rvVideo.setClickable(false);
        rvVideo.setEnabled(false);
    }

    /**
     * Get Filter Th.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constants.FILTER_CODE)
        {
            // Cancelled results or results without data leave the current list unchanged.
            if (resultCode == Activity.RESULT_OK && data != null)
            {
                String experience = (String) data.getSerializableExtra("sort");
                String paymentType = (String) data.getSerializableExtra("paymentType");
                // Both extras are lowercased to match the lowercase form used for the first load
                // in onCreate.
                sendNetworkRequest(experience.toLowerCase(), paymentType.toLowerCase());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The exit animation is set after super.onBackPressed so it applies to the finish that
        // call triggers.
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * Connect Th
     */
    private void connectTherapist(MatchedTherapist object) {
        if (Utilities.isNetworkAvailable(getApplicationContext())) {

            Utilities.disableBgView(this);
            progressBar.setVisibility(View.VISIBLE);

            Utilities.connectWithTherapistRequest(this, object, result -> {

                Utilities.enableBgView(this);
                progressBar.setVisibility(View.GONE);
                Response<Message> response = (Response<Message>) result;

                if(Utilities.isNotNull(response)) {
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        Utilities.connectThEvent(getApplicationContext(), response, object);
                        LocalMessageManager.getInstance().send(Constants.CLOSE_PREVIOUS_SCREENS); //Finish Current Activity
                        moveToNextScreen(ConnectedSuccessActivity.class, object);
                        finish();
                    } else {
                        if (Utilities.isNotNull(response.getResult())) {
                            Toast.makeText(getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

            });
        }
    }

    /**
     * Move To Next screen.
     */
    private void moveToNextScreen(Class aClass, MatchedTherapist object) {
        Intent intent = new Intent(this, aClass);

        if (getIntent().getSerializableExtra(getString(R.string.fromDashboard)) != null) { //Come From Client Dashboard
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            LocalMessageManager.getInstance().send(Constants.REFRESH_THERAPY_SESSION_BROADCAST);
            intent.putExtra(getString(R.string.fromDashboard), "yes");
        } else  //Come From Therapist List
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        //Send connected Th Object
        intent.putExtra("connectedTh", object);

        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal LocalMessageManager would keep delivering messages to the destroyed
        // activity.
        LocalMessageManager.getInstance().removeListener(this);
    }
}
