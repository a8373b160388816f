package com.company.myonlinetherapy.client.networks;

/**
 * Receives the outcome of one NetworkRequest call: the Ion Response (or another result that the
 * call documents), or null when no response was obtained.
 */
public interface NetworkRequestCallback {

    void onCompleted(Object result);
}
