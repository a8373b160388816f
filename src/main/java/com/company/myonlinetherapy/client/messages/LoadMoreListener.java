/*
 * Single-method callback that takes an int position to request more data.
 */
package com.company.myonlinetherapy.client.messages;

public interface LoadMoreListener {
    void loadMoreData(int position);
}
