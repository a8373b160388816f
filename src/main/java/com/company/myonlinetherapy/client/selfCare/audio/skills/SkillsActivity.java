/*
 * Screen for one skill collection: it shows a header, a list of skills to start with, a "deeper"
 * list, and intro and exercise module lists. It implements SkillContract.View. onCreate binds the
 * views, sets up the lists, creates a SkillPresenter and asks it for data. The presenter then
 * calls back into this screen to toggle progress and empty states, attach ready-made AudioAdapter
 * or IntroExerciseAdapter lists by type string, show or hide sections, and open follow-up screens
 * with extras. Two expandable sections, "get started" and "deeper", are opened by taps, and
 * opening one closes the other. The presenter's local manager is unregistered when the activity is
 * destroyed.
 */
package com.company.myonlinetherapy.client.selfCare.audio.skills;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.audioModel.Goals;
import com.company.myonlinetherapy.client.model.audioModel.SkillModule;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.selfCare.audio.AudioAdapter;
import com.company.myonlinetherapy.client.selfCare.audio.skills.contract.SkillContract;
import com.company.myonlinetherapy.client.selfCare.audio.skills.contract.SkillPresenter;
import com.company.myonlinetherapy.client.selfCare.selfcarePayment.SelfCarePaymentActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.cachapa.expandablelayout.util.FastOutSlowInInterpolator;

public class SkillsActivity extends AppCompatActivity implements SkillContract.View {

    @BindView(R.id.floatBack)
    FloatingActionButton floatBack;
    @BindView(R.id.rvSkills)
    RecyclerView rvSkills;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.floatFav)
    FloatingActionButton floatFav;
    @BindView(R.id.lyProgress)
    LinearLayout lyProgress;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.lyParent)
    LinearLayout lyParent;
    @BindView(R.id.tvTrial)
    TextView tvTrial;
    @BindView(R.id.lyFreeTrial)
    LinearLayout lyFreeTrial;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTotalData)
    TextView tvTotalData;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.expandable_layout)
    ExpandableLayout expandableLayoutStarted;
    @BindView(R.id.frameGetStarted)
    FrameLayout frameGetStarted;
    @BindView(R.id.imgGetStarted)
    ImageView imgGetStarted;
    @BindView(R.id.rvIntro)
    RecyclerView rvIntro;
    @BindView(R.id.lyIntro)
    LinearLayout lyIntro;
    @BindView(R.id.rvExercise)
    RecyclerView rvExercise;
    @BindView(R.id.lyExercise)
    LinearLayout lyExercise;
    @BindView(R.id.expandableLayoutDeeper)
    ExpandableLayout expandableLayoutDeeper;
    @BindView(R.id.imgDeeper)
    ImageView imgDeeper;
    @BindView(R.id.rvDeeper)
    RecyclerView rvDeeper;
    @BindView(R.id.frameDeeperShadow)
    FrameLayout frameDeeperShadow;
    @BindView(R.id.lyDeeper)
    LinearLayout lyDeeper;
    @BindView(R.id.frameStartTrial)
    FrameLayout frameStartTrial;
    @BindView(R.id.frameStartedShadow)
    FrameLayout frameStartedShadow;
    @BindView(R.id.lyBanner)
    LinearLayout lyBanner;
    @BindView(R.id.lyTop)
    LinearLayout lyTop;

    private SkillPresenter presenter;
    /**
     * Expansion flags kept in step with the open or close icons. Every branch of both click
     * handlers leaves at most one of the two flags true.
     */
    private boolean isGetStartedExpand = false;
    private boolean isDeeperExpand = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skills);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before any bound field is used below.
        ButterKnife.bind(this);

        lyParent.getRootView().setBackgroundColor(ContextCompat.getColor(SkillsActivity.this, R.color.colorSkill));

        // Each list gets its layout manager before the presenter can attach an adapter through the
        // show callbacks.
        rvSkills.setLayoutManager(new LinearLayoutManager(SkillsActivity.this));
        rvDeeper.setLayoutManager(new LinearLayoutManager(SkillsActivity.this));
        rvIntro.setLayoutManager(new LinearLayoutManager(SkillsActivity.this));
        rvExercise.setLayoutManager(new LinearLayoutManager(SkillsActivity.this));
        expandableLayoutStarted.setInterpolator(new FastOutSlowInInterpolator());
        expandableLayoutDeeper.setInterpolator(new FastOutSlowInInterpolator());


        // getData runs last, after every view it may call back into has been set up.
        presenter = new SkillPresenter(this);
        swipeToRefresh();

        presenter.getData();
    }

    private void swipeToRefresh() {
        // A pull only asks the presenter to reload. The spinner stops when hideNetworkProgress or
        // showEmptyMessage calls setRefreshing(false).
        swipeRefresh.setOnRefreshListener(() -> {
            presenter.refreshClicked();
        });
    }


    @OnClick(R.id.frameStartTrial)
    void startTrial() {
        startActivity(new Intent(SkillsActivity.this, SelfCarePaymentActivity.class));
    }

    /**
     * Hides the content, header and favourite button while loading, and disables input on the
     * background through Utilities.
     */
    @Override
    public void showNetworkProgress() {
        floatFav.setVisibility(View.GONE);
        lyBanner.setVisibility(View.GONE);

        lyTop.setVisibility(View.GONE);
        lyProgress.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        Utilities.disableBgView(SkillsActivity.this);


    }

    /**
     * Undoes showNetworkProgress. It also rechecks the free-trial banner against the stored flags,
     * so a refresh picks up a changed subscription.
     */
    @Override
    public void hideNetworkProgress() {
        lyProgress.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);

        floatFav.setVisibility(View.VISIBLE);
        lyTop.setVisibility(View.VISIBLE);
        lyBanner.setVisibility(View.VISIBLE);
        showFreeTrialView();
        swipeRefresh.setRefreshing(false);

        Utilities.enableBgView(SkillsActivity.this);
    }

    /**
     * Two separate stored flags apply here. The subscribe flag hides or shows the banner, and the
     * free-trial flag only picks its label: "Start your free trial" when true, otherwise "Buy
     * now".
     */
    private void showFreeTrialView() {
        if (SharedPreference.getInstance(getApplicationContext()).getIsSubscribe()) {
            lyFreeTrial.setVisibility(View.GONE);
        } else {
            lyFreeTrial.setVisibility(View.VISIBLE);
        }
        if (SharedPreference.getInstance(getApplicationContext()).getIsShowFreeTrial()) {
            tvTrial.setText("Start your free trial");
        } else {
            tvTrial.setText("Buy now");
        }
    }

    @OnClick(R.id.floatFav)
    void floatFav() {
        presenter.favClicked();
    }

    /**
     * Opening "get started" also closes "deeper" and resets its icon. Closing only affects this
     * section.
     */
    @OnClick(R.id.frameGetStarted)
    void frameGetStarted() {
        if (!isGetStartedExpand) {
            isGetStartedExpand = true;
            imgGetStarted.setImageResource(R.drawable.ic_close_round);
            expandableLayoutStarted.expand();

            isDeeperExpand = false;
            imgDeeper.setImageResource(R.drawable.ic_open_round);
            expandableLayoutDeeper.collapse();

        } else {
            isGetStartedExpand = false;
            imgGetStarted.setImageResource(R.drawable.ic_open_round);
            expandableLayoutStarted.collapse();
        }
    }

    @OnClick(R.id.lyDeeper)
    void cardViewDeeper() {
        if (!isDeeperExpand) {
            isDeeperExpand = true;
            imgDeeper.setImageResource(R.drawable.ic_close_round);
            expandableLayoutDeeper.expand();

            isGetStartedExpand = false;
            imgGetStarted.setImageResource(R.drawable.ic_open_round);
            expandableLayoutStarted.collapse();

        } else {
            isDeeperExpand = false;
            imgDeeper.setImageResource(R.drawable.ic_open_round);
            expandableLayoutDeeper.collapse();
        }
    }


    /**
     * A type of "started", in any letter case, goes to rvSkills. Every other value, including an
     * unknown one, goes to rvDeeper.
     */
    @Override
    public void showSkillData(AudioAdapter adapter, String type) {
        if (type.equalsIgnoreCase("started")) {
            rvSkills.setAdapter(adapter);
        } else {
            rvDeeper.setAdapter(adapter);
        }
    }

    @Override
    public void showEmptyMessage(String message) {
        lyProgress.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText(message);

        lyTop.setVisibility(View.GONE);

        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showAudioProgress() {
        lyProgress.setVisibility(View.VISIBLE);
        tvMessage.setVisibility(View.GONE);
        Utilities.disableBgView(SkillsActivity.this);
    }

    @Override
    public void hideAudioProgress() {
        lyProgress.setVisibility(View.GONE);
        tvMessage.setVisibility(View.GONE);
        Utilities.enableBgView(SkillsActivity.this);
    }

    @OnClick(R.id.floatBack)
    void imgBack() {
        onBackPressed();
    }

    @Override
    public void showHeaderData(Goals goals) {
        tvName.setText(goals.getName());
        tvTotalData.setText(goals.getCollectionBottom());

    }

    @Override
    public void showNextScreen(Class activityClass, Skills skills) {
        startActivity(new Intent(SkillsActivity.this, activityClass)
                .putExtra("skillsData", skills));
    }

    @Override
    public void updateFavView(Goals goals) {
        if (goals.getSaved()) {
            floatFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_active_large));
        } else {
            floatFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_outline_dark));
        }
    }

    @Override
    public void showHideIntroSkill(boolean show) {
        if (show) {
            frameGetStarted.setVisibility(View.VISIBLE);
            frameStartedShadow.setVisibility(View.VISIBLE);
        } else {
            frameGetStarted.setVisibility(View.GONE);
            frameStartedShadow.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHideDeeperSkill(boolean show) {
        if (show) {
            lyDeeper.setVisibility(View.VISIBLE);
            frameDeeperShadow.setVisibility(View.VISIBLE);
        } else {
            lyDeeper.setVisibility(View.GONE);
            frameDeeperShadow.setVisibility(View.GONE);
        }
    }

    @Override
    public void showModuleAdapter(IntroExerciseAdapter adapter, String type) {
        if (type.equalsIgnoreCase("intro")) {
            rvIntro.setAdapter(adapter);
        } else {
            rvExercise.setAdapter(adapter);
        }

    }

    @Override
    public void showHideModuleAdapter(Boolean show, String type) {
        if (type.equalsIgnoreCase("intro")) {
            if (show) {
                lyIntro.setVisibility(View.VISIBLE);
            } else {
                lyIntro.setVisibility(View.GONE);
            }
        } else if (type.equalsIgnoreCase("video")) {
            if (show) {
                lyExercise.setVisibility(View.VISIBLE);
            } else {
                lyExercise.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void modulePlayer(Class activityClass, SkillModule module) {
        startActivity(new Intent(SkillsActivity.this, activityClass)
                .putExtra("module", module));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the presenter stops sending local updates to a finished
        // screen.
        presenter.unregisterLocalManager();
    }

    private void appBarTitle(String collapsingTitle) {
        // The scroll range is read once, on the first callback. The title shows only when fully
        // collapsed, when the offset equals minus the range: with a range of 300, an offset of
        // -300 gives 0. The isShow flag then clears the title once when scrolling back.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbarLayout.setTitle(collapsingTitle);
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbarLayout.setTitle("");
                    isShow = false;
                }
            }
        });
    }


    public void expand(final View view) {
        // Measures the view at its parent's exact width with no height limit, to get its natural
        // height for the animation's end point.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // The view starts 1 pixel tall and then grows. For a target of 400, halfway through, the
        // animation makes it (int)(400 × 0.5) = 200.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height becomes WRAP_CONTENT instead of the measured
                // number, so later content changes can still resize the view.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(800);
        view.startAnimation(a);
    }

    public void collapse(final View view, final ImageView imageView) {
        // Starts from the current measured height, so the view should already be laid out. For 400
        // at a quarter through, the height becomes 400 − 100 = 300.
        final int initialHeight = view.getMeasuredHeight();

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is set to GONE and the icon resets to "open". The
                // height is left at its last animated value.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.ic_open_round);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        anim.setDuration(500);
        view.startAnimation(anim);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
