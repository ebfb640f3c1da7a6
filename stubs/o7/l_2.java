/* Stand-in for the video player library's DataSource (open a DataSpec, read, close) and its Factory. */
package o7;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface l_2 {
    void c(g0_2 transferListener);

    long m(o_2 dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    Uri n();

    Map<String, List<String>> e();

    void close() throws IOException;

    interface a_2 {
        l_2 a();
    }
}
