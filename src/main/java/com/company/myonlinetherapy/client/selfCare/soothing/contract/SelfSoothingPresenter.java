/*
 * Loads the user's saved collections, skills and courses from the network after a token check.
 * Each list goes into its own adapter through the view; the adapter is created on the first
 * non-empty load and updated on later ones. The presenter also reacts to collection and course
 * clicks and to local messages for skill picks and reload requests, turning each into a view call
 * that opens a screen or reloads. It registers for local messages in its constructor, so
 * unregisterLocalManager must be called when the view goes away to stop further messages reaching
 * it.
 */
package com.company.myonlinetherapy.client.selfCare.soothing.contract;

import android.app.Activity;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.audioModel.Goals;
import com.company.myonlinetherapy.client.model.audioModel.SavedSelfData;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.model.selfCare.Courses;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.selfCare.audio.AudioAdapter;
import com.company.myonlinetherapy.client.selfCare.audio.CollectionListener;
import com.company.myonlinetherapy.client.selfCare.audio.SelfCareAdapter;
import com.company.myonlinetherapy.client.selfCare.audio.skills.SkillsActivity;
import com.company.myonlinetherapy.client.selfCare.courses.ItemCourseClicked;
import com.company.myonlinetherapy.client.selfCare.courses.adapter.CourseAdapter;
import com.company.myonlinetherapy.client.selfCare.courses.courseDetails.CourseDetailActivity;
import com.company.myonlinetherapy.client.selfCare.skillDetail.SkillDetailActivity;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

/**
 * Acts as the callback target for the collection adapter, the course adapter and the local message
 * manager, so all user actions come back through this class.
 */
public class SelfSoothingPresenter implements SelfSoothingContract.Presenter,  LocalMessageCallback, CollectionListener,
        ItemCourseClicked {

    /**
     * Each adapter stays null until its first non-empty list arrives and is then reused for every
     * later load.
     */
    private SelfCareAdapter collectionAdapter;
    private CourseAdapter courseAdapter;

    private SelfSoothingContract.View view;
    private AudioAdapter skillAdapter;
    private Activity activity;

    public SelfSoothingPresenter(SelfSoothingContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        // Registration happens on construction, so every presenter instance needs a matching
        // unregisterLocalManager call.
        LocalMessageManager.getInstance().addListener(this);
    }


    @Override
    public void sendNetworkRequest() {
        getSelfSavedData(true);
    }

    @Override
    public void refreshClicked() {
        // Passes false, so a reload never shows the network progress view.
        getSelfSavedData(false);
    }

    @Override
    public void unregisterLocalManager() {
        LocalMessageManager.getInstance().removeListener(this);
    }


    /**
     * On the first call, the adapter is created, passed to the view, and then given this presenter
     * as its click listener. Later calls only swap in the new data. collectionRv runs in both
     * cases.
     */
    private void setCollectionAdapter(ArrayList<Goals> data) {
        if (collectionAdapter == null) {
            collectionAdapter = new SelfCareAdapter(activity, data);
            view.showCollectionData(collectionAdapter);
            collectionAdapter.addListener(this);

        } else {
            collectionAdapter.update(data);
        }
        view.collectionRv();
    }

    private void setSkillsAdapter(ArrayList<Skills> data) {
        if (skillAdapter == null) {
            // Constants.SOOTHING_SKILL is also the message id that handleMessage reacts to when
            // opening a skill's detail screen.
            skillAdapter = new AudioAdapter(activity, "soothing", data, Constants.SOOTHING_SKILL);
            view.showSkillData(skillAdapter);

        } else {
            skillAdapter.update(data,"");
        }
        view.skillRv();
    }


    private void setCourseAdapter(ArrayList<Courses> data) {
        if (courseAdapter == null) {
            courseAdapter = new CourseAdapter(activity, data);
            view.coursesRv(courseAdapter);
            courseAdapter.setOnClick(this);

        } else {
            courseAdapter.update(data);
        }
        view.showCourses();
    }

    /**
     * When no network is available, the method does nothing: it shows no progress, sends no
     * request and shows no message.
     */
    private void getSelfSavedData(boolean isProgress) {
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            if (isProgress)
                view.showNetworkProgress();

            // The saved-data request is sent only from inside the token check's callback.
            Utilities.checkTokenValidity(activity,
                    token ->
                            NetworkRequest.getSavedData(activity.getApplicationContext(), (result -> {

                                // Progress is hidden before the response is checked, so it
                                // disappears on every outcome, including refreshes where it was
                                // never shown.
                                view.hideNetworkProgress();
                                Response response = (Response) result;

                                if (Utilities.isNotNull(response)) {
                                    // Any status from 200 to 299 counts as success. For example, a
                                    // 404 goes straight to the empty message, while a 204 with no
                                    // result reaches the empty message through the null check
                                    // below.
                                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                                        if (Utilities.isNotNull(response.getResult())) {
                                            SavedSelfData data = (SavedSelfData) response.getResult();

                                            // Each of the three lists is handled on its own: a
                                            // non-empty list fills its adapter and an empty one
                                            // hides its section.
                                            if( !data.getCollections().isEmpty()) {
                                                setCollectionAdapter(data.getCollections());
                                            }

                                            else
                                                view.hideCollectionView();

                                            if( !data.getSkills().isEmpty()) {
                                                setSkillsAdapter(data.getSkills());
                                            }
                                            else
                                                view.hideSkillView();

                                            if( !data.getCourses().isEmpty()) {
                                                setCourseAdapter(data.getCourses());
                                            }
                                            else
                                                view.hideCourse();

                                            // The empty message appears only when all three lists
                                            // are empty. For example, 2 collections with 0 skills
                                            // and 0 courses hides the skill and course sections
                                            // but shows no message.
                                            if(data.getCourses().isEmpty() && data.getCollections().isEmpty() && data.getSkills().isEmpty()) {
                                                view.showEmptyMessage(activity.getResources().getString(R.string.soothingEmpty));
                                            }



                                        }
                                        else
                                            view.showEmptyMessage(activity.getResources().getString(R.string.soothingEmpty));
                                    }
                                    else
                                        view.showEmptyMessage(activity.getResources().getString(R.string.soothingEmpty));
                                }
                                else
                                    view.showEmptyMessage(activity.getResources().getString(R.string.soothingEmpty));
                            })));
        }

    }


    @Override
    public void collectionClicked(Goals data) {
        // A tapped collection opens the skills screen for that goal.
        view.showSkillScreen(SkillsActivity.class, data);
    }



    // 101: a skill was picked in the skill list; 102: saved data changed and needs a reload
    @Override
    public void handleMessage(LocalMessage localMessage) {
        if (localMessage.getId() == Constants.SOOTHING_SKILL) {
            // The message payload is cast to Skills, so senders using this id must attach a Skills
            // object.
            Skills data = (Skills) localMessage.getObject();
            view.showNextScreen(SkillDetailActivity.class, data);
        }
        else if(localMessage.getId() == Constants.REFRESH_SOOTHING_SKILL) {
            // A reload request from a message takes the same path as a user refresh, without the
            // progress view.
            refreshClicked();
        }
    }

    @Override
    public void courseClicked(Courses data) {
        // A tapped course opens its detail screen.
        view.showCoursesDetail(CourseDetailActivity.class,data);
    }
}
