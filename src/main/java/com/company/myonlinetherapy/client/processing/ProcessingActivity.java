/*
 * Shows a three-step progress screen whose steps complete on a fixed timer, then opens either the
 * dashboard or the therapist-matching screen. onCreate records state in shared preferences, sends
 * an event, reads the launch intent and starts the chain. showDone and animations nest postDelayed
 * calls on one main-thread Handler. At each step the finished row shows a done icon and fades to
 * the light colour, while the next row gets a spinner and fades to white. onDestroy drops every
 * pending step, so leaving early cancels both the animations and the navigation.
 */
package com.company.myonlinetherapy.client.processing;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Utilities;

public class ProcessingActivity extends AppCompatActivity {

    @BindView(R.id.tvOne)
    TextView tvOne;

    @BindView(R.id.tvTwo)
    TextView tvTwo;

    @BindView(R.id.tvThree)
    TextView tvThree;

    @BindView(R.id.imgOne)
    ImageView imgOne;

    @BindView(R.id.imgTwo)
    ImageView imgTwo;

    @BindView(R.id.imgThree)
    ImageView imgThree;

    /**
     * This one handler is shared by every delayed step, so a single removeCallbacksAndMessages in
     * onDestroy cancels the whole chain.
     */
    private Handler handler;

    /**
     * Set by getData from the launch intent and read only by nextScreen to pick the destination.
     */
    private boolean isDashboard = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_processing);

        ButterKnife.bind(this);

        // Bound to the main looper so that posted steps run on the UI thread, where the views may
        // be changed.
        handler = new Handler(Looper.getMainLooper());


        /**
         * Set dashboard state
         */

        SharedPreference.getInstance(getApplicationContext()).setUserToDashboard("diagnosis");

        /**
         * Set Apptentive Event
         */

        Utilities.sendToApptentive(getApplicationContext(), "self_assessment_complete");

        /**
         * Reset the event-sent flag
         */

        SharedPreference.getInstance(getApplicationContext()).setIsEventSend(false);

        // Runs before the chain starts, so isDashboard is settled long before nextScreen reads it.
        getData();

        showDone();

    }

    private void getData() {
        // Any non-null fromDashboard extra counts, whatever its value; when the extra is absent,
        // the matching screen is chosen.
        if (Utilities.isNotNull(getIntent().getSerializableExtra("fromDashboard"))) {
            isDashboard = true;
        }else {
            isDashboard = false;
        }
    }

    private void showDone() {

        // Timeline from onCreate: at 2000 ms imgOne cross-fades, at 4000 ms animations starts,
        // then imgTwo at 6800 ms, row three starts at 9300 ms, imgThree at 11800 ms, and the
        // screen switch happens at 13000 ms.
        handler.postDelayed(() -> {
            changeImage(imgOne);
            handler.postDelayed(() -> {
                animations();
            }, 2000);
        }, 2000);

    }

    /**
     * Marks row one done and row two active, then schedules the rest. The delays are 2800 ms and
     * then 2500 ms twice, added on top of the 4000 ms already spent.
     */
    private void animations() {

        // Image One
        imgOne.setImageResource(R.drawable.ic_done);
        // Fades from white to the light colour, which is the reverse of the fade for the row that
        // becomes active.
        colorChangeAnimation(tvOne, Color.WHITE, getResources().getColor(R.color.colorLight));

        // Image Two
        imgTwo.setImageResource(R.drawable.ic_spinner);
        colorChangeAnimation(tvTwo, getResources().getColor(R.color.colorLight), Color.WHITE);

        handler.postDelayed(() -> {

            changeImage(imgTwo);
            handler.postDelayed(() -> {

                // Image Two
                imgTwo.setImageResource(R.drawable.ic_done);
                colorChangeAnimation(tvTwo, Color.WHITE, getResources().getColor(R.color.colorLight));

                // Image Three
                imgThree.setImageResource(R.drawable.ic_spinner);
                colorChangeAnimation(tvThree, getResources().getColor(R.color.colorLight), Color.WHITE);

                // Handler Three
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeImage(imgThree);

                        nextScreen();

                    }
                }, 2500);

            }, 2500);

        }, 2800);
    }

    /**
     * Waits a further 1200 ms after the last image change. finish afterwards removes this screen,
     * so Back does not return to it.
     */
    final void nextScreen() {
        handler.postDelayed(() -> {
            if (isDashboard) {
                Utilities.switchActivity(this, DashBoardActivity.class);
            }else {
                Utilities.switchActivity(this, MatchingTherapistActivity.class);
            }
            finish();
        }, 1200);
    }


    /**
     * ArgbEvaluator interpolates each colour channel separately, so the 1500 ms fade passes
     * through in-between colours rather than raw integer values.
     */
    private void colorChangeAnimation(TextView tview, int from, int to) {
        ObjectAnimator colorFade = ObjectAnimator.ofObject(tview, "textColor", new ArgbEvaluator(), from, to);
        colorFade.setDuration(1500);
        colorFade.start();

    }

    /**
     * getDrawable with a theme argument needs API 21, which is why there is a version check. On
     * newer devices process_bg is cast to a TransitionDrawable and cross-faded over 500 ms; older
     * devices get the drawable with no animation.
     */
    final void changeImage(ImageView view) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionDrawable transition = (TransitionDrawable) getResources().getDrawable(R.drawable.process_bg, null);
            transition.setCrossFadeEnabled(true);
            view.setImageDrawable(transition);
            transition.startTransition(500);
        } else {
            view.setImageResource(R.drawable.process_bg);
        }
    }

    @Override
    protected void onDestroy() {

        // Clearing with a null token removes every pending runnable, so no step touches destroyed
        // views or starts the next screen.
        handler.removeCallbacksAndMessages(null);
        Utilities.flushMixpanel(getApplicationContext());
        super.onDestroy();
    }

}
