/*
 * Plays one video full screen with ExoPlayer, taking the URL and title either from an Interview
 * extra or from a SkillModule extra. onCreate sets up the window, binds views, reads the extras,
 * then builds the player and starts a progressive stream, with this activity registered as the
 * player's event listener. Playback state changes drive the buffering spinner, keep-screen-on, the
 * restart icon and the controller timeout. The player is paused in onPause and released on back
 * press or destroy.
 */
package com.company.myonlinetherapy.client.selfCare.green;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.audioModel.SkillModule;
import com.company.myonlinetherapy.client.model.profGreen.Interview;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

public class InterviewVideoPlayerActivity extends AppCompatActivity implements Player.EventListener{
    SimpleExoPlayer player;
    @BindView(R.id.playerView)PlayerView playerView;
    @BindView(R.id.exo_play)ImageView exo_play;
    @BindView(R.id.progress)ProgressBar progress;
    @BindView(R.id.tvTitle)TextView tvTitle;
    @BindView(R.id.imgClose)ImageView imgClose;
    @BindView(R.id.imgFullView)ImageView imgFullView;
    @BindView(R.id.lyControls)LinearLayout lyControls;
    @BindView(R.id.viewCard) View viewCard;
    /**
     * Tracks which orientation fullView last requested, so each tap switches between landscape and
     * portrait.
     */
    private boolean isFullView=false;
    private Interview interview;
    /**
     * getData fills this from the chosen extra and setUp parses it, so getData has to run first.
     */
    private String DEFAULT_VIDEO_URL = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be removed and the fullscreen flag set before setContentView, since
        // window features cannot be requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_interview_video_player);
        // Binding comes before getData because getData writes the title into tvTitle.
        ButterKnife.bind(this);
        getData();
        setUp();
        sendEvent();
    }

    private void getData(){
        // An interview extra wins over a module extra. The module path plays the module's
        // landscape URL and leaves interview null.
        if(Utilities.isNotNull(getIntent().getSerializableExtra("interviewData"))){
            interview=(Interview)getIntent().getSerializableExtra("interviewData");
            tvTitle.setText(interview.getName());
            DEFAULT_VIDEO_URL =interview.getUrl();
        }
        else if(Utilities.isNotNull(getIntent().getSerializableExtra("module"))) {
           SkillModule module=(SkillModule) getIntent().getSerializableExtra("module");
           tvTitle.setText(module.getName());
           DEFAULT_VIDEO_URL =module.getLandscapeUrl();
        }

    }

    private void sendEvent(){
        // The event fires only for an interview whose welcome flag is explicitly false; a null
        // flag, or playback of a module, sends nothing.
        if(Utilities.isNotNull(interview) && Boolean.FALSE.equals(interview.getWelcomeVideo()))
            Utilities.segmentVideoEvent(getApplicationContext(), true, interview);
    }

    private void playerListener()
    {
        player.addVideoListener(new VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                if(Utilities.getDeviceHeight(InterviewVideoPlayerActivity.this)<=height)
                {
                    Utilities.setViewLayoutMargin(imgClose, 0, 36, 28, 0);
                    Utilities.setViewLayoutMargin(lyControls, 16, 0, 16, 18);
                }
            }
        });
    }
    private void setUp() {
        initializePlayer();
        buildMediaSource(Uri.parse(DEFAULT_VIDEO_URL));
    }

    private void initializePlayer() {
        // The null check keeps a second call from building another player while one exists.
        if (player == null) {
            final DefaultTrackSelector trackSelector = new DefaultTrackSelector(getApplicationContext());
            player = new SimpleExoPlayer.Builder(getApplicationContext()).setTrackSelector(trackSelector).build();
             playerView.setPlayer(player);
        }
    }
    /**
     * Prepares a progressive stream from the URI and starts playing as soon as it is ready.
     * Registering this activity as the listener is what routes state changes to
     * onPlayerStateChanged.
     */
    private void buildMediaSource(Uri mUri) {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mUri);
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        player.addListener(this);

    }
    /**
     * Setting the field to null makes repeated calls harmless, so a back press followed by
     * onDestroy releases the player only once.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void pausePlayer() {
        // Only stops playback; the player stays prepared and keeps its position.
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

    @OnClick(R.id.imgClose) void imgClose(){finish();}

    /**
     * Each tap swaps the requested orientation and the matching icon.
     */
    @OnClick(R.id.imgFullView) void fullView(){
        if(!isFullView)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            imgFullView.setImageResource(R.drawable.ic_exit_full_view);
            isFullView=true;
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            imgFullView.setImageResource(R.drawable.ic_full_screen);
            isFullView=false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
            // Pausing rather than releasing here keeps the same player alive while the activity is
            // in the background.
            pausePlayer();

        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releasePlayer();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {}

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

    @Override
    public void onLoadingChanged(boolean isLoading) {}

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState)
        {
            // While buffering, the spinner shows, and the screen stays on only if playback is
            // meant to continue.
            case Player.STATE_BUFFERING:
                progress.setVisibility(View.VISIBLE);
                if(playWhenReady)
                {
                    hidePauseMessage();
                }
                else
                {
                    showPauseMessage();
                }
                break;
            // At the end, playback stops and rewinds to 0, leaving the player at the start with a
            // restart icon, and the screen may sleep again.
            case Player.STATE_ENDED:
                playerView.setKeepScreenOn(false);
                player.setPlayWhenReady(false);
                player.seekTo(0);
                exo_play.setImageResource(R.drawable.ic_restart);
                break;
            case Player.STATE_IDLE:
                break;
            // When ready and playing, the controls hide and then auto-hide 2000 ms after each
            // interaction; when ready but paused, the screen may turn off.
            case Player.STATE_READY:
                progress.setVisibility(View.GONE);
                if (playWhenReady && playbackState == Player.STATE_READY) {
                    exo_play.setImageResource(R.drawable.ic_play_media);
                    hidePauseMessage();
                    playerView.hideController();
                    playerView.setControllerShowTimeoutMs(2000);
                } else {
                    showPauseMessage();
                }
                break;
                default:
        }

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {}

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Utilities.isNetworkAvailable(getApplicationContext());

    }

    @Override
    public void onPositionDiscontinuity(int reason) {}

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    @Override
    public void onSeekProcessed() {}

    /**
     * Both helpers only toggle keep-screen-on: the screen stays awake while playing and may sleep
     * while paused or ended.
     */
    private void showPauseMessage() {
        playerView.setKeepScreenOn(false);
    }
    private void hidePauseMessage() {
        playerView.setKeepScreenOn(true);
    }
    Handler mHandler;
    Runnable mRunnable;

}
