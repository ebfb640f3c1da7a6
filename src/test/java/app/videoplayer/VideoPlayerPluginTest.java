/* Tests the video player plugin's jobs through the channel that GeneratedPluginRegistrant sets up. */
package app.videoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.sun.net.httpserver.HttpServer;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.*;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test builds a Flutter engine under Robolectric, so method calls and event streams pass
 * through the same BinaryMessenger the Dart side would use.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerPluginTest {
    /**
     * Used both to invoke plugin methods as Dart would and to listen on each player's event
     * channel.
     */
    private BinaryMessenger m;
    private VideoPlayerPlugin plugin;
    private HttpServer server;

    /**
     * GeneratedPluginRegistrant installs the plugin on its channel. The test then takes that
     * handler instance back so it can read the players map directly.
     */
    @Before
    public void setUp() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        m = engine.getDartExecutor().getBinaryMessenger();
        plugin = (VideoPlayerPlugin) m.methodHandler(VideoPlayerPlugin.CHANNEL);
    }

    @After
    public void tearDown() {
        // Only the tests that start a local HTTP server set this field; stop(0) ends the server
        // without a grace delay.
        if (server != null) server.stop(0);
    }

    /**
     * Pairs alternating key and value arguments into the argument map. For example, call("seekTo",
     * "textureId", 5L, "position", 200) sends {textureId=5, position=200}. An odd count throws on
     * kv[i + 1].
     */
    private BinaryMessenger.Reply call(String method, Object... kv) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) args.put((String) kv[i], kv[i + 1]);
        return m.invokeFromDart(VideoPlayerPlugin.CHANNEL, method, args);
    }

    /**
     * Fails the test with the reply's error code and message if create returned an error.
     * Otherwise it returns the textureId that addresses this player in every later call.
     */
    private long create(Object... kv) {
        BinaryMessenger.Reply r = call("create", kv);
        assertNull(r.errorMessage, r.errorCode);
        return (Long) ((Map<?, ?>) r.value).get("textureId");
    }

    /**
     * Reads ExoPlayer state straight from the plugin's players map, bypassing the channel.
     */
    private SimpleExoPlayer player(long id) {
        return plugin.players.get(id).exoPlayer;
    }

    /**
     * Runs every task queued on the main looper; loads and player events complete there in these
     * tests.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reduces each event to a name, either a map's "event" entry or an error's code, so event
     * sequences compare as plain lists.
     */
    private static List<Object> names(List<Object> events) {
        List<Object> out = new ArrayList<>();
        for (Object e : events) out.add(e instanceof Map ? ((Map<?, ?>) e).get("event") : ((BinaryMessenger.EventError) e).code);
        return out;
    }

    /**
     * SHA-256 of b from offset from to the end, as lowercase hex, for comparison with what the
     * player reports it loaded.
     */
    private static String sha256(byte[] b, int from) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-256").digest(Arrays.copyOfRange(b, from, b.length))) hex.append(String.format("%02x", x));
        return hex.toString();
    }

    @Test
    public void localEncryptedFilePlaysSeeksAndCompletes() throws Exception {
        // The fixed seed 7 gives the same plaintext on every run.
        byte[] plain = new byte[100_000];
        new Random(7).nextBytes(plain);
        byte[] key = "abcdef1234567890".getBytes();
        // CTR with no padding keeps the ciphertext exactly 100000 bytes long, so byte offsets in
        // the file match offsets in the plaintext.
        Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        File file = File.createTempFile("video", ".enc");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(c.doFinal(plain));
        }
        long id = create("uri", file.getPath());
        // The initialized event later reports width 360 and height 640, the reverse of this
        // format's 640 and 360.
        player(id).setVideoFormat(new Format(640, 360, 90));
        idle();
        // queued until the Dart side listens, then delivered in order
        BinaryMessenger.RecordingSink sink = m.listen(VideoPlayerPlugin.EVENT_CHANNEL_PREFIX + id, null);
        // All four events were queued before the listener attached, and they arrive in this order
        // with initialized third.
        assertEquals(Arrays.asList("bufferingStart", "bufferingUpdate", "initialized", "bufferingEnd"), names(sink.events));
        Map<?, ?> init = (Map<?, ?>) sink.events.get(2);
        assertEquals(800L, init.get("duration"));
        assertEquals(360, init.get("width"));
        assertEquals(640, init.get("height"));
        // The loaded bytes hash to the plaintext, so the player read decrypted data, and the
        // factory's bandwidth meter counted all 100000 bytes.
        assertEquals(sha256(plain, 0), player(id).getLoadedSha256());
        VideoPlayer.CipherDataSourceFactory f = (VideoPlayer.CipherDataSourceFactory) player(id).getMediaSource().dataSourceFactory();
        assertEquals(100_000, ((DefaultBandwidthMeter) f.transferListener).totalBytes());

        call("seekTo", "textureId", id, "position", 200); // byte 25000, half way into a CTR block
        idle();
        // Position 200 of 800 ms maps to byte 200 / 800 × 100000 = 25000. Loading resumes there,
        // and the hash from that offset matches, so decryption starts correctly mid-block.
        assertEquals(25_000, player(id).getLoadedFrom());
        assertEquals(sha256(plain, 25_000), player(id).getLoadedSha256());

        call("play", "textureId", id);
        // Advancing 600 ms from position 200 reaches the 800 ms end, so the last event is
        // completed and the position reads 800.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("completed", names(sink.events).get(names(sink.events).size() - 1));
        assertEquals(800L, call("position", "textureId", id).value);
    }

    @Test
    public void remoteVideoSendsCookieAndHeaders() throws Exception {
        // Each request is logged as its Cookie, X-Token and Range headers joined by "|", with
        // "null" for an absent header.
        List<String> seen = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v.mp4", ex -> {
            seen.add(ex.getRequestHeaders().getFirst("Cookie") + "|" + ex.getRequestHeaders().getFirst("X-Token")
                    + "|" + ex.getRequestHeaders().getFirst("Range"));
            byte[] body = new byte[5000];
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // The cookie and the extra header given to create are both sent on the first request,
        // which carries no Range.
        long id = create("uri", "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4",
                "cookie", "s=1", "httpHeaders", Collections.singletonMap("X-Token", "t"));
        idle();
        assertEquals(5000, player(id).getLoadedBytes());
        // The updated cookie applies to later requests. After the seek, the second request carries
        // s=2 and a Range starting at byte 1000.
        call("updateCookie", "textureId", id, "cookie", "s=2");
        call("seekTo", "textureId", id, "position", 8);
        idle();
        assertEquals(Arrays.asList("s=1|t|null", "s=2|t|bytes=1000-"), seen);
    }

    @Test
    public void formatHintPicksMediaSource() {
        // A known hint (ss, dash, hls) decides the source whatever the extension, and "other"
        // forces progressive even for .mpd. With a null hint the extension decides: .mpd gives
        // DASH, .m3u8 gives HLS, .ism gives SmoothStreaming, and anything else is progressive.
        String[][] cases = {{"ss", "/v/a.mp4"}, {"dash", "/v/a.mp4"}, {"hls", "/v/a.mp4"}, {"other", "/v/a.mpd"},
                {null, "/v/a.mpd"}, {null, "/v/a.m3u8"}, {null, "/v/a.ism"}, {null, "/v/a.mp4"}};
        Class<?>[] expected = {SsMediaSource.class, DashMediaSource.class, HlsMediaSource.class, ProgressiveMediaSource.class,
                DashMediaSource.class, HlsMediaSource.class, SsMediaSource.class, ProgressiveMediaSource.class};
        for (int i = 0; i < cases.length; i++) {
            long id = create("uri", cases[i][1], "formatHint", cases[i][0]);
            assertEquals(cases[i][0] + " " + cases[i][1], expected[i], player(id).getMediaSource().getClass());
        }
        // An unrecognised hint makes create fail with VideoError rather than fall back to
        // progressive.
        BinaryMessenger.Reply r = call("create", "uri", "/v/a.mp4", "formatHint", "mkv");
        assertEquals("VideoError", r.errorCode);
        assertEquals("Unsupported type: -1", r.errorMessage);
    }

    @Test
    public void controlsReachPlayerAndDisposeReleases() {
        // With mixWithOthers set, the player does not handle audio focus, and a surface is
        // attached already at create.
        long id = create("uri", "/v/a.mp4", "mixWithOthers", true);
        SimpleExoPlayer p = player(id);
        assertFalse(p.getHandleAudioFocus());
        assertEquals(3, p.getAudioAttributes().contentType);
        assertNotNull(p.getSurface());
        call("play", "textureId", id);
        assertTrue(p.getPlayWhenReady());
        call("pause", "textureId", id);
        assertFalse(p.getPlayWhenReady());
        // Looping maps to ExoPlayer's REPEAT_MODE_ALL (2), and turning it off maps back to
        // REPEAT_MODE_OFF (0).
        call("setLooping", "textureId", id, "looping", true);
        assertEquals(2, p.getRepeatMode());
        call("setLooping", "textureId", id, "looping", false);
        assertEquals(0, p.getRepeatMode());
        // Volume is clamped to the range 0 to 1: 1.5 becomes 1, -0.5 becomes 0, and 0.25 passes
        // through unchanged.
        for (double[] v : new double[][] {{1.5, 1}, {-0.5, 0}, {0.25, 0.25}}) {
            call("setVolume", "textureId", id, "volume", v[0]);
            assertEquals(v[1], p.getVolume(), 1e-6);
        }
        call("setPlaybackSpeed", "textureId", id, "speed", 1.5);
        assertEquals(1.5f, p.getPlaybackParameters().speed, 1e-6);
        call("seekTo", "textureId", id, "position", 4321);
        assertEquals(4321L, call("position", "textureId", id).value);

        // Kept before dispose, because afterwards the id no longer resolves through the plugin.
        VideoPlayer vp = plugin.players.get(id);
        call("dispose", "textureId", id);
        assertTrue(p.isReleased());
        assertTrue(vp.textureEntry.isReleased());
        // After dispose, listening on the player's event channel throws and calls on that id reply
        // "Unknown textureId". An unknown method on a live player replies notImplemented.
        assertThrows(IllegalStateException.class, () -> m.listen(VideoPlayerPlugin.EVENT_CHANNEL_PREFIX + id, null));
        assertEquals("Unknown textureId", call("play", "textureId", id).errorCode);
        assertTrue(call("fly", "textureId", create("uri", "/v/b.mp4")).notImplemented);
    }

    @Test
    public void readErrorsReachDartAsVideoError() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start(); // no context: every path answers 404
        // A missing local file and an HTTP 404 are expected to surface in the same way.
        long missing = create("uri", new File("/nonexistent/dir/v.enc").getPath());
        long notFound = create("uri", "http://127.0.0.1:" + server.getAddress().getPort() + "/none.mp4");
        idle();
        for (long id : new long[] {missing, notFound}) {
            List<Object> events = m.listen(VideoPlayerPlugin.EVENT_CHANNEL_PREFIX + id, null).events;
            // Both produce the three buffering events and then a VideoError event instead of
            // initialized. The error message carries ExoPlayer's PlaybackException text.
            assertEquals(Arrays.asList("bufferingStart", "bufferingUpdate", "bufferingEnd", "VideoError"), names(events));
            String message = ((BinaryMessenger.EventError) events.get(3)).message;
            assertTrue(message, message.startsWith("Video player had error com.google.android.exoplayer2.PlaybackException: Source error"));
        }
    }
}
