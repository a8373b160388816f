/*
 * Shows a therapist's full list of issues or therapy approaches, with a booking button, using a
 * MatchedTherapist that arrives as a serializable intent extra. onCreate binds the views and sets
 * the layout manager before getData runs, so the RecyclerView is ready when setAdapter attaches
 * the list. A row tap comes back through itemClicked, which opens a rich text screen for that
 * item. The booking button either starts booking or shows a tooltip, depending on the therapist's
 * booking flag.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileV2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.bookSession.BookSessionActivity;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.web.WebRichTextActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Objects;

public class IssueTreatmentListActivity extends AppCompatActivity implements ClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTypeDetail)
    TextView tvTypeDetail;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnConnect)
    Button btnConnect;
    @BindView(R.id.floatBack)
    FloatingActionButton floatBack;
    @BindView(R.id.frameTooltip)
    FrameLayout frameTooltip;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.imgCenter)
    ImageView imgCenter;
    @BindView(R.id.imgRight)
    ImageView imgRight;

    private IssueTreatmentListAdapter adapter;

    /**
     * Stays null when the intent carries no profile extra; bookSession checks for that.
     */
    private MatchedTherapist therapist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_treatment_list);
        // Binding has to follow setContentView, because the views are found in the inflated
        // layout.
        ButterKnife.bind(this);

        // LinearLayoutManager defaults to a vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        getData();
    }

    @OnClick(R.id.floatBack)
    void floatBack() {
        onBackPressed();
    }

    // Reads the therapist profile detail passed in the intent
    private void getData() {
        // Without the extra, the screen keeps the layout's default texts and shows no list.
        if (Utilities.isNotNull(getIntent().getSerializableExtra(getString(R.string.profileDetail)))) {
            therapist = (MatchedTherapist) getIntent().getSerializableExtra(getString(R.string.profileDetail));

            if (Objects.requireNonNull(therapist).getDetailType().equalsIgnoreCase("issues")) {
                tvTitle.setText("I specialise in ".concat("" + therapist.getIssues().size()).concat(" issues"));
                tvTypeDetail.setText("Our highly qualified psychologists are specialists in each mental health issue.");
                setAdapter(therapist.getIssues());
            } else {
                // This branch leaves tvTypeDetail with its layout text.
                tvTitle.setText("I am trained in ".concat("" + therapist.getTreatment().size()).concat(" therapy approaches"));
                setAdapter(therapist.getTreatment());
            }

            btnConnect.setText("Book with ".concat(therapist.getFirstName()));
            // Only an explicit false grays out the button; a null flag leaves its color unchanged.
            if (Boolean.FALSE.equals(therapist.getBookingAllowed()))
                Utilities.setButtonColor(this, btnConnect, ContextCompat.getColor(this, R.color.coloTextInActive), "FrameLayout");
        }
    }

    private void setAdapter(ArrayList<String> arrayList) {

        // The activity is passed as the ClickListener, and the detail type becomes the type
        // reported with each tap.
        adapter = new IssueTreatmentListAdapter(IssueTreatmentListActivity.this, arrayList, therapist.getDetailType(), this);
        recyclerView.setAdapter(adapter);

    }

    // Opens session booking when allowed, otherwise shows a tooltip
    @OnClick(R.id.btnConnect)
    void bookSession() {

        // With no therapist loaded, tapping the button does nothing.
        if (Utilities.isNotNull(therapist)) {
            // A null booking flag is not TRUE, so it shows the tooltip just as false does.
            if (Boolean.TRUE.equals(therapist.getBookingAllowed())) {
                Intent intent = new Intent(IssueTreatmentListActivity.this, BookSessionActivity.class);
                intent.putExtra("connectedTh", therapist);
                startActivity(intent);
            } else {
                frameTooltip.setVisibility(View.VISIBLE);
                imgCenter.setVisibility(View.VISIBLE);
                imgRight.setVisibility(View.GONE);
                Utilities.showToolTipView(frameTooltip, tvMessage, "Complete your initial consultation\nto book more sessions");
            }
        }
    }

    // Opens the rich text detail screen for the clicked item
    @Override
    public void itemClicked(String strName, String eventName) {
        startActivity(new Intent(IssueTreatmentListActivity.this, WebRichTextActivity.class)
                .putExtra("name", strName)
                .putExtra("type", eventName));
        // The slide animation is set right after startActivity so that it applies to this
        // transition.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
