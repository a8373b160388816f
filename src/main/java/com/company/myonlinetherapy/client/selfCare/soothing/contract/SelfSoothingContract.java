/*
 * Defines the two-way contract for the self-soothing screen. The View side shows or hides
 * progress, the collection, skill and course lists and an empty message, and opens follow-on
 * screens from a target class plus a model. The Presenter side starts a load, reloads, and
 * detaches from local messages.
 */
package com.company.myonlinetherapy.client.selfCare.soothing.contract;

import com.company.myonlinetherapy.client.model.audioModel.Goals;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.model.selfCare.Courses;
import com.company.myonlinetherapy.client.selfCare.audio.AudioAdapter;
import com.company.myonlinetherapy.client.selfCare.audio.SelfCareAdapter;
import com.company.myonlinetherapy.client.selfCare.courses.adapter.CourseAdapter;

public interface SelfSoothingContract {
    interface View {
        void showNetworkProgress();

        void hideNetworkProgress();

        /**
         * Receives the adapter once, when the presenter first has skills; later loads update that
         * same adapter.
         */
        void showSkillData(AudioAdapter adapter);

        void hideSkillView();

        void showEmptyMessage(String message);

        void skillRv();

        void coursesRv(CourseAdapter courseAdapter);

        void showCourses();

        void hideCourse();

        void collectionRv();

        void showHeaderData(Goals goal);

        void showAudioProgress();

        void showCollectionData(SelfCareAdapter adapter);

        void hideAudioProgress();

        /**
         * The class names the screen to open, and the model is the item it should show.
         */
        void showSkillScreen(Class classname, Goals goals);

        void showNextScreen(Class classname, Skills skills);

        void showCoursesDetail(Class classname, Courses courses);

        void hideCollectionView();

    }


    interface Presenter {
        /**
         * Unlike refreshClicked, this load shows the network progress view.
         */
        void sendNetworkRequest();

        void refreshClicked();

        void unregisterLocalManager();

    }


}
