/*
 * Callback that reports the position of a clicked list item.
 */
package com.company.myonlinetherapy.client.bookSession.listener;

public interface ItemClicked {
    void onItemClicked(int position);
}
