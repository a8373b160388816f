/*
 * Stand-in for the LocalMessageManager library (eu.inloop), written from the app's callers. It
 * keeps the registered listeners of the process and delivers each message to every one of them
 * on the main thread, after the send call returns, as a message posted to the main looper.
 */
package eu.inloop.localmessagemanager;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocalMessageManager {

    private static LocalMessageManager instance;

    private final List<LocalMessageCallback> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized LocalMessageManager getInstance() {
        if (instance == null) {
            instance = new LocalMessageManager();
        }
        return instance;
    }

    public synchronized void addListener(LocalMessageCallback listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(LocalMessageCallback listener) {
        listeners.remove(listener);
    }

    public void send(int id) {
        dispatch(new LocalMessage(id, 0, null));
    }

    public void send(int id, int arg1) {
        dispatch(new LocalMessage(id, arg1, arg1));
    }

    public void send(int id, Object object) {
        dispatch(new LocalMessage(id, 0, object));
    }

    private void dispatch(LocalMessage message) {
        handler.post(() -> {
            List<LocalMessageCallback> current;
            synchronized (this) {
                current = new ArrayList<>(listeners);
            }
            for (LocalMessageCallback listener : current) {
                // A listener removed by an earlier one in this round no longer hears the message.
                boolean registered;
                synchronized (this) {
                    registered = listeners.contains(listener);
                }
                if (registered) {
                    listener.handleMessage(message);
                }
            }
        });
    }
}
