package com.company.myonlinetherapy.client.chatbot;

/**
 * One choice of a chatbot question shown as a selectable row: its text, whether it is ticked and
 * the row it was ticked in.
 */
public class MultiOptions {

    private String answers;
    private boolean selected;
    private int position;

    public MultiOptions() {
    }

    public MultiOptions(String answers, boolean selected) {
        this.answers = answers;
        this.selected = selected;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
