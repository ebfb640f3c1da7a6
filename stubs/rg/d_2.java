/*
 * Stand-in for the deep-link SDK's link properties, built from a link URI: channel "~channel",
 * and every query parameter as a control parameter.
 */
package rg;

import android.net.Uri;

import java.util.HashMap;

public class d_2 {

    private final String channel;
    private final HashMap<String, String> controlParams = new HashMap<>();

    public d_2(Uri uri) {
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                controlParams.put(name, uri.getQueryParameter(name));
            }
        }
        channel = controlParams.get("~channel");
    }

    public String d() {
        return channel;
    }

    public HashMap<String, String> e() {
        return controlParams;
    }
}
