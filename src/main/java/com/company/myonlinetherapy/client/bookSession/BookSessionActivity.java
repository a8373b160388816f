/*
 * Runs the screen where a client picks a session with their therapist and starts booking it.
 * onCreate binds the views, creates the presenter and asks it for data. The presenter then drives
 * the screen through the View callbacks, which show or hide the category tabs, the session card,
 * articles and videos. Taps on tabs, buttons and list items go back to the presenter.
 * showSessionCard rebuilds a segmented selector of the category's sessions, and durationColor
 * animates the labels under it, with lastPosition shared between the two calls.
 */
package com.company.myonlinetherapy.client.bookSession;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.articles.ArticleAdapter;
import com.company.myonlinetherapy.client.articles.ArticleDetailFragment;
import com.company.myonlinetherapy.client.articles.listener.ArticleItemClickListener;
import com.company.myonlinetherapy.client.bookSession.sessionContract.BookSessionContract;
import com.company.myonlinetherapy.client.bookSession.sessionContract.BookSessionPresenter;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.font.Font;
import com.company.myonlinetherapy.client.messages.ConnectionLogic;
import com.company.myonlinetherapy.client.model.account.PaymentDetail;
import com.company.myonlinetherapy.client.model.blogs.BlogModel;
import com.company.myonlinetherapy.client.model.profGreen.Interview;
import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;
import com.company.myonlinetherapy.client.model.session.SessionCategory;
import com.company.myonlinetherapy.client.model.session.SessionModel;
import com.company.myonlinetherapy.client.model.session.SessionTypes;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.selfCare.green.GreenAdapter;
import com.company.myonlinetherapy.client.selfCare.green.InterviewVideoPlayerActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.SignedUrl;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements the presenter's view contract, plus the article and interview click callbacks that
 * the grid adapters invoke on this activity.
 */
public class BookSessionActivity extends AppCompatActivity implements BookSessionContract.View, ArticleItemClickListener {


    /**
     * These fields are filled by ButterKnife.bind in onCreate, so none of them may be touched
     * before that call.
     */
    @BindView(R.id.tvProgressText)
    TextView tvProgressText;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.progressSkip)
    ProgressBar progressSkip;
    @BindView(R.id.imgUser)
    CircleImageView imgUser;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.imgSession)
    ImageView imgSession;
    @BindView(R.id.tvSessionName)
    TextView tvSessionName;
    @BindView(R.id.tvTypeDescp)
    TextView tvTypeDescp;
    @BindView(R.id.tvAvailable)
    TextView tvAvailable;
    @BindView(R.id.tvAvailableTime)
    TextView tvAvailableTime;
    @BindView(R.id.tvPaymentType)
    TextView tvPaymentType;
    @BindView(R.id.sessionCardView)
    CardView sessionCardView;
    @BindView(R.id.btnMessage)
    Button btnMessage;
    @BindView(R.id.tvSkipAll)
    TextView tvSkipAll;
    @BindView(R.id.btnBook)
    Button btnBook;
    @BindView(R.id.tvSessionTitle)
    TextView tvSessionTitle;
    @BindView(R.id.lyParent)
    LinearLayout lyParent;
    @BindView(R.id.lyButtons)
    LinearLayout lyButtons;
    @BindView(R.id.tvRound)
    TextView tvRound;
    @BindView(R.id.frameLayoutBtn)
    FrameLayout frameLayoutBtn;
    @BindView(R.id.frameLayoutTop)
    FrameLayout frameLayoutTop;
    @BindView(R.id.segmentGroup)
    SegmentedButtonGroup segmentGroup;
    @BindView(R.id.lyText)
    LinearLayout lyText;
    @BindView(R.id.tabCardView)
    CardView tabCardView;
    @BindView(R.id.rvArticles)
    RecyclerView rvArticles;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.segVideo)
    SegmentedButton segVideo;
    @BindView(R.id.segChat)
    SegmentedButton segChat;
    @BindView(R.id.segCoaching)
    SegmentedButton segCoaching;
    @BindView(R.id.tvArticle)
    TextView tvArticle;
    @BindView(R.id.tvArticleLoading)
    TextView tvArticleLoading;
    @BindView(R.id.progressBarVideo)
    ProgressBar progressBarVideo;
    @BindView(R.id.viewDisable)
    View viewDisable;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.frameLyBtn)
    FrameLayout frameLyBtn;
    @BindView(R.id.lyMsg)
    LinearLayout lyMsg;
    @BindView(R.id.bottomSpaceNotSupport)
    View bottomSpaceNotSupport;
    @BindView(R.id.viewBottomSpace)
    View viewBottomSpace;
    @BindView(R.id.cardThumbnail)
    CardView cardThumbnail;
    @BindView(R.id.imgThumbnail)
    ImageView imgThumbnail;
    @BindView(R.id.tvIntroHeading)
    TextView tvIntroHeading;
    @BindView(R.id.lyTime)
    LinearLayout lyTime;
    @BindView(R.id.tvIntroDetails)
    TextView tvIntroDetails;
    @BindView(R.id.lyIntroVideo)
    LinearLayout lyIntroVideo;
    @BindView(R.id.dividerView)
    View dividerView;
    @BindView(R.id.proGreenDivider)
    View proGreenDivider;
    @BindView(R.id.rcProfessor)
    RecyclerView rcProfessor;
    @BindView(R.id.tvProGreen)
    TextView tvProGreen;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.floatBack)
    FloatingActionButton floatBack;
    /**
     * Created once in onCreate and used by every click handler, so handlers must not run before
     * onCreate completes.
     */
    private BookSessionPresenter presenter;
    /**
     * Reset for each new card so that durationColor always colours its freshly inflated
     * labels for the starting position.
     */
    private int lastPosition = 0;

    /**
     * Order matters here. The layout must be set before ButterKnife binds views from it, and the
     * grids need their layout managers before the presenter can hand them adapters. getData runs
     * last, so its callbacks find every view already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_session);
        // Locks the screen to portrait, so the activity is not recreated by rotation while a
        // request is in flight.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        // Articles and interview videos both lay out as two-column grids.
        rvArticles.setLayoutManager(new GridLayoutManager(this, 2));
        rcProfessor.setLayoutManager(new GridLayoutManager(this, 2));
        presenter = new BookSessionPresenter(this);
        SharedPreference.getInstance(getApplicationContext()).setUserToDashboard("yes");
        // Records an analytics event for opening this screen, under a fixed event name.
        Utilities.segmentSingleEventId(getApplicationContext(), "bf_1_book_therapy_button");
        presenter.getData();
    }

    /**
     * The three tab handlers follow one pattern: only the tapped tab gets the activated icon and
     * bold typeface, the others get deactivated icons and medium weight, and then the presenter is
     * told which category was chosen.
     */
    @OnClick(R.id.segVideo)
    void segVideo() {
        segCoaching.setDrawable(getResources().getDrawable(R.drawable.ic_coaching_deactivated));
        segChat.setDrawable(getResources().getDrawable(R.drawable.ic_chat_deactivated));
        segVideo.setDrawable(getResources().getDrawable(R.drawable.ic_video_activated));

        segVideo.setTextTypeface(Font.galaBold(this));
        segChat.setTextTypeface(Font.galaMedium(this));
        segCoaching.setTextTypeface(Font.galaMedium(this));
        presenter.videoClicked();
    }

    @OnClick(R.id.segChat)
    void segChat() {
        segCoaching.setDrawable(getResources().getDrawable(R.drawable.ic_coaching_deactivated));
        segVideo.setDrawable(getResources().getDrawable(R.drawable.ic_video_deactivated));
        segChat.setDrawable(getResources().getDrawable(R.drawable.ic_chat_activated));

        segVideo.setTextTypeface(Font.galaMedium(this));
        segChat.setTextTypeface(Font.galaBold(this));
        segCoaching.setTextTypeface(Font.galaMedium(this));
        presenter.chatClicked();
    }

    @OnClick(R.id.segCoaching)
    void segCoaching() {
        segChat.setDrawable(getResources().getDrawable(R.drawable.ic_chat_deactivated));
        segVideo.setDrawable(getResources().getDrawable(R.drawable.ic_video_deactivated));
        segCoaching.setDrawable(getResources().getDrawable(R.drawable.ic_coaching_activated));

        segVideo.setTextTypeface(Font.galaMedium(this));
        segChat.setTextTypeface(Font.galaMedium(this));
        segCoaching.setTextTypeface(Font.galaBold(this));
        presenter.coachingClicked();
    }

    /**
     * Does nothing while offline. Otherwise the link is hidden so it cannot be tapped twice, and
     * Utilities.skipScreens moves to the dashboard, using progressSkip as the busy indicator.
     */
    @OnClick(R.id.tvSkipAll)
    void skip() {
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            tvSkipAll.setVisibility(View.GONE);
            Utilities.skipScreens(this, DashBoardActivity.class, progressSkip, tvSkipAll);
        }
    }


    @OnClick(R.id.btnBook)
    void btnBook() {
        presenter.chooseTimeClicked();
    }


    /**
     * btnTherapistVideo has no bound field. This handler is its only link to the activity, through
     * the intro video row.
     */
    @OnClick(R.id.btnTherapistVideo)
    void therapistVideo() {
        presenter.therapistVideoClicked();
    }


    @OnClick(R.id.btnMessage)
    void sendMessage() {
        presenter.messageUsClicked();
    }

    /**
     * Closes the screen without the custom slide that the system back press plays.
     */
    @OnClick(R.id.floatBack)
    void floatBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must follow super.onBackPressed so the slide animation applies to the finishing
        // transition.
        overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
    }
    /**
     * Hides the card and buttons while data loads and blocks touches on the background.
     * hideNetworkProgress undoes each of these steps, so the two calls must stay paired.
     */
    @Override
    public void showNetworkProgress() {
        progress.setVisibility(View.VISIBLE);
        tvProgressText.setVisibility(View.VISIBLE);
        lyParent.setVisibility(View.GONE);
        lyButtons.setVisibility(View.GONE);
        Utilities.disableBgView(this);
    }

    @Override
    public void hideNetworkProgress() {
        progress.setVisibility(View.GONE);
        tvProgressText.setVisibility(View.GONE);
        lyParent.setVisibility(View.VISIBLE);
        lyButtons.setVisibility(View.VISIBLE);
        Utilities.enableBgView(this);
    }


    @Override
    public void hideVideoTab() {
        segVideo.setVisibility(View.GONE);
    }

    @Override
    public void hideChatTab() {
        segChat.setVisibility(View.GONE);
    }

    @Override
    public void hideCoachingTab() {
        segCoaching.setVisibility(View.GONE);
    }

    /**
     * Fills the card for one category. tabName and id pick which session starts selected. isPkg
     * together with isCoachingCategory puts durations in the segments and session types in the
     * labels; otherwise segments show prices and labels show durations.
     */
    @Override
    public void showSessionCard(SessionCategory sessions, String tabName, Integer id, boolean isPkg, boolean isCoachingCategory) {
        // The same views are reused for every category, so each branch sets every property the
        // other changes. Unsupported categories are dimmed to half alpha, lose the booking button
        // frame, show only the message row and show the notice.
        if (!sessions.getTherapistSupport()) {
            lyRoot.setBackgroundResource(R.drawable.bg_inactive);
            lyRoot.setAlpha(0.5f);
            frameLyBtn.setVisibility(View.GONE);
            lyButtons.setBackground(getResources().getDrawable(R.drawable.bg_session_message));
            bottomSpaceNotSupport.setVisibility(View.VISIBLE);
            viewBottomSpace.setVisibility(View.GONE);
            lyMsg.setVisibility(View.VISIBLE);
            tvAvailable.setText("Your psychologist does not offer this service.*");
            tvAvailable.setVisibility(View.VISIBLE);
        } else {
            lyRoot.setBackgroundResource(0);
            lyRoot.setAlpha(1f);
            frameLyBtn.setVisibility(View.VISIBLE);
            lyButtons.setBackground(getResources().getDrawable(R.drawable.bg_session_button));
            viewBottomSpace.setVisibility(View.VISIBLE);
            bottomSpaceNotSupport.setVisibility(View.GONE);
            lyMsg.setVisibility(View.GONE);
            lyMsg.setVisibility(View.GONE);
            tvAvailable.setVisibility(View.GONE);
        }
        // The skip link is offered only until the first booking has been recorded in preferences.
        if (SharedPreference.getInstance(getApplicationContext()).getInitialBooked()) {
            tvSkipAll.setVisibility(View.GONE);
        } else {
            tvSkipAll.setVisibility(View.VISIBLE);
        }
        // Titles are matched case-insensitively. Only Daily Coaching gets the Next label.
        if (sessions.getTitle().equalsIgnoreCase("Daily Coaching"))
            btnBook.setText("Next");
        else
            btnBook.setText("Choose session time");

        // An empty picture URL skips loading, so the avatar keeps its previous image.
        if (!sessions.getTherapist().getProfilePicture().equalsIgnoreCase("")) {
            Glide.with(getApplicationContext()).load(sessions.getTherapist().getProfilePicture()).into(imgUser);
        }
        tvName.setText(sessions.getTherapist().getName());
        tvType.setText(sessions.getTherapist().getDesignation());
        tvSessionName.setText(sessions.getTitle());
        // Titles other than these three leave the icon unchanged.
        if (sessions.getTitle().equalsIgnoreCase("Video")) {
            imgSession.setImageResource(R.drawable.ic_video_selected);
        } else if (sessions.getTitle().equalsIgnoreCase("Live Chat")) {
            imgSession.setImageResource(R.drawable.ic_chat_activated);
        } else if (sessions.getTitle().equalsIgnoreCase("Daily Coaching")) {
            imgSession.setImageResource(R.drawable.ic_coaching_activated);
        }
        Utilities.countBadge(getResources().getColor(R.color.colorPrimary), tvRound);
        // Clearing first keeps repeated calls from stacking selectors. It also detaches lyText,
        // which the addView near the end needs, because a view that still has a parent cannot be
        // added again.
        frameLayoutBtn.removeAllViews();
        lyText.removeAllViews();
        SegmentedButtonGroup multiSEB = new SegmentedButtonGroup(this);
        FrameLayout.LayoutParams linearParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layoutParams
                = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.gravity = Gravity.CENTER;
        multiSEB.setLayoutParams(linearParams);
        multiSEB.setSelectedButtonRadius(Utilities.dpToPx(this, 6));
        multiSEB.setRipple(false);
        multiSEB.setSelectionAnimationDuration(400);
        // Falls back to the first session when no session matches tabName and id.
        int screenPosition = 0;
        for (int i = 0; i < sessions.getSessions().size(); i++) {
            SegmentedButton segment = (SegmentedButton) getLayoutInflater().inflate(R.layout.item_segments_layout, null);
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_session_tab_text_layout, null);
            // A zero width with weight 1 makes each segment and its label share the row equally,
            // so labels line up under segments. For example, three sessions get a third of the
            // width each.
            segment.setLayoutParams(new LinearLayout.LayoutParams(0,Utilities.dpToPx(this,65),1));
            textView.setLayoutParams(new LinearLayout.LayoutParams(0,Utilities.dpToPx(this,65),1));
            if (isPkg && isCoachingCategory) {
                textView.setText(sessions.getSessions().get(i).getSessionType());
                textView.setPadding(0,Utilities.dpToPx(this,4),0,0);
                Utilities.setCardViewLayoutMargin(this, sessionCardView, 0, 20, 0, 0);
                segment.setText(sessions.getSessions().get(i).getFormattedDurationForTabs());
                segment.setTextSize(Utilities.spToPx(this,16));
            } else {
                segment.setText(sessions.getSessions().get(i).getFormattedPrice());
                textView.setText(sessions.getSessions().get(i).getFormattedDurationForTabs());
            }
            // A position is picked only when both the category header and the session id match. If
            // several sessions match, the last one wins.
            if (sessions.getHeader().equalsIgnoreCase(tabName) && sessions.getSessions().get(i).getId().intValue() == id.intValue()) {
                screenPosition = i;
            }
            // Outside package mode, a session with an active package shows its duration inside the
            // segment instead of a price. Its label becomes INVISIBLE rather than GONE so it keeps
            // its width and the columns stay aligned.
            if (sessions.getSessions().get(i).getPackageActive() && !isPkg) {
                textView.setVisibility(View.INVISIBLE);
                segment.setTextSize(Utilities.spToPx(this,14));
                segment.setPadding(Utilities.dpToPx(this,6),0,Utilities.dpToPx(this,6),0);
                segment.setSelectedTextColor(getResources().getColor(R.color.colorTab));
                segment.setTextColor(getResources().getColor(R.color.colorUnSelectTab));
                segment.setTextTypeface(Font.galaMedium(this));
                segment.setText(sessions.getSessions().get(i).getFormattedDurationForTabs());
            } else {
                segment.setPadding(0,Utilities.dpToPxTruncated(this,18),0,0);
            }

            // For an unsupported category every segment is greyed out, gets no selected
            // background, and the group stops taking clicks.
            if (!sessions.getTherapistSupport()) {
                segment.setSelectedTextColor(getResources().getColor(R.color.colorNoSupport));
                segment.setTextColor(getResources().getColor(R.color.colorNoSupport));
                segment.setSelectedBackground(0);
                multiSEB.setClickable(false);
            }
            // This runs for every session, so the payment line and, further down, the description
            // end up showing the last session's values.
            if (sessions.getSessions().get(i).getIsCardOnly() == 1) {
                tvPaymentType.setText("Insurance not accepted");
                tvPaymentType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_not_accept, 0, 0, 0);
            } else {
                tvPaymentType.setText("Insurance accepted");
                tvPaymentType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_accepted, 0, 0, 0);
            }
            // Copying i into a local gives the listener a fixed index. With a single session no
            // listener is added, because there is nothing to recolour.
            if (sessions.getSessions().size() > 1) {
                int position = i;
                segment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        durationColor(sessions, position);
                    }
                });
            }
            tvTypeDescp.setText(sessions.getSessions().get(i).getDescription());
            lyText.addView(textView);
            multiSEB.addView(segment);
        }
        // Later selection changes report the session index back to the presenter.
        multiSEB.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                presenter.priceSelected(sessions, position);
            }
        });

        // The presenter is told about the starting session directly. The group is then moved to it
        // without animation.
        presenter.priceSelected(sessions, screenPosition);
        multiSEB.setPosition(screenPosition, false);
        frameLayoutBtn.addView(multiSEB);
        frameLayoutBtn.addView(lyText);
        // Example: if the previous card left lastPosition at 0 and this card also starts at 0,
        // then without the -1 the check in durationColor would skip and the new labels would keep
        // their inflated colour.
        lastPosition = -1;
        durationColor(sessions, screenPosition);
    }

    /**
     * Animates the label under the chosen segment to the selected colour and the other one back to
     * the unselected colour. Only positions 0 and 1 are handled. A position of 2 or more still
     * updates lastPosition but animates nothing, and a repeated tap on the same position is
     * ignored. Example: a tap on position 1 after 0 animates label 1 to colorTab and label 0 to
     * colorUnSelectTab.
     */
    private void durationColor(SessionCategory sessions, int position) {
        if (lastPosition != position) {
            lastPosition = position;
            if (sessions.getSessions().size() > 1) {
                if (position == 0) {
                    colorChangeAnimation(((TextView) lyText.getChildAt(0)), getResources().getColor(R.color.colorUnSelectTab), getResources().getColor(R.color.colorTab));
                    colorChangeAnimation(((TextView) lyText.getChildAt(1)), getResources().getColor(R.color.colorTab), getResources().getColor(R.color.colorUnSelectTab));
                } else if (position == 1){
                    colorChangeAnimation(((TextView) lyText.getChildAt(1)), getResources().getColor(R.color.colorUnSelectTab), getResources().getColor(R.color.colorTab));
                    colorChangeAnimation(((TextView) lyText.getChildAt(0)), getResources().getColor(R.color.colorTab), getResources().getColor(R.color.colorUnSelectTab));
                }
            }
        }
    }


    /**
     * ObjectAnimator sets the "textColor" property through setTextColor(int). ArgbEvaluator blends
     * each colour channel, so the in-between frames are mixed colours rather than interpolated raw
     * integers. The 400 ms duration matches the group's selection animation.
     */
    private void colorChangeAnimation(TextView textView, int colorFrom, int colorTo) {
        ObjectAnimator.ofObject(textView, "textColor",
                new ArgbEvaluator(),
                colorFrom, colorTo)
        .setDuration(400).start();
    }

    /**
     * Opens a chat with the session's admin, and ConnectionLogic uses the main progress bar while
     * connecting.
     */
    @Override
    public void showMessageScreen(SessionModel model) {
        new ConnectionLogic(this, progress).connectClientSendBird(model.getAdmin());
    }

    /**
     * The booking response and payment detail are stored under string resource keys and the
     * therapist under "adminData". The next screen must read them back with the same keys.
     */
    @Override
    public void nextScreen(Class nextScreen, BookingSessionResponse sessions, MatchedTherapist therpistChosen, PaymentDetail paymentDetail) {
        Intent intent = new Intent(this, nextScreen);
        intent.putExtra(getResources().getString(R.string.bookSession), sessions);
        intent.putExtra(getResources().getString(R.string.payment), paymentDetail);
        intent.putExtra("adminData", therpistChosen);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in,R.anim.left_out);
    }


    @Override
    public void moveToNextScreen(Class nextScreen, SessionTypes types, boolean isPaymentRequired) {

    }

    /**
     * Maps a tab name to its fixed index in segmentGroup: video 0, Live Chat 1, Coaching 2. Any
     * other name leaves the selection unchanged.
     */
    @Override
    public void showThreeDefaultTabs(String tabName) {
        if (tabName.equalsIgnoreCase("video")) {
            segmentGroup.setPosition(0, false);
        } else if (tabName.equalsIgnoreCase("Live Chat")) {
            segmentGroup.setPosition(1, false);
        } else if (tabName.equalsIgnoreCase("Coaching")) {
            segmentGroup.setPosition(2, false);
        }
    }

    @Override
    public void showHideTabCard(boolean isCoaching) {
        if (isCoaching) {
            tabCardView.setVisibility(View.VISIBLE);
        } else {
            tabCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the loading text with the articles heading and the grid.
     */
    @Override
    public void showArticles(ArticleAdapter adapter) {
        rvArticles.setAdapter(adapter);
        tvArticle.setVisibility(View.VISIBLE);
        rvArticles.setVisibility(View.VISIBLE);
        tvArticleLoading.setVisibility(View.GONE);
    }

    @Override
    public void hideArticles() {
        tvArticle.setVisibility(View.GONE);
        rvArticles.setVisibility(View.GONE);
        tvArticleLoading.setVisibility(View.GONE);
    }

    /**
     * Shown while video requests run. Background touches stay disabled until hideProgress.
     */
    @Override
    public void showProgress() {
        progressBarVideo.setVisibility(View.VISIBLE);
        Utilities.disableBgView(this);
    }


    @Override
    public void hideProgress() {
        progressBarVideo.setVisibility(View.GONE);
        Utilities.enableBgView(this);
    }


    /**
     * ProGreen videos go through SignedUrl, which uses progressBarVideo while it works. Other
     * interviews open the player activity directly, passed under "interviewData".
     */
    @Override
    public void showVideoScreen(Interview videoData, boolean isProGreen) {
        if (isProGreen) {
            new SignedUrl(this, progressBarVideo, true).videoUrl(videoData);
        } else {
            Intent i = new Intent(this, InterviewVideoPlayerActivity.class);
            i.putExtra("interviewData", videoData);
            startActivity(i);
        }
    }

    @Override
    public void showArticleProgress() {
        tvArticleLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the intro video row with the thumbnail, name and formatted duration, and shows it
     * together with its divider.
     */
    @Override
    public void showTherapistVideo(Interview introductionVideo) {
        Glide.with(getApplicationContext()).load(introductionVideo.getThumbnailUrl()).into(imgThumbnail);
        tvIntroHeading.setText(introductionVideo.getName());
        tvIntroDetails.setText(introductionVideo.getFormattedDuration());
        lyIntroVideo.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTherapistVideo() {
        lyIntroVideo.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
    }

    /**
     * Shows the ProGreen heading, grid and divider together. hideProGreenVideo hides the same
     * three views.
     */
    @Override
    public void showProGreenVideo(GreenAdapter adapter) {
        tvProGreen.setVisibility(View.VISIBLE);
        rcProfessor.setVisibility(View.VISIBLE);
        proGreenDivider.setVisibility(View.VISIBLE);
        rcProfessor.setAdapter(adapter);
    }

    @Override
    public void hideProGreenVideo() {
        tvProGreen.setVisibility(View.GONE);
        rcProfessor.setVisibility(View.GONE);
        proGreenDivider.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter unregister its local receiver manager when the screen is destroyed.
        presenter.unRegisterLocalManager();
    }

    /**
     * A null article is ignored. The detail fragment is added on top inside frameLayout and put on
     * the back stack, so back removes it. commitAllowingStateLoss keeps the commit from throwing
     * if the state has already been saved.
     */
    @Override
    public void articleItemClicked(BlogModel model) {
        if (Utilities.isNotNull(model)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("blog", model);
            ArticleDetailFragment fragment = new ArticleDetailFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment)
                    .addToBackStack("articleDetail").commitAllowingStateLoss();
        }
    }

    /**
     * A tap on a ProGreen interview is passed to the presenter, which decides how to play it.
     */
    @Override
    public void videoInterviewClicked(Interview videoData) {
        presenter.proGreenVideoClicked(videoData);
    }
}
