package com.company.myonlinetherapy.client.transcationHistory;

/**
 * Paging callback: a list adapter calls it when the user scrolls near the end of the rows, and the
 * owner of the list then requests the next page.
 */
public interface LoadMore {
    void loadMoreData();
}
