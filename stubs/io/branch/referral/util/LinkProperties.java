/*
 * Stand-in for the deep-link SDK's link properties, built from a link URI: channel "~channel",
 * and every query parameter as a control parameter.
 */
package io.branch.referral.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LinkProperties {

    private final String channel;
    private final HashMap<String, String> controlParams = new HashMap<>();

    public LinkProperties(Uri uri) {
        controlParams.putAll(queryParams(uri));
        channel = controlParams.get("~channel");
    }

    /** A link's query parameters, decoded (keys such as "$custom_meta_tags" too). */
    public static Map<String, String> queryParams(Uri uri) {
        Map<String, String> params = new LinkedHashMap<>();
        String query = uri.isHierarchical() ? uri.getEncodedQuery() : null;
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    params.put(Uri.decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : Uri.decode(pair.substring(eq + 1)));
                }
            }
        }
        return params;
    }

    public String getChannel() {
        return channel;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }
}
