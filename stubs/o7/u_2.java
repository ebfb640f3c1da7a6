/*
 * Stand-in for the video player library's http data source: a real HttpURLConnection GET carrying the
 * user agent and the factory's request properties as they are at open time, a Range header for the
 * DataSpec, redirects followed (across protocols only when allowed); a non-2xx answer is an IOException.
 */
package o7;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class u_2 implements l_2 {
    private static final int MAX_REDIRECTS = 20;

    private final String userAgent;
    private final boolean allowCrossProtocolRedirects;
    private final z_2 requestProperties;
    private g0_2 listener;
    private HttpURLConnection connection;
    private InputStream stream;
    private o_2 dataSpec;
    private Uri uri;

    private u_2(String userAgent, boolean allowCrossProtocolRedirects, z_2 requestProperties) {
        this.userAgent = userAgent;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.requestProperties = requestProperties;
    }

    @Override
    public void c(g0_2 transferListener) {
        listener = transferListener;
    }

    @Override
    public long m(o_2 spec) throws IOException {
        dataSpec = spec;
        URL url = new URL(spec.a.toString());
        for (int redirects = 0; ; redirects++) {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            connection.setInstanceFollowRedirects(false);
            for (Map.Entry<String, String> property : requestProperties.snapshot().entrySet()) {
                connection.setRequestProperty(property.getKey(), property.getValue());
            }
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            if (spec.f != 0 || spec.g != -1) {
                connection.setRequestProperty("Range", "bytes=" + spec.f + "-" + (spec.g == -1 ? "" : spec.f + spec.g - 1));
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
            listener.g(this, spec, true);
        }
        return spec.g != -1 ? spec.g : connection.getContentLengthLong();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        int read = stream.read(buffer, offset, length);
        if (read > 0 && listener != null) {
            listener.c(this, dataSpec, true, read);
        }
        return read;
    }

    @Override
    public Uri n() {
        return uri;
    }

    @Override
    public Map<String, List<String>> e() {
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
                listener.f(this, dataSpec, true);
            }
            stream = null;
            connection = null;
            uri = null;
        }
    }

    public static final class b_2 implements l_2.a_2 {
        private final z_2 defaultRequestProperties = new z_2();
        private String userAgent;
        private boolean allowCrossProtocolRedirects;

        public b_2 f(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public b_2 d(boolean allowCrossProtocolRedirects) {
            this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
            return this;
        }

        public b_2 e(Map<String, String> requestProperties) {
            defaultRequestProperties.clearAndSet(requestProperties);
            return this;
        }

        public z_2 c() {
            return defaultRequestProperties;
        }

        @Override
        public l_2 a() {
            return new u_2(userAgent, allowCrossProtocolRedirects, defaultRequestProperties);
        }
    }
}
