/* Stand-in for the video player library's DataSpec: uri, byte position and length (-1 = to the end). */
package o7;

import android.net.Uri;

public final class o_2 {
    public final Uri a;
    public final long f;
    public final long g;

    public o_2(Uri uri, long position, long length) {
        a = uri;
        f = position;
        g = length;
    }
}
