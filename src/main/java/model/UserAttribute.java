/*
 * One attribute to track: name, value and what it describes.
 */
package model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Immutable attribute whose toJson gives name, value and type, with type as the enum constant's
 * name, for example DEVICE; a null type throws there, and a null value leaves the value key out.
 */
public class UserAttribute {
    private final String name;
    private final Object value;
    private final AttributeType type;

    public UserAttribute(String name, Object value, AttributeType type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("name", name).put("value", value).put("type", type.name());
    }
}
