/*
 * Drives the course detail screen by reading the course passed to the hosting activity, fetching
 * its full details from the network, and turning each part (header, therapy notes, modules, intro
 * and how-to lists) into adapters or visibility calls on the view. The view must itself be the
 * Activity, since it is cast to one for intents, contexts and toasts. From construction until
 * unRegisterBroadCast the presenter listens for local messages, so course refreshes and skill taps
 * from elsewhere reach it. Favourite toggles go to the server and, on success, flip the local
 * saved flag and broadcast refresh messages.
 */
package com.company.myonlinetherapy.client.selfCare.courses.courseDetails.contract;

import android.app.Activity;
import android.widget.Toast;

import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.audioModel.SkillModule;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.model.selfCare.CourseDetail.CourseDetailData;
import com.company.myonlinetherapy.client.model.selfCare.CourseDetail.ModuleData;
import com.company.myonlinetherapy.client.model.selfCare.Courses;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.selfCare.audio.player.VideoPlayerActivity;
import com.company.myonlinetherapy.client.selfCare.audio.skills.IntroExerciseAdapter;
import com.company.myonlinetherapy.client.selfCare.courses.courseDetails.adapter.ModuleAdapter;
import com.company.myonlinetherapy.client.selfCare.courses.courseDetails.adapter.TherapyNotesAdapter;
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

public class CourseDetailPresenter implements CourseDetailContract.Presenter, LocalMessageCallback {

    private CourseDetailContract.View view;
    private Activity activity;

    /**
     * The course read from the intent; fetched details go only to the view, so this object
     * supplies the id, title and saved flag that the other methods use.
     */
    private Courses courses;
    /**
     * Index and open state last reported through modulePosition, used to reopen the same module
     * after a refresh.
     */
    private  int openModuleIndex;
    private boolean isOpen=false;

    private TherapyNotesAdapter therapyNotesAdapter;

    private ModuleAdapter moduleAdapter;
    private IntroExerciseAdapter introAdapter, exerciseAdapter;

    private ArrayList<String> strings=new ArrayList<>();

    public CourseDetailPresenter(CourseDetailContract.View view){
        this.view=view;
        activity=(Activity) view;
        // Registration starts here and lasts until unRegisterBroadCast, so the view must call that
        // when it is torn down.
        LocalMessageManager.getInstance().addListener(this);
    }


    @Override
    public void getData() {
        // Without a "courses" extra nothing is loaded and the screen keeps its initial state.
        if(Utilities.isNotNull(activity.getIntent().getSerializableExtra("courses"))
        ){
            courses=(Courses)activity.getIntent().getSerializableExtra("courses");
            sendCourseDataRequest(true);
        }
    }

    /**
     * isAdd is true only for the first load, so only that load shows the progress indicator;
     * refreshes pass false, yet every response still calls hideNetworkProgress. Nothing happens
     * when the course is missing or the network is down.
     */
    private void sendCourseDataRequest(boolean isAdd) {
        if (Utilities.isNotNull(courses) && Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            if(isAdd)
            view.showNetworkProgress();
            Utilities.checkTokenValidity(activity, token ->
                    NetworkRequest.getCourseDataRequest(activity.getApplicationContext(), courses.getId()+"", callbackData -> {
                        view.hideNetworkProgress();
                        Response<CourseDetailData> response = (Response<CourseDetailData>) callbackData;
                        if (Utilities.isNotNull(response)) {
                            // Any 2xx code, for example 200 or 204, counts as success; a 404 with
                            // a parsed body shows the body's message in a toast instead.
                            if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                                if (Utilities.isNotNull(response.getResult())) {
                                    CourseDetailData courseDetailData = response.getResult();
                                    if (Utilities.isNotNull(courseDetailData.getCourse()))
                                        populateData(courseDetailData.getCourse());
                                }
                            } else {
                                if (Utilities.isNotNull(response.getResult()))
                                    Toast.makeText(activity.getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG)
                                            .show();
                            }
                        }
                    }));
        }
    }

    @Override
    public void moduleIntroVideoClicked(SkillModule module) {
        // getType must be non-null. Types other than "intro" and "video" are ignored, and when no
        // course is loaded the analytics event is skipped while the player still opens.
        if(module.getType().equalsIgnoreCase("intro")) {
            if (Utilities.isNotNull(courses))
                Utilities.segmentEventProperty(activity.getApplicationContext(), "course_name", courses.getTitle(), "course_intro_select");
            view.modulePlayer(VideoPlayerActivity.class , module);
        }
        else if(module.getType().equalsIgnoreCase("video")) {
            if (Utilities.isNotNull(courses))
                Utilities.segmentEventProperty(activity.getApplicationContext(), "course_name", courses.getTitle(), "course_how_to_select");
            view.modulePlayer(InterviewVideoPlayerActivity.class , module);
        }

    }

    @Override
    public void modulePosition(int position, boolean isOpen) {
       this.openModuleIndex=position;
       this.isOpen=isOpen;
    }

    @Override
    public void refreshClicked() {
        sendCourseDataRequest(false);
    }

    /**
     * The parameter shadows the field, so the fetched course is shown without replacing the
     * intent's copy. Every list getter must return non-null, since each result is checked with
     * isEmpty.
     */
    private void populateData(Courses courses) {
        if (Utilities.isNotNull(courses)) {
            view.showHeaderData(courses);
            if(courses.getTherapyNotes().isEmpty())
                view.hideTherapyNotes();
            else
                therapyNotesAdapter(courses.getTherapyNotes());
            // An empty module list leaves the existing module adapter and its visibility
            // untouched.
            if(!courses.getModules().isEmpty())
                moduleAdapter(courses.getModules());
            if(courses.getIntroModule().isEmpty())
                view.showHideModuleAdapter(false , "intro");
            else {
                introAdapter(courses.getIntroModule());
                view.showHideModuleAdapter(true , "intro");
            }
            if(courses.getHowToExercise().isEmpty())
                view.showHideModuleAdapter(false , "video");
            else {
                introExerciseAdapter(courses.getHowToExercise());
                view.showHideModuleAdapter(true, "video");
            }
        }
    else
            view.showEmptyMessage("Course not available");
    }

    private void therapyNotesAdapter(ArrayList<String> strings){
        therapyNotesAdapter=new TherapyNotesAdapter(activity , strings);
        view.showTherapyNotes(therapyNotesAdapter);
    }

    /**
     * A new adapter is built on every load, tagged "intro" and given this presenter as its
     * callback object; the how-to list below works the same way with "video".
     */
    private void introAdapter(ArrayList<SkillModule> skillModules){
        introAdapter=new IntroExerciseAdapter(activity , skillModules , "intro" , false,this );
        view.showModuleAdapter(introAdapter , "intro");
    }

    private void introExerciseAdapter(ArrayList<SkillModule> skillModules){
        exerciseAdapter=new IntroExerciseAdapter(activity , skillModules , "video" , false,this );
        view.showModuleAdapter(exerciseAdapter , "video");
    }

    /**
     * The first call creates the adapter and hands it to the view; later calls update it in place
     * and reopen the module recorded by modulePosition if that module still exists. For example,
     * with openModuleIndex 3 and a new list of 3 modules, 3 <= 2 fails and nothing is reopened.
     */
    private void moduleAdapter(ArrayList<ModuleData> moduleData){
        if(moduleAdapter==null) {
            moduleAdapter = new ModuleAdapter(activity, moduleData, this);
            view.moduleExerciseAdapter(moduleAdapter);
        }
        else  {
            moduleAdapter.update(moduleData);
         if(openModuleIndex <=moduleData.size()-1 && isOpen)
          moduleAdapter.openModulePosition(openModuleIndex);
        }
        view.showModules();

    }

    @Override
    public void favClicked() {
        // As with loading, nothing is sent without a course and a network connection.
        if(Utilities.isNotNull(courses)&&Utilities.isNetworkAvailable(activity.getApplicationContext())){
            Utilities.checkTokenValidity(activity, token ->
                    NetworkRequest.saveCourse(activity.getApplicationContext(),courses.getId()+"",callbackData -> {
                        Response<Message> response=(Response<Message>) callbackData;
                        if(Utilities.isNotNull(response)){
                            if(response.getHeaders().code()>=200 && response.getHeaders().code()<=299){
                                // The same server call both saves and unsaves, and the local flag
                                // is simply flipped. Only a change to saved sets the visit
                                // preference and sends the dot message.
                                if(courses.getSaved())
                                    courses.setSaved(false);
                                else {
                                    courses.setSaved(true);
                                    SharedPreference.getInstance(activity.getApplicationContext()).setSoothingVisit(true);
                                    LocalMessageManager.getInstance().send(Constants.SELF_SOOTHING_DOT);
                                }
                                LocalMessageManager.getInstance().send(Constants.REFRESH_SOOTHING_SKILL);
                                // This presenter is registered too, so REFRESH_COURSE also reaches
                                // its own handleMessage and triggers a silent re-fetch of the
                                // course.
                                LocalMessageManager.getInstance().send(Constants.REFRESH_COURSE);
                                LocalMessageManager.getInstance().send(Constants.SELF_TAB_REFRESH);
                                view.updateFavView(courses);
                                if(Utilities.isNotNull(response.getResult()))
                                    Utilities.customToast(activity, response.getResult().getMessage());
                            }
                            else {
                                courseSavedResult(response);
                            }
                        }
                    }));

        }

    }

    @Override
    public void unRegisterBroadCast() {
        LocalMessageManager.getInstance().removeListener(this);
    }

    /**
     * Non-2xx favourite responses show the server message only when a body was parsed; the saved
     * flag stays as it was.
     */
    private void courseSavedResult(Response<Message> response){
        if(Utilities.isNotNull(response.getResult()))
            Toast.makeText(activity.getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG)
                    .show();
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {
      // OPEN_SKILL_DETAIL carries a Skills object, which is stamped with this course's id and a
      // false collection flag before the skill detail screen opens; the message is dropped when no
      // course is loaded. Other message ids are ignored.
      if(localMessage.getId()==Constants.OPEN_SKILL_DETAIL){
          if(Utilities.isNotNull(courses)) {
              Skills skills = (Skills) localMessage.getObject();
              skills.setCourseId(courses.getId());
              skills.setFromCollection(false);
              view.showNextScreen(SkillDetailActivity.class , skills);
          }
      }
      else if(localMessage.getId()==Constants.REFRESH_COURSE){
          sendCourseDataRequest(false);
      }
    }
}
