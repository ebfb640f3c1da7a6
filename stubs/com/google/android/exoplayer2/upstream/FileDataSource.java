/* Stand-in for the video player library's file data source: what the player reads a bare media item's file path through. */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FileDataSource implements DataSource {
    private TransferListener listener;
    private RandomAccessFile file;
    private DataSpec dataSpec;
    private long bytesRemaining;

    @Override
    public void addTransferListener(TransferListener transferListener) {
        // Keeps only the last listener added; the library's sources keep a list and call each one.
        listener = transferListener;
    }

    @Override
    public long open(DataSpec spec) throws IOException {
        dataSpec = spec;
        file = new RandomAccessFile(spec.uri.getPath(), "r");
        file.seek(spec.position);
        // A position past the end gives 0 bytes here; the library throws instead.
        bytesRemaining = spec.length == -1 ? Math.max(0, file.length() - spec.position) : spec.length;
        if (listener != null) {
            listener.onTransferStart(this, spec, false);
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
                listener.onBytesTransferred(this, dataSpec, false, read);
            }
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return dataSpec == null ? null : dataSpec.uri;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public void close() throws IOException {
        if (file != null) {
            file.close();
            file = null;
            if (listener != null) {
                listener.onTransferEnd(this, dataSpec, false);
            }
        }
    }
}
