/*
 * The attributes of one tracked event, collected as JSON.
 */
package sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class EventAttributes {
    private final JSONObject attributes = new JSONObject();

    public EventAttributes addAttribute(String name, Object value) throws JSONException {
        attributes.put(name, value);
        return this;
    }

    // The time the event happened on the device (epoch ms).
    public EventAttributes addDefaultAttributes() throws JSONException {
        attributes.put("event_time", System.currentTimeMillis());
        return this;
    }

    public JSONObject build() {
        return attributes;
    }
}
