/*
 * One action button of a push: its JSON (with "name"), id, icon (drawable name) and title.
 */
package model;

import org.json.JSONObject;

public class ActionButton {
    public final JSONObject json;
    public final String id;
    public final String icon;
    public final String title;

    public ActionButton(JSONObject json) {
        this.json = json;
        this.id = json.optString("id", null);
        this.icon = json.optString("icon", null);
        this.title = json.optString("title", null);
    }
}
