/*
 * Defines the two sides of the course detail screen as nested interfaces: View receives header
 * data, adapters, visibility switches, progress state and navigation targets, while Presenter
 * receives the screen's load, refresh, favourite, module and cleanup requests.
 */
package com.company.myonlinetherapy.client.selfCare.courses.courseDetails.contract;

import com.company.myonlinetherapy.client.model.audioModel.SkillModule;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.model.selfCare.Courses;
import com.company.myonlinetherapy.client.selfCare.audio.skills.IntroExerciseAdapter;
import com.company.myonlinetherapy.client.selfCare.courses.courseDetails.adapter.ModuleAdapter;
import com.company.myonlinetherapy.client.selfCare.courses.courseDetails.adapter.TherapyNotesAdapter;

public interface CourseDetailContract {
    interface View{
        void showHeaderData(Courses courses);
        void hideTherapyNotes();
        void showTherapyNotes(TherapyNotesAdapter therapyNotesAdapter);
        void showEmptyMessage(String message);
        void moduleExerciseAdapter(ModuleAdapter moduleAdapter);
        /**
         * The presenter passes type as "intro" or "video" to pick which module list to show or
         * hide.
         */
        void showHideModuleAdapter(Boolean isVisible, String type);
        void showModuleAdapter(IntroExerciseAdapter introExerciseAdapter , String type);
        void showModules();
        void updateFavView(Courses courses);
        /**
         * aClass is the activity to open for the module; modulePlayer and showNextScreen both take
         * the target screen as a class.
         */
        void modulePlayer(Class<?> aClass , SkillModule module);
        void showNetworkProgress();
        void hideNetworkProgress();
        void showNextScreen(Class<?> aClass , Skills skills);
    }
    interface Presenter{
        void getData();
        void modulePosition(int position , boolean isOpen);
        void moduleIntroVideoClicked(SkillModule module);
        void refreshClicked();
        void favClicked();
        void unRegisterBroadCast();
    }
}
