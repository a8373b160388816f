/*
 * Loads the self-care home data from the network and fills the view's sections: courses, intro,
 * keep listening, listen again, suggested skills and an immediate-relief card. Each list section
 * gets one adapter, built on the first load and updated in place on later loads. The presenter
 * also listens on the shared local message bus. It opens a skill's detail screen or reloads when a
 * matching message id arrives. It registers in the constructor, so unregisterLocalManager must be
 * called when the screen goes away.
 */
package com.company.myonlinetherapy.client.selfCare.audio.contract;

import android.app.Activity;

import com.company.myonlinetherapy.client.model.audioModel.AudioData;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.model.selfCare.Courses;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.selfCare.audio.AudioAdapter;
import com.company.myonlinetherapy.client.selfCare.courses.ItemCourseClicked;
import com.company.myonlinetherapy.client.selfCare.courses.adapter.CourseAdapter;
import com.company.myonlinetherapy.client.selfCare.courses.courseDetails.CourseDetailActivity;
import com.company.myonlinetherapy.client.selfCare.skillDetail.SkillDetailActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class SelfCarePresenter implements SelfCareContract.Presenter, LocalMessageCallback {

    private SelfCareContract.View view;
    /**
     * Used as the context for network checks, token checks, preferences and adapters, including
     * inside request callbacks.
     */
    private Activity activity;

    private CourseAdapter courseAdapter;
    private AudioData audioData;
    /**
     * Kept between loads so that a refresh updates the existing lists instead of handing new
     * adapters to the view.
     */
    private AudioAdapter introAdapter, keepListingAdapter, listenAgainAdapter, suggestedAdapter;

    private Boolean inProgress = false;

    public SelfCarePresenter(SelfCareContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        // The singleton keeps this presenter as a listener until unregisterLocalManager removes
        // it.
        LocalMessageManager.getInstance().addListener(this);
    }

    @Override
    public void sendNetworkRequest() {
        // When offline, nothing happens: no progress bar and no message.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            view.showNetworkProgress();
            getAudioSkillsRequest();


        }
    }

    @Override
    public void refreshClicked() {
        // Runs the same fetch as sendNetworkRequest but does not show the progress bar first.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            getAudioSkillsRequest();
        }
    }

    private void getAudioSkillsRequest() {
        // The token check runs first and the fetch starts from its callback; the key result itself
        // is not used.
        Utilities.checkTokenValidity(activity, keyResult ->

                NetworkRequest.getAudioSkills(activity.getApplicationContext(), result -> {
                    // Hidden before any checks, so every reply, even a null one, ends the progress
                    // state.
                    view.hideNetworkProgress();
                    Response response = (Response) result;

                    // A null response leaves the screen as it was, with no message.
                    if (Utilities.isNotNull(response)) {
                        // Only 2xx codes count as success. For example, a 404 gets the "not
                        // available" message here, and a 2xx with no result gets the same message
                        // below.
                        if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                            if (Utilities.isNotNull(response.getResult())) {
                                audioData = (AudioData) response.getResult();
                                inProgress = audioData.getInProgressCourse();
                                SharedPreference.getInstance(activity.getApplicationContext()).setProgressCourseTab(inProgress);
                                populateData(audioData);
                            } else {
                                view.showEmptyMessage("Self-care not available");
                            }

                        } else {
                            view.showEmptyMessage("Self-care not available");
                        }
                    }
                }));
    }

    /**
     * Each section is either filled or hidden, so a section that became empty between loads
     * disappears on refresh. The four lists are read without null checks and must be non-null;
     * only the relief card is checked for null.
     */
    private void populateData(AudioData audioData) {
        if (!audioData.getCourses().isEmpty()) {
            setCourseAdapter(audioData.getCourses());
        } else {
            view.hideCourse();
        }
        if (!audioData.getIntro().isEmpty()) {
            setIntroAdapter(audioData.getIntro());
        } else {
            // An empty intro also stops its animation before the section is hidden.
            view.clearAnimation();
            view.hideSkillData("intro_skill");
        }
        if (!audioData.getKeepListening().isEmpty()) {
            setKeepListenAdapter(audioData.getKeepListening());
        } else {
            view.hideSkillData("keepListen");
        }
        if (!audioData.getListenAgain().isEmpty()) {
            setListenAgainAdapter(audioData.getListenAgain());
        } else {
            view.hideSkillData("listenAgain");
        }
        if (!audioData.getSuggestedSkills().isEmpty()) {
            setSuggestedAdapter(audioData.getSuggestedSkills());
            // The title is set only when there are suggestions to show under it.
            view.showSuggestedTitle(audioData.getSuggestedSkillTitle());

        } else {
            view.hideSkillData("suggested");
        }
        if (Utilities.isNotNull(audioData.getImmediateReliefCard())) {
            view.setImmediateReliefData(audioData.getImmediateReliefCard());
        } else {
            view.hideSkillData("immediateRelief");
        }
    }

    /**
     * The first call builds the adapter, hands it to the view and wires clicks; later calls swap
     * in the new list and pass the same adapter again.
     */
    private void setCourseAdapter(ArrayList<Courses> courses) {
        if (courseAdapter == null) {
            courseAdapter = new CourseAdapter(activity, courses);
            view.showCourses(courseAdapter);
            // The view must implement ItemCourseClicked, or this cast throws.
            courseAdapter.setOnClick((ItemCourseClicked) view);
            courseAdapter.setScreenType("home");
        } else {
            courseAdapter.update(courses);
            view.showCourses(courseAdapter);
        }
    }

    @Override
    public void unregisterLocalManager() {
        LocalMessageManager.getInstance().removeListener(this);
    }

    @Override
    public void closeIntroClicked() {
        if (Utilities.isNetworkAvailable(activity.getApplication())) {
            Utilities.checkTokenValidity(activity, keyResult -> {

                // The reply is ignored, and the view updates below without waiting for it.
                NetworkRequest.introSkillClose(activity.getApplicationContext(), result -> {

                });
            });
            view.updateIntroView();
            // Tells other listeners on the message bus to reload therapy sessions.
            LocalMessageManager.getInstance().send(Constants.REFRESH_THERAPY_SESSION_BROADCAST);
        }
    }

    @Override
    public void courseItemClicked(Courses courses) {
        view.showCoursesDetail(CourseDetailActivity.class, courses);
    }

    @Override
    public void seeAllCoursesClicked() {
        // This presenter does not handle this id itself in handleMessage; another listener acts on
        // it.
        LocalMessageManager.getInstance().send(Constants.COURSES_TAB);
    }

    /**
     * All four skill setters follow one pattern. They create the adapter once with a mode tag and
     * SKILL_SELF_TAB, hand it to the view, call update on later loads, and show the section in
     * both cases.
     */
    private void setIntroAdapter(ArrayList<Skills> skills) {
        if (introAdapter == null) {
            introAdapter = new AudioAdapter(activity, "self_home", skills, Constants.SKILL_SELF_TAB);
            view.showSkillDataAdapter("intro_skill", introAdapter);
        } else {
            introAdapter.update(skills, "");
        }
        view.showSkillData("intro_skill");
    }

    private void setKeepListenAdapter(ArrayList<Skills> skills) {
        if (keepListingAdapter == null) {
            keepListingAdapter = new AudioAdapter(activity, "keep_listening", skills, Constants.SKILL_SELF_TAB);
            view.showSkillDataAdapter("keepListen", keepListingAdapter);
        } else {
            keepListingAdapter.update(skills, "keep_listening");
        }
        view.showSkillData("keepListen");
    }

    private void setListenAgainAdapter(ArrayList<Skills> skills) {
        if (listenAgainAdapter == null) {
            listenAgainAdapter = new AudioAdapter(activity, "self_home", skills, Constants.SKILL_SELF_TAB);
            view.showSkillDataAdapter("listenAgain", listenAgainAdapter);
        } else {
            listenAgainAdapter.update(skills, "");
        }
        view.showSkillData("listenAgain");
    }

    private void setSuggestedAdapter(ArrayList<Skills> skills) {
        if (suggestedAdapter == null) {
            suggestedAdapter = new AudioAdapter(activity, "self_home", skills, Constants.SKILL_SELF_TAB);
            view.showSkillDataAdapter("suggested", suggestedAdapter);
        } else {
            suggestedAdapter.update(skills, "");
        }
        view.showSkillData("suggested");
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {

        // Messages with this id must carry a Skills object, or the cast throws; ids other than the
        // two checked here are ignored.
        if (localMessage.getId() == Constants.SKILL_SELF_TAB) {
            // open Video directly
            Skills skills = (Skills) localMessage.getObject();
            view.showVideoScreen(SkillDetailActivity.class, skills);
        } else if (localMessage.getId() == Constants.SELF_TAB_REFRESH) {
            // updating self-care screen
            refreshClicked();
        }


    }

}
