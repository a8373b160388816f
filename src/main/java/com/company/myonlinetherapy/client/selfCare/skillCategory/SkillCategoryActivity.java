/*
 * Lists the audio skills of one concept and implements SkillCategoryContract.View for
 * SkillCategoryPresenter. onCreate binds the views, sets up the list, creates the presenter and
 * asks it for data. The View methods switch between progress and content, set the adapter, show
 * the concept name or an empty message, set up the free-trial banner and open the next screen.
 * Pull-to-refresh is forwarded to the presenter's refreshClicked.
 */
package com.company.myonlinetherapy.client.selfCare.skillCategory;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.selfCare.audio.AudioAdapter;
import com.company.myonlinetherapy.client.selfCare.selfcarePayment.SelfCarePaymentActivity;
import com.company.myonlinetherapy.client.selfCare.skillCategory.contract.SkillCategoryContract;
import com.company.myonlinetherapy.client.selfCare.skillCategory.contract.SkillCategoryPresenter;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Utilities;

public class SkillCategoryActivity extends AppCompatActivity implements SkillCategoryContract.View {
    @BindView(R.id.toolbarCategory)
    Toolbar toolbarCategory;
    @BindView(R.id.imgBackCategory)
    ImageView imgBackCategory;
    @BindView(R.id.tvCategorySkill)
    TextView tvCategorySkill;
    @BindView(R.id.lyTop)
    LinearLayout lyTop;
    @BindView(R.id.lyProgress)
    LinearLayout lyProgress;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.rvConcept)
    RecyclerView rvConcept;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.lyFreeTrial)
    LinearLayout lyFreeTrial;
    @BindView(R.id.tvTrial)
    TextView tvTrial;
    @BindView(R.id.frameStartTrial)
    FrameLayout frameStartTrial;
    @BindView(R.id.lyParent)
    LinearLayout lyParent;
    private SkillCategoryPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_category);
        ButterKnife.bind(this);
        // Paints the root view with colorSkill so the area behind the layout matches the screen.
        lyParent.getRootView().setBackgroundColor(ContextCompat.getColor(SkillCategoryActivity.this, R.color.colorSkill));
        rvConcept.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off, so the list moves with its scrolling parent instead of
        // scrolling on its own.
        rvConcept.setNestedScrollingEnabled(false);
        // The presenter is created before getData and before the refresh listener, because both of
        // them use it.
        presenter = new SkillCategoryPresenter(this);
        presenter.getData();
        swipeToRefresh();
    }

    @Override
    public void showNetworkProgress() {
        // Hides the content and the empty text while loading. Background views stay disabled until
        // hideNetworkProgress enables them again.
        lyProgress.setVisibility(android.view.View.VISIBLE);
        lyTop.setVisibility(android.view.View.GONE);
        tvEmpty.setVisibility(android.view.View.GONE);
        Utilities.disableBgView(this);
    }

    @Override
    public void hideNetworkProgress() {
        lyProgress.setVisibility(android.view.View.GONE);
        lyTop.setVisibility(android.view.View.VISIBLE);
        // tvEmpty is hidden here again, so an empty message stays visible only if showEmptyMessage
        // is called after this.
        tvEmpty.setVisibility(android.view.View.GONE);
        // Stops the pull-to-refresh spinner, so a refresh ends through the same call as the first
        // load.
        swipeRefresh.setRefreshing(false);
        Utilities.enableBgView(this);
    }

    @Override
    public void showFreeTrialView() {
        // The banner is hidden for subscribed users, and its label depends on a separate flag. For
        // example, an unsubscribed user whose trial flag is false sees "Buy now".
        if (SharedPreference.getInstance(getApplicationContext()).getIsSubscribe()) {
            lyFreeTrial.setVisibility(android.view.View.GONE);
        } else {
            lyFreeTrial.setVisibility(android.view.View.VISIBLE);
        }
        if (SharedPreference.getInstance(getApplicationContext()).getIsShowFreeTrial()) {
            tvTrial.setText("Start your free trial");
        } else {
            tvTrial.setText("Buy now");
        }
    }

    @OnClick(R.id.imgBackCategory)
    void imgBack() {
        onBackPressed();
    }

    @OnClick(R.id.frameStartTrial)
    void startTrial() {
        // This screen is not finished, so Back returns here from the payment screen.
        Intent startTrial = new Intent(this, SelfCarePaymentActivity.class);
        startActivity(startTrial);
    }

    @Override
    public void showSkillData(AudioAdapter audioAdapter) {
        rvConcept.setAdapter(audioAdapter);

    }

    @Override
    public void showEmptyMessage(String msg) {
        tvEmpty.setVisibility(android.view.View.VISIBLE);
        tvEmpty.setText(msg);
    }


    @Override
    public void showNextScreen(Class mClass, Skills skills) {
        // The caller picks the target class, and skills travels as the "skillsData" extra.
        // CLEAR_TOP removes activities above an existing instance of the target, and finish
        // removes this screen.
        Intent nextScreen = new Intent(this, mClass);
        nextScreen.putExtra("skillsData", skills);
        nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(nextScreen);
        finish();

    }

    @Override
    public void showConceptName(Skills skills) {
        tvCategorySkill.setText(skills.getConcept());
    }

    private void swipeToRefresh() {
        // Every pull calls refreshClicked. The spinner stops when hideNetworkProgress runs.
        swipeRefresh.setOnRefreshListener(() -> presenter.refreshClicked());
    }

}
