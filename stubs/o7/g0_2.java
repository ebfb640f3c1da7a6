/* Stand-in for the video player library's TransferListener. */
package o7;

public interface g0_2 {
    void g(l_2 source, o_2 dataSpec, boolean isNetwork);

    void c(l_2 source, o_2 dataSpec, boolean isNetwork, int bytesTransferred);

    void f(l_2 source, o_2 dataSpec, boolean isNetwork);
}
