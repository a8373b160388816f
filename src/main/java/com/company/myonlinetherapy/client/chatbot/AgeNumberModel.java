package com.company.myonlinetherapy.client.chatbot;

/**
 * One age in the chatbot's age picker and whether it is the chosen one.
 */
public class AgeNumberModel {

    private final int age;
    private boolean selected;

    public AgeNumberModel(int age, boolean selected) {
        this.age = age;
        this.selected = selected;
    }

    public int getAge() {
        return age;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
