/*
 * Stand-in for the deep-link SDK's content object, built from a link URI: title "$og_title",
 * identifier "$canonical_identifier", and as metadata every query parameter plus "~referring_link"
 * (the URI itself).
 */
package io.branch.indexing;

import android.net.Uri;

import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class BranchUniversalObject {

    private final String title;
    private final String canonicalIdentifier;
    private final ContentMetadata metadata;

    public BranchUniversalObject(Uri uri) {
        Map<String, String> params = LinkProperties.queryParams(uri);
        title = params.get("$og_title");
        canonicalIdentifier = params.get("$canonical_identifier");
        metadata = new ContentMetadata(uri);
    }

    public String getTitle() {
        return title;
    }

    public String getCanonicalIdentifier() {
        return canonicalIdentifier;
    }

    public ContentMetadata getContentMetadata() {
        return metadata;
    }

    /** The whole object as JSON. */
    public JSONObject convertToJson() {
        try {
            JSONObject json = new JSONObject(metadata.convertToJson().toString());
            json.putOpt("$og_title", title);
            json.putOpt("$canonical_identifier", canonicalIdentifier);
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
