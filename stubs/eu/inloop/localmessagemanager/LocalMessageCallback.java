/*
 * Stand-in for the LocalMessageManager library (eu.inloop), written from the app's callers: a
 * listener that hears every message sent while it is registered.
 */
package eu.inloop.localmessagemanager;

public interface LocalMessageCallback {

    void handleMessage(LocalMessage localMessage);
}
