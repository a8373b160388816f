/*
 * Callback that receives a tapped item's title and details text.
 */
package com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist;

public interface ItemClickTreatmentListener {

    void issueTreatmentClicked(String title, String details);

}
