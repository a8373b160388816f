/*
 * Lists the therapists the client is already connected to and opens booking for the one chosen.
 * onCreate binds the views, registers for local messages, styles the headings and then reads the
 * session type and therapist list from the intent. When the intent has a session type, the screen
 * relabels itself and fills the list through the adapter. A message with id CONNECTED_TH carries
 * the chosen therapist into moveToBooking, and CLOSE_PREVIOUS_SCREENS closes this screen. The
 * listener registered in onCreate is removed in onDestroy, so messages are handled only while the
 * activity exists.
 */
package com.company.myonlinetherapy.client.recommendedTherapist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.base.BaseClass;
import com.company.myonlinetherapy.client.bookSession.BookSessionActivity;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.session.SessionTypes;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.jaychang.st.OnTextClickListener;
import com.jaychang.st.Range;
import com.jaychang.st.SimpleText;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class ConnectedTherapistActivity extends BaseClass implements LocalMessageCallback {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvHeading)
    TextView tvHeading;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.tvSkipAll)
    TextView tvSkipAll;

    @BindView(R.id.tvBrowseAllTherapist)
    TextView tvBrowseAllTherapist;

    @BindView(R.id.recyclerView)
    ShimmerRecyclerView recyclerView;

    @BindView(R.id.tvCalmDetail)
    TextView tvCalmDetail;

    /**
     * Filled from the connectedTh intent extra; it stays null when the intent has no sessionType
     * extra.
     */
    private ArrayList<MatchedTherapist> connectedTherapists;
    private RecomendedTherapistAdapter therapistAdapter;
    private MyDialogues dialogues;
    /**
     * Forwarded unchanged to the booking screen in moveToBooking.
     */
    private SessionTypes sessionSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recomended_therapist);

        ButterKnife.bind(this);
        // Paired with removeListener in onDestroy; without that pairing, the manager would keep
        // calling a finished activity.
        LocalMessageManager.getInstance().addListener(this);

        dialogues = new MyDialogues(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Utilities.setTextFonts(this, tvTitle, getString(R.string.font_semibold));
        Utilities.setTextFonts(this, tvHeading, getString(R.string.font_bold));
        // Hides the shimmer placeholder, so the list shows only what setAdapter supplies.
        recyclerView.hideShimmerAdapter();

        getData();
    }

    private void getData(){
        // Everything below depends on this extra. Without it, the list is never set, no adapter is
        // attached, and the headings keep their layout text.
        if (getIntent().getSerializableExtra("sessionType") != null) {
            sessionSelected = (SessionTypes) getIntent().getSerializableExtra("sessionType");

            // An unchecked cast: whatever list was put under connectedTh is taken as
            // MatchedTherapist entries.
            connectedTherapists = (ArrayList<MatchedTherapist>) getIntent().getSerializableExtra("connectedTh");

            hideOldViews();

            setAdapter(connectedTherapists);
        }
    }

    private void setCalmLinks() {
        final SimpleText simpleText =
                SimpleText.create(this, getString(R.string.calm_text))
                        .first("Learn More")
                        .textColor(R.color.colorPrimary)
                        .onClick(tvCalmDetail, new OnTextClickListener() {
                            @Override
                            public void onClicked(CharSequence text, Range range, Object data) {
                                dialogues.showCalmDialogue();
                            }
                        });
        simpleText.linkify(tvCalmDetail);
        tvCalmDetail.setText(simpleText);
    }

    private void setAdapter(ArrayList<MatchedTherapist> therapists) {
        // Passes CONNECTED_TH, the same id that handleMessage matches when a therapist is chosen.
        therapistAdapter = new RecomendedTherapistAdapter(this, therapists, Constants.CONNECTED_TH, false);
        recyclerView.setAdapter(therapistAdapter);
    }

    /**
     * Hides the browse and skip options and replaces the heading text, because this screen shows
     * only a fixed set of connected therapists.
     */
    private void hideOldViews() {
        tvBrowseAllTherapist.setVisibility(View.GONE);
        tvSkipAll.setVisibility(View.GONE);
        tvHeading.setText("Select your psychologist");
        tvTitle.setText("Psychologists");
    }


    @Override
    public void handleMessage(LocalMessage localMessage) {
        // Matches by message id. Messages with other ids are ignored.
        if(localMessage.getId() == Constants.CONNECTED_TH) {

            MatchedTherapist therapist = (MatchedTherapist) localMessage.getObject();
            // Records how many connected therapists were listed, so the therapist object carries
            // that count to the booking screen.
            therapist.setTotalConenctedTh(connectedTherapists.size());

            moveToBooking(therapist);
        }else if (localMessage.getId() == Constants.CLOSE_PREVIOUS_SCREENS){
            finish();
        }
    }


    /**
     * Passes the chosen therapist, the session type and a fromDashboard marker to
     * BookSessionActivity, then plays a right-in, left-out slide. This screen stays open
     * underneath.
     */
    private void moveToBooking(MatchedTherapist therapist) {
        Intent intent = new Intent(this, BookSessionActivity.class);
        intent.putExtra("connectedTh", therapist);
        intent.putExtra("sessionType",sessionSelected);
        intent.putExtra(getString(R.string.fromDashboard),"yes");
        if(getIntent().getSerializableExtra(getString(R.string.fromDashboard)) != null){
            intent.putExtra(getString(R.string.fromDashboard),"yes");
        }
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @OnClick(R.id.imgBack)
    void back() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering after super.onDestroy still runs before the instance is released, so no
        // later message reaches it.
        LocalMessageManager.getInstance().removeListener(this);

    }
}
