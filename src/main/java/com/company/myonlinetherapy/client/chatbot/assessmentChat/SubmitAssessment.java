package com.company.myonlinetherapy.client.chatbot.assessmentChat;

import java.util.ArrayList;

/**
 * One answered assessment question as it is sent to the server in the JSON array of answers,
 * with the questionnaire it belongs to, its booking type and the choices it offered; the field
 * names are the JSON keys.
 */
public class SubmitAssessment {

    private int question_id;
    private String question_type;
    private String question_title;
    private String answer;
    private String questionnaire_set;
    private String booking;
    private ArrayList<String> options;

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuestionnaire_set(String questionnaire_set) {
        this.questionnaire_set = questionnaire_set;
    }

    public void setBooking(String booking) {
        this.booking = booking;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }
}
