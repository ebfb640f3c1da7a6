/*
 * The video player plugin: answers the Dart side on the method channel "flutter.io/videoPlayer".
 * "create" makes a VideoPlayer on a new texture with its own event channel
 * ("flutter.io/videoPlayer/videoEvents<textureId>") and replies {textureId, eventChannel}; play, pause,
 * setLooping, setVolume, setPlaybackSpeed, seekTo, position, updateCookie and dispose pick the player
 * by "textureId" and call its method of the same purpose.
 */
package app.videoplayer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import io.flutter.view.f_2;
import lh.c_2;
import lh.j_2;
import lh.k_2;

public final class VideoPlayerPlugin implements k_2.c_2 {
    public static final String CHANNEL = "flutter.io/videoPlayer";
    public static final String EVENT_CHANNEL_PREFIX = "flutter.io/videoPlayer/videoEvents";

    private final Context context;
    private final c_2 messenger;
    private final f_2 textures;
    final Map<Long, VideoPlayer> players = new HashMap<>();

    private VideoPlayerPlugin(Context context, c_2 messenger, f_2 textures) {
        this.context = context;
        this.messenger = messenger;
        this.textures = textures;
    }

    public static void register(io.flutter.embedding.engine.a_2 engine) {
        c_2 messenger = engine.h().l();
        new k_2(messenger, CHANNEL).e(new VideoPlayerPlugin(engine.applicationContext(), messenger, engine.textures()));
    }

    @Override
    public void onMethodCall(j_2 call, k_2.d_2 result) {
        if ("create".equals(call.a)) {
            create(call, result);
            return;
        }
        Number textureId = call.a("textureId");
        VideoPlayer player = textureId == null ? null : players.get(textureId.longValue());
        if (player == null) {
            result.error("Unknown textureId", "No video player with texture id " + textureId, null);
            return;
        }
        switch (call.a) {
            case "play":
                player.play();
                break;
            case "pause":
                player.pause();
                break;
            case "setLooping":
                player.setLooping(Boolean.TRUE.equals(call.a("looping")));
                break;
            case "setVolume":
                player.setVolume(((Number) call.a("volume")).doubleValue());
                break;
            case "setPlaybackSpeed":
                player.setSpeed(((Number) call.a("speed")).doubleValue());
                break;
            case "seekTo":
                player.seekTo(((Number) call.a("position")).intValue());
                break;
            case "position":
                result.success(player.getPosition());
                return;
            case "updateCookie":
                player.updateCookie(call.a("cookie"));
                break;
            case "dispose":
                player.dispose();
                players.remove(textureId.longValue());
                break;
            default:
                result.notImplemented();
                return;
        }
        result.success(null);
    }

    private void create(j_2 call, k_2.d_2 result) {
        f_2.c_2 entry = textures.createSurfaceTexture();
        String eventChannel = EVENT_CHANNEL_PREFIX + entry.id();
        VideoPlayerOptions options = new VideoPlayerOptions();
        options.mixWithOthers = Boolean.TRUE.equals(call.a("mixWithOthers"));
        Map<String, String> headers = call.a("httpHeaders");
        String formatHint = call.a("formatHint");
        VideoPlayer player = new VideoPlayer(context, new lh.d_2(messenger, eventChannel), entry, call.a("uri"),
                formatHint, call.a("cookie"), headers == null ? null : new HashMap<>(headers), options);
        if (player.surface == null) {
            // The constructor prints and swallows what stopped the setup; the media source type is what can fail
            String reason = "Video player could not be set up";
            try {
                player.buildMediaSource(player.uri, null, formatHint, context);
            } catch (IllegalStateException e) {
                reason = e.getMessage();
            }
            player.dispose();
            result.error("VideoError", reason, null);
            return;
        }
        players.put(entry.id(), player);
        Map<String, Object> reply = new HashMap<>();
        reply.put("textureId", entry.id());
        reply.put("eventChannel", eventChannel);
        result.success(reply);
    }
}
