/*
 * Shows the introduction screen of a check-in. The presenter supplies the data, and the activity
 * carries out its view callbacks. The call order is: bind the views, register for local messages,
 * create the presenter, set the layout manager, then ask the presenter for data. The presenter
 * calls back setAdapter and populateValues, and the Get Started button leads through the presenter
 * to moveToNextScreen. The activity finishes when the close icon is tapped or when a
 * CLOSE_CHECK_IN local message arrives.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.checkInsQuestion;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.selfCare.CheckIn;
import com.company.myonlinetherapy.client.selfCare.checkIns.checkInQuestionPageBase.QuestionPageBaseActivity;
import com.company.myonlinetherapy.client.selfCare.checkIns.checkInsQuestion.adapter.CheckInQuestionAdapter;
import com.company.myonlinetherapy.client.selfCare.checkIns.checkInsQuestion.contract.CheckInQuestionContract;
import com.company.myonlinetherapy.client.selfCare.checkIns.checkInsQuestion.contract.CheckInQuestionPresenter;
import com.company.myonlinetherapy.client.utils.Constants;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

public class CheckInGetStartedActivity extends AppCompatActivity implements CheckInQuestionContract.View, LocalMessageCallback
{
    @BindView(R.id.rvCheckInQuestion)
    RecyclerView rvCheckInQuestion;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lyParent)
    ConstraintLayout lyParent;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    private CheckInQuestionPresenter presenter;

    private String questionnaireType;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_question);
        // Binding comes first because every later step, including the presenter's callbacks, uses
        // the bound fields.
        ButterKnife.bind(this);
        // This registration is paired with removeListener in onDestroy.
        LocalMessageManager.getInstance().addListener(this);
        presenter = new CheckInQuestionPresenter(this);
        rvCheckInQuestion.setLayoutManager(new LinearLayoutManager(this));
        presenter.getData();
    }

    @OnClick(R.id.ivClose)
    void closeClick()
    {
        finish();
    }

    @OnClick(R.id.btnGetStarted)
    void moveNext()
    {
        presenter.getStartedClicked();
    }

    @Override
    public void setAdapter(CheckInQuestionAdapter adapter)
    {
        rvCheckInQuestion.setAdapter(adapter);
    }

    @Override
    public void populateValues(CheckIn checkIn)
    {
        // Color.parseColor throws IllegalArgumentException if the check-in's color string cannot
        // be parsed.
        lyParent.getRootView().setBackgroundColor(Color.parseColor(checkIn.getColor()));
        // The names are compared ignoring case. Any name other than mood or anxiety gets the
        // depression background shape.
        if (checkIn.getName().equalsIgnoreCase("mood"))
        {
            ivBg.setImageResource(R.drawable.ic_bg_shape_mood);
        }
        else if (checkIn.getName().equalsIgnoreCase("anxiety"))
        {
            ivBg.setImageResource(R.drawable.ic_bg_shape_anxity);
        }
        else
        {
            ivBg.setImageResource(R.drawable.ic_bg_shape_depression);
        }

        tvTitle.setText(checkIn.getCheckInPoints().getHeading());
        lyParent.setBackgroundColor(Color.parseColor(checkIn.getColor()));
        questionnaireType = checkIn.getName();
    }

    @Override
    public void moveToNextScreen(CheckIn checkIn)
    {
        // The CheckIn goes to QuestionPageBaseActivity under the key "checkIn", so putExtra needs
        // it to be Serializable or Parcelable.
        startActivity(new Intent(this, QuestionPageBaseActivity.class).putExtra("checkIn", checkIn));
        // Called right after startActivity so the new screen slides in from the right.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void handleMessage(LocalMessage message)
    {
        // Lets a later screen in the flow close this one by sending CLOSE_CHECK_IN through
        // LocalMessageManager. Other message ids are ignored.
        if (message.getId() == Constants.CLOSE_CHECK_IN)
        {
            finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        LocalMessageManager.getInstance().removeListener(this);
    }
}
