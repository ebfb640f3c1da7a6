/*
 * Stand-in for the video player library's player and its Builder: a plain player that renders nothing.
 * prepare (E) posts to the looper the player was built on and never reports synchronously. The posted
 * load reads the item through the data source factory of the media source the caller built (from the
 * current position's byte), then reports BUFFERING and READY, or onPlayerError on a read error. The
 * media is taken as constant bit rate (BYTES_PER_SECOND) to map bytes to time: the duration comes from
 * the bytes read and a seek (kept within the duration) re-reads from its byte. Playing reaches ENDED at the end of the duration on
 * the looper's clock (or starts over when repeating). Everything else is plain state.
 */
package r5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import o7.FileDataSource;
import o7.l_2;
import o7.o_2;
import t5.d_2;
import t6.l0_2;
import t6.v_2;

public class y1_2 implements l1_2 {
    public static final long TIME_UNSET = -9223372036854775807L;
    public static final long BYTES_PER_SECOND = 125_000;

    private final Handler handler;
    private final long seekBackIncrementMs;
    private final long seekForwardIncrementMs;
    private final List<l1_2.e_2> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endOfMedia = this::reachEnd;
    private v_2 mediaSource;
    private int state = 1;
    private boolean playWhenReady;
    private int repeatMode;
    private float volume = 1f;
    private j1_2 playbackParameters = new j1_2(1f);
    private Surface surface;
    private d_2 audioAttributes;
    private boolean handleAudioFocus;
    private t0_2 videoFormat;
    private int windowIndex;
    private long positionMs;
    private long positionClock;
    private long durationMs = TIME_UNSET;
    private long bufferedMs;
    private long loadedFrom;
    private long loadedBytes;
    private String loadedSha256;
    private boolean released;

    private y1_2(b_2 builder) {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        seekBackIncrementMs = builder.seekBackIncrementMs;
        seekForwardIncrementMs = builder.seekForwardIncrementMs;
    }

    public void h1(v_2 source) {
        mediaSource = source;
    }

    public void Z(y0_2 item) {
        mediaSource = new l0_2.b_2(FileDataSource::new).b(item);
    }

    public void E() {
        if (!released && mediaSource != null) {
            handler.post(this::load);
        }
    }

    private void load() {
        setState(2);
        long from = positionMs * BYTES_PER_SECOND / 1000;
        MessageDigest digest = sha256();
        long count = 0;
        try {
            l_2 source = mediaSource.dataSourceFactory().a();
            try {
                source.m(new o_2(mediaSource.mediaItem().uri, from, -1));
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = source.read(buffer, 0, buffer.length)) != -1; ) {
                    digest.update(buffer, 0, n);
                    count += n;
                }
            } finally {
                source.close();
            }
        } catch (IOException e) {
            for (l1_2.e_2 listener : listeners) {
                listener.onPlayerError(new n_2("Source error", e));
            }
            setState(1);
            return;
        }
        loadedFrom = from;
        loadedBytes = count;
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        loadedSha256 = hex.toString();
        durationMs = (from + count) * 1000 / BYTES_PER_SECOND;
        bufferedMs = durationMs;
        positionClock = SystemClock.uptimeMillis();
        setState(3);
        scheduleEnd();
    }

    private static MessageDigest sha256() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            for (l1_2.e_2 listener : listeners) {
                listener.onPlaybackStateChanged(newState);
            }
        }
    }

    private void settle() {
        positionMs = Q();
        positionClock = SystemClock.uptimeMillis();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endOfMedia);
        if (!released && state == 3 && playWhenReady) {
            handler.postDelayed(endOfMedia, (long) ((durationMs - positionMs) / playbackParameters.speed));
        }
    }

    private void reachEnd() {
        settle();
        if (repeatMode == 0) {
            positionMs = durationMs;
            setState(4);
        } else {
            positionMs = 0;
            scheduleEnd();
        }
    }

    public void m1(Surface surface) {
        this.surface = surface;
    }

    public void d(l1_2.e_2 listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    public void K(l1_2.e_2 listener) {
        listeners.remove(listener);
    }

    public void g1(d_2 audioAttributes, boolean handleAudioFocus) {
        this.audioAttributes = audioAttributes;
        this.handleAudioFocus = handleAudioFocus;
    }

    public long Q0() {
        return bufferedMs;
    }

    public long getDuration() {
        return durationMs;
    }

    public t0_2 S0() {
        return videoFormat;
    }

    public void k(boolean playWhenReady) {
        settle();
        this.playWhenReady = playWhenReady;
        scheduleEnd();
    }

    public boolean w() {
        return playWhenReady;
    }

    public void H(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void o1(float volume) {
        this.volume = volume;
    }

    public void j1(j1_2 parameters) {
        settle();
        playbackParameters = parameters;
        scheduleEnd();
    }

    public void Y(long positionMs) {
        u(windowIndex, positionMs);
    }

    public void u(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = durationMs == TIME_UNSET ? positionMs : Math.max(0, Math.min(positionMs, durationMs));
        positionClock = SystemClock.uptimeMillis();
        handler.removeCallbacks(endOfMedia);
        if (!released && state != 1) {
            handler.post(this::load);
        }
    }

    public long Q() {
        if (state == 3 && playWhenReady) {
            long played = (long) ((SystemClock.uptimeMillis() - positionClock) * playbackParameters.speed);
            return Math.min(durationMs, positionMs + played);
        }
        return positionMs;
    }

    public long G() {
        return Q();
    }

    public int i() {
        return windowIndex;
    }

    public void b0() {
        settle();
        handler.removeCallbacksAndMessages(null);
        setState(1);
    }

    public void X0() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        state = 1;
    }

    // for tests and the start command
    public v_2 getMediaSource() {
        return mediaSource;
    }

    public y0_2 getMediaItem() {
        return mediaSource == null ? null : mediaSource.mediaItem();
    }

    public int getPlaybackState() {
        return state;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public float getVolume() {
        return volume;
    }

    public j1_2 getPlaybackParameters() {
        return playbackParameters;
    }

    public Surface getSurface() {
        return surface;
    }

    public d_2 getAudioAttributes() {
        return audioAttributes;
    }

    public boolean getHandleAudioFocus() {
        return handleAudioFocus;
    }

    public boolean isReleased() {
        return released;
    }

    public long getSeekBackIncrementMs() {
        return seekBackIncrementMs;
    }

    public long getSeekForwardIncrementMs() {
        return seekForwardIncrementMs;
    }

    public long getLoadedFrom() {
        return loadedFrom;
    }

    public long getLoadedBytes() {
        return loadedBytes;
    }

    public String getLoadedSha256() {
        return loadedSha256;
    }

    public void setVideoFormat(t0_2 format) {
        videoFormat = format;
    }

    public static final class b_2 {
        private long seekBackIncrementMs = 5_000;
        private long seekForwardIncrementMs = 15_000;

        public b_2(Context context) {
        }

        public b_2 setSeekBackIncrementMs(long ms) {
            seekBackIncrementMs = ms;
            return this;
        }

        public b_2 setSeekForwardIncrementMs(long ms) {
            seekForwardIncrementMs = ms;
            return this;
        }

        public y1_2 x() {
            return new y1_2(this);
        }
    }
}
