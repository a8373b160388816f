/*
 * Callback that reports the Package a user tapped in a list.
 */
package com.company.myonlinetherapy.client.myAccount.packages;

import com.company.myonlinetherapy.client.model.session.Package;

public interface ItemClick {
    void itemClicked(Package pkg);
}
