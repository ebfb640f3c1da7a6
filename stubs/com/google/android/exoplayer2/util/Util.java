/* Stand-in for the video player library's Util: the content type inferred from a file name. */
package com.google.android.exoplayer2.util;

public final class Util {
    private Util() {
    }

    // 0 DASH, 1 SmoothStreaming, 2 HLS, 4 other
    public static int inferContentType(String fileName) {
        if (fileName == null) {
            return 4;
        }
        String name = fileName.toLowerCase(java.util.Locale.ROOT);
        if (name.endsWith(".mpd")) {
            return 0;
        } else if (name.endsWith(".m3u8")) {
            return 2;
        } else if (name.endsWith(".ism") || name.endsWith(".isml") || name.endsWith("/manifest")) {
            return 1;
        }
        return 4;
    }
}
