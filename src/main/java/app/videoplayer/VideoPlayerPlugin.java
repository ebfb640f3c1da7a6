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

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.TextureRegistry;

/**
 * One instance per engine, created by register; players maps each live texture id to its player,
 * is filled only by a successful create and is emptied by dispose.
 */
public final class VideoPlayerPlugin implements MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "flutter.io/videoPlayer";
    public static final String EVENT_CHANNEL_PREFIX = "flutter.io/videoPlayer/videoEvents";

    private final Context context;
    private final BinaryMessenger messenger;
    private final TextureRegistry textures;
    final Map<Long, VideoPlayer> players = new HashMap<>();

    private VideoPlayerPlugin(Context context, BinaryMessenger messenger, TextureRegistry textures) {
        this.context = context;
        this.messenger = messenger;
        this.textures = textures;
    }

    public static void register(FlutterEngine engine) {
        BinaryMessenger messenger = engine.getDartExecutor().getBinaryMessenger();
        new MethodChannel(messenger, CHANNEL).setMethodCallHandler(new VideoPlayerPlugin(engine.applicationContext(), messenger, engine.textures()));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // create comes first because it is the only method that needs no existing textureId.
        if ("create".equals(call.method)) {
            create(call, result);
            return;
        }
        // Read as Number because the channel codec sends small integers as Integer and large ones
        // as Long; longValue makes both match the Long keys, so an Integer 3 finds the player
        // stored under 3L.
        Number textureId = call.argument("textureId");
        VideoPlayer player = textureId == null ? null : players.get(textureId.longValue());
        if (player == null) {
            // A missing or unknown id gives this error even for a method name that is not
            // implemented.
            result.error("Unknown textureId", "No video player with texture id " + textureId, null);
            return;
        }
        switch (call.method) {
            case "play":
                player.play();
                break;
            case "pause":
                player.pause();
                break;
            case "setLooping":
                // An absent or non-Boolean looping argument turns looping off.
                player.setLooping(Boolean.TRUE.equals(call.argument("looping")));
                break;
            case "setVolume":
                player.setVolume(((Number) call.argument("volume")).doubleValue());
                break;
            case "setPlaybackSpeed":
                player.setSpeed(((Number) call.argument("speed")).doubleValue());
                break;
            case "seekTo":
                player.seekTo(((Number) call.argument("position")).intValue());
                break;
            case "position":
                // position replies with its value and returns, so the shared success(null) below
                // is not sent as a second reply.
                result.success(player.getPosition());
                return;
            case "updateCookie":
                player.updateCookie(call.argument("cookie"));
                break;
            case "dispose":
                player.dispose();
                // Removed after dispose, so any later call with this id gets the Unknown textureId
                // error.
                players.remove(textureId.longValue());
                break;
            default:
                result.notImplemented();
                return;
        }
        result.success(null);
    }

    private void create(MethodCall call, MethodChannel.Result result) {
        TextureRegistry.SurfaceTextureEntry entry = textures.createSurfaceTexture();
        // The texture id is both the players key and the event channel suffix: texture 7 gets
        // flutter.io/videoPlayer/videoEvents7.
        String eventChannel = EVENT_CHANNEL_PREFIX + entry.id();
        VideoPlayerOptions options = new VideoPlayerOptions();
        options.mixWithOthers = Boolean.TRUE.equals(call.argument("mixWithOthers"));
        Map<String, String> headers = call.argument("httpHeaders");
        String formatHint = call.argument("formatHint");
        VideoPlayer player = new VideoPlayer(context, new EventChannel(messenger, eventChannel), entry, call.argument("uri"),
                formatHint, call.argument("cookie"), headers == null ? null : new HashMap<>(headers), options);
        if (player.surface == null) {
            // The constructor prints and swallows what stopped the setup; the media source type is what can fail
            String reason = "Video player could not be set up";
            try {
                // Called again only to read its IllegalStateException message; if it succeeds, the
                // generic reason stays.
                player.buildMediaSource(player.uri, null, formatHint, context);
            } catch (IllegalStateException e) {
                reason = e.getMessage();
            }
            // The failed player is disposed and never put in players, so its texture id stays
            // unknown to later calls.
            player.dispose();
            result.error("VideoError", reason, null);
            return;
        }
        // Stored before the reply, so Dart calls that use the returned textureId find the player.
        players.put(entry.id(), player);
        Map<String, Object> reply = new HashMap<>();
        reply.put("textureId", entry.id());
        reply.put("eventChannel", eventChannel);
        result.success(reply);
    }
}
