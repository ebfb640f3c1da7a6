/* Stand-in for the video player library's DefaultDataSourceFactory: the base factory's source, plus a transfer listener. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final TransferListener listener;
    private final DataSource.Factory base;

    public DefaultDataSourceFactory(Context context, TransferListener listener, DataSource.Factory base) {
        this.listener = listener;
        this.base = base;
    }

    @Override
    public DataSource createDataSource() {
        DataSource source = base.createDataSource();
        if (listener != null) {
            source.addTransferListener(listener);
        }
        return source;
    }
}
