/*
 * Drives the skill detail screen. getData reads the Skills passed in the launching Intent and
 * fetches either a skill by id (for collection items) or an exercise (otherwise). requestResponse
 * stores the result in skillDetail, fills the view and sets up the related skills list. The play,
 * save, concept, share and tooltip handlers act on that stored skillDetail and do nothing until a
 * load has succeeded. The presenter listens on the shared LocalMessageManager from construction
 * until unregisterLocalManager, reacting to related-skill taps and tab refresh messages, and play
 * passes through a token check and one of two audio URL requests before the player opens.
 */
package com.company.myonlinetherapy.client.selfCare.skillDetail.contract;

import android.app.Activity;
import android.widget.Toast;

import com.company.myonlinetherapy.client.model.audioModel.AudioData;
import com.company.myonlinetherapy.client.model.audioModel.SkillDetail;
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

import java.util.Objects;

public class SkillDetailPresenter implements SkillDetailContract.Presenter, LocalMessageCallback {
    private SkillDetailContract.View view;
    /**
     * Holds the last successful response; it stays null until a 2xx response with a body arrives,
     * and the click handlers use that as their guard.
     */
    private SkillDetail skillDetail;
    /**
     * The Skills from the Intent extra "skillsData"; it stays null if getData found no extra, and
     * then the refresh message is ignored.
     */
    private Skills skills;
    /**
     * Starts true so analytics are sent for the first successful response only; later refreshes
     * find it false.
     */
    private boolean isEventTriggered = true;
    /**
     * Created on the first response that has related skills and updated in place afterwards, so
     * the view receives it only once.
     */
    private AudioAdapter relatedSkillsAdapter;
    private Activity activity;

    public SkillDetailPresenter(SkillDetailContract.View view) {
        this.view = view;
        // The cast makes it a precondition that the view is an Activity; any other implementation
        // fails here with ClassCastException.
        this.activity = (Activity) view;
        // Registration happens at construction, so the listener stays registered until
        // unregisterLocalManager removes it.
        LocalMessageManager.getInstance().addListener(this);
    }
    // Get data on which skill is clicked
    @Override
    public void getData() {
        // Without the extra nothing is loaded and skills stays null.
        if (Utilities.isNotNull(activity.getIntent().getSerializableExtra("skillsData"))) {
            skills = (Skills) activity.getIntent().getSerializableExtra("skillsData");

            // Boolean.TRUE.equals treats a null flag as "not from a collection", so such a skill
            // takes the exercise route.
            if (Boolean.TRUE.equals(Objects.requireNonNull(skills).isFromCollection())) {
                view.showSavedButton();
                // Collection items get the saved button and are fetched by id only; other items
                // send the whole Skills object to the exercise request.
                sendSkillNetworkRequest(String.valueOf(skills.getId()), true);

            } else {
                sendExercisesNetworkRequest(true);
            }

        }
    }
    // Call exercise detail network API
    private void sendExercisesNetworkRequest(boolean isProgress) {
        // With no network nothing is requested and no progress or message is shown.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            // The refresh message passes false, so an update runs without the progress overlay.
            if (isProgress)
                view.showNetworkProgress();
            // The request is made only from inside the checkTokenValidity callback.
            Utilities.checkTokenValidity(activity, token -> {
                NetworkRequest.getExerciseDetail(activity.getApplicationContext(), skills, result -> {
                    // Progress is hidden before the response is inspected, also on the silent
                    // refresh path where it was never shown.
                    view.hideNetworkProgress();
                    requestResponse((Response) result);
                });
            });
        }
    }
    // Call Skill detail network API
    private void sendSkillNetworkRequest(String id, boolean isProgress) {
        // Same flow as the exercise request, but only the id is passed.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            if (isProgress)
                view.showNetworkProgress();

            Utilities.checkTokenValidity(activity, token -> {
                NetworkRequest.getSkillDetail(activity.getApplicationContext(), id, result -> {
                    view.hideNetworkProgress();
                    requestResponse((Response) result);
                });
            });
        }
    }
    // Handle skill and exercise detail network API response
    private void requestResponse(Response<SkillDetail> result) {
        if (Utilities.isNotNull(result)) {
            // Only codes 200 to 299 inclusive count as success; for example, 204 is treated as
            // success, while 404 goes to the toast branch.
            if (result.getHeaders().code() >= 200 && result.getHeaders().code() <= 299) {
                // A success without a body leaves skillDetail and the screen unchanged.
                if (Utilities.isNotNull(result.getResult())) {

                    skillDetail = result.getResult();
                    // Exercise responses carry their data in getExercise. The course and module
                    // ids are copied from the Intent's Skills, and the exercise is then stored as
                    // the skills so the code below reads both kinds the same way.
                    if (!skills.isFromCollection() && Utilities.isNotNull(skillDetail.getExercise()))
                    {
                        skillDetail.getExercise().setCourseId(skills.getCourseId());
                        skillDetail.getExercise().setModuleId(skills.getModuleId());
                        skillDetail.setSkills(skillDetail.getExercise());
                    }
                    if (Utilities.isNotNull(skillDetail.getSkills())) {
                        view.populateData(skillDetail.getSkills());

                        // A non-empty related list creates or refreshes the adapter; an empty one
                        // hides the section.
                        if (!skillDetail.getSkills().getRelatedSkills().isEmpty()) {
                            setRelatedSkillsAdapter();

                        } else {
                            view.hideRelatedSkills();
                        }

                        // Case is ignored, so "Keep_Listening" also sets keepListening; any other
                        // value clears it.
                        if (skillDetail.getSkills().getWatchedType().equalsIgnoreCase("keep_listening")) {

                            skillDetail.getSkills().setKeepListening(true);
                        } else {

                            skillDetail.getSkills().setKeepListening(false);
                        }
                    }

                    // The flag flips before the collection check, so a first response for a
                    // non-collection skill also uses up the one analytics send.
                    if (isEventTriggered) {
                        isEventTriggered = false;

                        if (Utilities.isNotNull(skills) && skills.isFromCollection() && Utilities.isNotNull(skillDetail)) {

                            // Category and collection id come from the Intent's Skills onto the
                            // fetched skill before the event is sent; the collection id is
                            // converted to text.
                            skillDetail.getSkills().setSkillCategory(skills.getSkillCategory());
                            skillDetail.getSkills().setCollectionId(skills.getCollectionId() + "");

                            Utilities.segmentSkillsEvents(activity.getApplicationContext(), skillDetail.getSkills());
                        }
                    }

                }
            } else {
                // Error bodies are read as SkillDetail and their message is toasted; a failure
                // with no body shows nothing.
                if (Utilities.isNotNull(result.getResult()))
                    Toast.makeText(activity.getApplicationContext(), result.getResult().getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Show related skill on the bottom of the screen
    private void setRelatedSkillsAdapter() {
        if (relatedSkillsAdapter == null) {
            // The adapter is given the RELATED_SKILL_CLICKED id, which is the id handleMessage
            // uses to open a tapped related skill.
            relatedSkillsAdapter = new AudioAdapter(activity, "related",
                    skillDetail.getSkills().getRelatedSkills(), Constants.RELATED_SKILL_CLICKED);
            view.showRelatedSkills(relatedSkillsAdapter);

        } else {
            // Later loads, such as one from the refresh message, update this same adapter instead
            // of handing the view a new one.
            relatedSkillsAdapter.update(skillDetail.getSkills().getRelatedSkills(), "related");
        }
    }

    @Override
    public void unregisterLocalManager() {
        LocalMessageManager.getInstance().removeListener(this);
        // The skill_exit event is logged only for collection skills, matching the collection-only
        // analytics sent on load.
        if (Utilities.isNotNull(skills) && skills.isFromCollection()) {
            Utilities.segmentSingleEventId(activity.getApplicationContext(), "skill_exit");
        }
    }
    // On play skill click, show plan screen for locked skills, otherwise fetch the audio url
    @Override
    public void playSkillClicked() {
        if (Utilities.isNotNull(skillDetail) && Utilities.isNotNull(skillDetail.getSkills())) {
            // A null lock flag counts as unlocked.
            if (Boolean.TRUE.equals(skillDetail.getSkills().getLocked())) {
                view.showPlanScreen();
            } else {
                // For exercises, the Intent's course and module ids and collection flag are copied
                // onto the fetched skill, so the Skills handed to the audio requests carries them.
                if (Boolean.FALSE.equals(Objects.requireNonNull(skills).isFromCollection())) {
                    skillDetail.getSkills().setCourseId(skills.getCourseId());
                    skillDetail.getSkills().setModuleId(skills.getModuleId());
                    skillDetail.getSkills().setFromCollection(skills.isFromCollection());
                }
                skillsUrl(skillDetail.getSkills());
            }
        }
    }
    // Call audio url network API
    private void skillsUrl(Skills skills) {
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            view.showAudioProgress();
            Utilities.checkTokenValidity(activity, token -> {
                // The branch uses the flag on the Skills passed in, not on the Intent's Skills; a
                // null flag goes to courseUrl.
                if (Boolean.TRUE.equals(Objects.requireNonNull(skills).isFromCollection())) {
                    getSkillCollectionUrl(skills);
                } else {
                    courseUrl(skills);
                }
            });
        }
    }
    // Handle audio url Network API response
    private void getSkillCollectionUrl(Skills skills) {
        // On success the URL and rating flag are written onto the same Skills object, which is
        // then passed to the player screen.
        NetworkRequest.getAudioUrl(activity.getApplicationContext(), skills, result -> {
            view.hideAudioProgress();
            Response response = (Response) result;
            if (Utilities.isNotNull(response)) {
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                    skills.setUrl(((AudioData) response.getResult()).getUrl());
                    skills.setShowRating(((AudioData) response.getResult()).getShowRating());

                    view.showPlayerScreen(skills);
                } else {
                    // The error body is also cast to AudioData to read its message; with no body
                    // nothing is shown.
                    if (Utilities.isNotNull(response.getResult()))
                        Toast.makeText(activity.getApplicationContext(), ((AudioData) response.getResult()).getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * courseUrl repeats the network check, audio progress and token check that skillsUrl has
     * already done, so on this path the request is wrapped twice.
     */
    private void courseUrl(Skills skills) {
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            view.showAudioProgress();
            Utilities.checkTokenValidity(activity, token -> {
                NetworkRequest.getCourseUrl(activity.getApplicationContext(), skills, result -> {
                    view.hideAudioProgress();
                    Response response = (Response) result;
                    if (Utilities.isNotNull(response)) {
                        if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                            skills.setUrl(((AudioData) response.getResult()).getUrl());
                            skills.setShowRating(((AudioData) response.getResult()).getShowRating());

                            view.showPlayerScreen(skills);
                        } else {
                            if (Utilities.isNotNull(response.getResult()))
                                Toast.makeText(activity.getApplicationContext(), ((AudioData) response.getResult()).getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            });
        }
    }
    // Update favourite and send data on event bus
    @Override
    public void favClicked() {
        if (Utilities.isNotNull(skillDetail) && Utilities.isNotNull(skillDetail.getSkills())) {
            // The message carries the same Skills object and is sent before the toggle, so a
            // listener that reads getSaved while handling it synchronously sees the old value.
            LocalMessageManager.getInstance().send(Constants.SAVE_SKILL, skillDetail.getSkills());

            if (skillDetail.getSkills().getSaved()) {
                skillDetail.getSkills().setSaved(false);

            } else {
                skillDetail.getSkills().setSaved(true);
            }

            // The view receives the state after the flip.
            view.updateFavSkill(skillDetail.getSkills().getSaved());
        }
    }
    // Display skill concept on concept button click
    @Override
    public void conceptClicked() {
        // Only skillDetail is checked, so conceptNextScreen receives null if the response had no
        // skills.
        if (Utilities.isNotNull(skillDetail))
            view.conceptNextScreen(skillDetail.getSkills());
    }
    // Display share sheet on share button click
    @Override
    public void shareSkillClicked() {
        if (Utilities.isNotNull(skillDetail) && Utilities.isNotNull(skillDetail.getSkills())) {
            Utilities.sendToApptentive(activity.getApplicationContext(), "tellafriend_tapped");
            // The share sheet gets only the skill's name.
            view.showShareSheet(skillDetail.getSkills().getName());
        }
    }
    // Display tooltip on tooltip button click
    @Override
    public void tooltipClicked() {
        if (Utilities.isNotNull(skillDetail) && Utilities.isNotNull(skillDetail.getSkills())) {
            view.showTooltipView(skillDetail.getSkills());
        }
    }
    @Override
    public void refreshClicked() {

    }

    @Override
    public void handleMessage(LocalMessage localMessage) {
        // A related-skill tap opens another SkillDetailActivity with the tapped skill, which that
        // screen's getData then loads.
        if (localMessage.getId() == Constants.RELATED_SKILL_CLICKED) {

            Skills tempData = (Skills) localMessage.getObject();
            view.showNextScreen(SkillDetailActivity.class, tempData);
        }

        else if (localMessage.getId() == Constants.SELF_TAB_REFRESH && Utilities.isNotNull(skills)) {
            if (Boolean.TRUE.equals(skills.isFromCollection())) {
                sendSkillNetworkRequest(String.valueOf(skills.getId()), false);
            } else {
                sendExercisesNetworkRequest(false);
            }
        }
    }
}
