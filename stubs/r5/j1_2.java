/* Stand-in for the video player library's PlaybackParameters: the playback speed. */
package r5;

public final class j1_2 {
    public final float speed;

    public j1_2(float speed) {
        this.speed = speed;
    }
}
