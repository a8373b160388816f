package com.company.myonlinetherapy.client.model.filterModel;

import java.io.Serializable;

/**
 * Article filter chosen on the filter screen, sent to listeners of message 88. It is built in
 * memory only, so its fields carry no JSON keys.
 */
public class Filter implements Serializable {

    private String sortName;

    private String treatmentName;

    private String symptomName;

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public void setTreatmentName(String treatmentName) {
        this.treatmentName = treatmentName;
    }

    public void setSymptomName(String symptomName) {
        this.symptomName = symptomName;
    }
}
