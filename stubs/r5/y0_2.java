/* Stand-in for the video player library's MediaItem: the uri of what is played. */
package r5;

import android.net.Uri;

public final class y0_2 {
    public final Uri uri;

    private y0_2(Uri uri) {
        this.uri = uri;
    }

    public static y0_2 b(Uri uri) {
        return new y0_2(uri);
    }
}
