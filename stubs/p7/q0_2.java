/* Stand-in for the video player library's Util: the content type inferred from a file name. */
package p7;

public final class q0_2 {
    private q0_2() {
    }

    // 0 DASH, 1 SmoothStreaming, 2 HLS, 4 other
    public static int j0(String fileName) {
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
