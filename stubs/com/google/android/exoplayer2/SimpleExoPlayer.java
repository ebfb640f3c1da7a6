/*
 * Stand-in for the video player library's player and its Builder: a plain player that renders nothing.
 * prepare posts to the looper the player was built on and never reports synchronously. The posted
 * load reads the item through the data source factory of the media source the caller built (from the
 * current position's byte), then reports BUFFERING and READY, or onPlayerError on a read error. The
 * media is taken as constant bit rate (BYTES_PER_SECOND) to map bytes to time: the duration comes from
 * the bytes read and a seek (kept within the duration) re-reads from its byte. Playing reaches ENDED at the end of the duration on
 * the looper's clock (or starts over when repeating). Everything else is plain state.
 */
package com.google.android.exoplayer2;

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

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;

public class SimpleExoPlayer implements Player {
    public static final long TIME_UNSET = -9223372036854775807L;
    public static final long BYTES_PER_SECOND = 125_000;

    private final Handler handler;
    private final long seekBackIncrementMs;
    private final long seekForwardIncrementMs;
    private final List<Player.Listener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endOfMedia = this::reachEnd;
    private MediaSource mediaSource;
    private int state = 1;
    private boolean playWhenReady;
    private int repeatMode;
    private float volume = 1f;
    private PlaybackParameters playbackParameters = new PlaybackParameters(1f);
    private Surface surface;
    private AudioAttributes audioAttributes;
    private boolean handleAudioFocus;
    private Format videoFormat;
    private int windowIndex;
    private long positionMs;
    private long positionClock;
    private long durationMs = TIME_UNSET;
    private long bufferedMs;
    private long loadedFrom;
    private long loadedBytes;
    private String loadedSha256;
    private boolean released;

    private SimpleExoPlayer(Builder builder) {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        seekBackIncrementMs = builder.seekBackIncrementMs;
        seekForwardIncrementMs = builder.seekForwardIncrementMs;
    }

    public void setMediaSource(MediaSource source) {
        mediaSource = source;
    }

    public void setMediaItem(MediaItem item) {
        mediaSource = new ProgressiveMediaSource.Factory(FileDataSource::new).createMediaSource(item);
    }

    public void prepare() {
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
            DataSource source = mediaSource.dataSourceFactory().createDataSource();
            try {
                source.open(new DataSpec(mediaSource.mediaItem().uri, from, -1));
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = source.read(buffer, 0, buffer.length)) != -1; ) {
                    digest.update(buffer, 0, n);
                    count += n;
                }
            } finally {
                source.close();
            }
        } catch (IOException e) {
            for (Player.Listener listener : listeners) {
                listener.onPlayerError(new PlaybackException("Source error", e));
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
        // Duration comes from the byte count at the assumed 125,000 bytes per second, unlike the
        // library, which takes it from the media itself: 250,000 bytes read from byte 0 give 2000
        // ms, and a seek to 1000 ms later re-reads from byte 125,000.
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
            for (Player.Listener listener : listeners) {
                listener.onPlaybackStateChanged(newState);
            }
        }
    }

    private void settle() {
        positionMs = getCurrentPosition();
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

    public void setVideoSurface(Surface surface) {
        // The surface is only stored and nothing is drawn to it, unlike the library, which renders
        // decoded video into it.
        this.surface = surface;
    }

    public void addListener(Player.Listener listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    public void removeListener(Player.Listener listener) {
        listeners.remove(listener);
    }

    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        // Both values are only stored and no audio focus is requested, unlike the library, which
        // manages focus when handleAudioFocus is true.
        this.audioAttributes = audioAttributes;
        this.handleAudioFocus = handleAudioFocus;
    }

    public long getBufferedPosition() {
        return bufferedMs;
    }

    public long getDuration() {
        return durationMs;
    }

    public Format getVideoFormat() {
        // Returns only what setVideoFormat stored, null until then, since loading never sets it;
        // the library reports the playing video track's format.
        return videoFormat;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        settle();
        this.playWhenReady = playWhenReady;
        scheduleEnd();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setVolume(float volume) {
        // Volume is only stored and no audio is played, unlike the library, which applies it to
        // audio output.
        this.volume = volume;
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        settle();
        playbackParameters = parameters;
        scheduleEnd();
    }

    public void seekTo(long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = durationMs == TIME_UNSET ? positionMs : Math.max(0, Math.min(positionMs, durationMs));
        positionClock = SystemClock.uptimeMillis();
        handler.removeCallbacks(endOfMedia);
        if (!released && state != 1) {
            handler.post(this::load);
        }
    }

    public long getCurrentPosition() {
        if (state == 3 && playWhenReady) {
            long played = (long) ((SystemClock.uptimeMillis() - positionClock) * playbackParameters.speed);
            return Math.min(durationMs, positionMs + played);
        }
        return positionMs;
    }

    public long getContentPosition() {
        return getCurrentPosition();
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public void stop() {
        settle();
        handler.removeCallbacksAndMessages(null);
        setState(1);
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        state = 1;
    }

    // for tests and the start command
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public MediaItem getMediaItem() {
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

    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    public Surface getSurface() {
        return surface;
    }

    public AudioAttributes getAudioAttributes() {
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

    public void setVideoFormat(Format format) {
        videoFormat = format;
    }

    public static final class Builder {
        private long seekBackIncrementMs = 5_000;
        private long seekForwardIncrementMs = 15_000;

        /**
         * The context is ignored, while the library's builder uses it to create the player's
         * components.
         */
        public Builder(Context context) {
        }

        public Builder setSeekBackIncrementMs(long ms) {
            seekBackIncrementMs = ms;
            return this;
        }

        public Builder setSeekForwardIncrementMs(long ms) {
            seekForwardIncrementMs = ms;
            return this;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(this);
        }
    }
}
