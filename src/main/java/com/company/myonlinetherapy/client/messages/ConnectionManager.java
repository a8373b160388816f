package com.company.myonlinetherapy.client.messages;

import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.User;

/**
 * Static helpers over SendBird connect, disconnect and connection handlers. Every user ID gets the
 * prefix "live-" before it reaches SendBird.
 */
public class ConnectionManager {

    public static void login(final String userId, final String accessToken, final SendBird.ConnectHandler handler) {

        // The stored ID "42" connects as "live-42". addConnectionManagementHandler must use the
        // same prefix, or it signs in as another user.
        SendBird.connect("live-" + userId, accessToken, new SendBird.ConnectHandler() {
            @Override
            public void onConnected(User user, SendBirdException e) {

                if (handler != null) {
                    handler.onConnected(user, e);
                }
            }
        });
    }


    public static void logout(final SendBird.DisconnectHandler handler) {

        SendBird.disconnect(new SendBird.DisconnectHandler() {
            @Override
            public void onDisconnected() {
                if (handler != null) {
                    handler.onDisconnected();
                }
            }
        });
    }

    /**
     * Add a connection management handler to be notified the event below.
     * <ul>
     *     <li>When the connection is refreshed automatically.</li>
     * </ul>
     *
     * @param userId The unique ID of User.
     * @param handlerId The unique ID of ConnectionManagementHandler.
     * @param handler if the result is successful, fires {@code true} when the connection is refreshed.
     */
    public static void addConnectionManagementHandler(final String userId, final String accessToken, final String handlerId, final ConnectionManagementHandler handler) {
        // Handlers are keyed by handlerId. removeConnectionManagementHandler must be given the
        // same ID.
        SendBird.addConnectionHandler(handlerId, new SendBird.ConnectionHandler() {
            @Override
            public void onReconnectStarted() {
            }
            @Override
            public void onReconnectSucceeded() {
                if(handler != null){
                    // true marks an automatic reconnect. The calls below pass false for an already
                    // open or freshly opened connection.
                    handler.onConnected(true);
                }
            }

            @Override
            public void onReconnectFailed() {

            }
        });

        // In any state other than OPEN or CLOSED neither branch runs, so the handler fires only
        // after a later reconnect succeeds.
        if (SendBird.getConnectionState() == SendBird.ConnectionState.OPEN) {
            if (handler != null) {
                handler.onConnected(false);
            }
        } else if (SendBird.getConnectionState() == SendBird.ConnectionState.CLOSED) {
            SendBird.connect("live-"+userId, accessToken, new SendBird.ConnectHandler() {
                @Override
                public void onConnected(User user, SendBirdException e) {
                    // A failed connect returns without calling the handler, so the caller gets no
                    // callback at all.
                    if(e != null){

                        return;
                    }

                    if (handler != null) {
                        handler.onConnected(false);
                    }
                }
            });
        }
    }

    /**
     * Removes {@link ConnectionManagementHandler} by ID of {@link ConnectionManagementHandler}.
     *
     * @param handlerId The unique ID of ConnectionManagementHandler.
     */
    public static void removeConnectionManagementHandler(final String handlerId) {
        SendBird.removeConnectionHandler(handlerId);
    }

    /**
     * reconnect is true only when SendBird reconnected automatically.
     */
    public interface ConnectionManagementHandler {
        void onConnected(boolean reconnect);
    }
}
