/*
 * Defines the view and presenter pair for the skills screen: the presenter takes user actions such
 * as loading, refreshing, favouriting and tapping a module, and the view receives adapters, header
 * data, section visibility, progress state and navigation requests. As SkillPresenter calls it,
 * the type string is "intro" or "video" for module lists and "started" or "deeper" for skill
 * lists.
 */
package com.company.myonlinetherapy.client.selfCare.audio.skills.contract;

import com.company.myonlinetherapy.client.model.audioModel.Goals;
import com.company.myonlinetherapy.client.model.audioModel.SkillModule;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.selfCare.audio.AudioAdapter;
import com.company.myonlinetherapy.client.selfCare.audio.skills.IntroExerciseAdapter;

public interface SkillContract {
    interface View{
        void showModuleAdapter(IntroExerciseAdapter adapter, String type);

        void showHideModuleAdapter(Boolean showHide,String type);

        void showSkillData(AudioAdapter adapter, String type);

        void showHeaderData(Goals goals);

        void showEmptyMessage(String message);

        void showHideIntroSkill(boolean showHide);

        void showHideDeeperSkill(boolean showHide);

        void showAudioProgress();

        void hideAudioProgress();

        void showNetworkProgress();

        void hideNetworkProgress();

        void updateFavView(Goals goalData);

        /**
         * The presenter passes the screen class to open together with the selected data, so the
         * view does the navigation itself.
         */
        void showNextScreen(Class cls,Skills skillData);

        void modulePlayer(Class cls,SkillModule module);
    }

    interface Presenter{
        void getData();

        void refreshClicked();

        void unregisterLocalManager();

        void favClicked();

        void moduleClicked(SkillModule module);
    }
}
