/*
 * Loads one goal's skill collection from the network and fills the skills screen with it. The
 * constructor treats its view as an Activity, registers with LocalMessageManager and calls
 * getData, which reads the "goalData" intent extra and requests that goal's skills. A successful
 * response replaces goals and is split into four lists, each shown through an adapter or hidden
 * when empty. favClicked toggles the saved flag on the server and broadcasts refresh messages, and
 * handleMessage opens skill details when an adapter sends AUDIO_CLICKED. unregisterLocalManager
 * has to be called when the screen goes away, since registration lasts until then.
 */
package com.company.myonlinetherapy.client.selfCare.audio.skills.contract;

import android.app.Activity;
import android.widget.Toast;

import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.audioModel.Goals;
import com.company.myonlinetherapy.client.model.audioModel.SkillData;
import com.company.myonlinetherapy.client.model.audioModel.SkillModule;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.selfCare.audio.AudioAdapter;
import com.company.myonlinetherapy.client.selfCare.audio.player.VideoPlayerActivity;
import com.company.myonlinetherapy.client.selfCare.audio.skills.IntroExerciseAdapter;
import com.company.myonlinetherapy.client.selfCare.green.InterviewVideoPlayerActivity;
import com.company.myonlinetherapy.client.selfCare.skillDetail.SkillDetailActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class SkillPresenter implements SkillContract.Presenter, LocalMessageCallback {

    /**
     * Always the same object as view, cast once in the constructor.
     */
    private Activity activity;
    private SkillContract.View view;

    /**
     * Starts as the intent extra and is replaced by the server's collection after a successful
     * load; stays null when the extra is missing, in which case refresh and favourite do nothing.
     */
    private Goals goals;

    /**
     * Kept so a refresh updates the existing skill adapters in place; the intro and exercise
     * adapters are rebuilt on every load instead.
     */
    private AudioAdapter audioAdapter,deeperAdapter;
    private IntroExerciseAdapter introAdapter,exerciseAdapter;

    public SkillPresenter(SkillContract.View view){
        this.view = view;
        // Throws ClassCastException if the view passed in is not an Activity.
        this.activity = (Activity)view;
        // From here on this presenter gets every local message sent by anyone until
        // unregisterLocalManager removes it.
        LocalMessageManager.getInstance().addListener(this);
        getData();
    }

    @Override
    public void getData() {
        // Without the extra nothing is requested and goals stays null.
        if (Utilities.isNotNull(activity.getIntent().getSerializableExtra("goalData"))){
            goals = (Goals)activity.getIntent().getSerializableExtra("goalData");

            // true makes only this first load show the full network progress.
            sendNetworkRequest(true);
        }
    }

    private void sendNetworkRequest(boolean firstTimeAPI){
        // When offline nothing is requested and the user gets no feedback.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            if (firstTimeAPI) {
                view.showNetworkProgress();
            }

            // The request only runs inside the token check's callback; the goal id becomes a
            // string by concatenation, for example 42 becomes "42".
            Utilities.checkTokenValidity(activity, tokenResult ->
                    NetworkRequest.getSkillsData(activity.getApplicationContext(), goals.getId() + "", object -> {
                        // Progress is hidden before the response is inspected, so it goes away on
                        // every reply, including null and error replies, and also on refreshes
                        // that never showed it.
                        view.hideNetworkProgress();

                        Response<SkillData> response = (Response<SkillData>) object;
                        if (Utilities.isNotNull(response)) {
                            // Success is any status from 200 to 299 inclusive; for example 204
                            // takes this branch and 300 takes the error branch.
                            if (response.getHeaders().code() >= 200 &&
                                    response.getHeaders().code() <= 299) {
                                if (Utilities.isNotNull(response.getResult())) {
                                    SkillData skillData = response.getResult();

                                    // The server's collection overwrites the intent goals, so
                                    // favourites and analytics afterwards use the server's values.
                                    if (Utilities.isNotNull(skillData.getCollections())) {
                                        this.goals = skillData.getCollections();

                                        view.showHeaderData(goals);
                                        view.updateFavView(goals);
                                    }

                                    // Called even when collections is null, in which case
                                    // populateData shows the empty message.
                                    populateData(skillData);
                                }
                            } else {
                                // On an error status only the server's message is toasted; no
                                // section visibility changes.
                                if (Utilities.isNotNull(response.getResult())) {
                                    SkillData skillData = response.getResult();

                                    Toast.makeText(activity.getApplicationContext(), skillData.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }));
        }
    }

    private void populateData(SkillData skillData){
        if (Utilities.isNotNull(skillData)){
            if (Utilities.isNotNull(skillData.getCollections())){
                // Each of the four lists follows the same rule: empty hides its section, otherwise
                // the adapter is set first and the section is then shown.
                if (skillData.getCollections().getStartedSkills().isEmpty()){
                    view.showHideIntroSkill(false);
                }else{
                    setAdapter(skillData.getCollections().getStartedSkills());

                    view.showHideIntroSkill(true);
                }

                if (skillData.getCollections().getDeeperSkills().isEmpty()){
                    view.showHideDeeperSkill(false);

                }else{
                    setDeeperSkillAdapter(skillData.getCollections().getDeeperSkills());

                    view.showHideDeeperSkill(true);
                }


                // "intro" and "video" are the same strings moduleClicked compares against a
                // module's type.
                if (skillData.getCollections().getIntroModule().isEmpty()){
                    view.showHideModuleAdapter(false,"intro");

                }else{
                    introAdapter(skillData.getCollections().getIntroModule());

                    view.showHideModuleAdapter(true,"intro");
                }

                if (skillData.getCollections().getHowToExercise().isEmpty()){
                    view.showHideModuleAdapter(false,"video");

                }else{
                    introExerciseAdapter(skillData.getCollections().getHowToExercise());

                    view.showHideModuleAdapter(true,"video");
                }

            }else{
                view.showEmptyMessage("Skills not available");
            }
        }else{
            view.showEmptyMessage("Skills not available");
        }
    }

    /**
     * A new adapter is built and handed to the view on each load; it also receives this presenter.
     */
    private void introAdapter(ArrayList<SkillModule> skillHowPractice){
        introAdapter = new IntroExerciseAdapter(activity,skillHowPractice,
                "intro",true,this);

        view.showModuleAdapter(introAdapter,"intro");
    }

    private void introExerciseAdapter(ArrayList<SkillModule> skillHowPractice){
        exerciseAdapter = new IntroExerciseAdapter(activity,skillHowPractice,
                "video",true,this);

        view.showModuleAdapter(exerciseAdapter,"video");
    }

    private void setAdapter(ArrayList<Skills> skillsArrayList){
        // The first load creates the adapter and gives it to the view; later loads only call
        // update on it, so the view is handed each skill adapter once. AUDIO_CLICKED passed here
        // is the message id handleMessage acts on.
        if (audioAdapter == null) {
            audioAdapter = new AudioAdapter(activity, "skills", skillsArrayList,
                    Constants.AUDIO_CLICKED);

            audioAdapter.setSkillCategory("Getting started");

            view.showSkillData(audioAdapter,"started");
        }else{
            audioAdapter.setSkillCategory("Getting started");

            audioAdapter.update(skillsArrayList,"");
        }
    }

    private void setDeeperSkillAdapter(ArrayList<Skills> skillsArrayList){
        if (deeperAdapter == null) {
            deeperAdapter = new AudioAdapter(activity, "skills", skillsArrayList,
                    Constants.AUDIO_CLICKED);
            deeperAdapter.setSkillCategory("Going deeper");

            view.showSkillData(deeperAdapter,"deeper");
        }else{
            deeperAdapter.setSkillCategory("Going deeper");
            deeperAdapter.update(skillsArrayList,"");
        }
    }

    @Override
    public void refreshClicked() {
        // Refreshing requires a known goal and passes false so the first-load progress is not
        // shown again.
        if (Utilities.isNotNull(goals)) {
            sendNetworkRequest(false);
        }
    }

    @Override
    public void unregisterLocalManager() {
        // Removes the registration made in the constructor; without it the presenter keeps
        // receiving messages.
        LocalMessageManager.getInstance().removeListener(this);
    }

    @Override
    public void favClicked() {
        // With no goal or no network, no request is sent and nothing is shown.
        if (Utilities.isNotNull(goals)) {
            if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {

                Utilities.checkTokenValidity(activity, tokenResult ->
                        NetworkRequest.saveCollection(activity.getApplicationContext(), goals.getId() + "",
                                object -> {
                                    Response<Message> response = (Response<Message>) object;

                                    if (Utilities.isNotNull(response)) {
                                        if (response.getHeaders().code() >= 200 &&
                                                response.getHeaders().code() <= 299) {

                                            //Update fav click
                                            if (goals.getSaved()) {
                                                goals.setSaved(false);

                                                Utilities.segmentSoothingEvent(activity.getApplicationContext(),false,false,goals.getName());
                                            } else {
                                                // Only a save also records the soothing visit and
                                                // sends SELF_SOOTHING_DOT; an unsave does not.
                                                goals.setSaved(true);

                                                Utilities.segmentSoothingEvent(activity.getApplicationContext(),true,false,goals.getName());

                                                SharedPreference.getInstance(activity.getApplicationContext()).setSoothingVisit(true);
                                                LocalMessageManager.getInstance().send(Constants.SELF_SOOTHING_DOT);
                                            }

                                            //Update view
                                            LocalMessageManager.getInstance().send(Constants.REFRESH_SOOTHING_SKILL);
                                            // Both refresh messages go out after the flag flips on
                                            // save and on unsave, so listeners see the new state;
                                            // the favourite view is updated last.
                                            LocalMessageManager.getInstance().send(Constants.SELF_TAB_REFRESH);
                                            view.updateFavView(goals);

                                            if (Utilities.isNotNull(response.getResult())){
                                                Utilities.customToast(activity, ((Message)response.getResult()).getMessage());
                                            }
                                        } else {

                                            // On an error status the saved flag is left unchanged
                                            // and only the server's message is toasted.
                                            collectSavedResult(response);

                                        }
                                    }
                                }));
            }
        }
    }

    @Override
    public void moduleClicked(SkillModule module) {
        // Types are compared case-insensitively: "intro" opens VideoPlayerActivity, "video" opens
        // InterviewVideoPlayerActivity, and any other type does nothing. The analytics event needs
        // a known goal, but navigation happens either way.
        if (module.getType().equalsIgnoreCase("intro")){
            if (Utilities.isNotNull(goals)) {
                Utilities.segmentEventProperty(activity.getApplicationContext(),"collection_name",goals.getName(),
                        "collection_intro_select");
            }
            view.modulePlayer(VideoPlayerActivity.class,module);
        }else if (module.getType().equalsIgnoreCase("video")){
            if (Utilities.isNotNull(goals)) {
                Utilities.segmentEventProperty(activity.getApplicationContext(),"collection_name",goals.getName(),
                        "collection_how_to_select");
            }
            view.modulePlayer(InterviewVideoPlayerActivity.class,module);
        }
    }

    private void collectSavedResult(Response<Message> response){
        if (Utilities.isNotNull(response.getResult())) {
            Toast.makeText(activity.getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {
        // Every other message id is ignored. The tapped skill gets the current goal's id as its
        // collection id before details open, and showNextScreen is called even when the skill is
        // null.
        if (localMessage.getId() == Constants.AUDIO_CLICKED){
            Skills skills = (Skills)localMessage.getObject();

            if (Utilities.isNotNull(skills)){
                if (Utilities.isNotNull(goals)) {
                    skills.setCollectionId(goals.getId() + "");
                }
            }

            view.showNextScreen(SkillDetailActivity.class,skills);
        }
    }
}
