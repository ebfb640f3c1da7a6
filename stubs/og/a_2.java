/*
 * Stand-in for the deep-link SDK's content object, built from a link URI: title "$og_title",
 * identifier "$canonical_identifier", and as metadata every query parameter plus "~referring_link"
 * (the URI itself).
 */
package og;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class a_2 {

    private final String title;
    private final String canonicalIdentifier;
    private final rg.b_2 metadata;

    public a_2(Uri uri) {
        Map<String, String> params = rg.d_2.queryParams(uri);
        title = params.get("$og_title");
        canonicalIdentifier = params.get("$canonical_identifier");
        metadata = new rg.b_2(uri);
    }

    public String h() {
        return title;
    }

    public String d() {
        return canonicalIdentifier;
    }

    public rg.b_2 e() {
        return metadata;
    }

    /** The whole object as JSON. */
    public JSONObject a() {
        try {
            JSONObject json = new JSONObject(metadata.c().toString());
            json.putOpt("$og_title", title);
            json.putOpt("$canonical_identifier", canonicalIdentifier);
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
