/* Stand-in for the video player library's bandwidth meter: a transfer listener that counts the bytes passed. */
package o7;

import android.content.Context;

public final class r_2 implements g0_2 {
    private volatile long totalBytes;

    public long totalBytes() {
        return totalBytes;
    }

    @Override
    public void g(l_2 source, o_2 dataSpec, boolean isNetwork) {
    }

    @Override
    public synchronized void c(l_2 source, o_2 dataSpec, boolean isNetwork, int bytesTransferred) {
        totalBytes += bytesTransferred;
    }

    @Override
    public void f(l_2 source, o_2 dataSpec, boolean isNetwork) {
    }

    public static final class b_2 {
        public b_2(Context context) {
        }

        public r_2 a() {
            return new r_2();
        }
    }
}
