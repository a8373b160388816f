/*
 * Builds one page of a check-in questionnaire from its fragment arguments. onCreateView inflates
 * the layout, binds the views, gives the list a vertical layout manager, then calls getData.
 * getData reads the "color" string to tint the page and the "questions" CheckInQuestions to fill
 * the heading, and then setAdapter shows that object's answers through QuestionPageAdapter. A
 * missing argument only skips its own step.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.checkInQuestionPageBase.checkInQuestionPage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.selfCare.CheckInQuestions;
import com.company.myonlinetherapy.client.selfCare.checkIns.checkInQuestionPageBase.checkInQuestionPage.adapter.QuestionPageAdapter;
import com.company.myonlinetherapy.client.selfCare.checkIns.checkInQuestionPageBase.checkInQuestionPage.contract.QuestionPagePresenter;
import com.company.myonlinetherapy.client.utils.Utilities;

public class QuestionPageFragment extends Fragment
{
    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.rvQuestionPage)
    RecyclerView rvQuestionPage;
    @BindView(R.id.lyMain)
    ConstraintLayout lyMain;

    private QuestionPageAdapter adapter;
    private QuestionPagePresenter questionPagePresenter;
    private CheckInQuestions checkInQuestions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_question_page, container, false);
        ButterKnife.bind(this, view);
        // The RecyclerView shows no rows until it has a layout manager, so this is set before
        // getData can attach the adapter.
        rvQuestionPage.setLayoutManager(new LinearLayoutManager(getActivity()));
        getData();
        return view;
    }

    private void getData()
    {
        // If "color" is absent, the layout's own background stays. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (Utilities.isNotNull(getArguments().getSerializable("color")))
        {
            String color = (String) getArguments().getSerializable("color");
            lyMain.setBackgroundColor(Color.parseColor(color));
        }

        // Without "questions", no adapter is attached, so the list stays empty and the heading
        // keeps its layout text.
        if (Utilities.isNotNull(getArguments().getSerializable("questions")))
        {
            checkInQuestions = (CheckInQuestions) getArguments().getSerializable("questions");
            tvHeading.setText(checkInQuestions.getTitle());
            setAdapter();
        }
    }

    private void setAdapter()
    {
        // The adapter keeps this same list reference and uses the activity to load fonts.
        adapter = new QuestionPageAdapter(getActivity(), checkInQuestions.getCheckinAnswer());
        rvQuestionPage.setAdapter(adapter);
    }
}
