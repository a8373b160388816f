/*
 * Loads courses for a status and hands the result to the view, keeping one adapter for the
 * screen's lifetime. getCourses checks the network, validates the token and requests the list. It
 * then shows an empty view or fills the adapter, while error responses show a toast with the
 * server message. The constructor registers for local messages, so unregisterLocalManager must be
 * called when the screen ends. A refresh message quietly reloads the last status.
 */
package com.company.myonlinetherapy.client.selfCare.courses.contract;

import android.app.Activity;
import android.widget.Toast;

import com.company.myonlinetherapy.client.model.selfCare.Courses;
import com.company.myonlinetherapy.client.model.selfCare.CoursesData;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.selfCare.courses.ItemCourseClicked;
import com.company.myonlinetherapy.client.selfCare.courses.adapter.CourseAdapter;
import com.company.myonlinetherapy.client.selfCare.courses.courseDetails.CourseDetailActivity;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class CoursesPresenter implements CoursesContract.Presenter, LocalMessageCallback {

    private Activity activity;
    private CoursesContract.View view;
    private CourseAdapter courseAdapter;
    /**
     * Last requested status, reused by refresh messages.
     */
    private String status;


    public CoursesPresenter(Activity activity, CoursesContract.View view) {
        this.activity = activity;
        this.view = view;
        LocalMessageManager.getInstance().addListener(this);

    }

    @Override
    public void getCourses(String statusCourse, boolean isVisible) {
        this.status = statusCourse;
        // Without a network the call returns silently, with no progress, no request and no error
        // view.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            if (isVisible) {
                view.showProgress();
            }
            Utilities.checkTokenValidity(activity, token -> NetworkRequest.getCoursesRequest(activity.getApplicationContext(), statusCourse, result -> {

                // Hidden on every response, even when the call asked for no progress.
                view.hideProgress();
                Response<CoursesData> courseResponse = (Response<CoursesData>) result;
                if (Utilities.isNotNull(courseResponse)) {

                    // Any 2xx code counts as success; the trial view is then shown whether the
                    // list was empty or not.
                    if (courseResponse.getHeaders().code() >= 200 &&
                            courseResponse.getHeaders().code() <= 299) {

                        if (Utilities.isNotNull(courseResponse.getResult())) {

                            if (courseResponse.getResult().getCourses().isEmpty()) {
                                view.showEmptyView(statusCourse);
                            } else {
                                view.showView(statusCourse);
                                setAdapter(courseResponse.getResult().getCourses());

                            }
                            view.showTrialView();
                        }
                    } else {

                        // Other codes show the server message as a long toast, if the body was
                        // parsed.
                        if (Utilities.isNotNull(courseResponse.getResult())) {
                            Toast.makeText(activity.getApplicationContext(), courseResponse.getResult().getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                }

            }));
        }
    }

    @Override
    public void courseItemClicked(Courses courses) {
        view.showCoursesDetail(CourseDetailActivity.class, courses);
    }

    @Override
    public void unregisterLocalManager() {
        LocalMessageManager.getInstance().removeListener(this);
    }


    private void setAdapter(ArrayList<Courses> courses) {
        // The first non-empty result creates the adapter and gives it to the view. Later results
        // only swap its list, so the view is handed an adapter only once.
        if (courseAdapter == null) {
            courseAdapter = new CourseAdapter(activity, courses);
            view.showCourses(courseAdapter);
            // The view must also implement ItemCourseClicked, or this cast throws.
            courseAdapter.setOnClick((ItemCourseClicked) view);
            courseAdapter.setScreenType("courses");
        } else {
            courseAdapter.update(courses);
        }
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {

        // local message 120 reloads the course list without a progress indicator
        if (localMessage.getId() == Constants.REFRESH_COURSE) {
            // A refresh that arrives before any load falls back to the "all" status.
            if (status == null) {
                status = "all";
            }
            getCourses(status, false);

        }

    }


}
