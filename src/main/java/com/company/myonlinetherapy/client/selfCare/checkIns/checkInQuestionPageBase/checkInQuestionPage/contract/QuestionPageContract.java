/*
 * Declares empty View and Presenter roles for the question page.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.checkInQuestionPageBase.checkInQuestionPage.contract;

public interface QuestionPageContract
{

    interface View
    {
    }

    interface Presenter
    {

    }
}
