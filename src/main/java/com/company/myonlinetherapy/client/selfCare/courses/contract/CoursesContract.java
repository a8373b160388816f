/*
 * Declares the two sides of the courses screen: the view that shows progress, course lists, empty
 * and trial states or opens a course detail, and the presenter that loads courses and handles
 * taps.
 */
package com.company.myonlinetherapy.client.selfCare.courses.contract;

import com.company.myonlinetherapy.client.model.selfCare.Courses;
import com.company.myonlinetherapy.client.selfCare.courses.adapter.CourseAdapter;

public interface CoursesContract {


    interface View {

        void showProgress();

        void hideProgress();

        void showView(String status);

        void showInProgressCourses();

        void showAllCourses();

        void showEmptyView(String statusCourse);

        void showCourses(CourseAdapter courseAdapter);

        void showTrialView();

        void showCoursesDetail(Class cls, Courses course);
    }

    interface Presenter {

        /**
         * The flag decides whether a progress indicator is shown while loading.
         */
        void getCourses(String status,boolean showProgress);

        void courseItemClicked(Courses courses);

        void unregisterLocalManager();
    }
}
