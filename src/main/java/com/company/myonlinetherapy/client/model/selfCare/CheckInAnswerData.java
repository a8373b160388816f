/*
 * Holds one check-in answer as a question id and an answer id, set once by the constructor, with
 * no accessors.
 */
package com.company.myonlinetherapy.client.model.selfCare;

public class CheckInAnswerData {


    private Integer question_id;
    private Integer answer_id;

    public CheckInAnswerData(Integer question_id, Integer answer_id) {
        this.question_id = question_id;
        this.answer_id = answer_id;
    }
}
