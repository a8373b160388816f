/*
 * Loads the skills of one category for the list screen and turns clicks on them into navigation.
 * getData reads the Skills passed in the launching intent, shows its concept name and fetches the
 * category's skills, and refreshClicked repeats the fetch without a spinner. Results go into one
 * AudioAdapter that is created once and updated after that. Clicks arrive as local messages
 * through the shared LocalMessageManager, so unregisterLocalManager must be called when the view
 * goes away.
 */
package com.company.myonlinetherapy.client.selfCare.skillCategory.contract;

import android.app.Activity;
import android.widget.Toast;

import com.company.myonlinetherapy.client.model.audioModel.SkillData;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.selfCare.audio.AudioAdapter;
import com.company.myonlinetherapy.client.selfCare.skillDetail.SkillDetailActivity;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class SkillCategoryPresenter implements SkillCategoryContract.Presenter, LocalMessageCallback {

    private SkillCategoryContract.View view;
    private Activity activity;
    private Skills skill;
    private AudioAdapter audioAdapter;

    /**
     * The view must also be an Activity, because the cast is used for intents and contexts; the
     * registration made here is undone only by unregisterLocalManager.
     */
    public SkillCategoryPresenter(SkillCategoryContract.View view) {
        this.view = view;
        activity = (Activity) view;
        LocalMessageManager.getInstance().addListener(this);
    }

    @Override
    public void getData() {
        // Without a "skillsData" extra nothing is shown or fetched, and skill stays null, which
        // also makes refreshClicked do nothing.
        if (Utilities.isNotNull(activity.getIntent().getSerializableExtra("skillsData"))){
            skill = (Skills) activity.getIntent().getSerializableExtra("skillsData");

            view.showConceptName(skill);

            sendNetworkRequest(true);
        }
    }

    private void sendNetworkRequest(boolean showProgress) {
        // When offline the call returns without showing progress or any message.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())){
            if (showProgress)
                view.showNetworkProgress();

            Utilities.checkTokenValidity(activity, response -> {
                // The category id becomes a string by concatenation, e.g. id 12 is sent as "12".
                NetworkRequest.getCategorySkills(activity.getApplicationContext(), ""+skill.getCategoryId(), categoryResult -> {
                    // Progress is hidden on every reply, even on a refresh that never showed it.
                    view.hideNetworkProgress();
                    Response catergoryResponse = (Response) categoryResult;
                    if (Utilities.isNotNull(catergoryResponse)) {
                        if (catergoryResponse.getHeaders().code() >= 200 && catergoryResponse.getHeaders().code() <= 299) {
                            if (Utilities.isNotNull(catergoryResponse.getResult())) {
                                SkillData data = (SkillData) catergoryResponse.getResult();
                                if (!data.getSkills().isEmpty())
                                    setAdapter(data.getSkills());
                                else
                                    view.showEmptyMessage("Skills not available");
                            } else
                                view.showEmptyMessage("Skills not available");

                            // Any 2xx reply shows the free-trial view, whether or not skills were
                            // found.
                            view.showFreeTrialView();
                        } else {
                            // Outside 200–299 the message from the parsed body is toasted, but
                            // only if a body was parsed.
                            if (Utilities.isNotNull(catergoryResponse.getResult())) {
                                SkillData skillData = (SkillData) catergoryResponse.getResult();
                                Toast.makeText(activity.getApplicationContext(), skillData.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            });

        }
    }

    private void setAdapter(ArrayList<Skills> skills) {
        // The first result creates the adapter and hands it to the view; later refreshes update it
        // in place so the view keeps the same adapter. Its click id is the one handleMessage
        // checks.
        if (audioAdapter == null){
            audioAdapter = new AudioAdapter(activity, "concept", skills, Constants.CONCEPT_SKILL_CLICKED);
            view.showSkillData(audioAdapter);
        }
        else {
            audioAdapter.update(skills, "concept");
        }
    }

    @Override
    public void refreshClicked() {
        if (Utilities.isNotNull(skill))
            sendNetworkRequest(false);
    }

    @Override
    public void unregisterLocalManager() {
        LocalMessageManager.getInstance().removeListener(this);
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {
        // Messages with other ids from the shared manager are ignored; for this id the attached
        // object is cast to the clicked Skills.
        if (localMessage.getId() == Constants.CONCEPT_SKILL_CLICKED){
            Skills skill = (Skills) localMessage.getObject();
            view.showNextScreen(SkillDetailActivity.class, skill);
        }
    }
}
