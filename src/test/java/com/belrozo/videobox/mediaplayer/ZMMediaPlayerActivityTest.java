/*
 * ZMMediaPlayerActivity over the video player stand-in: start, play, controller, back, stop/start.
 */
package com.belrozo.videobox.mediaplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class ZMMediaPlayerActivityTest {

    @Test
    public void startOpensThePlayerScreenOnlyWithAPath() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Started from an Activity, the intent carries the path and no NEW_TASK flag.
        ZMMediaPlayerActivity.start(from, "/sdcard/a.mp4");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ZMMediaPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("/sdcard/a.mp4", intent.getStringExtra(ZMMediaPlayerActivity.EXTRA_VIDEO_PATH));
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        Context app = RuntimeEnvironment.getApplication();
        // Started from the application context, NEW_TASK is added, which Android requires to start
        // an activity outside an activity context.
        ZMMediaPlayerActivity.start(app, "/sdcard/b.mp4");
        intent = shadowOf(from.getApplication()).getNextStartedActivity();
        assertEquals("/sdcard/b.mp4", intent.getStringExtra(ZMMediaPlayerActivity.EXTRA_VIDEO_PATH));
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // Empty and null paths start nothing from either context.
        ZMMediaPlayerActivity.start(from, "");
        ZMMediaPlayerActivity.start(app, null);
        assertNull(shadowOf(from).getNextStartedActivity());
        assertNull(shadowOf(from.getApplication()).getNextStartedActivity());
    }

    @Test
    public void playsTheFileAndKeepsPositionAcrossStop() throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        video.deleteOnExit();
        // Zero bytes; the test only needs a file path that exists.
        Files.write(video.toPath(), new byte[250_000]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZMMediaPlayerActivity.class)
                .putExtra(ZMMediaPlayerActivity.EXTRA_VIDEO_PATH, video.getPath());
        ActivityController<ZMMediaPlayerActivity> controller =
                Robolectric.buildActivity(ZMMediaPlayerActivity.class, intent).setup();
        ZMMediaPlayerActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        PlayerView playerView = activity.findViewById(R.id.playerView);
        SimpleExoPlayer player = (SimpleExoPlayer) playerView.getPlayer();
        assertEquals(video.getPath(), player.getMediaItem().uri.getPath());
        // Seek back and forward are both 15 s.
        assertEquals(15_000, player.getSeekBackIncrementMs());
        assertEquals(15_000, player.getSeekForwardIncrementMs());
        // 3 is ExoPlayer's READY, and playback starts on its own because playWhenReady is true.
        assertEquals(3, player.getPlaybackState());
        assertTrue(player.getPlayWhenReady());

        View panel = activity.findViewById(R.id.panelTop);
        // The top panel follows the controller: visible when it is shown, GONE when it is hidden.
        playerView.showController();
        assertEquals(View.VISIBLE, panel.getVisibility());
        playerView.hideController();
        assertEquals(View.GONE, panel.getVisibility());

        // Paused at 1.2 s before stopping, so the restart can be checked to restore both.
        player.setPlayWhenReady(false);
        player.seekTo(0, 1_200);
        // Stopping releases the player.
        controller.pause().stop();
        assertTrue(player.isReleased());
        // Start builds a new player that resumes at the saved position with the saved
        // playWhenReady, and reaches READY once the looper idles.
        controller.start();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleExoPlayer next = (SimpleExoPlayer) playerView.getPlayer();
        assertNotSame(player, next);
        assertEquals(1_200, next.getContentPosition());
        assertFalse(next.getPlayWhenReady());
        assertEquals(3, next.getPlaybackState());

        // btnBack finishes the activity.
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
