/*
 * Hosts the assessment chat: it sets the title, shows a restart icon and places one
 * AssessmentFragment in frameLayout. The back icon, the system back key and the restart icon all
 * open the same confirmation dialog. Confirming either finishes the activity or swaps in a fresh
 * AssessmentFragment, which starts the chat over.
 */
package com.company.myonlinetherapy.client.chatbot.assessmentChat;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;

public class AssessmentBaseActivity extends AppCompatActivity {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessmet_base);
        ButterKnife.bind(this);

        tvTitle.setText("Your Mental Health Assessment");
        imgFilter.setImageResource(R.drawable.restart_ic);
        imgFilter.setVisibility(View.VISIBLE);


        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second chat.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, new AssessmentFragment()).commit();
        }
    }

    @OnClick(R.id.imgBack)
    void imgBack() {
        showDialogue(true);
    }

    @OnClick(R.id.imgFilter)
    void chatReset(){
        showDialogue(false);
    }

    /**
     * When isLeaving is true the texts are relabelled for leaving; when false the restart texts
     * from the assessment_reload layout stay as they are.
     */
    private void showDialogue(boolean isLeaving){
        Dialog dialogue;

        dialogue = new Dialog(this);
        dialogue.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so it closes only through its cancel icon, its cancel
        // text or its confirm button.
        dialogue.setCancelable(false);

        dialogue.setContentView(R.layout.assessment_reload);

        TextView tvHeading, tvDetail, tvReload, tvCancel;
        ImageView ivCancel;

        tvHeading = dialogue.findViewById(R.id.tvHeading);
        tvDetail = dialogue.findViewById(R.id.tvDetail);
        tvReload = dialogue.findViewById(R.id.tvReload);
        tvCancel = dialogue.findViewById(R.id.tvCancel);
        ivCancel = dialogue.findViewById(R.id.ivCancel);

        // 85% of the screen width; for example, 1080 px gives 918 px.
        int dialogueWith = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);

        if(isLeaving){
            tvHeading.setText("Leave the assessment?");
            tvDetail.setText("Your answers will not be saved.");
            tvReload.setText("Leave");
            tvCancel.setText("Stay");
        }

        dialogue.getWindow().setLayout(dialogueWith, ViewGroup.LayoutParams.WRAP_CONTENT);

        tvCancel.setOnClickListener(v -> dialogue.dismiss());

        ivCancel.setOnClickListener(v -> dialogue.dismiss());

        tvReload.setOnClickListener(v -> {
            // finish ends the activity; replace discards the current fragment and its answers.
            if(isLeaving)finish();
            else getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new AssessmentFragment()).commit();
            dialogue.dismiss();
        });

        // A transparent window background lets the layout's own shape show without the default
        // frame.
        dialogue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogue.show();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving by the back key is possible only through the dialog's
        // confirm button.
        showDialogue(true);
    }
}
