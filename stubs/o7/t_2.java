/* Stand-in for the video player library's DefaultDataSourceFactory: the base factory's source, plus a transfer listener. */
package o7;

import android.content.Context;

public final class t_2 implements l_2.a_2 {
    private final g0_2 listener;
    private final l_2.a_2 base;

    public t_2(Context context, g0_2 listener, l_2.a_2 base) {
        this.listener = listener;
        this.base = base;
    }

    @Override
    public l_2 a() {
        l_2 source = base.a();
        if (listener != null) {
            source.c(listener);
        }
        return source;
    }
}
