/*
 * Holds one decoded server response: Gson fills the fields from the JSON keys named in
 * @SerializedName, and callers read them through getters. Every list getter, most Boolean getters
 * and a few String getters replace a missing value with an empty list, false or an empty string,
 * while Integer and object getters, the other Boolean getters and most String getters pass null
 * straight through. Six fields carry no JSON mapping annotations and are only written through
 * their setters. Two fields are each reachable through two getter and setter pairs under different
 * names.
 */
package com.company.myonlinetherapy.client.model.session;

import com.company.myonlinetherapy.client.model.blogs.BlogModel;
import com.company.myonlinetherapy.client.model.blogs.IssueTreatments;
import com.company.myonlinetherapy.client.model.profGreen.Interview;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.model.upcomingSessionModel.UpcomingResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable lets a populated instance be written with Java serialization as a whole, which also
 * requires every non-null referenced object, such as list elements and nested models, to be
 * serializable at that time.
 */
public class SessionModel implements Serializable {
    /**
     * The initial_session key fills a field named sessionResponses, so its getter and setter use
     * that name rather than the JSON key.
     */
    @SerializedName("initial_session")
    @Expose
    private ArrayList<BookingSessionResponse> sessionResponses;

    @SerializedName("connected_therapists")
    @Expose
    private ArrayList<MatchedTherapist> connectedTherapists;

    /**
     * Both upcoming_sessions and sessions decode into lists of the same element type,
     * upcomingResponses and mySessions, which are kept separate and never merged here.
     */
    @SerializedName("upcoming_sessions")
    @Expose
    private ArrayList<UpcomingResponse> upcomingResponses;

    @SerializedName("sessions")
    @Expose
    private ArrayList<UpcomingResponse> mySessions;

    @SerializedName("is_booking_allowed")
    @Expose
    private Boolean isBookingAllowed;

    /**
     * is_video_allowed, is_chat_allowed and is_coaching_allowed, like is_connected_with_therapist,
     * is_initial_session_active and is_connection_allowed further down, are declared as Strings,
     * so their getters return the raw text or null and callers must compare text rather than test
     * a boolean.
     */
    @SerializedName("is_video_allowed")
    @Expose
    private String isVideoAllowed;

    @SerializedName("is_chat_allowed")
    @Expose
    private String isChatAllowed;

    @SerializedName("is_coaching_allowed")
    @Expose
    private String isCoachingAllowed;

    @SerializedName("is_connected_with_therapist")
    @Expose
    private String isConnectedWithTherapist;

    @SerializedName("is_initial_session_booked")
    @Expose
    private Boolean isInitialSessionBooked;

    @SerializedName("is_initial_session_active")
    @Expose
    private String isInitialSessionActive;

    @SerializedName("is_suicidal_user")
    @Expose
    private Boolean isSuicidalUser;

    /**
     * admin decodes into the same type as the therapist lists; getAdmin returns null when the key
     * is absent.
     */
    @SerializedName("admin")
    @Expose
    private MatchedTherapist admin;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * connections_limit stays null when absent; unboxing getConnectionsLimit() into an int then
     * throws NullPointerException, so compare against null first.
     */
    @SerializedName("connections_limit")
    @Expose
    private Integer connectionsLimit;

    @SerializedName("onboarding_status")
    @Expose
    private String onboardingStatus;

    @SerializedName("matched_therapist")
    @Expose
    private ArrayList<MatchedTherapist> matchedTherapist;

    /**
     * The connected_therapist_profile_header key maps to connectedThName; getConnectedThName turns
     * a missing value into an empty string.
     */
    @SerializedName("connected_therapist_profile_header")
    @Expose
    private String connectedThName;

    @SerializedName("first_booking_msg")
    @Expose
    private String firstBookingMsg;

    @SerializedName("selected_category")
    @Expose
    private String selectedCategory;

    @SerializedName("selected_session_type")
    @Expose
    private Integer selectedSessionType;

    @SerializedName("no_matched_therapist")
    @Expose
    private Boolean noMatchedTherapist;

    @SerializedName("active_plan")
    @Expose
    private ActivePlan activePlan;

    @SerializedName("is_partner")
    @Expose
    private Boolean isPartner;

    @SerializedName("is_insurance")
    @Expose
    private Boolean isInsurance;

    @SerializedName("show_initial_assessment_banner")
    @Expose
    private Boolean showInitialAssessmentBanner;

    @SerializedName("show_final_assessment_banner")
    @Expose
    private Boolean showFinalAssessmentBanner;

    @SerializedName("show_therapist_video")
    @Expose
    private Boolean showTherapistVideo;

    /**
     * re_take_assessment maps to retakeAssessment, whose getter at the end returns false when the
     * key is absent.
     */
    @SerializedName("re_take_assessment")
    @Expose
    private Boolean retakeAssessment;

    @SerializedName("paid_by_org")
    @Expose
    private Boolean paidByOrg;

    @SerializedName("is_disconnect_allowed")
    @Expose
    private Boolean isDisconnectAllowed;

    @SerializedName("show_nps_banner")
    @Expose
    private Boolean showNpsBanner;

    @SerializedName("therapist_video")
    @Expose
    private Interview therapistVideo;

    @SerializedName("insurance_details_required")
    @Expose
    private Boolean insuranceDetailsRequired;

    @SerializedName("interviews")
    @Expose
    private ArrayList<Interview> interviews;

    @SerializedName("is_phone_number_required")
    @Expose
    private Boolean isPhoneRequired;

    /**
     * session_types and therapy_session_types decode into two independent SessionTypes objects;
     * neither getter supplies a default, so each is null when its key is missing.
     */
    @SerializedName("session_types")
    @Expose
    private SessionTypes sessionTypes;

    @SerializedName("therapy_session_types")
    @Expose
    private SessionTypes therapySessionTypes;


    @SerializedName("is_connection_allowed")
    @Expose
    private String isConnectionAllowed;

    /**
     * issues and treatments are package-private rather than private, so classes in this package
     * can read or replace them directly and bypass the empty-list defaults of getIssue and
     * getTreatments.
     */
    @SerializedName("issues")
    @Expose
    ArrayList<IssueTreatments> issue;

    @SerializedName("treatments")
    @Expose
    ArrayList<IssueTreatments> treatments;

    @SerializedName("blogs")
    @Expose
    private ArrayList<BlogModel> blogList;

    /**
     * selected_issue and selected_treatment ids travel with their names in separate keys; nothing
     * here keeps an id and its name consistent, and all four getters return null when absent.
     */
    @SerializedName("selected_issue")
    @Expose
    private Integer selectedIssue;

    @SerializedName("selected_issue_name")
    @Expose
    private String selectedIssueName;

    @SerializedName("selected_treatment")
    @Expose
    private Integer selectedTreatment;

    @SerializedName("selected_treatment_name")
    @Expose
    private String selectedTreatmentName;

    private String selectedSort;

    private String oldSort;

    /**
     * The old* fields share the types of the selected_* fields (String names, Integer ids), but no
     * method here copies values between the two groups.
     */
    private String oldTreatmentName;

    private Integer oldTreatmentId;

    private String oldIssueName;

    private Integer oldIssueId;

    /**
     * When the key was absent this returns a new empty ArrayList on each call, which is not
     * stored, so adding to it changes nothing here; when present it returns the stored list
     * itself, so changes show up in this model. The other list getters below follow the same
     * pattern.
     */
    public ArrayList<BookingSessionResponse> getSessionResponses() {
        return sessionResponses == null ? new ArrayList<>() : sessionResponses;
    }

    public void setSessionResponses(ArrayList<BookingSessionResponse> sessionResponses) {
        this.sessionResponses = sessionResponses;
    }

    public ArrayList<MatchedTherapist> getConnectedTherapists() {
        return connectedTherapists == null ? new ArrayList<>() : connectedTherapists;
    }

    public void setConnectedTherapists(ArrayList<MatchedTherapist> connectedTherapists) {
        this.connectedTherapists = connectedTherapists;
    }

    public ArrayList<UpcomingResponse> getUpcomingResponses() {
        return upcomingResponses == null ? new ArrayList<>() : upcomingResponses;
    }

    public void setUpcomingResponses(ArrayList<UpcomingResponse> upcomingResponses) {
        this.upcomingResponses = upcomingResponses;
    }

    public SessionTypes getSessionTypes() {
        return sessionTypes;
    }

    public void setSessionTypes(SessionTypes sessionTypes) {
        this.sessionTypes = sessionTypes;
    }

    public ArrayList<UpcomingResponse> getMySessions() {
        return mySessions == null ? new ArrayList<>() : mySessions;
    }

    public void setMySessions(ArrayList<UpcomingResponse> mySessions) {
        this.mySessions = mySessions;
    }

    /**
     * Absent is_booking_allowed reads as false here, whereas getBookingAllowed below returns the
     * same field without a default and can yield null; both setters write this one field.
     */
    public Boolean getIsBookingAllowed() {
        return isBookingAllowed == null ? false : isBookingAllowed;
    }

    public void setIsBookingAllowed(Boolean isBookingAllowed) {
        this.isBookingAllowed = isBookingAllowed;
    }

    public String getIsConnectionAllowed() {
        return isConnectionAllowed;
    }

    public void setIsConnectionAllowed(String isConnectionAllowed) {
        this.isConnectionAllowed = isConnectionAllowed;
    }

    public ArrayList<IssueTreatments> getIssue() {
        return issue == null ? new ArrayList<>() : issue;
    }

    public void setIssue(ArrayList<IssueTreatments> issue) {
        this.issue = issue;
    }

    public ArrayList<IssueTreatments> getTreatments() {
        return treatments == null ? new ArrayList<>() : treatments;
    }

    public void setTreatments(ArrayList<IssueTreatments> treatments) {
        this.treatments = treatments;
    }

    public ArrayList<BlogModel> getBlogList() {
        return blogList == null ? new ArrayList<>() : blogList;
    }

    public void setBlogList(ArrayList<BlogModel> blogList) {
        this.blogList = blogList;
    }

    public Integer getSelectedIssue() {
        return selectedIssue;
    }

    public void setSelectedIssue(Integer selectedIssue) {
        this.selectedIssue = selectedIssue;
    }

    public String getSelectedIssueName() {
        return selectedIssueName;
    }

    public void setSelectedIssueName(String selectedIssueName) {
        this.selectedIssueName = selectedIssueName;
    }

    public Integer getSelectedTreatment() {
        return selectedTreatment;
    }

    public void setSelectedTreatment(Integer selectedTreatment) {
        this.selectedTreatment = selectedTreatment;
    }

    public String getSelectedTreatmentName() {
        return selectedTreatmentName;
    }

    public void setSelectedTreatmentName(String selectedTreatmentName) {
        this.selectedTreatmentName = selectedTreatmentName;
    }

    public String getSelectedSort() {
        return selectedSort;
    }

    public void setSelectedSort(String selectedSort) {
        this.selectedSort = selectedSort;
    }

    public String getOldSort() {
        return oldSort;
    }

    public void setOldSort(String oldSort) {
        this.oldSort = oldSort;
    }

    public String getOldTreatmentName() {
        return oldTreatmentName;
    }

    public void setOldTreatmentName(String oldTreatmentName) {
        this.oldTreatmentName = oldTreatmentName;
    }

    public Integer getOldTreatmentId() {
        return oldTreatmentId;
    }

    public void setOldTreatmentId(Integer oldTreatmentId) {
        this.oldTreatmentId = oldTreatmentId;
    }

    public String getOldIssueName() {
        return oldIssueName;
    }

    public void setOldIssueName(String oldIssueName) {
        this.oldIssueName = oldIssueName;
    }

    public Integer getOldIssueId() {
        return oldIssueId;
    }

    public void setOldIssueId(Integer oldIssueId) {
        this.oldIssueId = oldIssueId;
    }

    public SessionTypes getTherapySessionTypes() {
        return therapySessionTypes;
    }

    public void setTherapySessionTypes(SessionTypes therapySessionTypes) {
        this.therapySessionTypes = therapySessionTypes;
    }

    public String getIsConnectedWithTherapist() {
        return isConnectedWithTherapist;
    }

    public void setIsConnectedWithTherapist(String isConnectedWithTherapist) {
        this.isConnectedWithTherapist = isConnectedWithTherapist;
    }

    /**
     * Returns the raw value, so null when is_initial_session_booked is absent;
     * getInitialSessionBooked below reads and setInitialSessionBooked writes the same field.
     */
    public Boolean getIsInitialSessionBooked() {
        return isInitialSessionBooked;
    }

    public void setIsInitialSessionBooked(Boolean isInitialSessionBooked) {
        this.isInitialSessionBooked = isInitialSessionBooked;
    }

    public String getIsVideoAllowed() {
        return isVideoAllowed;
    }

    public void setIsVideoAllowed(String isVideoAllowed) {
        this.isVideoAllowed = isVideoAllowed;
    }

    public String getIsChatAllowed() {
        return isChatAllowed;
    }

    public void setIsChatAllowed(String isChatAllowed) {
        this.isChatAllowed = isChatAllowed;
    }

    public String getIsCoachingAllowed() {
        return isCoachingAllowed;
    }

    public void setIsCoachingAllowed(String isCoachingAllowed) {
        this.isCoachingAllowed = isCoachingAllowed;
    }

    public String getIsInitialSessionActive() {
        return isInitialSessionActive;
    }

    public void setIsInitialSessionActive(String isInitialSessionActive) {
        this.isInitialSessionActive = isInitialSessionActive;
    }

    /**
     * Returns the raw Boolean, so null when is_suicidal_user is absent, unlike the defaulting
     * Boolean getters further down; use Boolean.TRUE.equals(...) or a null check before unboxing.
     */
    public Boolean getSuicidalUser() {
        return isSuicidalUser;
    }

    public void setSuicidalUser(Boolean suicidalUser) {
        isSuicidalUser = suicidalUser;
    }

    public MatchedTherapist getAdmin() {
        return admin;
    }

    public void setAdmin(MatchedTherapist admin) {
        this.admin = admin;
    }

    /**
     * message, onboarding_status, connected_therapist_profile_header, first_booking_msg and
     * selected_category read as empty strings when absent, so callers cannot tell a missing key
     * from an explicit empty value.
     */
    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getConnectionsLimit() {
        return connectionsLimit;
    }

    public void setConnectionsLimit(Integer connectionsLimit) {
        this.connectionsLimit = connectionsLimit;
    }

    public String getOnboardingStatus() {
        return onboardingStatus == null ? "" : onboardingStatus;
    }

    public void setOnboardingStatus(String onboardingStatus) {
        this.onboardingStatus = onboardingStatus;
    }

    public ArrayList<MatchedTherapist> getMatchedTherapist() {
        return matchedTherapist == null ? new ArrayList<>() : matchedTherapist;
    }

    public void setMatchedTherapist(ArrayList<MatchedTherapist> matchedTherapist) {
        this.matchedTherapist = matchedTherapist;
    }

    /**
     * Second accessor pair for isBookingAllowed: no false default, so it returns null when the key
     * is absent, while getIsBookingAllowed returns false for the same state.
     */
    public Boolean getBookingAllowed() {
        return isBookingAllowed;
    }

    public void setBookingAllowed(Boolean bookingAllowed) {
        isBookingAllowed = bookingAllowed;
    }

    /**
     * Same field as getIsInitialSessionBooked/setIsInitialSessionBooked; both pairs return and
     * store the raw value.
     */
    public Boolean getInitialSessionBooked() {
        return isInitialSessionBooked;
    }

    public void setInitialSessionBooked(Boolean initialSessionBooked) {
        isInitialSessionBooked = initialSessionBooked;
    }

    public String getConnectedThName() {
        return connectedThName == null ? "" : connectedThName;
    }

    public void setConnectedThName(String connectedThName) {
        this.connectedThName = connectedThName;
    }

    public String getFirstBookingMsg() {
        return firstBookingMsg == null ? "" : firstBookingMsg;
    }

    public void setFirstBookingMsg(String firstBookingMsg) {
        this.firstBookingMsg = firstBookingMsg;
    }

    public String getSelectedCategory() {
        return selectedCategory == null ? "" : selectedCategory;
    }

    public void setSelectedCategory(String selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    /**
     * selected_session_type is returned as is; it is null when absent, and unboxing it to an int
     * then throws NullPointerException.
     */
    public Integer getSelectedSessionType() {
        return selectedSessionType;
    }

    public void setSelectedSessionType(Integer selectedSessionType) {
        this.selectedSessionType = selectedSessionType;
    }

    /**
     * A null field reads as false, so an absent key and an explicit false look the same to
     * callers; getPartner through getRetakeAssessment below apply the same default.
     */
    public Boolean getNoMatchedTherapist() {
        return noMatchedTherapist == null ? false : noMatchedTherapist;
    }

    public void setNoMatchedTherapist(Boolean noMatchedTherapist) {
        this.noMatchedTherapist = noMatchedTherapist;
    }

    /**
     * active_plan is returned as is, so null when absent.
     */
    public ActivePlan getActivePlan() {
        return activePlan;
    }

    public void setActivePlan(ActivePlan activePlan) {
        this.activePlan = activePlan;
    }

    public Boolean getPartner() {
        return isPartner == null ? false : isPartner;
    }

    public void setPartner(Boolean partner) {
        isPartner = partner;
    }

    public Boolean getShowInitialAssessmentBanner() {
        return showInitialAssessmentBanner == null ? false : showInitialAssessmentBanner;
    }

    public void setShowInitialAssessmentBanner(Boolean showInitialAssessmentBanner) {
        this.showInitialAssessmentBanner = showInitialAssessmentBanner;
    }

    public Boolean getShowFinalAssessmentBanner() {
        return showFinalAssessmentBanner == null ? false : showFinalAssessmentBanner;
    }

    public void setShowFinalAssessmentBanner(Boolean showFinalAssessmentBanner) {
        this.showFinalAssessmentBanner = showFinalAssessmentBanner;
    }

    public Boolean getShowNpsBanner() {
        return showNpsBanner == null ? false : showNpsBanner;
    }

    public void setShowNpsBanner(Boolean showNpsBanner) {
        this.showNpsBanner = showNpsBanner;
    }

    public Boolean getShowTherapistVideo() {
        return showTherapistVideo == null ? false : showTherapistVideo;
    }

    public void setShowTherapistVideo(Boolean showTherapistVideo) {
        this.showTherapistVideo = showTherapistVideo;
    }

    /**
     * therapist_video is a single Interview returned as is, null when absent, whereas interviews
     * below is a list that reads as empty when absent.
     */
    public Interview getTherapistVideo() {
        return therapistVideo;
    }

    public void setTherapistVideo(Interview therapistVideo) {
        this.therapistVideo = therapistVideo;
    }

    public ArrayList<Interview> getInterviews() {
        return interviews == null ? new ArrayList<>() : interviews;
    }

    public void setInterviews(ArrayList<Interview> interviews) {
        this.interviews = interviews;
    }

    public Boolean getPaidByOrg() {
        return paidByOrg == null ? false : paidByOrg;
    }

    public void setPaidByOrg(Boolean paidByOrg) {
        this.paidByOrg = paidByOrg;
    }

    public Boolean getInsurance() {
        return isInsurance == null ? false : isInsurance;
    }

    public void setInsurance(Boolean insurance) {
        isInsurance = insurance;
    }

    public Boolean getDisconnectAllowed() {
        return isDisconnectAllowed == null ? false : isDisconnectAllowed;
    }

    public void setDisconnectAllowed(Boolean disconnectAllowed) {
        isDisconnectAllowed = disconnectAllowed;
    }

    public Boolean getInsuranceDetailsRequired() {
        return insuranceDetailsRequired == null ? false : insuranceDetailsRequired;
    }

    public void setInsuranceDetailsRequired(Boolean insuranceDetailsRequired) {
        this.insuranceDetailsRequired = insuranceDetailsRequired;
    }

    public Boolean getPhoneRequired() {
        return isPhoneRequired == null ? false : isPhoneRequired;
    }

    public void setPhoneRequired(Boolean phoneRequired) {
        isPhoneRequired = phoneRequired;
    }

    public Boolean getRetakeAssessment() {
        return retakeAssessment==null?false:retakeAssessment;
    }

    public void setRetakeAssessment(Boolean retakeAssessment) {
        this.retakeAssessment = retakeAssessment;
    }
}
