/* Stand-in for the video player library's Player interface and its listener (all callbacks default no-ops). */
package r5;

public interface l1_2 {

    interface e_2 {
        // 1 idle, 2 buffering, 3 ready, 4 ended
        default void onPlaybackStateChanged(int state) {
        }

        default void onPlayerError(n_2 error) {
        }
    }
}
