/*
 * Loads the matched therapist's session options for the booking screen and decides where each
 * booking choice leads. getData takes the therapist from the intent and requests session details;
 * on success checkData stores the session types, hides empty tabs and opens the initial tab,
 * partner users also fetch payment details, and articles are requested after any session response.
 * Tab clicks, priceSelected and chooseTimeClicked read the state those callbacks fill in
 * (sessionModel, sessionTypes, selectedSession, paymentDetail), so they have no effect until
 * loading finishes. Local messages about card or phone changes trigger a full reload.
 */
package com.company.myonlinetherapy.client.bookSession.sessionContract;

import android.app.Activity;
import android.widget.Toast;

import com.company.myonlinetherapy.client.articles.ArticleAdapter;
import com.company.myonlinetherapy.client.articles.listener.ArticleItemClickListener;
import com.company.myonlinetherapy.client.base.PhoneBaseActivity;
import com.company.myonlinetherapy.client.bookSession.BookSessionSlotsActivity;
import com.company.myonlinetherapy.client.bookSession.reviewSessionDetail.ReviewSessionDetailActivity;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.account.PaymentDetail;
import com.company.myonlinetherapy.client.model.blogs.BlogModel;
import com.company.myonlinetherapy.client.model.profGreen.Interview;
import com.company.myonlinetherapy.client.model.profGreen.Video;
import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;
import com.company.myonlinetherapy.client.model.session.SessionCategory;
import com.company.myonlinetherapy.client.model.session.SessionModel;
import com.company.myonlinetherapy.client.model.session.SessionTypes;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.networks.NetworkRequestCallback;
import com.company.myonlinetherapy.client.paymentMethod.SelectPaymentMethodActivity;
import com.company.myonlinetherapy.client.selfCare.green.GreenAdapter;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class BookSessionPresenter implements BookSessionContract.Presenter, LocalMessageCallback {

    BookSessionContract.View         view;
    private Activity               activity;
    private SessionModel           sessionModel;
    private MatchedTherapist       matchedTherapist;
    /**
     * Set true only by priceSelected for a therapist-support category and never reset;
     * chooseTimeClicked navigates only when it is true.
     */
    private boolean                isSupportTherapy = false;
    private BookingSessionResponse selectedSession;
    private PaymentDetail paymentDetail;
    private SessionTypes sessionTypes;
    /**
     * Number of empty tabs hidden by checkData; refreshScreen zeroes it before reloading so counts
     * from the previous load do not add up.
     */
    private int hideTabCount = 0;
    private String congratsMsg = "";

    public BookSessionPresenter(BookSessionContract.View view) {
        this.view = view;
        // The view must be an Activity or this cast throws; later code also casts it to
        // ArticleItemClickListener.
        activity = (Activity) view;
        // The singleton manager keeps a reference to this presenter until unRegisterLocalManager
        // removes it.
        LocalMessageManager.getInstance().addListener(this);
    }

    @Override
    public void sendNetworkRequest() {

    }

    @Override
    public void getData() {

        // Without the "connectedTh" extra nothing is requested, and every field that depends on
        // the session response stays null.
        if (activity.getIntent().getSerializableExtra("connectedTh") != null) {
            matchedTherapist = (MatchedTherapist) activity.getIntent().getSerializableExtra("connectedTh");
            getSessionTypeDetails();
        }
    }

    @Override
    public void videoClicked() {
        // sessionTypes is assigned only inside checkData, after sessionModel has been set, so
        // sessionModel is available whenever this guard passes.
        if (Utilities.isNotNull(sessionTypes) && !sessionTypes.getVideo().getSessions().isEmpty()) {
            view.showSessionCard(sessionTypes.getVideo(), sessionModel.getSelectedCategory(),
                    sessionModel.getSelectedSessionType(), sessionTypes.isPartner(), sessionTypes.isPaidByOrg());
        }
        // The analytics event is sent even when the tab has no sessions and no card is shown.
        sendEvents("therapy_selected_video");
    }

    @Override
    public void chatClicked() {
        if (Utilities.isNotNull(sessionTypes) && !sessionTypes.getChat().getSessions().isEmpty()) {
            view.showSessionCard(sessionTypes.getChat(), sessionModel.getSelectedCategory(),
                    sessionModel.getSelectedSessionType(), sessionTypes.isPartner(), sessionTypes.isPaidByOrg());
        }
        sendEvents("therapy_selected_live_chat");
    }

    @Override
    public void coachingClicked() {
        if (Utilities.isNotNull(sessionTypes) && !sessionTypes.getCoaching().getSessions().isEmpty()) {
            view.showSessionCard(sessionTypes.getCoaching(), sessionModel.getSelectedCategory(),
                    sessionModel.getSelectedSessionType(), sessionTypes.isPartner(), sessionTypes.isPaidByOrg());
        }
        sendEvents("therapy_selected_daily_coaching");
    }

    @Override
    public void priceSelected(SessionCategory sessionCategory, int id) {


        // Only therapist-support categories record a choice; for any other category the previous
        // selectedSession is kept. id must be a valid index into the sessions list.
        if (sessionCategory.getTherapistSupport()) {
            selectedSession = sessionCategory.getSessions().get(id);
            selectedSession.setConnectedTherapist(sessionCategory.getTherapist());
            isSupportTherapy = true;
        }

    }

    @Override
    public void chooseTimeClicked() {

        // Routing, for example: Coaching for a partner user whose plan and card are both added
        // goes to the phone screen if a phone is required, otherwise to review; a partner user
        // missing either, or whose payment details have not loaded, goes to payment method
        // selection, as does every non-partner Coaching booking; any other category goes to slot
        // selection.
        if (Utilities.isNotNull(selectedSession)) {
            selectedSession.setSessionModel(sessionModel);

            if (isSupportTherapy) {
                if (selectedSession.getCategory().equalsIgnoreCase("Coaching")){
                    if (sessionModel.getPartner()){
                        
                        if (Utilities.isNotNull(paymentDetail) && (paymentDetail.getPlanAdded() && paymentDetail.getCardAdded()))  {
                            // Boolean.TRUE.equals treats a null phone-required value as false.
                            if ( Boolean.TRUE.equals(sessionModel.getPhoneRequired())){
                                view.nextScreen(PhoneBaseActivity.class, selectedSession, sessionModel.getAdmin(), paymentDetail);
                            }else {
                                view.nextScreen(ReviewSessionDetailActivity.class, selectedSession, sessionModel.getAdmin(), paymentDetail);
                            }
                        }else {
                            view.nextScreen(SelectPaymentMethodActivity.class, selectedSession, sessionModel.getAdmin(), paymentDetail);
                        }

                    }else {
                        view.nextScreen(SelectPaymentMethodActivity.class, selectedSession, sessionModel.getAdmin(), paymentDetail);
                    }
                }else {
                    Utilities.segmentSingleEventId(activity.getApplicationContext(), "bf_2_choose_time_slot_button");
                    view.nextScreen(BookSessionSlotsActivity.class, selectedSession, sessionModel.getAdmin(), paymentDetail);
                }


            }
        }
    }

    @Override
    public void messageUsClicked() {

        if (Utilities.isNotNull(sessionModel)) {
            view.showMessageScreen(sessionModel);
        }
    }

    @Override
    public void proGreenVideoClicked(Interview interview) {
        videoUrl(interview);
    }

    @Override
    public void therapistVideoClicked() {

        // The flag true marks this as the therapist's own video; unlike interview videos, no URL
        // request is made first.
        if (Utilities.isNotNull(sessionModel.getTherapistVideo())) {
            view.showVideoScreen(sessionModel.getTherapistVideo(), true);
        }
    }

    /**
     * Get session types
     */

    private void getSessionTypeDetails() {
        // When offline the method returns without showing progress or calling back.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            view.showNetworkProgress();
          // The session request runs only in the token-check callback, so it starts after the
          // token has been validated.
          Utilities.checkTokenValidity(activity, tokenResult -> {
            NetworkRequest.getSessionDetails(activity.getApplicationContext(), matchedTherapist.getId() + "", result -> {
              Response getDetails = (Response) result;
              if (Utilities.isNotNull(getDetails)) {
                // Any 2xx code counts as success; for other codes the response body, if present,
                // is read as a SessionModel to show its message.
                if (getDetails.getHeaders().code() >= 200 && getDetails.getHeaders().code() <= 299) {
                  if (Utilities.isNotNull(getDetails.getResult())) {
                    sessionModel = (SessionModel) getDetails.getResult();
                    checkData(sessionModel);
                    // For partner users the network progress stays visible until the
                    // payment-details callback hides it; otherwise it is hidden here.
                    if (sessionModel.getPartner()) {
                      paymentDetails();
                    } else view.hideNetworkProgress();

                    // Both video sections read the sessionModel assigned just above.
                    showTherapistVideo();
                    showProGreenVideo();

                  } else {
                    view.hideNetworkProgress();
                  }
                } else {
                  view.hideNetworkProgress();
                  if (Utilities.isNotNull(getDetails.getResult())) {
                    Toast.makeText(activity.getApplicationContext(), ((SessionModel) getDetails.getResult()).getMessage(), Toast.LENGTH_LONG).show();
                  }
                }

              } else {
                view.hideNetworkProgress();
              }

              // Runs after every outcome of the session request, including failures and a null
              // response.
              showArticles();
            });
          });
        }
    }

    private void paymentDetails(){
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
          Utilities.checkTokenValidity(activity, tokenResult -> {
            NetworkRequest.getPaymentDetails(activity.getApplicationContext(), result -> {
              Response paymentDetails = (Response) result;
              // Progress is hidden before the result is inspected, so it goes away whatever the
              // outcome.
              view.hideNetworkProgress();
              if (Utilities.isNotNull(paymentDetails)) {
                if (paymentDetails.getHeaders().code() >= 200 && paymentDetails.getHeaders().code() <= 299) {
                  if (Utilities.isNotNull(paymentDetails.getResult())) {
                    paymentDetail = (PaymentDetail) paymentDetails.getResult();
                    // The insurance congratulation dialog appears once: the flag is stored true
                    // after showing it. handleMessage can set the flag back from a card-added
                    // message, so a false value there shows the dialog again on the next payment
                    // fetch.
                    if (!SharedPreference.getInstance(activity.getApplicationContext()).getIsShowInsurance()) {
                      MyDialogues dialogues = new MyDialogues(activity);
                      dialogues.insuranceCongratulation();
                      SharedPreference.getInstance(activity.getApplicationContext()).setIsShowInsurance(true);
                    }
                  }
                } else {
                  if (Utilities.isNotNull(paymentDetails.getResult())) {
                    Toast.makeText(activity.getApplicationContext(), ((PaymentDetail) paymentDetails.getResult()).getMessage(), Toast.LENGTH_LONG).show();
                  }
                }
              }
            });
          });
        }
    }


    /**
     * Show selected Session type
     */

    private void checkData(SessionModel model) {

        // With no session types in the response no tabs are hidden or opened.
        if (Utilities.isNotNull(model.getSessionTypes())) {
            sessionTypes  = model.getSessionTypes();
            sessionTypes.setPartner(model.getPartner());
            sessionTypes.setPaidByOrg(model.getPaidByOrg());

            if (sessionTypes.getVideo().getSessions().isEmpty()) {
                view.hideVideoTab();
                hideTabCount++;
            }
            if (sessionTypes.getChat().getSessions().isEmpty()) {
                view.hideChatTab();
                hideTabCount++;
            }

            if (sessionTypes.getCoaching().getSessions().isEmpty()) {
                view.hideCoachingTab();
                hideTabCount++;
            }

            // Example: video and chat empty gives a count of 2, so showHideTabCard(false); only
            // coaching empty gives 1, so true.
            if (hideTabCount>=2){
                view.showHideTabCard(false);
            }else {
                view.showHideTabCard(true);
            }

            // populateData then opens the tab matching the saved category, which shows its session
            // card.
            view.showThreeDefaultTabs(model.getSelectedCategory());
            populateData();
        }
    }

    private void populateData() {

        // Matching ignores case; a category other than these three leaves no session card shown.
        if (sessionModel.getSelectedCategory().equalsIgnoreCase("Video")) {
            videoClicked();
        } else if (sessionModel.getSelectedCategory().equalsIgnoreCase("Live Chat")) {
            chatClicked();
        } else if (sessionModel.getSelectedCategory().equalsIgnoreCase("Coaching")) {
            coachingClicked();
        }

    }


    private void sendEvents(String event) {
        Utilities.appsFlyer(activity.getApplicationContext(), event);
    }


    @Override
    public void handleMessage(LocalMessage message) {

        // Both message ids lead to a reload; the booking update also stores the message's
        // card-added flag as the insurance flag first.
        if (message.getId() == Constants.UPDATE_BOOKING_SESSION) {
            // The message object must be a Boolean or this cast throws.
            Boolean isCardAdded = (Boolean) message.getObject();
            SharedPreference.getInstance(activity.getApplicationContext()).setIsShowInsurance(isCardAdded);
            refreshScreen();
        } else if (message.getId() == Constants.UPDATE_PHONE_REQUIRED) {
            refreshScreen();
        }
    }

    /**
     * Reload session details and notify listeners
     */

    private void refreshScreen() {
        hideTabCount = 0;
        getSessionTypeDetails();
        // The broadcast is sent right after the reload starts, not when it finishes, since
        // getSessionTypeDetails returns before its request completes.
        LocalMessageManager.getInstance().send(Constants.REFRESH_THERAPY_SESSION_BROADCAST);
    }


    /**
     * Remove Local Manager
     */

    @Override
    public void unRegisterLocalManager() {
        LocalMessageManager.getInstance().removeListener(this);
    }

    /**
     * Show articles
     */

    private void showArticles() {
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            view.showArticleProgress();
            Utilities.checkTokenValidity(activity, tokenResult -> {
                NetworkRequest.getSessionBlog(activity.getApplicationContext(), new NetworkRequestCallback() {
                    @Override
                    public void onCompleted(Object result) {

                        Response response = (Response) result;
                        if (Utilities.isNotNull(response)) {
                            if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                                // Only a 2xx response with a non-empty blog list builds the
                                // adapter; every other outcome hides the articles section.
                                SessionModel session = (SessionModel) response.getResult();
                                if (Utilities.isNotNull(session)) {
                                    if (!session.getBlogList().isEmpty()) {
                                        setArticleAdapter(session.getBlogList());
                                    } else {
                                        view.hideArticles();
                                    }
                                } else {
                                    view.hideArticles();
                                }

                            } else {
                                view.hideArticles();
                            }
                        } else {
                            view.hideArticles();
                        }
                    }
                });
            });
        }
    }

    private void showTherapistVideo() {

        if (sessionModel.getShowTherapistVideo() && Utilities.isNotNull(sessionModel.getTherapistVideo())) {
            view.showTherapistVideo(sessionModel.getTherapistVideo());
        } else {
            view.hideTherapistVideo();
        }
    }

    private void showProGreenVideo() {
        if (!sessionModel.getInterviews().isEmpty()) {
            GreenAdapter greenAdapter = new GreenAdapter(activity, sessionModel.getInterviews(), 1);
            view.showProGreenVideo(greenAdapter);
            // The click listener is attached after the adapter is handed to the view, and the view
            // must implement ArticleItemClickListener.
            greenAdapter.setOnClick((ArticleItemClickListener) view);

        } else {
            view.hideProGreenVideo();
        }

    }

    final void setArticleAdapter(ArrayList<BlogModel> blogs) {
        ArticleAdapter articleAdapter = new ArticleAdapter(activity, blogs, 3);
        view.showArticles(articleAdapter);
        // Same cast as for interview videos: article clicks go back to the view.
        articleAdapter.setOnClick((ArticleItemClickListener) view);

    }

    /**
     * Get video Url
     */

    private void videoUrl(Interview interview) {
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
          view.showProgress();
          Utilities.checkTokenValidity(activity, tokenResult -> {
            // The fetched URL is written onto the same Interview object that was clicked, then the
            // video screen opens with the flag false.
            NetworkRequest.getVideoUrl(activity.getApplicationContext(), interview.getId() + "", result -> {

              // Progress is hidden before the response is checked, so it closes on success, error
              // and null result alike.
              view.hideProgress();
              Response response = (Response) result;
              if (Utilities.isNotNull(response)) {
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                  interview.setUrl(((Video) response.getResult()).getUrl());
                  view.showVideoScreen(interview, false);
                } else {
                  if (Utilities.isNotNull(response.getResult())) {
                    Toast.makeText(activity.getApplicationContext(), ((Video) response.getResult()).getMessage(), Toast.LENGTH_LONG).show();
                  }
                }
              }

            });
          });
        }
    }
}
