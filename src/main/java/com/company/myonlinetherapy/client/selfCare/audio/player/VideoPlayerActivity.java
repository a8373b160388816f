/*
 * Plays a self-care video for a skill, a course item or a module clip, and shows the item's
 * details, rating stars and completion card around the player. onCreate binds the views and tells
 * other screens to refresh. getData then picks the source from the intent extra "skillsData" (a
 * Skills) or "module" (a SkillModule). Unlocked skills and modules go through setUp,
 * addPlayBackListener and playVideo in that order, while locked skills only show a trial or buy
 * banner. Player callbacks in onPlayerStateChanged switch the overlay cards and, when playback
 * ends, report completion. Shared flags (isFromModule, isCompleted, isCalled, apptentiveEvent)
 * decide which network calls and local messages fire, and watch time is reported once from
 * storeListeningProgress when the player is released.
 */
package com.company.myonlinetherapy.client.selfCare.audio.player;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.audioModel.SkillModule;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.selfCare.audio.DescriptionAdapter;
import com.company.myonlinetherapy.client.selfCare.audio.RequirementAdapter;
import com.company.myonlinetherapy.client.selfCare.selfcarePayment.SelfCarePaymentActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.widgets.calender.AnimatorListener;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.PlaybackStatsListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.koushikdutta.ion.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.concurrent.TimeUnit;

/**
 * Listens to its own player as a Player.EventListener, registered in buildMediaSource, so playback
 * state changes arrive in onPlayerStateChanged and onPlayerError.
 */
public class VideoPlayerActivity extends AppCompatActivity implements Player.EventListener {
    /**
     * Media URL for the player. It is empty until getData fills it from skills.getUrl() (via
     * populateValue) or from the module's portrait URL, and setUp and imgResume build the media
     * source from it.
     */
    private String DEFAULT_VIDEO_URL = "";
    @BindView(R.id.playerView)
    PlayerView playerView;
    @BindView(R.id.lyPlay)
    LinearLayout lyPlay;
    @BindView(R.id.tvSkill)
    TextView tvSkill;
    @BindView(R.id.tvSkillDescp)
    TextView tvSkillDescp;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvDrName)
    TextView tvDrName;
    @BindView(R.id.tvSkillBased)
    TextView tvSkillBased;
    @BindView(R.id.tvGoal)
    TextView tvGoal;
    @BindView(R.id.imgPlay)
    ImageView imgPlay;
    @BindView(R.id.imgVideo)
    ImageView imgVideo;
    @BindView(R.id.imgRateOne)
    ImageView imgRateOne;
    @BindView(R.id.imgRateTwo)
    ImageView imgRateTwo;
    @BindView(R.id.imgRateThree)
    ImageView imgRateThree;
    @BindView(R.id.imgRateFour)
    ImageView imgRateFour;
    @BindView(R.id.imgRateFive)
    ImageView imgRateFive;
    @BindView(R.id.imgInfo)
    ImageView imgInfo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rvTakeAways)
    RecyclerView rvTakeAways;
    @BindView(R.id.imgProfile)
    CircleImageView imgProfile;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.viewStartCard)
    View viewStartCard;
    @BindView(R.id.imgResume)
    ImageView imgResume;
    @BindView(R.id.frameTooltip)
    FrameLayout frameTooltip;
    @BindView(R.id.lyParent)
    FrameLayout lyParent;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.viewCompleteCard)
    View viewCompleteCard;
    @BindView(R.id.viewSpaceTop)
    View viewSpaceTop;
    @BindView(R.id.frameStars)
    FrameLayout frameStars;
    @BindView(R.id.frameShare)
    FrameLayout frameShare;
    @BindView(R.id.floatBack)
    FloatingActionButton floatBack;
    @BindView(R.id.imgClose)
    ImageView floatClose;
    @BindView(R.id.imgEnd)
    ImageView imgEnd;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.keyTitle)
    TextView keyTitle;
    @BindView(R.id.imgFullView)
    ImageView imgFullView;
    @BindView(R.id.exo_play)
    ImageView exo_play;
    @BindView(R.id.lyThanks)
    LinearLayout lyThanks;
    @BindView(R.id.tvMessage)
    TextView tvMessageTooltip;
    @BindView(R.id.lyRating)
    LinearLayout lyRating;
    @BindView(R.id.frameTrial)
    FrameLayout frameTrial;
    @BindView(R.id.tvTrial)
    TextView tvTrial;

    /**
     * Created once by initializePlayer and set to null by releasePlayer. It stays null for locked
     * skills, so methods that use it check for null first.
     */
    SimpleExoPlayer player;
    private RequirementAdapter adapter;
    private DescriptionAdapter descriptionAdapter;
    /**
     * Star count picked by the user; 0 means none yet, and submitRating ignores 0.
     */
    int ratingNum = 0;
    /**
     * Position saved by onPlayerError when the network is down; imgResume seeks back to it. It
     * stays 0 if the error happened while online.
     */
    private long lastProgress = 0;
    /**
     * Starts true. STATE_ENDED handles completion only while it is true and then sets it false,
     * and STATE_READY with play requested sets it true again, so a replay can complete again.
     * storeListeningProgress also reads it to tell an unfinished session from a finished one.
     */
    private boolean isCompleted = true;
    private Skills skills;
    /**
     * Set only when a non-duplicate STATE_ENDED is handled; sentApptentiveEvent does nothing until
     * then.
     */
    private boolean apptentiveEvent = false;
    private boolean showRating = false;
    /**
     * Set by playVideo; storeListeningProgress reports nothing unless playback was started at
     * least once.
     */
    private boolean isPlayClicked = false;
    /**
     * Guard so that storeListeningProgress sends at most one progress report per activity, even
     * though releasePlayer can run more than once while closing.
     */
    private boolean isCalled = false;
    private boolean isFullView = false;
    /**
     * True when opened with the "module" extra. In that case skills stays null, so code that reads
     * skills checks this flag first.
     */
    private boolean isFromModule = false;
    /**
     * Collects playback statistics for the current player; getWatchedTime reads total play time
     * from it.
     */
    private PlaybackStatsListener statsListener;
    Runnable mRunnable;
    Handler mHandler;
    /**
     * Registered in mediaReceiver during onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver headPhoneUnplugReceiver;
    /**
     * Completion flag string sent by courseWatched: "0" while isCompleted is still true, "1" after
     * playback ended.
     */
    private String completeCourse = "";


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts fullscreen. STATE_ENDED clears this flag for non-module items so the completion
        // card shows with the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        lyParent.getRootView().setBackgroundColor(ContextCompat.getColor(this, R.color.colorSkill));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        rvTakeAways.setLayoutManager(new LinearLayoutManager(this));
        playerView.showController();
        // Marks the course tab for refresh and posts two refresh messages as soon as the screen
        // opens, before any playback.
        SharedPreference.getInstance(getApplicationContext()).setRefreshCourseTab(true);
        LocalMessageManager.getInstance().send(Constants.SELF_TAB_REFRESH);
        LocalMessageManager.getInstance().send(Constants.REFRESH_THERAPY_SELF_CARE);
        // getData runs first so the player exists before anything else touches it. The noisy-audio
        // receiver is registered whatever extra arrived, which keeps it paired with the unregister
        // call in onDestroy.
        getData();
        mediaReceiver();
    }



    /**
     * Works only once the player exists, which is why getData calls it right after setUp; for a
     * locked skill statsListener stays null.
     */
    private void addPlayBackListener() {
        if (Utilities.isNotNull(player)) {
            // The first argument, true, makes the listener keep per-event history. Stats are
            // pulled on demand by getWatchedTime instead of through this callback, which is left
            // empty.
            statsListener = null;statsListener= new PlaybackStatsListener(true,  (eventTime, playbackStats) -> {

            });
            player.addAnalyticsListener(statsListener);
        }
    }

    /**
     * populateValue runs before the lock check because it sets DEFAULT_VIDEO_URL, which setUp
     * needs. The module branch skips populateValue, so the detail views stay unfilled and skills
     * stays null.
     */
    private void getData() {
        if (Utilities.isNotNull(getIntent().getSerializableExtra("skillsData"))) {
            skills = (Skills) getIntent().getSerializableExtra("skillsData");
            populateValue();
            if (skills.getLocked()) {
                showLockedView();
            } else {
                imgPlay.setVisibility(View.VISIBLE);
                imgResume.setVisibility(View.GONE);
                frameTrial.setVisibility(View.GONE);
                setUp();
                addPlayBackListener();
                playVideo();
            }
            // The "skill_started" event goes only to items from a collection. The following call
            // sends an intro-started event only when the item is also introductory.
            if(skills.isFromCollection()) {
                Utilities.sendToApptentive(getApplicationContext(), "skill_started");
            }
            sendApptentiveEvent(true);
        } else if (Utilities.isNotNull(getIntent().getSerializableExtra("module"))) {
            SkillModule skillsData = (SkillModule) getIntent().getSerializableExtra("module");
            isFromModule = true;
            imgFullView.setVisibility(View.GONE);
            DEFAULT_VIDEO_URL = skillsData.getPortraitUrl();
            setUp();
            addPlayBackListener();
            playVideo();
        }
    }

    /**
     * Leaves the player uncreated, so the play and resume paths (which check player != null)
     * cannot start a locked video. The banner text depends on the free-trial preference.
     */
    private void showLockedView() {
        if (SharedPreference.getInstance(getApplicationContext()).getIsShowFreeTrial())
            tvTrial.setText("Start your free trial");
        else
            tvTrial.setText("Buy now");
        lyPlay.setVisibility(View.VISIBLE);
        frameTrial.setVisibility(View.VISIBLE);
        imgPlay.setVisibility(View.GONE);
        imgResume.setVisibility(View.GONE);
    }

    /**
     * Called from hideTherapistMessage, so it applies once playback actually starts. Landscape
     * videos get the full-view toggle, and the others fill the view without it. Modules are
     * skipped because skills is null for them.
     */
    private void setOrientation() {
        if(!isFromModule) {
            if (skills.getOrientation().equalsIgnoreCase("landscape")) {
                imgFullView.setVisibility(View.VISIBLE);
            } else {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                imgFullView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When keepListening is set, the saved progress is in seconds and is turned into milliseconds,
     * e.g. 95 becomes seekTo(95000). Otherwise playback restarts at 0. Modules skip seeking
     * entirely.
     */
    private void seekPosition() {
        if (Utilities.isNotNull(skills)) {
            if (skills.isKeepListening()) {
                player.seekTo(TimeUnit.SECONDS.toMillis(skills.getWatchedProgress().intValue()));
            } else {
                player.seekTo(0);
            }
        }
    }

    /**
     * Toggles between forced landscape and forced portrait and swaps the icon to match; isFullView
     * records which one was last requested.
     */
    @OnClick(R.id.imgFullView)
    void fullView() {
        if (!isFullView) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            imgFullView.setImageResource(R.drawable.ic_exit_full_view);
            isFullView = true;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            imgFullView.setImageResource(R.drawable.ic_full_screen);
            isFullView = false;
        }
    }

    /**
     * Opens the payment screen from the locked banner built by showLockedView.
     */
    @OnClick(R.id.frameTrial)
    void startTrial() {
        startActivity(new Intent(this, SelfCarePaymentActivity.class));
    }

    /**
     * Fills the detail views from skills. It assumes skills, its author and the end-description
     * list are non-null, since each is dereferenced without a check.
     */
    private void populateValue() {
        DEFAULT_VIDEO_URL = skills.getUrl();
        tvSkill.setText(skills.getName());
        setCompleteTitle();
        tvSkillDescp.setText(skills.getDescription());
        tvSkillBased.setText(skills.getTherapyCode());
        imgRight.setVisibility(View.GONE);
        imgEnd.setVisibility(View.VISIBLE);
        if(skills.getLocked()) {
            imgVideo.setImageDrawable( getResources().getDrawable(R.drawable.rectangle_bg));
        } else {
            Glide.with(getApplicationContext()).load(skills.getThumbnailUrl()).into(imgVideo);
        }
        // Keeps the layout's default avatar when the profile picture URL is empty.
        if(!skills.getAuthor().getProfilePicture().equalsIgnoreCase(""))
            Glide.with(getApplicationContext()).load(skills.getAuthor().getProfilePicture()).into(imgProfile);
        // The thumbnail starts fully opaque over the player so that hideImage can fade it out when
        // playback begins.
        imgVideo.animate().alpha(1f);
        imgVideo.setVisibility(View.VISIBLE);
        tvDrName.setText(skills.getAuthor().getName());
        tvDuration.setText(skills.getFormattedDuration());
        adapter = new RequirementAdapter(this, skills.getRequirements(),"video");
        recyclerView.setAdapter(adapter);
        // The start card is shown at first and hidden by the player callbacks once play is
        // requested.
        showTherapistMessage();
        // Items that allow rating show the stars frame in place of the spacer; showShowLikeButton
        // swaps them back after a rating is sent.
        if (skills.getShowRating()) {
            frameStars.setVisibility(View.VISIBLE);
            viewSpaceTop.setVisibility(View.GONE);
        } else {
            viewSpaceTop.setVisibility(View.VISIBLE);
            frameStars.setVisibility(View.GONE);
        }
        // The takeaways heading is hidden when there is nothing to list, and the adapter is only
        // set when there is something to list.
        if (skills.getEndDescriptionData().isEmpty())
            keyTitle.setVisibility(View.GONE);
        else {
            keyTitle.setVisibility(View.VISIBLE);
            descriptionAdapter = new DescriptionAdapter(this, skills.getEndDescriptionData());
            rvTakeAways.setAdapter(descriptionAdapter);
        }
    }

    private void sendEvent(boolean isPlay, boolean isComplete, boolean isRating) {
        if (Utilities.isNotNull(skills)) {
            if (skills.isFromCollection()) {
            } else {
            }
        }
    }

    private void setCompleteTitle() {
        tvComplete.setText(skills.getName());
    }

    /**
     * Each star handler lights stars one to n and dims the rest, then submits at once. Tapping
     * again sends a new rating, so the last tap wins.
     */
    @OnClick(R.id.imgRateOne)
    void imgRateOne() {
        ratingNum = 1;
        imgRateOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_active));
        imgRateTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_star));
        imgRateThree.setImageDrawable(getResources().getDrawable(R.drawable.ic_star));
        imgRateFour.setImageDrawable(getResources().getDrawable(R.drawable.ic_star));
        imgRateFive.setImageDrawable(getResources().getDrawable(R.drawable.ic_star));
        submitRating();
    }

    @OnClick(R.id.imgRateTwo)
    void imgRateTwo() {
        ratingNum = 2;
        imgRateOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_active));
        imgRateTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_active));
        imgRateThree.setImageDrawable(getResources().getDrawable(R.drawable.ic_star));
        imgRateFour.setImageDrawable(getResources().getDrawable(R.drawable.ic_star));
        imgRateFive.setImageDrawable(getResources().getDrawable(R.drawable.ic_star));
        submitRating();
    }

    /**
     * For example, three stars lit, four and five dimmed, ratingNum 3 sent.
     */
    @OnClick(R.id.imgRateThree)
    void imgRateThree() {
        ratingNum = 3;
        imgRateOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_active));
        imgRateTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_active));
        imgRateThree.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_active));
        imgRateFour.setImageDrawable(getResources().getDrawable(R.drawable.ic_star));
        imgRateFive.setImageDrawable(getResources().getDrawable(R.drawable.ic_star));
        submitRating();
    }

    @OnClick(R.id.imgRateFour)
    void imgRateFour() {
        ratingNum = 4;
        imgRateOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_active));
        imgRateTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_active));
        imgRateThree.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_active));
        imgRateFour.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_active));
        imgRateFive.setImageDrawable(getResources().getDrawable(R.drawable.ic_star));
        submitRating();
    }

    @OnClick(R.id.imgRateFive)
    void imgRateFive() {
        ratingNum = 5;

        imgRateOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_active));
        imgRateTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_active));
        imgRateThree.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_active));
        imgRateFour.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_active));
        imgRateFive.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_active));
        submitRating();
    }

    /**
     * Shows the item's therapy note in the tooltip frame; does nothing for modules, where skills
     * is null.
     */
    @OnClick(R.id.imgInfo)
    void imgInfo() {
        if (Utilities.isNotNull(skills)) {
            Utilities.showToolTipView(frameTooltip, tvMessageTooltip, skills.getTherapyNote());
        }
    }

    /**
     * Stores the rating on skills before sendRating so the request carries it. Nothing is sent for
     * modules or while ratingNum is 0.
     */
    void submitRating() {
        if (Utilities.isNotNull(skills)) {
            if (ratingNum > 0) {
                skills.setRating(ratingNum);
                sendRating(skills);
            }
        }
    }

    /**
     * Runs automatically from getData and again on a tap of imgPlay. It does nothing when offline
     * or when no player exists. seekPosition runs before setPlayWhenReady(true) so playback starts
     * at the saved point, not at 0.
     */
    @OnClick(R.id.imgPlay)
    void playVideo() {
        if (Utilities.isNetworkAvailable(getApplicationContext())&&player != null) {
            imgPlay.setVisibility(View.GONE);
            hideImage();
            viewCompleteCard.setVisibility(View.GONE);
            hideTherapistMessage();
            seekPosition();
            isPlayClicked = true;
            player.setPlayWhenReady(true);
            playerView.setUseController(true);
            playerView.showController();
            sendEvent(true, false, false);
        }
    }

    /**
     * Fades the thumbnail over 800 ms, then sets it to GONE so it no longer covers the player or
     * takes touches.
     */
    private void hideImage() {
        imgVideo.animate().alpha(0f).setDuration(800).setListener(new AnimatorListener() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                imgVideo.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs after a rating request returns. It fades the rating row out, then fades the thanks row
     * in, and 2000 ms after that fade starts it swaps the stars frame back to the spacer.
     */
    private void showShowLikeButton() {
        lyRating.animate().alpha(0f).setDuration(800).setListener(new AnimatorListener() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                lyRating.setVisibility(View.GONE);
                lyThanks.animate().alpha(1f).setDuration(800).setListener(new AnimatorListener() {
                    @Override
                    public void onAnimationStart(final Animator animation) {
                        super.onAnimationStart(animation);
                        lyThanks.setVisibility(View.VISIBLE);
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            viewSpaceTop.setVisibility(View.VISIBLE);
                            frameStars.setVisibility(View.GONE);
                        }, 2000);
                    }
                });
            }
        });
    }

    /**
     * Puts the plain placeholder back over the player at the end of a video, in place of the
     * thumbnail.
     */
    private void showImage() {
        imgVideo.setImageDrawable(getResources().getDrawable(R.drawable.rectangle_bg));
        imgVideo.animate().alpha(1f).setDuration(800).setListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
                imgVideo.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * After a playback error the source has to be prepared again, so the resume button rebuilds
     * it. buildMediaSource leaves the player paused, which is why resumePlayer comes after it. The
     * seek uses lastProgress, which is 0 unless the error was recorded while offline.
     */
    @OnClick(R.id.imgResume)
    void imgResume() {
        if (Utilities.isNetworkAvailable(getApplicationContext())&&player != null) {
            imgResume.setVisibility(View.GONE);
            buildMediaSource(Uri.parse(DEFAULT_VIDEO_URL));
            resumePlayer();
            player.seekTo(lastProgress);
            playerView.setUseController(true);
            playerView.showController();
            hideImage();
        }
    }


    /**
     * initializePlayer must come first because buildMediaSource uses the player.
     */
    private void setUp() {
        initializePlayer();
        buildMediaSource(Uri.parse(DEFAULT_VIDEO_URL));
    }

    /**
     * Builds the player only when none exists, so repeated setUp calls reuse it.
     */
    private void initializePlayer() {
        if (player == null) {
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(getApplicationContext());
            player = new SimpleExoPlayer.Builder(getApplicationContext())
                    .setTrackSelector(trackSelector)
                    .build();
            playerView.setPlayer(player);
        }
    }

    /**
     * Prepares a progressive (single-file) source from the URI, leaves it paused until playVideo
     * or resumePlayer asks to play, and registers this activity for player events.
     */
    private void buildMediaSource(final Uri mUri) {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mUri);
        player.prepare(mediaSource);
        player.setPlayWhenReady(false);
        player.addListener(this);
    }

    /**
     * Reports progress before releasing, since storeListeningProgress reads the live player's
     * position and its stats. Once player is null, later calls, such as the one from onDestroy
     * after floatClose, do nothing.
     */
    private void releasePlayer() {
        storeListeningProgress();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    private void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    /**
     * Shared by the close, back and finish buttons. It sends the completion message first, then
     * reports progress and releases, then finishes.
     */
    @OnClick(R.id.imgClose)
    void floatClose() {
        sentApptentiveEvent();
        releasePlayer();
        finish();
    }

    @OnClick(R.id.floatBack)
    void floatBack() {
        floatClose();
    }

    @OnClick(R.id.tvFinish)
    void tvFinish() {
        floatClose();
    }

    /**
     * Pauses only when the subscription preference is false, so subscribed users keep playing
     * while the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!SharedPreference.getInstance(getApplicationContext()).getIsSubscribe()) {
            pausePlayer();
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * super.onBackPressed finishes the activity; the player is released right after, in the same
     * call.
     */
    @Override
    public void onBackPressed() {
        sentApptentiveEvent();
        super.onBackPressed();
        releasePlayer();
    }

    /**
     * releasePlayer does nothing here if a close button already released the player. The receiver
     * unregistered here is the one registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        unregisterReceiver(headPhoneUnplugReceiver);
    }


    /**
     * Buffering shows the spinner and shows or hides the start card depending on whether play was
     * requested. READY with play requested hides the card and controller and re-arms isCompleted,
     * while READY and paused shows the card again.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_IDLE:
                break;
            case Player.STATE_BUFFERING:
                progress.setVisibility(View.VISIBLE);
                if (playWhenReady) {
                    hideTherapistMessage();
                } else {
                    showTherapistMessage();
                }
                break;
            case Player.STATE_READY:
                progress.setVisibility(View.GONE);
                if (playWhenReady && playbackState == Player.STATE_READY) {
                    exo_play.setImageResource(R.drawable.ic_play_media);
                    isCompleted = true;
                    hideTherapistMessage();
                    playerView.hideController();
                    playerView.setControllerShowTimeoutMs(2000);
                } else {
                    showTherapistMessage();
                }
                break;
            // The isCompleted guard handles only the first end per play-through. Modules rewind to
            // 0, stay paused and show a restart icon. Other items report completion, restore the
            // placeholder, force portrait, hide the close button and leave fullscreen.
            case Player.STATE_ENDED:
                if (isCompleted) {
                    isCompleted = false;
                    playerView.setUseController(false);
                    playerView.setKeepScreenOn(false);
                    apptentiveEvent = true;
                    if(isFromModule) {
                        playerView.setUseController(true);
                        playerView.setKeepScreenOn(true);
                        player.setPlayWhenReady(false);
                        player.seekTo(0);
                        exo_play.setImageResource(R.drawable.ic_restart);
                    } else {
                        sendEvent(false, true, false);
                        sendCompleteSkill();
                        showImage();
                        sendApptentiveEvent(false);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        floatClose.setVisibility(View.GONE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
                break;
        }
    }

    /**
     * The position is kept only when the failure happened offline. In every case the spinner and
     * controls are removed and the resume button is shown, which rebuilds the source.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (!Utilities.isNetworkAvailable(getApplicationContext()) && player != null) {
            lastProgress = player.getCurrentPosition();
        }
        progress.setVisibility(View.GONE);
        playerView.hideController();
        playerView.setUseController(false);
        imgResume.setVisibility(View.VISIBLE);
    }

    /**
     * These listener callbacks need no handling here and are left empty.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    /**
     * Lets the screen sleep while the card is up; the card is made visible when its fade-in starts
     * so the 800 ms fade can be seen.
     */
    private void showTherapistMessage() {
        playerView.setKeepScreenOn(false);
        viewStartCard.animate().alpha(1f).setDuration(800).setListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
                viewStartCard.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Keeps the screen on during playback and fades the card out. It also hides the thumbnail and
     * applies setOrientation, so both happen when play first starts.
     */
    private void hideTherapistMessage() {
        playerView.setKeepScreenOn(true);
        viewStartCard.animate().alpha(0f).setDuration(800).setListener(new AnimatorListener() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                viewStartCard.setVisibility(View.GONE);
            }
        });
        hideImage();
        setOrientation();
    }

    /**
     * Items from a collection are rated as skills, and all others as courses.
     */
    private void sendRating(final Skills skills) {
        if (Utilities.isNotNull(skills)) {
            if (skills.isFromCollection()) {
                rateSkill(skills);
            } else {
                rateCourse(skills);
            }
        }
    }

    /**
     * Blocks the background views while the request runs and unblocks them in the callback. The
     * thanks animation runs whether or not the response had a result. When offline nothing is sent
     * and the stars stay lit.
     */
    private void rateSkill(final Skills skills) {
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            Utilities.disableBgView(this);
            Utilities.checkTokenValidity(this, token -> NetworkRequest.sendSkillRating(getApplicationContext(), skills, "" + ratingNum, result -> {
                Utilities.enableBgView(this);
                Response<Message> response = (Response<Message>) result;
                if (Utilities.isNotNull(response)) {
                    if (Utilities.isNotNull(response.getResult())) {
                        sendEvent(false, false, true);
                    }
                }
                showShowLikeButton();
            }));
        }
    }

    /**
     * Same flow as rateSkill, but sent to the course rating endpoint.
     */
    private void rateCourse(final Skills skills) {
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            Utilities.disableBgView(this);
            Utilities.checkTokenValidity(this, token -> NetworkRequest.sendCourseRating(getApplicationContext(), skills, "" + ratingNum, result -> {
                Utilities.enableBgView(this);
                Response<Message> response = (Response<Message>) result;
                if (Utilities.isNotNull(response)) {
                    if (Utilities.isNotNull(response.getResult())) {
                        sendEvent(false, false, true);
                    }
                }
                showShowLikeButton();
            }));
        }
    }

    /**
     * Rating items hide the play button, and the others turn it into a restart button; showRating
     * records which case applied.
     */
    private void showRestartButton() {
        if (Utilities.isNotNull(skills)) {
            if (skills.getShowRating()) {
                imgPlay.setVisibility(View.GONE);
                showRating = true;
            } else {
                imgPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_restart));
                imgPlay.setVisibility(View.VISIBLE);
                showRating = false;
            }
        }
    }

    /**
     * Acts only after a video has ended. For a collection skill it clears the skill-send
     * preference and posts SKILL_COMPLETED_EVENT. isFromModule is checked first because skills is
     * null for modules.
     */
    private void sentApptentiveEvent() {
        if (apptentiveEvent) {
            if (!isFromModule) {
                if (skills.isFromCollection()) {
                    SharedPreference.getInstance(getApplicationContext()).setSkillSend(false);
                    LocalMessageManager.getInstance().send(Constants.SKILL_COMPLETED_EVENT);
                }
            }
        }
    }

    /**
     * Collection skills send completion with the watched seconds, and the completion card appears
     * only when the response arrives, whatever its status. Offline, the card never appears for
     * them. Other items show the card at once, and their progress is sent later by courseWatched.
     */
    private void sendCompleteSkill() {
        if (skills.isFromCollection()) {
            if (Utilities.isNetworkAvailable(getApplicationContext())) {
                Utilities.checkTokenValidity(this, token -> NetworkRequest.completeSkills(getApplicationContext(), skills, "" + getWatchedTime(), result -> {
                    viewCompleteCard.setVisibility(View.VISIBLE);
                    Response<Message> response = (Response<Message>) result;
                    if (Utilities.isNotNull(response)) {
                        if (response.getHeaders().code() >= 200) {
                            response.getHeaders().code();
                        }
                    }
                    LocalMessageManager.getInstance().send(Constants.SELF_TAB_REFRESH);
                    LocalMessageManager.getInstance().send(Constants.REFRESH_THERAPY_SELF_CARE);
                }));
            }
        }else viewCompleteCard.setVisibility(View.VISIBLE);
    }

    /**
     * Collection skills report watch time only if the video did not reach its end (isCompleted
     * still true), since an ended video was already reported by sendCompleteSkill. Course items
     * always report once and pass isCompleted as the completion flag. Modules never report.
     */
    private void storeListeningProgress() {
        if (isPlayClicked && !isFromModule) {
            if (Utilities.isNotNull(player)) {
                if (skills.isFromCollection()) {
                    if (isCompleted && !isCalled) {
                        skillWatch(skills.getId() + "", getWatchedTime() + "", getResumeTime() + "");
                        isCalled = true;
                    }
                } else if (!isCalled) {
                    courseWatched(isCompleted, getWatchedTime() + "", getResumeTime() + "");
                    isCalled = true;
                }
            }
        }
    }

    /**
     * Times are whole seconds sent as strings. A 2xx status triggers the two refresh messages; any
     * other status shows the server's message when one was returned.
     */
    private void skillWatch(String userExerciseId, String watchedTime, String resumeTime) {
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            Utilities.checkTokenValidity(this, token -> NetworkRequest.skillWatchTime(getApplicationContext(), userExerciseId, watchedTime, resumeTime, result -> {
                Response<Message> response = (Response<Message>) result;
                if (Utilities.isNotNull(response)) {
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        LocalMessageManager.getInstance().send(Constants.REFRESH_THERAPY_SELF_CARE);
                        LocalMessageManager.getInstance().send(Constants.SELF_TAB_REFRESH);
                    } else {
                        if (Utilities.isNotNull(response.getResult())) {
                            Toast.makeText(getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }));
        }
    }

    /**
     * The flag is inverted against the argument: true (still playing when released) sends "0", and
     * false (ended) sends "1".
     */
    private void courseWatched(boolean isComplete, String watchTime, String currentTime) {
        if (isComplete) {
            completeCourse = "0";
        } else {
            completeCourse = "1";
        }
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            Utilities.checkTokenValidity(this, token -> NetworkRequest.courseExerciseTime(getApplicationContext(), skills,
                    completeCourse, watchTime, currentTime, result -> {
                        Response<Message> response = (Response<Message>) result;
                        if (Utilities.isNotNull(response)) {
                            if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                                sendBroadcast();
                            } else {
                                if (Utilities.isNotNull(response.getResult())) {
                                    Toast.makeText(getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }));
        }
    }

    /**
     * Asks the therapy self-care list, the self tab, soothing skills and courses to refresh after
     * a successful course update.
     */
    private void sendBroadcast() {
        LocalMessageManager.getInstance().send(Constants.REFRESH_THERAPY_SELF_CARE);
        LocalMessageManager.getInstance().send(Constants.SELF_TAB_REFRESH);
        LocalMessageManager.getInstance().send(Constants.REFRESH_SOOTHING_SKILL);
        LocalMessageManager.getInstance().send(Constants.REFRESH_COURSE);
    }

    /**
     * Total play time from the stats listener, truncated to whole seconds, e.g. 65,900 ms becomes
     * 65. It needs statsListener, so it may only run after addPlayBackListener.
     */
    private long getWatchedTime() {
        return TimeUnit.MILLISECONDS.toSeconds(statsListener.getPlaybackStats().getTotalPlayTimeMs());
    }
    /**
     * Current position in whole seconds, or 0 once the player has been released.
     */
    private long getResumeTime() {
        if(Utilities.isNotNull(player)) {
            return TimeUnit.MILLISECONDS.toSeconds(player.getCurrentPosition());
        } else return 0;
    }

    /**
     * Sends the share event and opens sharing with the skill's name; does nothing for modules.
     */
    @OnClick(R.id.frameShare)
    void share() {
        if (Utilities.isNotNull(skills)) {
            Utilities.sendToApptentive(getApplicationContext(), "tellafriend_tapped");
            Utilities.shareSkill(this, skills.getName());
        }
    }

    /**
     * ACTION_AUDIO_BECOMING_NOISY is broadcast when audio is about to move to the built-in
     * speaker, e.g. when headphones are unplugged. The receiver then pauses playback whenever a
     * player exists.
     */
    private void mediaReceiver() {
        headPhoneUnplugReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (player != null) {
                    if (Utilities.isNotNull(player.isPlaying())) {
                        pausePlayer();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(headPhoneUnplugReceiver, intentFilter);
    }

    /**
     * Sends intro started or completed events, only for collection skills that are marked
     * introductory; isStart chooses which one.
     */
    private void sendApptentiveEvent(boolean isStart) {
        if (Utilities.isNotNull(skills)) {
            if (skills.isFromCollection()) {
                if (skills.getIntroductory()) {
                    if (isStart) {
                        Utilities.sendToApptentive(getApplicationContext(), "selfcareintro_started");
                    } else {
                        Utilities.sendToApptentive(getApplicationContext(), "selfcareintro_complete");
                    }
                }
            }
        }
    }
}
