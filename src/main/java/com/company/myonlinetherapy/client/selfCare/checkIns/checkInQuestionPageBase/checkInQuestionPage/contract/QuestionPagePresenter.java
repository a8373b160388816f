/*
 * Stores a question-page view and an activity given to its constructor, and defines no other
 * behavior.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.checkInQuestionPageBase.checkInQuestionPage.contract;

import android.app.Activity;

public class QuestionPagePresenter implements QuestionPageContract.Presenter
{
    private QuestionPageContract.View view;
    private Activity activity;

    public QuestionPagePresenter(QuestionPageContract.View view, Activity activity)
    {
        this.view = view;
        this.activity = activity;
    }
}
