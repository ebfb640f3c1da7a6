/*
 * downloadVideo then decryptFile through MainActivity as launched: a file from a local server is
 * stored encrypted (after the storage permission is asked for and given), with its progress and
 * reply sent to the Dart side; decryptFile gives the original back. Then the failure paths, each
 * answering false.
 */
package com.zalronor.zalronor;

import static com.zalronor.zalronor.MainActivityTest.call;
import static com.zalronor.zalronor.MainActivityTest.intent;
import static com.zalronor.zalronor.MainActivityTest.launch;
import static com.zalronor.zalronor.MainActivityTest.sent;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import io.flutter.plugin.common.BinaryMessenger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test starts its own loopback HTTP server, so downloads go over a real socket and return a
 * known body.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadAndEncryptFileTaskTest {

    /**
     * 150,000 bytes filled from a fixed seed, so each run serves the same content.
     */
    private final byte[] body = new byte[150_000];
    /**
     * Cookie header of each request in arrival order; null when a request carries none.
     */
    private final List<String> cookies = new ArrayList<>();
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        new Random(7).nextBytes(body);
        // Port 0 asks the system for any free port, and url reads the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A context matches by path prefix, so /video-gone.mp4 also reaches this handler and gets
        // a 404. A length of -1 sends no body.
        server.createContext("/video", exchange -> {
            cookies.add(exchange.getRequestHeaders().getFirst("Cookie"));
            boolean found = exchange.getRequestURI().getPath().equals("/video.mp4");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void downloadAfterThePermissionThenDecrypt() throws Exception {
        MainActivity a = launch(intent());
        File encrypted = new File(a.getFilesDir(), "v.enc");
        File plain = new File(a.getFilesDir(), "v.mp4");
        // The URL has a trailing space and the download still succeeds. The call stays pending
        // until the write-storage permission is granted and its result delivered.
        BinaryMessenger.Reply reply = call(a, "downloadVideo", "UrlValue", url("/video.mp4") + " ", "Cookie", "sid=1",
                "FileValue", encrypted.getPath(), "IdContent", "c9");
        PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertTrue(reply.await(10000, MainActivityTest::idle));
        assertEquals(true, reply.value);
        assertEquals("sid=1", cookies.get(0));
        // The stored file has the body's length but different bytes, so the content is encrypted
        // without changing its size.
        byte[] stored = Files.readAllBytes(encrypted.toPath());
        assertEquals(body.length, stored.length);
        assertFalse(java.util.Arrays.equals(body, stored));
        // The last downloadProgress message carries the idContent and 100.
        List<Object> progress = sent(a, "downloadProgress");
        Map<?, ?> last = (Map<?, ?>) progress.get(progress.size() - 1);
        assertEquals("c9", last.get("idContent"));
        assertEquals(100, last.get("progress"));
        assertEquals(true, call(a, "decryptFile", "FilePath", encrypted.getPath(), "TempPath", plain.getPath()).value);
        assertArrayEquals(body, Files.readAllBytes(plain.toPath()));
    }

    @Test
    public void missingFileOrInvalidUrlRepliesFalse() {
        // Granting the permission before launch means no prompt holds the download back.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity a = launch(intent());
        File encrypted = new File(a.getFilesDir(), "gone.enc");
        BinaryMessenger.Reply reply = call(a, "downloadVideo", "UrlValue", url("/video-gone.mp4"), "Cookie", "",
                "FileValue", encrypted.getPath(), "IdContent", "c1");
        // A 404 replies false and leaves no file, and the empty cookie sends no Cookie header.
        assertTrue(reply.await(10000, MainActivityTest::idle));
        assertEquals(false, reply.value);
        assertFalse(encrypted.exists());
        assertEquals(null, cookies.get(0));
        // A string that is not a URL is refused at once, with a toast and a false reply.
        reply = call(a, "downloadVideo", "UrlValue", "no url", "Cookie", "", "FileValue", encrypted.getPath(), "IdContent", "c1");
        assertEquals("invalid url ", ShadowToast.getTextOfLatestToast());
        assertEquals(false, reply.value);
        // Decrypting a file that does not exist replies false.
        assertEquals(false, call(a, "decryptFile", "FilePath", encrypted.getPath(), "TempPath", encrypted.getPath() + ".mp4").value);
    }
}
