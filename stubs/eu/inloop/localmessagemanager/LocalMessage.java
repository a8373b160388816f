/*
 * Stand-in for the LocalMessageManager library (eu.inloop), written from the app's callers: one
 * message passed inside the process, with an integer id, an optional int argument and an
 * optional object.
 */
package eu.inloop.localmessagemanager;

public class LocalMessage {

    private final int id;
    private final int arg1;
    private final Object object;

    LocalMessage(int id, int arg1, Object object) {
        this.id = id;
        this.arg1 = arg1;
        this.object = object;
    }

    public int getId() {
        return id;
    }

    public int getArg1() {
        return arg1;
    }

    public Object getObject() {
        return object;
    }
}
