/*
 * Callback a list row uses to report the tapped item's name and its type.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileV2;

public interface ClickListener {

    void itemClicked(String strName, String eventName);
}
