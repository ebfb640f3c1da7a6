/*
 * Stand-in for the video player library's http data source: a real HttpURLConnection GET carrying the
 * user agent and the factory's request properties as they are at open time, a Range header for the
 * DataSpec, redirects followed (across protocols only when allowed); a non-2xx answer is an IOException.
 */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DefaultHttpDataSource implements HttpDataSource {
    private static final int MAX_REDIRECTS = 20;

    private final String userAgent;
    private final boolean allowCrossProtocolRedirects;
    private final RequestProperties requestProperties;
    private TransferListener listener;
    private HttpURLConnection connection;
    private InputStream stream;
    private DataSpec dataSpec;
    private Uri uri;

    private DefaultHttpDataSource(String userAgent, boolean allowCrossProtocolRedirects, RequestProperties requestProperties) {
        this.userAgent = userAgent;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.requestProperties = requestProperties;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        // Keeps only the last listener added; the library's sources keep a list and call each one.
        listener = transferListener;
    }

    @Override
    public long open(DataSpec spec) throws IOException {
        dataSpec = spec;
        URL url = new URL(spec.uri.toString());
        for (int redirects = 0; ; redirects++) {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            connection.setInstanceFollowRedirects(false);
            // Sends no Accept-Encoding header; the library's source asks for identity unless gzip
            // is allowed.
            for (Map.Entry<String, String> property : requestProperties.snapshot().entrySet()) {
                connection.setRequestProperty(property.getKey(), property.getValue());
            }
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            if (spec.position != 0 || spec.length != -1) {
                connection.setRequestProperty("Range", "bytes=" + spec.position + "-" + (spec.length == -1 ? "" : spec.position + spec.length - 1));
            }
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            if (code / 100 != 3 || location == null) {
                if (code / 100 != 2) {
                    connection.disconnect();
                    throw new IOException("Response code: " + code);
                }
                break;
            }
            URL next = new URL(url, location);
            connection.disconnect();
            if (!next.getProtocol().equals(url.getProtocol()) && !allowCrossProtocolRedirects) {
                throw new IOException("Disallowed cross-protocol redirect to " + next);
            }
            if (redirects == MAX_REDIRECTS) {
                throw new IOException("Too many redirects");
            }
            url = next;
        }
        uri = Uri.parse(url.toString());
        stream = connection.getInputStream();
        if (listener != null) {
            listener.onTransferStart(this, spec, true);
        }
        // A 200 answer that ignores the Range header is read here from its first byte, whereas the
        // library skips ahead to the requested position.
        return spec.length != -1 ? spec.length : connection.getContentLengthLong();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        // Reads are not capped at the length opened; the library stops there and then reports the
        // end of input.
        int read = stream.read(buffer, offset, length);
        if (read > 0 && listener != null) {
            listener.onBytesTransferred(this, dataSpec, true, read);
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return connection == null ? Collections.<String, List<String>>emptyMap() : connection.getHeaderFields();
    }

    @Override
    public void close() throws IOException {
        try {
            if (stream != null) {
                stream.close();
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (stream != null && listener != null) {
                listener.onTransferEnd(this, dataSpec, true);
            }
            stream = null;
            connection = null;
            uri = null;
        }
    }

    public static final class Factory implements DataSource.Factory {
        private final RequestProperties defaultRequestProperties = new RequestProperties();
        private String userAgent;
        private boolean allowCrossProtocolRedirects;

        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Factory setAllowCrossProtocolRedirects(boolean allowCrossProtocolRedirects) {
            this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
            return this;
        }

        public Factory setDefaultRequestProperties(Map<String, String> requestProperties) {
            defaultRequestProperties.clearAndSet(requestProperties);
            return this;
        }

        public RequestProperties getDefaultRequestProperties() {
            return defaultRequestProperties;
        }

        @Override
        public DataSource createDataSource() {
            return new DefaultHttpDataSource(userAgent, allowCrossProtocolRedirects, defaultRequestProperties);
        }
    }
}
