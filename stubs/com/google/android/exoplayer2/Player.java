/* Stand-in for the video player library's Player interface and its listener (all callbacks default no-ops). */
package com.google.android.exoplayer2;

public interface Player {

    interface Listener {
        // 1 idle, 2 buffering, 3 ready, 4 ended
        default void onPlaybackStateChanged(int state) {
        }

        default void onPlayerError(PlaybackException error) {
        }
    }
}
