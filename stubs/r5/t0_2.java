/* Stand-in for the video player library's Format: the video size and rotation. */
package r5;

public class t0_2 {
    public final int G;
    public final int H;
    public final int J;

    public t0_2(int width, int height, int rotationDegrees) {
        G = width;
        H = height;
        J = rotationDegrees;
    }
}
