/* Stand-in for the video player library's http data source type and its request properties: a live map the http sources read at open. */
package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;

public interface HttpDataSource extends DataSource {

    final class RequestProperties {
        private final Map<String, String> properties = new HashMap<>();

        public synchronized void set(String name, String value) {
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
}
