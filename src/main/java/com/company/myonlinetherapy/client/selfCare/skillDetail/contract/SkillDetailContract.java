/*
 * Defines the two sides of the skill detail screen. The Presenter receives user actions such as
 * play, save, concept, share, tooltip and refresh. It answers by calling View methods that toggle
 * progress indicators, fill the screen, show or hide related skills, or open other screens.
 */
package com.company.myonlinetherapy.client.selfCare.skillDetail.contract;

import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.selfCare.audio.AudioAdapter;

public interface SkillDetailContract {
    /**
     * SkillDetailPresenter casts its View to an Activity, so any implementation must be an
     * Activity subclass.
     */
    interface View {
        void showNetworkProgress();

        void populateData(Skills data);

        void hideRelatedSkills();

        void showRelatedSkills(AudioAdapter selfCareAdapter);

        void showAudioProgress();

        void showPlayerScreen(Skills skillDetail);

        void conceptNextScreen(Skills data);

        void hideAudioProgress();

        void updateFavSkill(boolean selected);

        void showTooltipView(Skills data);

        void showNextScreen(Class activityClass, Skills data);

        void showShareSheet(String name);

        void showSavedButton();

        void showPlanScreen();

        void hideNetworkProgress();

        void showEmptyMessage(String message);
    }

    interface Presenter {
        void getData();

        void unregisterLocalManager();

        void playSkillClicked();

        void favClicked();

        void conceptClicked();

        void shareSkillClicked();

        void tooltipClicked();

        void refreshClicked();
    }
}
