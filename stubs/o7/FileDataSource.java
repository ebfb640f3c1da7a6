/* Stand-in for the video player library's file data source: what the player reads a bare media item's file path through. */
package o7;

import android.net.Uri;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FileDataSource implements l_2 {
    private g0_2 listener;
    private RandomAccessFile file;
    private o_2 dataSpec;
    private long bytesRemaining;

    @Override
    public void c(g0_2 transferListener) {
        listener = transferListener;
    }

    @Override
    public long m(o_2 spec) throws IOException {
        dataSpec = spec;
        file = new RandomAccessFile(spec.a.getPath(), "r");
        file.seek(spec.f);
        bytesRemaining = spec.g == -1 ? Math.max(0, file.length() - spec.f) : spec.g;
        if (listener != null) {
            listener.g(this, spec, false);
        }
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (bytesRemaining == 0) {
            return -1;
        }
        int read = file.read(buffer, offset, (int) Math.min(length, bytesRemaining));
        if (read > 0) {
            bytesRemaining -= read;
            if (listener != null) {
                listener.c(this, dataSpec, false, read);
            }
        }
        return read;
    }

    @Override
    public Uri n() {
        return dataSpec == null ? null : dataSpec.a;
    }

    @Override
    public Map<String, List<String>> e() {
        return Collections.emptyMap();
    }

    @Override
    public void close() throws IOException {
        if (file != null) {
            file.close();
            file = null;
            if (listener != null) {
                listener.f(this, dataSpec, false);
            }
        }
    }
}
