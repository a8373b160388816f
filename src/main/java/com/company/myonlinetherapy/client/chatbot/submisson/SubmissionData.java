package com.company.myonlinetherapy.client.chatbot.submisson;

/**
 * One answered chatbot question as it is sent to the server in the JSON array of answers; the
 * field names are the JSON keys.
 */
public class SubmissionData {

    private String question_id;
    private String question_type;
    private String question_title;
    private String answer;

    public void setQuestion_id(String question_id) {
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
}
