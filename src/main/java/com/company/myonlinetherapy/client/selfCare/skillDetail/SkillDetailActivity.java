/*
 * Shows one skill's details and forwards every user action to a SkillDetailPresenter, which
 * decides what to do and calls back into the display methods here. onCreate binds the layout's
 * views, then creates the presenter and asks it to load data; the presenter fills the screen
 * through populateData and the related-skill and progress methods. Navigation to the player, the
 * concept list or another detail screen passes the Skills under the "skillsData" extra. onDestroy
 * unregisters the presenter's message listener so it stops receiving messages once the screen
 * closes.
 */
package com.company.myonlinetherapy.client.selfCare.skillDetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.selfCare.audio.AudioAdapter;
import com.company.myonlinetherapy.client.selfCare.audio.RequirementAdapter;
import com.company.myonlinetherapy.client.selfCare.audio.player.VideoPlayerActivity;
import com.company.myonlinetherapy.client.selfCare.selfcarePayment.SelfCarePaymentActivity;
import com.company.myonlinetherapy.client.selfCare.skillCategory.SkillCategoryActivity;
import com.company.myonlinetherapy.client.selfCare.skillDetail.contract.SkillDetailContract;
import com.company.myonlinetherapy.client.selfCare.skillDetail.contract.SkillDetailPresenter;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SkillDetailActivity extends AppCompatActivity implements SkillDetailContract.View {

    @BindView(R.id.tvSkillName)
    TextView tvSkillName;

    @BindView(R.id.tvDrName)
    TextView tvDrName;

    @BindView(R.id.tvThNote)
    TextView tvThNote;

    @BindView(R.id.imgToolTip)
    ImageView imgToolTip;

    @BindView(R.id.tvSkillDescription)
    TextView tvSkillDescription;

    @BindView(R.id.tvReqTitle)
    TextView tvReqTitle;

    @BindView(R.id.rvRequirement)
    RecyclerView rvRequirement;

    @BindView(R.id.tvCategory)
    TextView tvCategory;

    @BindView(R.id.tvConcept)
    TextView tvConcept;

    @BindView(R.id.frameRelatedSkills)
    FrameLayout frameRelatedSkills;

    @BindView(R.id.rvRelatedSkills)
    RecyclerView rvRelatedSkills;

    @BindView(R.id.floatBack)
    FloatingActionButton floatBack;

    @BindView(R.id.tvButton)
    TextView tvButton;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.imgShare)
    ImageView imgShare;

    @BindView(R.id.framePlay)
    FrameLayout framePlay;

    @BindView(R.id.imgFav)
    FloatingActionButton imgFav;

    @BindView(R.id.lyProgress)
    LinearLayout lyProgress;

    @BindView(R.id.frameTop)
    FrameLayout frameTop;

    @BindView(R.id.buttonSpace)
    View buttonSpace;

    @BindView(R.id.progressUrl)
    ProgressBar progressUrl;

    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.lyParent)
    LinearLayout lyParent;

    private SkillDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_detail);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout, and must come before any use of the annotated fields.
        ButterKnife.bind(this);

        rvRequirement.setLayoutManager(new LinearLayoutManager(this));
        rvRelatedSkills.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the two lists do not take part in nested scroll
        // gestures with their parent.
        rvRequirement.setNestedScrollingEnabled(false);
        rvRelatedSkills.setNestedScrollingEnabled(false);

        // The presenter is created last because getData may call back into view methods that touch
        // the bound views and the layout managers set above.
        presenter = new SkillDetailPresenter(this);
        presenter.getData();
    }

    @Override
    public void showNetworkProgress() {
        // The top content and the loading layout swap visibility, so only one of them is shown at
        // a time.
        frameTop.setVisibility(View.GONE);
        lyProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNetworkProgress() {
        frameTop.setVisibility(View.VISIBLE);
        lyProgress.setVisibility(View.GONE);
    }

    @OnClick(R.id.framePlay)
    void playSkill(){
        presenter.playSkillClicked();
    }

    @OnClick(R.id.imgFav)
    void saveSkill(){
        presenter.favClicked();
    }

    @OnClick(R.id.imgToolTip)
    void showToolTip(){
        presenter.tooltipClicked();
    }

    @OnClick(R.id.floatBack)
    void floatBack(){
        onBackPressed();
    }

    @OnClick(R.id.tvConcept)
    void tvConcept(){
        presenter.conceptClicked();
    }

    @Override
    public void showAudioProgress() {
        // Paired with hideAudioProgress, which re-enables the background that the Utilities call
        // here disables.
        progressUrl.setVisibility(View.VISIBLE);
        Utilities.disableBgView(this);
    }

    @Override
    public void hideAudioProgress() {
        progressUrl.setVisibility(View.GONE);
        Utilities.enableBgView(this);
    }

    @OnClick(R.id.imgShare)
    void shareApp(){
        presenter.shareSkillClicked();
    }

    @Override
    public void populateData(Skills skill) {

        tvSkillName.setText(skill.getName());
        tvDrName.setText(skill.getAuthor().getName());
        tvThNote.setText(skill.getBottomDesc());
        tvSkillDescription.setText(skill.getDescription());

        // Reuses updateFavSkill so the heart icon matches the skill's saved flag.
        updateFavSkill(skill.getSaved());

        // A locked skill gets a lock icon and hides sharing; its label follows the stored
        // free-trial flag: "Start your free trial" when it is set, "Buy now" otherwise.
        if (skill.getLocked()){
            if (SharedPreference.getInstance(getApplicationContext()).getIsShowFreeTrial())
                tvButton.setText("Start your free trial");
            else
                tvButton.setText("Buy now");
            tvButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock, 0,0,0);
            imgShare.setVisibility(View.GONE);
        }
        else {
            tvButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_small, 0,0,0);
            imgShare.setVisibility(View.VISIBLE);

            // Unlocked skills choose their label from watchedType, compared ignoring case:
            // "keep_listening" also shows the progress bar, "listen_again" hides it, and any other
            // value hides it and shows "Play".
            if (skill.getWatchedType().equalsIgnoreCase("keep_listening")){
                progressBar.setVisibility(View.VISIBLE);
                // The percentage is truncated to an int, e.g. 42.7 becomes 42.
                progressBar.setProgress(skill.getWatchedPercentage().intValue());
                tvButton.setText("Keep listening");
            }
            else {
                progressBar.setVisibility(View.GONE);
                if (skill.getWatchedType().equalsIgnoreCase("listen_again"))
                    tvButton.setText("Listen again");
                else
                    tvButton.setText("Play");
            }
        }

        // The requirements title and list are shown or hidden together, and a fresh adapter is
        // built on each call.
        if (!skill.getRequirements().isEmpty()){
            RequirementAdapter adapter = new RequirementAdapter(this, skill.getRequirements(), "detail");
            rvRequirement.setAdapter(adapter);
            tvReqTitle.setVisibility(View.VISIBLE);
            rvRequirement.setVisibility(View.VISIBLE);
        }
        else {
            tvReqTitle.setVisibility(View.GONE);
            rvRequirement.setVisibility(View.GONE);
        }

        // An empty concept hides the category label, the concept link and the divider as one
        // group.
        if (!skill.getConcept().equalsIgnoreCase("")){
            tvConcept.setText(skill.getConcept());

            tvCategory.setVisibility(View.VISIBLE);
            tvConcept.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
        else {
            tvCategory.setVisibility(View.GONE);
            tvConcept.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRelatedSkills(AudioAdapter audioAdapter) {
        rvRelatedSkills.setAdapter(audioAdapter);
        frameRelatedSkills.setVisibility(View.VISIBLE);
        // The space below the button takes the related-skills colour while they are shown and goes
        // back to white in hideRelatedSkills.
        buttonSpace.setBackgroundColor(getResources().getColor(R.color.colorLightGreen));
    }

    @Override
    public void hideRelatedSkills() {
        frameRelatedSkills.setVisibility(View.GONE);
        buttonSpace.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void showNextScreen(Class className, Skills skill) {
        startActivity(new Intent(this, className).putExtra("skillsData", skill));
        // finish() makes the new screen replace this one, so Back skips this detail screen; the
        // player and concept screens below leave this activity on the back stack.
        finish();
    }

    @Override
    public void showPlayerScreen(Skills skill) {
        startActivity(new Intent(this, VideoPlayerActivity.class).putExtra("skillsData", skill));
    }

    @Override
    public void showPlanScreen() {
        startActivity(new Intent(this, SelfCarePaymentActivity.class));
    }

    @Override
    public void showShareSheet(String url) {
        Utilities.shareSkill(this, url);
    }

    @SuppressLint("InflateParams")
    @Override
    public void showTooltipView(Skills skill) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // A null root is passed because the popup supplies the window; the lint warning about that
        // is suppressed above.
        View popupView = inflater.inflate(R.layout.tooltip_popup_window, null);
        // Creating the PopupWindow
        PopupWindow popUp = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // The popup must be shown before dimBehind, because its content view is attached to the
        // popup's window only once it is displayed.
        popUp.showAsDropDown(imgToolTip);
        dimBehind(popUp);
        TextView tvToolTipTitle = popupView.findViewById(R.id.tvToolTipTitle);
        TextView tvTipDetail = popupView.findViewById(R.id.tvTipDetail);

        tvToolTipTitle.setText(skill.getTherapyNote());
        tvTipDetail.setText(skill.getTherapyDetail());

    }

    @Override
    public void showSavedButton() {
        imgFav.setVisibility(View.VISIBLE);
        lyParent.getRootView().setBackgroundColor(ContextCompat.getColor(this, R.color.colorSkill));
    }

    @Override
    public void showEmptyMessage(String message) {

    }

    @Override
    public void updateFavSkill(boolean saved) {
        // A filled heart marks a saved skill and the blue heart an unsaved one.
        if (saved)
            imgFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_fill_large));
        else
            imgFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_blue_large));
    }

    @Override
    public void conceptNextScreen(Skills skill) {
        startActivity(new Intent(this, SkillCategoryActivity.class).putExtra("skillsData", skill));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the presenter from the shared message manager so it no longer reacts to messages
        // after this screen is destroyed.
        presenter.unregisterLocalManager();
    }

    /**
     * Dims the activity behind an open popup by changing the layout parameters of the popup's own
     * window root.
     */
    private void dimBehind(PopupWindow popupWindow) {
        View container;
        // The root is found by climbing parents: from API 23 the popup wraps its content in an
        // extra decor view, and a background adds one more wrapper, so the walk is zero, one or
        // two levels.
        if (popupWindow.getBackground() == null) {
            if (Build.VERSION.SDK_INT >= 23) {
                container = (View) popupWindow.getContentView().getParent();
            } else {
                container = popupWindow.getContentView();
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                container = (View) popupWindow.getContentView().getParent().getParent();
            } else {
                container = (View) popupWindow.getContentView().getParent();
            }
        }
        WindowManager wm = (WindowManager) popupWindow.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
        // Only the view added to the window manager carries WindowManager.LayoutParams, which is
        // why the exact root is needed for this cast.
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        // The flags are assigned, not combined, so the window keeps only FLAG_DIM_BEHIND; a
        // dimAmount of 0.7 sits on the scale from 0 (no dimming) to 1 (fully dark).
        p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.7f;
        // updateViewLayout applies the changed parameters to the popup window that is already
        // showing.
        if (Utilities.isNotNull(wm))
            wm.updateViewLayout(container, p);
    }
}
