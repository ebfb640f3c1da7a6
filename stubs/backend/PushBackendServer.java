/*
 * Stands in for the push SDK's backend: a small HTTP server on 127.0.0.1 (a free port) that
 * accepts the JSON that dispatcher.MoEDispatcher.send POSTs and keeps it, per path ("/event",
 * "/attribute", "/token", "/logs"), in arrival order. Point SdkConfig.dataServerUrl at url().
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PushBackendServer {
    private final HttpServer server;
    private final Map<String, List<String>> received = new LinkedHashMap<>();

    public PushBackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            int status = 405;
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = readAll(exchange.getRequestBody());
                synchronized (received) {
                    received.computeIfAbsent(exchange.getRequestURI().getPath(), k -> new ArrayList<>()).add(body);
                    received.notifyAll();
                }
                status = 200;
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Bodies posted to path so far, waiting up to timeoutMs until there are at least count. */
    public List<String> received(String path, int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (received) {
            while (received.getOrDefault(path, new ArrayList<>()).size() < count
                    && System.currentTimeMillis() < end) {
                received.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
        }
    }

    // Every path with what was posted to it.
    public Map<String, List<String>> all() {
        synchronized (received) {
            Map<String, List<String>> copy = new LinkedHashMap<>();
            received.forEach((path, bodies) -> copy.put(path, new ArrayList<>(bodies)));
            return copy;
        }
    }

    public void stop() {
        server.stop(0);
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
