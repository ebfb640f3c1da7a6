/*
 * A thread-safe list of listeners. getAll() returns a copy in the order they were added, so a
 * caller may remove listeners while it walks the result.
 */
package us.zoom.androidlib.data;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.IListener;

public class ListenerList {

    private final List<IListener> listeners = new ArrayList<>();

    public synchronized void add(IListener listener) {
        listeners.add(listener);
    }

    public synchronized void remove(IListener listener) {
        listeners.remove(listener);
    }

    public synchronized IListener[] getAll() {
        return listeners.toArray(new IListener[0]);
    }
}
