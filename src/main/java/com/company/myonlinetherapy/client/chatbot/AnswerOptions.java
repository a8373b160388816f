package com.company.myonlinetherapy.client.chatbot;

import java.util.ArrayList;

/**
 * The answer mode ("select", "multiselect", "text") and the choices of one chatbot question,
 * keyed by the question's numeric id.
 */
public class AnswerOptions {

    private final int questionId;
    private final String inputType;
    private final ArrayList<String> answers;

    public AnswerOptions(int questionId, String inputType, ArrayList<String> answers) {
        this.questionId = questionId;
        this.inputType = inputType;
        this.answers = answers;
    }
}
