/*
 * Runs the therapist-match results screen: onCreate locks the screen to portrait, binds the views,
 * creates a presenter that gets this activity as its view, sets up the two lists, and then asks
 * the presenter for data and starts its network request. The presenter fills the screen through
 * the contract callbacks below: progress toggling, welcome text, list adapters, article count and
 * the "See all"/"See less" label. Taps go either to the presenter or straight to navigation. With
 * no match, showNoMatchingScreen replaces the top frame with a self-care panel and a contact
 * button whose state comes from shared preferences. Detail fragments are stacked onto
 * R.id.frameLayout.
 */
package com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.model.therapist.matchedV3.MatchedTherapistV3;
import com.company.myonlinetherapy.client.model.triage.TriageOptions;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.contract.MatchingTherapistContract;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.contract.MatchingTherapistPresenter;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.SignedUrl;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MatchingTherapistActivity extends AppCompatActivity implements MatchingTherapistContract.View {

    @BindView(R.id.floatBack)
    FloatingActionButton floatBack;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvDetail)
    TextView tvDetail;

    @BindView(R.id.rvTherapists)
    RecyclerView rvTherapists;

    @BindView(R.id.rvTherapistArticles)
    RecyclerView rvTherapistArticles;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.btnSellAll)
    Button btnSellAll;

    @BindView(R.id.btnExplore)
    Button btnExplore;

    @BindView(R.id.lyArticle)
    LinearLayout lyArticle;

    @BindView(R.id.tvArticleCount)
    TextView tvArticleCount;

    @BindView(R.id.tvLoadingArticles)
    TextView tvLoadingArticles;

    @BindView(R.id.tvSelfCareExercise)
    TextView tvSelfCareExercise;

    @BindView(R.id.lyMatch)
    LinearLayout lyMatch;

    @BindView(R.id.frameTop)
    FrameLayout frameTop;

    @BindView(R.id.tvHeader)
    TextView tvHeader;

    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;

    @BindView(R.id.tvDetails)
    TextView tvDetails;

    @BindView(R.id.lyEntitlement)
    LinearLayout lyEntitlement;

    @BindView(R.id.tvEntitlement)
    TextView tvEntitlement;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.cardView)
    CardView cardView;

    @BindView(R.id.spaceLast)
    View spaceLast;

    @BindView(R.id.viewSelfCare)
    View viewSelfCare;

    @BindView(R.id.lyThanks)
    LinearLayout lyThanks;

    @BindView(R.id.progressContact)
    ProgressBar progressContact;

    @BindView(R.id.floatCross)
    FloatingActionButton floatCross;

    @BindView(R.id.lyEmptyView)
    View lyEmptyView;

    @BindView(R.id.viewEmptyTherapistSpace)
    View viewEmptyTherapistSpace;

    @BindView(R.id.btnContactMe)
    Button btnContactMe;

    /**
     * Holds the screen's logic; every presenter call in this class goes through it, so it must be
     * set before any click or callback.
     */
    private MatchingTherapistPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matching_therapist);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding must follow setContentView, because views are looked up in the layout that call
        // just set.
        ButterKnife.bind(this);

        // Created only after binding, so presenter callbacks that write to views find the fields
        // already set.
        presenter = new MatchingTherapistPresenter(this);
        // Therapist cards scroll sideways; the article list uses the default vertical orientation.
        rvTherapists.setLayoutManager(new LinearLayoutManager(getApplicationContext(),RecyclerView.HORIZONTAL,false));
        rvTherapistArticles.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // With nested scrolling off, both lists move with the enclosing NestedScrollView rather
        // than scrolling on their own.
        rvTherapists.setNestedScrollingEnabled(false);
        rvTherapistArticles.setNestedScrollingEnabled(false);

        // Order kept as written: getData runs first, then sendNetworkRequest.
        presenter.getData();
        presenter.sendNetworkRequest();
    }

    @OnClick(R.id.floatBack)
    void floatBack() {
        onBackPressed();
    }

    @OnClick(R.id.lyMatch)
    void matchDetail() {
        startActivity(new Intent(this, MatchingDetailsActivity.class));
    }

    @OnClick(R.id.btnSellAll)
    void seeAllArticles() {
        presenter.seeAllArticlesClicked();
    }

    @OnClick(R.id.btnContactMe)
    void btnContactMe() {
        // Hands the helper the same button, progress bar and thank-you layout whose visibility
        // showNoMatchingScreen sets.
        Utilities.sendContactUs(this, btnContactMe, progressContact, lyThanks);
    }

    @OnClick(R.id.viewSelfCare)
    void viewSelfCare() {
        // Reuses the self-care navigation, so both the view and the text label lead to the same
        // place.
        selfCareExercise();
    }

    @OnClick(R.id.floatCross)
    void floatCross() {
        Utilities.switchActivityClear(this,DashBoardActivity.class);
    }

    @OnClick(R.id.tvSelfCareExercise)
    void selfCareExercise() {
        Intent intent = new Intent(this, DashBoardActivity.class);
        // NEW_TASK | CLEAR_TASK clears the current task, so the dashboard becomes its root and
        // back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The extra's key and value are both the literal "selfCare".
        intent.putExtra("selfCare", "selfCare");
        startActivity(intent);
        // The custom slide animation must be set right after startActivity so that it replaces the
        // default transition.
        overridePendingTransition(R.anim.right_in,R.anim.left_out);
        finish();
    }

    @OnClick(R.id.btnExplore)
    void btnExplore() {
        presenter.exploreAppClicked();
    }

    @Override
    public void showNetworkProgress() {
        // Hides the content while a request runs so that only the spinner shows;
        // hideNetworkProgress reverses all three steps.
        scrollView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        Utilities.disableBgView(this);
    }

    @Override
    public void hideNetworkProgress() {
        scrollView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        Utilities.enableBgView(this);
    }

    @Override
    public void populateData(MatchedTherapistV3 data) {
        tvName.setText(data.getWelcomeMsg());
        tvDetail.setText(data.getMatchingMsg());
    }

    @Override
    public void showTherapists(MatchingTherapistAdapter adapter) {
        rvTherapists.setAdapter(adapter);
    }

    @Override
    public void showTherapistVideo(MatchedTherapist therapist) {
        SignedUrl signedUrl = new SignedUrl(this,progressBar,true);
        signedUrl.videoUrl(therapist.getTherapistVideo());
    }

    @Override
    public void showArticleDetail(Fragment article) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // add rather than replace keeps this screen under the fragment, and the back-stack entry
        // lets back remove it; commitAllowingStateLoss avoids an exception if the state is already
        // saved, at the cost of losing the transaction on restore.
        transaction.add(R.id.frameLayout,article).addToBackStack("articleDetail").commitAllowingStateLoss();
    }

    @Override
    public void showArticle(MatchingTherapistBlogsAdapter adapter) {
        rvTherapistArticles.setAdapter(adapter);
    }

    @Override
    public void showTherapistDetail(Fragment info) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frameLayout,info).addToBackStack("therapistDetail").commitAllowingStateLoss();
    }

    @Override
    public void showArticleCount(int count) {
        // For example, count 5 gives the text "(5)".
        tvArticleCount.setText("(".concat(count+"").concat(")"));
    }

    @Override
    public void showHideArticleTitle(boolean show) {
        // The primitive is boxed, so this is just show; the loading label is hidden in both
        // branches.
        if (Boolean.TRUE.equals(show)) {
            lyArticle.setVisibility(View.VISIBLE);
        } else {
            lyArticle.setVisibility(View.GONE);
        }
        tvLoadingArticles.setVisibility(View.GONE);
    }

    @Override
    public void showSeeAll() {
        // The same button toggles between "See all" and "See less"; a tap always goes to
        // presenter.seeAllArticlesClicked, which decides the next label.
        btnSellAll.setText("See all");
        btnSellAll.setVisibility(View.VISIBLE);
    }

    @Override
    public void seeLessAll() {
        btnSellAll.setText("See less");
        btnSellAll.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBackButton() {
        floatBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoMatchingScreen(TriageOptions options) {
        // Hides the normal match header and shows the empty-state views in its place.
        frameTop.setVisibility(View.GONE);
        setSelfCareView(options);
        lyEmptyView.setVisibility(View.VISIBLE);
        viewEmptyTherapistSpace.setVisibility(View.VISIBLE);

        // A null stored flag counts as not sent. INVISIBLE keeps the button's space in the layout,
        // while GONE removes the thanks layout entirely.
        if(Boolean.TRUE.equals(SharedPreference.getInstance(getApplicationContext()).getContactUsSend()))
        {
            lyThanks.setVisibility(View.VISIBLE);
            btnContactMe.setVisibility(View.INVISIBLE);
        }else
        {
            btnContactMe.setVisibility(View.VISIBLE);
            lyThanks.setVisibility(View.GONE);
        }



    }

    /**
     * Fills the self-care panel from the triage options; options must be non-null.
     */
    private void setSelfCareView(TriageOptions options)
    {
        tvHeader.setText(options.getTitle());
        tvSubTitle.setText(options.getHeading());
        tvDetails.setText(options.getDesc());

        // A null showEntitlement is treated as false, which hides the entitlement row.
        if (Boolean.TRUE.equals(options.getShowEntitlement())) {
            lyEntitlement.setVisibility(View.VISIBLE);
            tvEntitlement.setText(options.getTriageEntitlement().getTitle());

            // An empty icon string skips loading, so ivLogo keeps whatever it showed before.
            if (!options.getTriageEntitlement().getIcon().equalsIgnoreCase("")) {
                Glide.with(getApplicationContext()).load(options.getTriageEntitlement().getIcon()).into(ivLogo);
            }
        } else {
            lyEntitlement.setVisibility(View.GONE);
        }
    }

}
