/*
 * Shows a holding screen for a submitted check-in, then hands that same check-in on to the results
 * screen after a pause. onCreate reads the "checkIn" extra and builds the forwarding task. onStart
 * and onStop arm and cancel that task on a main-thread handler, so the hand-off can only fire
 * while the screen is visible.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.selfCare.CheckInQuestionSubmit;
import com.company.myonlinetherapy.client.selfCare.checkIns.results.CheckInResultsActivity;
import com.company.myonlinetherapy.client.utils.Utilities;

public class CalculatorResultActivity extends AppCompatActivity {

    private CheckInQuestionSubmit checkInQuestionSubmit;
    /**
     * Bound to the main looper, so the posted task runs on the same thread as onStart and onStop
     * and cannot race them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable openResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_result);
        getData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (openResults != null) {
            handler.postDelayed(openResults, 2000);
        }
    }

    @Override
    protected void onStop() {
        // Cancelling here means that leaving at, say, 1500 ms and coming back restarts the full
        // 2000 ms wait, not the remaining 500 ms.
        handler.removeCallbacks(openResults);
        super.onStop();
    }

    private void getData() {
        if (Utilities.isNotNull(getIntent().getSerializableExtra("checkIn"))) {
            checkInQuestionSubmit = (CheckInQuestionSubmit) getIntent().getSerializableExtra("checkIn");

            // After a 2000 ms pause while visible this forwards the same check-in to the results screen and then
            // finishes, so Back does not return here. Without a "checkIn" extra nothing is
            // scheduled and the screen stays open.
            openResults = () -> {
                startActivity(new Intent(CalculatorResultActivity.this, CheckInResultsActivity.class).putExtra("checkIn", checkInQuestionSubmit));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                finish();
            };

        }
    }
}
