/*
 * Carries the mixWithOthers flag, which decides whether playback takes audio focus.
 */
package app.videoplayer;

public class VideoPlayerOptions {
     public boolean mixWithOthers;
}
