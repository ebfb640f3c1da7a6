/* Stand-in for the video player library's TransferListener. */
package com.google.android.exoplayer2.upstream;

/**
 * Lacks the library's onTransferInitializing callback.
 */
public interface TransferListener {
    void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork);

    void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

    void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork);
}
