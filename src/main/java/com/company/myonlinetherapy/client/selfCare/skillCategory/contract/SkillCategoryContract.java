/*
 * Declares the display and action roles that the category skill list screen splits between its
 * view and its presenter.
 */
package com.company.myonlinetherapy.client.selfCare.skillCategory.contract;

import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.selfCare.audio.AudioAdapter;

public interface SkillCategoryContract {
    interface View{
        void showNetworkProgress();
        void hideNetworkProgress();
        void showSkillData(AudioAdapter audioAdapter);
        void showEmptyMessage(String message);
        /**
         * Receives the activity class to open and the skill to hand to it.
         */
        void showNextScreen(Class className, Skills skills);
        void showConceptName(Skills skills);
        void showFreeTrialView();
    }

    interface Presenter{
        void getData();
        void refreshClicked();
        void unregisterLocalManager();
    }
}
