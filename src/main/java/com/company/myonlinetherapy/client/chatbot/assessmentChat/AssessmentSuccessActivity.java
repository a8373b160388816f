/*
 * Shows the assessment-success screen, then switches to the dashboard after 2000 ms and clears the
 * back stack.
 */
package com.company.myonlinetherapy.client.chatbot.assessmentChat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.utils.Utilities;

public class AssessmentSuccessActivity extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_success);

        handler.postDelayed(() -> Utilities.switchActivityClear(AssessmentSuccessActivity.this, DashBoardActivity.class), 2000);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending switch so it never fires after this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
