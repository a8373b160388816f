/*
 * Holds one chatbot question with its input type, answer, options and display flags, and is
 * Serializable through String, ArrayList of String, int and boolean fields only. The three filling
 * constructors differ in the id they set: an int questionIdAssessment, a String questionId, or
 * neither, with an isShowDots flag instead. Each leaves the other id at its default. getOptions
 * and getAnswer never return null, while the other getters return null for unset strings.
 */
package com.company.myonlinetherapy.client.chatbot;

import java.io.Serializable;
import java.util.ArrayList;

public class ChatQuestions implements Serializable {
    private ArrayList<String> options;
    private String question, inputType, answer, questionnaireSet, bookingType;
    /**
     * Defaults to empty rather than null, so objects built with the int-id or four-argument
     * constructor return an empty string from getQuestionId.
     */
    private String questionId = "";
    private int questionIdAssessment;
    private boolean isShowDots, isLastQuestion = false, isSelected = false;

    public ChatQuestions() {
    }

    public ChatQuestions(int questionIdAssessment, String question, String inputType, String answer, ArrayList<String> options) {
        this.questionIdAssessment = questionIdAssessment;
        this.question = question;
        this.inputType = inputType;
        this.answer = answer;
        this.options = options;
    }

    public ChatQuestions(String questionId, String question, String inputType, String answer, ArrayList<String> options) {
        this.questionId = questionId;
        this.question = question;
        this.inputType = inputType;
        this.answer = answer;
        this.options = options;
    }

    /**
     * Sets no options, so getOptions returns an empty list for objects built this way.
     */
    public ChatQuestions(String question, String inputType, boolean isShowDots, String answer) {
        this.question = question;
        this.inputType = inputType;
        this.isShowDots = isShowDots;
        this.answer = answer;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getQuestionIdAssessment() {
        return questionIdAssessment;
    }

    public void setQuestionIdAssessment(int questionIdAssessment) {
        this.questionIdAssessment = questionIdAssessment;
    }

    /**
     * The empty list is a new, unstored object on each call, so adding to it while options is null
     * leaves this question unchanged.
     */
    public ArrayList<String> getOptions() {
        return options == null ? new ArrayList<>() : options;
    }

    /**
     * Accepts null, which getOptions then reports as an empty list.
     */
    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public boolean isShowDots() {
        return isShowDots;
    }

    public void setShowDots(boolean showDots) {
        isShowDots = showDots;
    }

    /**
     * A null answer, as from the no-argument constructor, reads as an empty string.
     */
    public String getAnswer() {
        return answer == null ? "" : answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getQuestionnaireSet() {
        return questionnaireSet;
    }

    public void setQuestionnaireSet(String questionnaireSet) {
        this.questionnaireSet = questionnaireSet;
    }

    public String getBookingType() {
        return bookingType;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public boolean isLastQuestion() {
        return isLastQuestion;
    }

    public void setLastQuestion(boolean lastQuestion) {
        isLastQuestion = lastQuestion;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
