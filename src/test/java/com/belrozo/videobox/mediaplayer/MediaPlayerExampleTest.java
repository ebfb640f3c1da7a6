/*
 * Example of the meeting SDK part: opens ZMMediaPlayerActivity on the video file given as
 * -Dmedia.path=... (a small temp file without it) and prints what the screen shows and the
 * player's state when opened, after one second of play and after the controller hides, then
 * presses back.
 */
package com.belrozo.videobox.mediaplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerExampleTest {

    /**
     * Indexed by getPlaybackState, whose ExoPlayer values 1 to 4 are IDLE, BUFFERING, READY and
     * ENDED; index 0 is not a state.
     */
    private static final String[] STATES = {"?", "IDLE", "BUFFERING", "READY", "ENDED"};

    @Test
    public void run() throws Exception {
        // Empty when the property is not given, which selects the temp file.
        String path = System.getProperty("media.path", "");
        if (path.isEmpty()) {
            File temp = File.createTempFile("example", ".mp4");
            temp.deleteOnExit();
            // A file of zero bytes is enough to give the player a path that exists.
            Files.write(temp.toPath(), new byte[375_000]);
            path = temp.getPath();
        }
        ZMMediaPlayerActivity.start(RuntimeEnvironment.getApplication(), path);
        // start only asks the application to launch the activity; the intent is taken back from
        // Robolectric and used to build it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("started: " + intent.getComponent().getShortClassName() + " path=" + path);

        ZMMediaPlayerActivity activity = Robolectric.buildActivity(ZMMediaPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PlayerView playerView = activity.findViewById(R.id.playerView);
        print(activity, "opened");
        // Advances the main looper clock by one second so the printed position can move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print(activity, "after 1 s");
        playerView.showController();
        // Shown and then hidden so the next printout shows panelTop after the controller hides.
        playerView.hideController();
        print(activity, "controller hidden");
        activity.findViewById(R.id.btnBack).performClick();
        System.out.println("back pressed: finishing=" + activity.isFinishing());
        // The only assertion; everything else is printed.
        assertTrue(activity.isFinishing());
    }

    private static void print(ZMMediaPlayerActivity activity, String when) {
        PlayerView playerView = activity.findViewById(R.id.playerView);
        View panel = activity.findViewById(R.id.panelTop);
        // The cast holds only while the view's player is a SimpleExoPlayer.
        SimpleExoPlayer player = (SimpleExoPlayer) playerView.getPlayer();
        System.out.println(when + ": screen playerView=" + visibility(playerView) + " panelTop=" + visibility(panel));
        System.out.println(when + ": player uri=" + player.getMediaItem().uri + " state=" + STATES[player.getPlaybackState()]
                + " playWhenReady=" + player.getPlayWhenReady() + " positionMs=" + player.getContentPosition() + " durationMs=" + player.getDuration()
                + " seekBack/ForwardMs=" + player.getSeekBackIncrementMs()
                + "/" + player.getSeekForwardIncrementMs());
    }

    private static String visibility(View v) {
        // INVISIBLE and GONE both print as hidden.
        return v.getVisibility() == View.VISIBLE ? "visible" : "hidden";
    }
}
