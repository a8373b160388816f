/*
 * Callback for a tapped row, given by its position, or for a chosen booking session type.
 */
package com.company.myonlinetherapy.client.articles.listener;

import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;

public interface ItemClickListener {
    void itemClicked(int position);

    void sessionTypeClicked(BookingSessionResponse response);

}
