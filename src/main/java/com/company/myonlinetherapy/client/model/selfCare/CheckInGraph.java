/*
 * Gson-mapped monthly graph response holding display flags, the month label, day bounds, date
 * strings and the plotted points. Nullable fields are returned as they are, except message, graph
 * data and the questionnaire flag, whose getters default to "", an empty list and false.
 */
package com.company.myonlinetherapy.client.model.selfCare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckInGraph implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;


    @SerializedName("show_empty_state")
    @Expose
    private Boolean showEmptyState;


    @SerializedName("is_questionnaire_allowed")
    @Expose
    private Boolean isQuestionnaireAllowed;


    @SerializedName("current_month")
    @Expose
    private String currentMonth;

    @SerializedName("is_current_month")
    @Expose
    private Boolean isCurrentMonth;

    /**
     * Day numbers come straight from the JSON; nothing here checks that the first day is not after
     * the last, or that start and end lie between them.
     */
    @SerializedName("first_day")
    @Expose
    private Integer firstDay;

    @SerializedName("last_day")
    @Expose
    private Integer lastDay;


    @SerializedName("start_day")
    @Expose
    private Integer startDay;

    @SerializedName("end_day")
    @Expose
    private Integer endDay;

    @SerializedName("start_date")
    @Expose
    private String startDate;

    @SerializedName("end_date")
    @Expose
    private String endDate;

    @SerializedName("graph_data")
    @Expose
    private ArrayList<GraphData> graphData;


    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<GraphData> getGraphData() {
        // Returns a new empty list on null without storing it, so items added to that list are not
        // kept; call setGraphData to attach a list.
        return graphData == null ? new ArrayList<>() : graphData;
    }

    public void setGraphData(ArrayList<GraphData> graphData) {
        this.graphData = graphData;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    /**
     * The overload is chosen by argument type: a Boolean writes isCurrentMonth, while the String
     * version below writes currentMonth, so passing a bare null literal needs a cast to pick one.
     */
    public void setCurrentMonth(Boolean isCurrentMonth) {
        this.isCurrentMonth = isCurrentMonth;
    }

    public Boolean getQuestionnaireAllowed() {
        // Unboxes safely for callers: a missing "is_questionnaire_allowed" key reads as false
        // rather than null.
        return isQuestionnaireAllowed == null ? false : isQuestionnaireAllowed;
    }

    public void setQuestionnaireAllowed(Boolean questionnaireAllowed) {
        isQuestionnaireAllowed = questionnaireAllowed;
    }

    public Boolean getShowEmptyState() {
        // Unlike the questionnaire flag, this may return null, so unboxing it straight into a
        // boolean throws NullPointerException when the key was absent.
        return showEmptyState;
    }

    public void setShowEmptyState(Boolean showEmptyState) {
        this.showEmptyState = showEmptyState;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }

    public Integer getFirstDay() {
        return firstDay;
    }

    public void setFirstDay(Integer firstDay) {
        this.firstDay = firstDay;
    }

    public Integer getStartDay() {
        return startDay;
    }

    public void setStartDay(Integer startDay) {
        this.startDay = startDay;
    }

    public Integer getEndDay() {
        return endDay;
    }

    public void setEndDay(Integer endDay) {
        this.endDay = endDay;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getLastDay() {
        return lastDay;
    }

    public void setLastDay(Integer lastDay) {
        this.lastDay = lastDay;
    }
}
