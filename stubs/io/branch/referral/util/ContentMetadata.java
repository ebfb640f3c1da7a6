/*
 * Stand-in for the deep-link SDK's content metadata: a link URI's query parameters plus
 * "~referring_link" (the URI itself), as JSON.
 */
package io.branch.referral.util;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ContentMetadata {

    private final JSONObject json = new JSONObject();

    public ContentMetadata(Uri uri) {
        try {
            for (Map.Entry<String, String> param : LinkProperties.queryParams(uri).entrySet()) {
                json.put(param.getKey(), param.getValue());
            }
            json.put("~referring_link", uri.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public JSONObject convertToJson() {
        return json;
    }
}
