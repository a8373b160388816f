/*
 * Screen where the user picks a session type, acting as the View side of ChooseTherapyContract.
 * onCreate binds the views, gives the action button an inactive look, attaches a vertical
 * LinearLayoutManager to each of the three lists, and creates the presenter. It then starts the
 * presenter's network request. From there the presenter drives the screen through the interface
 * callbacks: loading placeholder, showing or hiding each section, list adapters, activating the
 * button and moving on. Button and skip taps are forwarded to the presenter, which chooses what to
 * call back.
 */
package com.company.myonlinetherapy.client.chooseTherapy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.chooseTherapy.contract.ChooseTherapyContract;
import com.company.myonlinetherapy.client.chooseTherapy.contract.ChooseTherapyPresenter;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.model.session.SessionTypes;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistActivity;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

public class ChooseTherapyActivity extends AppCompatActivity implements ChooseTherapyContract.View {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitleTherapy)
    TextView tvTitleTherapy;
    @BindView(R.id.tvTitleCoaching)
    TextView tvTitleCoaching;
    @BindView(R.id.tvTitleDetail)
    TextView tvTitleDetail;
    @BindView(R.id.tvTherapyDetail)
    TextView tvTherapyDetail;
    @BindView(R.id.tvThDetail)
    TextView tvThDetail;
    @BindView(R.id.rvVideo)
    RecyclerView rvVideo;
    @BindView(R.id.rvLiveChat)
    RecyclerView rvLiveChat;
    @BindView(R.id.rvCoaching)
    RecyclerView rvCoaching;
    @BindView(R.id.btnAction)
    Button btnAction;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.frameSkip)
    FrameLayout frameSkip;
    @BindView(R.id.frameLayoutButton)
    FrameLayout frameLayoutButton;
    @BindView(R.id.tvSkipAll)
    TextView tvSkipAll;
    @BindView(R.id.progressSkip)
    ProgressBar progressSkip;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.shimmer)
    ShimmerRecyclerView shimmer;

    /**
     * Created in onCreate. Both click handlers dereference it, so they depend on onCreate having
     * completed.
     */
    private ChooseTherapyContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_therapy);
        ButterKnife.bind(this);
        tvTitle.setText("Choose your therapy");
        // Inactive grey style until the presenter calls changeButtonColor. A tap still reaches the
        // presenter in this state.
        Utilities.setButtonColor(this, btnAction, getResources().getColor(R.color.coloInActiveBlue), "FrameLayout");
        btnAction.setTextColor(Color.parseColor("#57576F"));
        setFonts();
        // The layout managers are set before the presenter is created so that they are in place
        // whenever the presenter hands over an adapter.
        rvVideo.setLayoutManager(new LinearLayoutManager(this));
        rvLiveChat.setLayoutManager(new LinearLayoutManager(this));
        rvCoaching.setLayoutManager(new LinearLayoutManager(this));
        presenter = new ChooseTherapyPresenter(this);
        // The request is sent only after the presenter exists, because its results come back
        // through this activity's callbacks.
        presenter.sendNetworkRequest();
    }


    @OnClick(R.id.btnAction)
    void viewPsychologist() {

        presenter.buttonClicked();
    }

    /**
     * Hides the scrollable content, the button frame and the skip frame, and shows the shimmer
     * placeholder list. hideNetworkProgress reverses each of these steps and also stops the
     * shimmer adapter.
     */
    @Override
    public void showNetworkProgress() {
        nestedScrollView.setVisibility(View.GONE);
        frameLayoutButton.setVisibility(View.GONE);
        frameSkip.setVisibility(View.GONE);
        shimmer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNetworkProgress() {
        nestedScrollView.setVisibility(View.VISIBLE);
        frameLayoutButton.setVisibility(View.VISIBLE);
        frameSkip.setVisibility(View.VISIBLE);
        shimmer.hideShimmerAdapter();
        shimmer.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyMessage() {
        // Not required
    }

    /**
     * Hiding the video section hides its title, its detail text and its list. The live-chat
     * section toggles only its list, and the coaching section its title and list.
     */
    @Override
    public void hideVideoView() {
        tvTitleTherapy.setVisibility(View.GONE);
        tvTherapyDetail.setVisibility(View.GONE);
        rvVideo.setVisibility(View.GONE);
    }

    @Override
    public void hideLiveChatView() {
        rvLiveChat.setVisibility(View.GONE);

    }

    @Override
    public void hideCoachingView() {
        tvTitleCoaching.setVisibility(View.GONE);
        rvCoaching.setVisibility(View.GONE);
    }

    @Override
    public void showVideoView() {
        tvTitleTherapy.setVisibility(View.VISIBLE);
        tvTherapyDetail.setVisibility(View.VISIBLE);
        rvVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLiveChatView() {
        rvLiveChat.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCoachingView() {
        tvTitleCoaching.setVisibility(View.VISIBLE);
        rvCoaching.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBackButton() {
        imgBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBackButton() {
        imgBack.setVisibility(View.GONE);
    }

    /**
     * Active style: white text on the primary colour, the reverse of the inactive style set in
     * onCreate.
     */
    @Override
    public void changeButtonColor() {
        btnAction.setTextColor(getResources().getColor(R.color.colorWhite));
        Utilities.setButtonColor(this, btnAction, getResources().getColor(R.color.colorPrimary), "FrameLayout");
    }

    /**
     * The dashboard flag is passed on only if this screen's own intent carried a serializable
     * extra under that key, and it is always forwarded as "yes". isInitialBook is set to 0 on the
     * presenter's object itself, before that object is serialized into the intent under
     * "sessionType".
     */
    @Override
    public void nextScreen(SessionTypes sessionTypes) {
        Intent intent = new Intent(this, MatchingTherapistActivity.class);
        if (getIntent().getSerializableExtra(getString(R.string.fromDashboard)) != null) {
            intent.putExtra(getString(R.string.fromDashboard), "yes");
        }
        sessionTypes.setIsInitialBook(0);
        intent.putExtra("sessionType", sessionTypes);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * The presenter builds each adapter and hands it in. These three setters only attach it to the
     * matching list.
     */
    @Override
    public void showThSession(ChooseTherapyAdapter adapter) {
        rvVideo.setAdapter(adapter);
    }

    @Override
    public void showLiveChat(ChooseTherapyAdapter adapterChat) {
        rvLiveChat.setAdapter(adapterChat);
    }

    @Override
    public void showCoaching(ChooseTherapyAdapter adapterCoach) {
        rvCoaching.setAdapter(adapterCoach);
    }

    /**
     * The skip text is hidden first, then Utilities.skipScreens goes to the dashboard, using
     * progressSkip and tvSkipAll while it works.
     */
    @Override
    public void skipViewUpdated() {
        tvSkipAll.setVisibility(View.GONE);
        Utilities.skipScreens(this, DashBoardActivity.class, progressSkip, tvSkipAll);
    }

    /**
     * Each heading and detail text gets its font weight from string resources. The action button
     * is set through the separate button helper.
     */
    private void setFonts() {
        Utilities.setTextFonts(this, tvTitleTherapy, getString(R.string.font_bold));
        Utilities.setTextFonts(this, tvTitle, getString(R.string.font_semibold));
        Utilities.setTextFonts(this, tvTitleCoaching, getString(R.string.font_bold));
        Utilities.setTextFonts(this, tvTitleDetail, getString(R.string.font_medium));
        Utilities.setTextFonts(this, tvTherapyDetail, getString(R.string.font_medium));
        Utilities.setTextFonts(this, tvThDetail, getString(R.string.font_medium));
        Utilities.setButtonFonts(this, btnAction, getString(R.string.font_bold));
        Utilities.setTextFonts(this, tvSkipAll, getString(R.string.font_medium));
    }

    @OnClick(R.id.tvSkipAll)
    void skip() {
        presenter.skipAllClicked();
    }

    /**
     * Pending Mixpanel events are flushed through the application context before the activity is
     * torn down.
     */
    @Override
    protected void onDestroy() {
        Utilities.flushMixpanel(getApplicationContext());
        super.onDestroy();
    }
}
