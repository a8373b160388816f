/*
 * Plays a timed connection sequence for a matched therapist passed in the intent, then moves on to
 * the dashboard. onCreate binds the views, reports an event, fills the card from the "connectedTh"
 * extra and starts the sequence. Each step is scheduled on one main-thread Handler: after 2 s the
 * connecting panel fades out, its end callback reveals the connect panel, 2 s later the text and
 * card fade in, and after the next layout the connect panel slides down by the profile height
 * while a 4 s timer switches to DashBoardActivity. onDestroy cancels the fade and every pending
 * handler step so none of them runs on a destroyed activity.
 */
package com.company.myonlinetherapy.client.recommendedTherapist.connectionTh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.utils.Utilities;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConnectedSuccessActivity extends AppCompatActivity {
    @BindView(R.id.lyConnect)
    LinearLayout lyConnect;
    @BindView(R.id.lyText)
    LinearLayout lyText;
    @BindView(R.id.tvTitleDesp)
    TextView tvTitleDesp;
    @BindView(R.id.imgProfile)
    CircleImageView imgProfile;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.lyThCard)
    LinearLayout lyThCard;
    @BindView(R.id.lyProfile)
    LinearLayout lyProfile;
    @BindView(R.id.lyConnecting)
    LinearLayout lyConnecting;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * Stays null unless the intent carried a "connectedTh" extra; showDetails() reads it.
     */
    private MatchedTherapist therapist;
    /**
     * Measured height of lyProfile in pixels, written in getHeight() once layout has run.
     */
    private float height;
    /**
     * One main-looper handler carries every delayed step, which lets onDestroy() drop all of them
     * with a single call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connected_success);
        ButterKnife.bind(this);
        Utilities.sendToApptentive(getApplicationContext(), "therapist_connected");
        getData();
        congratulationView();
    }

    @Override
    protected void onDestroy() {
        // Runs before the handler is cleared, so anything the fade's end listener posts in
        // response is removed as well.
        lyConnecting.animate().cancel();
        // A null token removes every pending Runnable and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void getData() {
        // Without the extra, therapist stays null and the card keeps whatever the layout shows by
        // default.
        if (getIntent().getSerializableExtra("connectedTh") != null) {
            therapist = (MatchedTherapist) getIntent().getSerializableExtra("connectedTh");
            showDetails();
        }
    }

    private void showDetails() {
        if (Utilities.isNotNull(therapist)) {
            // An empty picture URL skips Glide and leaves imgProfile with its layout image.
            if (!therapist.getProfilePicture().equalsIgnoreCase(""))
                Glide.with(getApplicationContext()).load(therapist.getProfilePicture()).into(imgProfile);
            // The profile header leads the sentence, and the embedded newline splits it onto two
            // lines.
            tvTitleDesp.setText(therapist.getProfileHeader() + " is your new psychologist. You've just taken a big step in making\n" +
                    "time to tap into you.");
            tvName.setText(therapist.getProfileHeader());
            tvType.setText(therapist.getDesignation());
        }
    }

    private void congratulationView() {
        // First step: after 2000 ms the connecting panel fades to fully transparent over 500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lyConnecting.animate().alpha(0.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only once the fade has finished is the panel set to GONE and the connect
                        // panel faded in; showThCard() then chains the next step, so the timeline
                        // so far is 2000 + 500 ms.
                        super.onAnimationEnd(animation);
                        lyConnecting.setVisibility(View.GONE);
                        Animation fade_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                        lyConnect.startAnimation(fade_in);
                        lyConnect.setVisibility(View.VISIBLE);
                        showThCard();
                    }
                });

            }
        }, 2000);

    }

    private void showThCard() {
        // Runs 2000 ms after the connect panel appears, about 4.5 s after onCreate.
        handler.postDelayed(() -> {
            Animation fade_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
            lyText.startAnimation(fade_in);
            // The same Animation instance is started on both views so they fade in together.
            lyThCard.startAnimation(fade_in);
            lyText.setVisibility(View.VISIBLE);
            lyThCard.setVisibility(View.VISIBLE);
            // getHeight() waits for the next layout pass instead of reading the size now, while
            // the layout may not yet reflect these visibility changes.
            getHeight();
        }, 2000);
    }

    private void getHeight() {
        ViewTreeObserver vto = lyProfile.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The listener is removed on its first callback so the slide and the dashboard
                // timer start only once, not on every later layout; versions before JELLY_BEAN
                // only offer the older removeGlobalOnLayoutListener name.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    lyProfile.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    lyProfile.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                height = lyProfile.getMeasuredHeight();
                // Moves the connect panel down by the profile height less 20 px and fades it to
                // full opacity over 300 ms; for example, a 300 px profile gives a 280 px shift.
                lyConnect.animate().translationY(height - 20).alpha(1.0f).setDuration(300);
                // After another 4000 ms a utility switches to DashBoardActivity.
                handler.postDelayed(() -> {
                    Utilities.switchActivityFadeClear(ConnectedSuccessActivity.this, DashBoardActivity.class);
                }, 4000);

            }
        });
    }



}
