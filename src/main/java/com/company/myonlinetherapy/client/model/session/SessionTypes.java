/*
 * Carries the session categories a JSON response offers (video, chat, coaching) plus live chat and
 * daily coaching booking lists, mapped by Gson from the annotated keys. Alongside them it holds
 * booking choices that the client fills in itself through setters: the selected type, the
 * initial-book flag, the event type, the therapist data, and the partner and organisation-payment
 * flags. The two list getters and getMessage never return null.
 */
package com.company.myonlinetherapy.client.model.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionTypes implements Serializable {

    @SerializedName("video")
    @Expose
    private SessionCategory video;
    @SerializedName("chat")
    @Expose
    private SessionCategory chat;
    @SerializedName("coaching")
    @Expose
    private SessionCategory coaching;

    @SerializedName("live_chat")
    @Expose
    private ArrayList<BookingSessionResponse> liveChat;

    @SerializedName("message")
    @Expose
    private String  message;

    @SerializedName("daily_coaching")
    @Expose
    private ArrayList<BookingSessionResponse> dailyCoaching;


    private String selectedType ;
    /**
     * Boxed Integer, so it stays null until set, and unboxing it without a check throws
     * NullPointerException.
     */
    private Integer isInitialBook ;
    private String eventType ;

    private SessionModel therapistData;
    private boolean isPartner =false;
    private boolean paidByOrg =false;

    public ArrayList<BookingSessionResponse> getLiveChat() {
        // Creates and stores an empty list on first read when none was set. Items a caller adds to
        // the returned list therefore stay in this object, unlike getters that hand back a list
        // they do not keep.
        if(liveChat==null){
            liveChat=new ArrayList<>();
        }
        return liveChat;
    }

    public void setLiveChat(ArrayList<BookingSessionResponse> liveChat) {
        this.liveChat = liveChat;
    }

    public ArrayList<BookingSessionResponse> getDailyCoaching() {
        if(dailyCoaching==null){
            dailyCoaching=new ArrayList<>();
        }
        return dailyCoaching;
    }

    public void setDailyCoaching(ArrayList<BookingSessionResponse> dailyCoaching) {
        this.dailyCoaching = dailyCoaching;
    }

    public String getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    public Integer getIsInitialBook() {
        return isInitialBook;
    }

    public void setIsInitialBook(Integer isInitialBook) {
        this.isInitialBook = isInitialBook;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public SessionModel getTherapistData() {
        return therapistData;
    }

    public void setTherapistData(SessionModel therapistData) {
        this.therapistData = therapistData;
    }

    /**
     * @return  message
     */
    public String getMessage() {
        // A missing message reads as an empty string, so callers can test isEmpty() without a null
        // check.
        return message==null ? "" : message;
    }

    /**
     * @set set message
    */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return Video
    */
    public SessionCategory getVideo() {
        // Unlike the list getters, video, chat and coaching are returned as stored and are null
        // when the response left them out.
        return video;
    }

    /**
     * @set set Video
*/
    public void setVideo(SessionCategory video) {
        this.video = video;
    }
    /**
     * @return Chat
 */
    public SessionCategory getChat() {
        return chat;
    }

    /**
     * @set set Chat
     */
    public void setChat(SessionCategory chat) {
        this.chat = chat;
    }
    /**
     * @return Coaching
 */
    public SessionCategory getCoaching() {
        return coaching;
    }

    /**
     * @set set Coaching
     */
    public void setCoaching(SessionCategory coaching) {
        this.coaching = coaching;
    }


    public boolean isPartner() {
        return isPartner;
    }

    public void setPartner(boolean partner) {
        isPartner = partner;
    }

    public boolean isPaidByOrg() {
        return paidByOrg;
    }

    public void setPaidByOrg(boolean paidByOrg) {
        this.paidByOrg = paidByOrg;
    }

}
