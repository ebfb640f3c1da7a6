/*
 * Full-screen video screen that plays the path passed in its launch Intent inside a PlayerView.
 * onCreate reads the path and wires the back button, controller visibility and a logging listener.
 * initializePlayer builds the player and releasePlayer drops it, with three fields carrying
 * playback state from one player to the next. ZmOsUtils.isAtLeastN() decides which lifecycle pair
 * does this: onStart/onStop when it holds, otherwise onResume/onPause.
 */
package com.belrozo.videobox.mediaplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmOsUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.proguard.ActivityStartHelper;
import us.zoom.videomeetings.R;

public class ZMMediaPlayerActivity extends ZMActivity implements PlayerControlView.VisibilityListener, View.OnClickListener {
    public static final String EXTRA_VIDEO_PATH = "args_video_path";

    private static final String TAG = "ZMMediaPlayerActivity";

    private SimpleExoPlayer player;
    private @Nullable PlayerView playerView;
    private @Nullable ImageButton backButton;
    private @Nullable View topPanel;

    /**
     * Playback state kept across player instances: releasePlayer copies it from the old player and
     * initializePlayer passes it to the new one, so with these defaults the first player gets
     * true, window 0 and 0 ms.
     */
    private boolean playWhenReady = true;
    private int windowIndex = 0;
    private long positionMs = 0;

    private String videoPath;
    private @Nullable PlayerEventListener playerListener;

    /**
     * Requests immersive sticky full-screen mode with the navigation bar hidden; called from
     * onResume so it is reapplied each time the screen returns to the front.
     */
    @SuppressLint("InlinedApi")
    private void hideSystemUi() {
        if (playerView != null) {
            playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Does nothing when the activity is null or the path is null or empty, so the screen never
     * opens without a source.
     */
    public static void start(@Nullable Activity activity, @Nullable String videoPath) {
        if (activity == null || ZmStringUtils.isEmptyOrNull(videoPath)) {
            return;
        }

        Intent intent = new Intent(activity, ZMMediaPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        ActivityStartHelper.startActivity(activity, intent);
    }

    public static void start(@Nullable Context context, @Nullable String videoPath) {
        if (context == null || ZmStringUtils.isEmptyOrNull(videoPath)) {
            return;
        }

        Intent intent = new Intent(context, ZMMediaPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        // A non-Activity Context has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK here; the Activity overload does not need it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityStartHelper.startActivity(context, intent);
    }

    private void initializePlayer() {
        // An existing player is reused; otherwise one is built with 15-second seek back and
        // forward steps.
        if (player == null) {
            player =
                new SimpleExoPlayer.Builder(VideoBoxApplication.getNonNullInstance())
                        .setSeekBackIncrementMs(15_000).setSeekForwardIncrementMs(15_000).build();
        }

        if (playerView != null) {
            playerView.setPlayer(player);
        }

        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoPath));
        // The listener is attached on every call and detached in releasePlayer, keeping one
        // registration per player.
        if (playerListener != null) {
            player.addListener(playerListener);
        }

        player.setMediaItem(mediaItem);
        player.setPlayWhenReady(playWhenReady);
        player.seekTo(windowIndex, positionMs);
        player.prepare();
    }

    private void releasePlayer() {
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            positionMs = player.getContentPosition();
            windowIndex = player.getCurrentWindowIndex();
            if (playerListener != null) {
                player.removeListener(playerListener);
            }
            player.release();
            player = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        videoPath = intent.getStringExtra(EXTRA_VIDEO_PATH);
        topPanel = findViewById(R.id.panelTop);
        backButton = findViewById(R.id.btnBack);
        playerView = findViewById(R.id.playerView);
        if (playerView != null) {
            playerView.setControllerVisibilityListener(this);
        }

        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        playerListener = new PlayerEventListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // On these versions the player lives only while the screen is resumed; onResume rebuilds
        // it.
        if (!ZmOsUtils.isAtLeastN()) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();

        if (!ZmOsUtils.isAtLeastN() && player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // When isAtLeastN() holds, the player lives from onStart to onStop, so it stays active
        // while the screen is visible but not resumed.
        if (ZmOsUtils.isAtLeastN()) {
            initializePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (ZmOsUtils.isAtLeastN()) {
            releasePlayer();
        }
    }

    @Override
    public void onVisibilityChange(int visibility) {
        if (topPanel != null) {
            topPanel.setVisibility(visibility);
        }
    }

    /**
     * Logs each playback state change under TAG; codes 1 to 4 are matched to ExoPlayer's state
     * names and anything else is logged as unknown.
     */
    public static class PlayerEventListener implements Player.Listener {

        private PlayerEventListener() {
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            String stateString;
            switch (playbackState) {
                case 1:
                    stateString = "ExoPlayer.STATE_IDLE      -";
                    break;
                case 2:
                    stateString = "ExoPlayer.STATE_BUFFERING -";
                    break;
                case 3:
                    stateString = "ExoPlayer.STATE_READY     -";
                    break;
                case 4:
                    stateString = "ExoPlayer.STATE_ENDED     -";
                    break;
                default:
                    stateString = "UNKNOWN_STATE             -";
                    break;
            }

            ZMLog.d(TAG, "changed state to " + stateString);
        }
    }
}
