/*
 * Keeps the signed-in user's profile, session value, onboarding flags and screen state in one
 * private preferences file named "mot_client", reached through a single shared instance. Every
 * setter writes one key through the same long-lived editor and calls commit() right away, so the
 * value is on disk before the setter returns and any getter called next sees it. Getters read a
 * key back with a fixed default for when nothing has been stored: mostly an empty string or false,
 * but true for several flags and 18 for age. The login data object is kept as one JSON string
 * written and read with Gson.
 */
package com.company.myonlinetherapy.client.sharedPreferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class SharedPreference {

    /**
     * Opened once in the constructor; every getter reads from this object.
     */
    SharedPreferences preferences;
    /**
     * One editor is created up front and reused by every setter; because each setter commits at
     * once, edits never pile up between calls.
     */
    SharedPreferences.Editor editor;
    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static SharedPreference sharedPreference;


    /**
     * The lint warning is suppressed because edit() is called here without a commit(); each setter
     * does its own commit instead.
     */
    @SuppressLint("CommitPrefEdits")
    private SharedPreference(Context context) {

        preferences = context.getSharedPreferences("mot_client", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Returns the one shared instance and creates it on the first call. Only the Context passed on
     * that first call opens the preferences file; the argument is ignored on every later call.
     */
    public static SharedPreference getInstance(Context context) {

        if (sharedPreference == null) {

            sharedPreference = new SharedPreference(context);
            return sharedPreference;
        }
        return sharedPreference;
    }

    /**
     * Returns an empty string when no value has been saved, so callers test for emptiness rather
     * than null.
     */
    public String getAuth() {
        return preferences.getString("auth_code", "");
    }

    public void setAuth(String string) {
        editor.putString("auth_code", string);
        editor.commit();
    }

    public String getId() {
        return preferences.getString("user_id", "");
    }

    public void setId(String string) {
        editor.putString("user_id", string);
        editor.commit();
    }

    public String getUserType() {
        return preferences.getString("user_type", "");
    }

    public void setUserType(String string) {
        editor.putString("user_type", string);
        editor.commit();
    }

    public void setUserName(String string) {
        editor.putString("user_name", string);
        editor.commit();
    }

    public String getUserName() {
        return preferences.getString("user_name", "");
    }

    public void setFirstName(String string) {
        editor.putString("first_name", string);
        editor.commit();
    }

    public String getFirstName() {
        return preferences.getString("first_name", "");
    }

    public void setLastName(String string) {
        editor.putString("last_name", string);
        editor.commit();
    }

    public String getLastName() {
        return preferences.getString("last_name", "");
    }

    public void setIssue(String string) {
        editor.putString("issue", string);
        editor.commit();
    }

    public String getIssue() {
        return preferences.getString("issue", "");
    }

    /**
     * Stored with putInt, so the key must always be read with getInt; reading it as a string would
     * throw a ClassCastException.
     */
    public void setAge(int integer) {
        editor.putInt("age", integer);
        editor.commit();
    }

    /**
     * Reads 18 when no age has been stored, so a stored 18 and an unset value look the same to
     * callers; the int is boxed to Integer.
     */
    public Integer getAge() {
        return preferences.getInt("age", 18);
    }

    public void setGender(String string) {
        editor.putString("gender", string);
        editor.commit();
    }

    public String getGender() {
        return preferences.getString("gender", "");
    }

    public void setUserProfileImg(String string) {
        editor.putString("user_image", string);
        editor.commit();
    }

    public String getUserProfileImg() {
        return preferences.getString("user_image", "");
    }

    public void setUserEmail(String string) {
        editor.putString("user_email", string);
        editor.commit();
    }

    public String getUserEmail() {
        return preferences.getString("user_email", "");
    }

    public void setUserPhone(String string) {
        editor.putString("user_phone", string);
        editor.commit();
    }

    public String getUserPhone() {
        return preferences.getString("user_phone", "");
    }

    /**
     * Holds a plain string flag; the sign-in screen writes "yes" here when it routes the user to
     * the dashboard.
     */
    public void setUserToDashboard(String string) {
        editor.putString("user_dashboard", string);
        editor.commit();
    }

    public String getUserToDashboard() {
        return preferences.getString("user_dashboard", "");
    }

    public void setIsPlaySound(boolean isPlay) {

        editor.putBoolean("play_sound", isPlay);
        editor.commit();
    }

    /**
     * Reads true until false has been stored explicitly.
     */
    public boolean getIsPlaySound() {
        return preferences.getBoolean("play_sound", true);
    }

    public void setMessageNotification(boolean bool) {

        editor.putBoolean("message_notification", bool);
        editor.commit();
    }

    /**
     * Reads true until set; the sign-in flow overwrites it on each routed login from the server's
     * setting.
     */
    public boolean getMessageNotification() {
        return preferences.getBoolean("message_notification", true);
    }

    public void setSendBirdUpdateProfile(boolean isSendBird) {

        editor.putBoolean("send_bird_profile_update", isSendBird);
        editor.commit();
    }

    public boolean getSendBirdUpdateProfile() {
        return preferences.getBoolean("send_bird_profile_update", false);
    }

    public void setUserPhoneCode(String string) {
        editor.putString("user_phone_code", string);
        editor.commit();
    }

    public String getUserPhoneCode() {
        return preferences.getString("user_phone_code", "");
    }

    public void setInitialBooked(boolean bool) {
        editor.putBoolean("initial_booked", bool);
        editor.commit();
    }

    public boolean getInitialBooked() {
        return preferences.getBoolean("initial_booked", false);
    }

    public void setIsPageScrolled(boolean b) {
        editor.putBoolean("scroll", b);
        editor.commit();
    }

    public boolean getIsPageScrolled() {
        return preferences.getBoolean("scroll", false);
    }

    public void setNickName(String string) {
        editor.putString("nick_name", string);
        editor.commit();
    }

    public String getNickName() {
        return preferences.getString("nick_name", "");
    }


    public void setValidity(String string) {
        editor.putString("validity", string);
        editor.commit();
    }

    public String getValidity() {
        return preferences.getString("validity", "");
    }

    /**
     * Stored under the key "pre_message", not under a key matching the method name.
     */
    public String getMessageAuth() {
        return preferences.getString("pre_message", "");
    }

    public void setMessageAuth(String response) {

        editor.putString("pre_message", response);
        editor.commit();

    }

    public void setIsEventSend(boolean isEventSend) {
        editor.putBoolean("event_mixpanel", isEventSend);
        editor.commit();
    }

    public boolean getIsEventSend() {
        return preferences.getBoolean("event_mixpanel", false);
    }

    /**
     * Setter without a set prefix, stored under "dashboard_flag", which is a separate key from
     * "user_dashboard".
     */
    public void comingFromDashboard(boolean comingFromDashboard) {
        editor.putBoolean("dashboard_flag", comingFromDashboard);
        editor.commit();
    }

    public boolean isComingFromDashboard() {
        return preferences.getBoolean("dashboard_flag", false);
    }

    /**
     * Stored under the key "distinct".
     */
    public void setDistId(String string) {
        editor.putString("distinct", string);
        editor.commit();
    }

    public String getDistId() {
        return preferences.getString("distinct", "");
    }

    public void setSkillSend(boolean isSkill) {

        editor.putBoolean("skill_event", isSkill);
        editor.commit();
    }

    /**
     * Reads true until false has been stored.
     */
    public boolean getIsSkillSend() {
        return preferences.getBoolean("skill_event", true);
    }

    public void setVideoEventSend(boolean isVideoEvent) {

        editor.putBoolean("video_event", isVideoEvent);
        editor.commit();
    }

    /**
     * Reads true until false has been stored.
     */
    public boolean getVideoEventSend() {
        return preferences.getBoolean("video_event", true);
    }

    public void setFirstBooking(boolean bool) {
        editor.putBoolean("first_booking", bool);
        editor.commit();
    }

    public boolean getFirstBooking() {
        return preferences.getBoolean("first_booking", false);
    }

    public String getMediaSource() {
        return preferences.getString("media_source", "");
    }

    public void setMediaSource(String string) {
        editor.putString("media_source", string);
        editor.commit();
    }

    public String getCampaign() {
        return preferences.getString("campaign", "");
    }

    public void setCampaign(String string) {
        editor.putString("campaign", string);
        editor.commit();
    }

    /**
     * Setter without a set prefix; the matching getter reads true until this stores false.
     */
    public void showWelcome(boolean b) {
        editor.putBoolean("show_welcome", b);
        editor.commit();
    }

    public boolean getShowWelcome() {
        return preferences.getBoolean("show_welcome", true);
    }

    public boolean getSoothingVisit() {
        // Reads true until false has been stored.
        return preferences.getBoolean("soothing_visit", true);
    }

    public void setSoothingVisit(boolean b) {
        editor.putBoolean("soothing_visit", b);
        editor.commit();
    }

    public boolean getIsSubscribe() {
        return preferences.getBoolean("subscribe_data", false);
    }

    public void setIsSubscribe(boolean b) {

        editor.putBoolean("subscribe_data", b);
        editor.commit();
    }

    public boolean getIsShowFreeTrial() {
        return preferences.getBoolean("show_free_trial", false);
    }

    public void setShowFreeTrial(boolean b) {

        editor.putBoolean("show_free_trial", b);
        editor.commit();
    }

    public boolean getIsMoveToNext() {
        // Reads true until false has been stored.
        return preferences.getBoolean("move_to_next", true);
    }

    public void setMoveToNext(boolean b) {

        editor.putBoolean("move_to_next", b);
        editor.commit();
    }

    public String getMembership() {
        return preferences.getString("membership_id", "");
    }

    public void setMembership(String response) {

        editor.putString("membership_id", response);
        editor.commit();

    }

    public String getMembershipDob() {
        return preferences.getString("membership_dob", "");
    }

    public void setMembershipDob(String response) {

        editor.putString("membership_dob", response);
        editor.commit();

    }

    public String getVoucherId() {
        return preferences.getString("voucher_id", "");
    }

    public void setVoucherId(String response) {

        editor.putString("voucher_id", response);
        editor.commit();

    }

    /**
     * Stored under the key "first_visit", not a key named after insurance, and reads true until
     * set.
     */
    public boolean getIsShowInsurance() {
        return preferences.getBoolean("first_visit", true);
    }

    public void setIsShowInsurance(boolean b) {
        editor.putBoolean("first_visit", b);
        editor.commit();
    }

    /**
     * Stored under the key "show_active", which is separate from "show_nps".
     */
    public boolean getNpsActive() {
        return preferences.getBoolean("show_active", false);
    }

    public void setNpsActive(boolean b) {
        editor.putBoolean("show_active", b);
        editor.commit();
    }

    public boolean getShowNps() {
        return preferences.getBoolean("show_nps", false);
    }

    public void setIsShowNps(boolean b) {
        editor.putBoolean("show_nps", b);
        editor.commit();
    }

    public boolean getIsInsuranceRequired() {
        return preferences.getBoolean("insurance_required", false);
    }

    public void setIsInsuranceRequired(boolean b) {
        editor.putBoolean("insurance_required", b);
        editor.commit();
    }
    /**
     * Serializes the whole Data object to JSON and stores it as one string, replacing any earlier
     * copy. Date fields are written with the pattern "yyyy-MM-dd kk:mm:ss", where kk counts the
     * hour from 1 to 24.
     */
    public void setLoginResponse(Data string) {

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd kk:mm:ss").create();
        String json = gson.toJson(string);
        editor.putString("login_data", json);
        editor.commit();
    }

    /**
     * Parses the stored JSON into a new Data object on each call, so changes to the returned
     * object are not saved back. With nothing stored the default is an empty string, for which
     * Gson returns null, so callers must handle null.
     */
    public Data getLoginResponse() {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(preferences.getString("login_data", ""), Data.class);
    }

    public boolean getConsentRequired(){
        return preferences.getBoolean("consent_required", false);
    }

    public void setConsentRequired(boolean b) {
        editor.putBoolean("consent_required", b);
        editor.commit();
    }

    public String getButtonSelectName()
    {
        return preferences.getString("button_selection", "");
    }

    public void setButtonSelectName(String str)
    {
        editor.putString("button_selection", str);
        editor.commit();
    }
    public String getScreenType()
    {
        return preferences.getString("screen_type", "");
    }

    public void setScreenType(String str)
    {
        editor.putString("screen_type", str);
        editor.commit();
    }

    /**
     * Keys in this group mix hyphens and underscores, as in "progress_course-tab"; any reader must
     * use exactly the same string or it gets the default.
     */
    public boolean getProgressCourseTab()
    {
        return preferences.getBoolean("progress_course-tab", false);
    }

    public void setProgressCourseTab(boolean progress)
    {
        editor.putBoolean("progress_course-tab", progress);
        editor.commit();
    }

    public boolean getAllCourseTab()
    {
        return preferences.getBoolean("all_course-tab", false);
    }

    public void setAllCourseTab(boolean all)
    {
        editor.putBoolean("all_course-tab", all);
        editor.commit();
    }

    public boolean getShowTriage(){
        return preferences.getBoolean("triage_screen", false);
    }

    public void setShowTriage(boolean b) {
        editor.putBoolean("triage_screen", b);
        editor.commit();
    }

    public boolean getRefreshCourseTab()
    {
        // Reads true until false has been stored.
        return preferences.getBoolean("refresh_course-tab", true);
    }

    public void setRefreshCourseTab(boolean showCourse)
    {
        editor.putBoolean("refresh_course-tab", showCourse);
        editor.commit();
    }

    public boolean getContactUsSend() {
        return preferences.getBoolean("contact_us_email", false);
    }

    public void setContactUsSend(boolean b) {
        editor.putBoolean("contact_us_email", b);
        editor.commit();
    }

    public String getSource() {
        return preferences.getString("user_source", "");
    }

    public void setSource(String response) {

        editor.putString("user_source", response);
        editor.commit();

    }

    public boolean getExistingVhMembership(){
        return preferences.getBoolean("existing_vh_membership", false);
    }

    public void setExistingVhMembership(boolean b) {
        editor.putBoolean("existing_vh_membership", b);
        editor.commit();
    }

    public boolean getIsVitalityUser(){
        return preferences.getBoolean("vitality_user", false);
    }

    public void setIsVitalityUser(boolean b) {
        editor.putBoolean("vitality_user", b);
        editor.commit();
    }
}
