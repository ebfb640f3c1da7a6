/* Stand-in for the video player library's http request properties: a live map the http sources read at open. */
package o7;

import java.util.HashMap;
import java.util.Map;

public final class z_2 {
    private final Map<String, String> properties = new HashMap<>();

    public synchronized void c(String name, String value) {
        properties.put(name, value);
    }

    synchronized void clearAndSet(Map<String, String> newProperties) {
        properties.clear();
        properties.putAll(newProperties);
    }

    public synchronized Map<String, String> snapshot() {
        return new HashMap<>(properties);
    }
}
