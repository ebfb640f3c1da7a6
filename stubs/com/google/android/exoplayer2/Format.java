/* Stand-in for the video player library's Format: the video size and rotation. */
package com.google.android.exoplayer2;

public class Format {
    public final int width;
    public final int height;
    public final int rotationDegrees;

    public Format(int width, int height, int rotationDegrees) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }
}
