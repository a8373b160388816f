/*
 * Declares the two interfaces behind the self-care home screen: the presenter fetches data and
 * reacts to taps, and the view only shows or hides what the presenter hands it.
 */
package com.company.myonlinetherapy.client.selfCare.audio.contract;

import com.company.myonlinetherapy.client.model.audioModel.Goals;
import com.company.myonlinetherapy.client.model.audioModel.ImmediateReliefCard;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.model.selfCare.Courses;
import com.company.myonlinetherapy.client.selfCare.audio.AudioAdapter;
import com.company.myonlinetherapy.client.selfCare.courses.adapter.CourseAdapter;

public interface SelfCareContract {

    interface Presenter {
        void sendNetworkRequest();

        void refreshClicked();

        void unregisterLocalManager();

        void closeIntroClicked();

        void courseItemClicked(Courses courses);

        void seeAllCoursesClicked();
    }

    interface View {

        void showNetworkProgress();

        void hideNetworkProgress();

        void showAudioProgress();

        void hideAudioProgress();

        /**
         * The key names a screen section; the presenter uses "intro_skill", "keepListen",
         * "listenAgain", "suggested" and "immediateRelief".
         */
        void hideSkillData(String key);

        void showSuggestedTitle(String key);

        void showSkillDataAdapter(String key, AudioAdapter audioAdapter);

        void clearAnimation();

        void updateIntroView();

        void setImmediateReliefData(ImmediateReliefCard immediateReliefCard);

        void showSkillData(String key);

        /**
         * The presenter passes the activity class to open along with the item, and the view does
         * the launch.
         */
        void showVideoScreen(Class activityClass, Skills skills);

        void showEmptyMessage(String message);

        void hideCourse();

        void showCourses(CourseAdapter courseAdapter);

        void showCoursesDetail(Class activityClass, Courses courses);

        void showNextScreen(Class activityClass, Goals goals);
    }
}
