/* Stand-in for the video player library's playback exception. */
package r5;

public class n_2 extends Exception {
    public n_2(String message, Throwable cause) {
        super(message, cause);
    }
}
