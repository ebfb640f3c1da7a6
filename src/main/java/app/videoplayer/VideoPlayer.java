/*
 * Wraps an ExoPlayer instance that plays media into a Flutter texture and reports its state as
 * event maps over an event channel. The constructor picks the data source: http(s) URIs use an
 * HTTP factory carrying optional headers and a cookie, and any other URI is read as a local file
 * through an AES/CTR-decrypting stream. buildMediaSource then chooses a DASH, SmoothStreaming, HLS
 * or progressive source. setupVideoPlayer attaches the surface, audio attributes and a listener
 * that turns playback states into bufferingStart/End, initialized and completed events. Control
 * methods map directly onto the player, and dispose releases the texture, channel handler, surface
 * and player.
 */
package app.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

import io.flutter.Log;
import io.flutter.plugin.common.EventChannel;
import io.flutter.view.TextureRegistry;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class VideoPlayer {
    private static final String FORMAT_SS = "ss";
    private static final String FORMAT_DASH = "dash";
    private static final String FORMAT_HLS = "hls";
    private static final String FORMAT_OTHER = "other";
    /**
     * Set to true once, when the player first reaches the ready state; sendInitializedEvent only
     * emits while this is true, and dispose only stops the player if it is true.
     */
    public boolean isInitialized = false;


    public Uri uri;

    /**
     * secretKey and ivSpec below are built from these arrays during field initialisation, before
     * the constructor body runs.
     */
    public byte[] keyBytes = "abcdef1234567890".getBytes(); // Use your own 16-byte key.
    public byte[] ivBytes = "abcdef1234567890".getBytes(); // Use your own 16-byte IV.
    public SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
    public IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
    /**
     * Created only for non-http URIs. The one instance is handed to the factory and therefore to
     * every CipherDataSource it creates, and each seek reinitialises it, so all of those sources
     * share its state.
     */
    public Cipher cipher;




    public SimpleExoPlayer exoPlayer;

    public final TextureRegistry.SurfaceTextureEntry textureEntry;

    /**
     * All events leave through this sink; the stream handler in setupVideoPlayer sets its delegate
     * on listen and clears it on cancel.
     */
    public QueuingEventSink eventSink = new QueuingEventSink();

    public final EventChannel eventChannel;

    public Surface surface;

    public final VideoPlayerOptions options;
    /**
     * Assigned only when the URI is http(s); updateCookie writes into its default request
     * properties.
     */
    public DefaultHttpDataSource.Factory httpDataSourceFactory;
    /**
     * Only updateCookie assigns this field; the constructor's cookie parameter goes straight into
     * the request headers instead.
     */
    public String cookie;


    public static boolean isHttpUri(Uri uri) {
        // Null-safe on both the URI and its scheme; the scheme must equal "http" or "https"
        // exactly, so any other scheme, such as file or content, takes the decrypting local path.
        return uri != null && uri.getScheme() != null && (uri.getScheme().equals("http") || uri.getScheme().equals("https"));
    }
    /**
     * Builds the player and its media source, then prepares it. Any exception during setup is
     * printed and swallowed, so the object is still constructed, and setupVideoPlayer is not
     * reached if an earlier step threw.
     */
    public VideoPlayer(
            Context context,
            EventChannel eventChannel,
            TextureRegistry.SurfaceTextureEntry textureEntry,
            String mediaUriString,
            String formatHint, String cookie, Map<String, String> httpHeaders,
            VideoPlayerOptions options) {
        this.eventChannel = eventChannel;
        this.textureEntry = textureEntry;
        this.options = options;
        exoPlayer = new SimpleExoPlayer.Builder(context).build();
         uri = Uri.parse(mediaUriString);
        try {
            DataSource.Factory dataSourceFactory;

            // Remote media is fetched over http(s), local files are decrypted
            if (isHttpUri(uri)) {
                httpDataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent("ExoPlayer").setAllowCrossProtocolRedirects(true);
                Log.d("VideoPlayer", "checking cookie Value");
                // A null header map is replaced so the cookie can still be added; a non-null map
                // passed in by the caller gets the Cookie entry written into it.
                if(httpHeaders == null) {
                    httpHeaders=new HashMap<>();
                }
                if (cookie!=null&& !cookie.isEmpty()) {
                    httpHeaders.put("Cookie", cookie);
                    Log.d("VideoPlayer","Inside setting cookie Value");
                }

                // Default request properties are set only when there is at least one header or a
                // non-empty cookie.
                if (!httpHeaders.isEmpty()) {
                    httpDataSourceFactory.setDefaultRequestProperties(httpHeaders);
                }
                dataSourceFactory = httpDataSourceFactory;
            } else {
                // Initialize the cipher instance.
                Log.d("MainActivity", "creating cipher instance");
                cipher = Cipher.getInstance("AES/CTR/NoPadding");
                // Counter mode needs no padding, so decrypted bytes line up one-to-one with file
                // bytes; seekTo relies on this to jump to any position.
                cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
                // If file is local path:
                DefaultBandwidthMeter.Builder bandwidthMeterBuilder= new DefaultBandwidthMeter.Builder(context);
                // Passed to each CipherDataSource, which reports transfer start, bytes read and
                // end to it.
                TransferListener bandwidthMeter= bandwidthMeterBuilder.build();
                dataSourceFactory = new CipherDataSourceFactory(cipher,secretKey,ivSpec, bandwidthMeter);
            }


            MediaSource mediaSource = buildMediaSource(uri, dataSourceFactory, formatHint, context);
            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.prepare();

            setupVideoPlayer(eventChannel, textureEntry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean setInitialized(boolean initialized) {
        this.isInitialized = initialized;
        return initialized;
    }

    /**
     * Updates the Cookie in the shared HTTP factory's default properties, so later requests made
     * through it send the new value; a null cookie leaves the previous header in place.
     */
    public void updateCookie(String newCookie){
        cookie=newCookie;
        Log.d("MainActivity","updateCookiee");
        if(cookie==null){
            return;
        }
        httpDataSourceFactory.getDefaultRequestProperties().set("Cookie",cookie);
    }

    /**
     * A non-null formatHint overrides inference from the last path segment; an unrecognised hint
     * maps to -1 and reaches the default branch, which throws IllegalStateException.
     */
    public final MediaSource buildMediaSource(
            Uri uri, DataSource.Factory mediaDataSourceFactory, String formatHint, Context context) {
        // 0: DASH, 1: SmoothStreaming, 2: HLS, 4: other
        int type;
        if (formatHint == null) {
            // Inferred from the last path segment, e.g. a name ending in .m3u8 selects HLS and a
            // plain .mp4 yields the progressive case.
            type = Util.inferContentType(uri.getLastPathSegment());
        } else {
            switch (formatHint) {
                case FORMAT_SS:
                    type = 1;
                    break;
                case FORMAT_DASH:
                    type = 0;
                    break;
                case FORMAT_HLS:
                    type = 2;
                    break;
                case FORMAT_OTHER:
                    type = 4;
                    break;
                default:
                    type = -1;
                    break;
            }
        }
        Log.d("VideoPlayer","source type "+type);
        switch (type) {
            case 1:
                // DASH and SmoothStreaming use the same factory twice: for media chunks and,
                // wrapped in a DefaultDataSourceFactory, for manifests.
                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory), new DefaultDataSourceFactory(context,null, mediaDataSourceFactory)
                )
                        .createMediaSource(MediaItem.fromUri(uri));
            case 0:
                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory), new DefaultDataSourceFactory(context,null, mediaDataSourceFactory))
                        .createMediaSource(MediaItem.fromUri(uri));
            case 2:
                return new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            case 4:
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            default:
                {
                    // The constructor catches this, so an unsupported type leaves the player
                    // without a media source.
                    throw new IllegalStateException("Unsupported type: " + type);
                }
        }
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * Hands the same cipher, key, IV and listener to every data source it creates, so they all
     * share one Cipher.
     */
    public class CipherDataSourceFactory implements DataSource.Factory{

        public final Cipher cipher;
        public final SecretKeySpec secretKey;
        public final IvParameterSpec ivSpec;
        public final TransferListener transferListener;
        public CipherDataSourceFactory(Cipher cipher, SecretKeySpec secretKey, IvParameterSpec ivSpec, TransferListener transferListener) {
            this.cipher = cipher;
            this.secretKey = secretKey;
            this.ivSpec = ivSpec;
            this.transferListener = transferListener;
        }

        @Override
        public CipherDataSource createDataSource() {
            return new CipherDataSource(cipher, secretKey, ivSpec, transferListener);
        }
    }

    /**
     * Reads a local file through the decrypting stream, honouring the requested start position and
     * length, and reports progress to the transfer listener.
     */
    public class CipherDataSource implements DataSource {

        public DataSpec dataSpec;
        public Cipher cipher;
        public SecretKeySpec secretKey;
        public IvParameterSpec ivSpec;
        public DecryptingInputStream cipherStream;
        public Uri dataUri;
        public boolean opened;
        public long bytesRemaining;
        public final TransferListener transferListener;

        public CipherDataSource(Cipher cipher, SecretKeySpec secretKey, IvParameterSpec ivSpec, final TransferListener transferListener) {
            this.cipher = cipher;
            this.secretKey = secretKey;
            this.ivSpec = ivSpec;
            this.transferListener = transferListener;
        }

        @Override
        public void addTransferListener(TransferListener transferListener) {    }

        @Override
        public long open(DataSpec dataSpec) throws CipherDataSourceException{
            // A second open on an already-open source returns the current remaining count without
            // reopening or seeking.
            if (this.opened) {
                return this.bytesRemaining;
            }

            dataUri = dataSpec.uri;

            try {
                // Order matters: the stream must exist before seeking, and the remaining count is
                // measured after the seek so that available() counts from the new position.
                openFile();
                applySeek(dataSpec);
                setBytesRemaining(dataSpec);
            }catch (IOException e) {
                throw new CipherDataSourceException(e);
            }

            opened = true;
            if (transferListener != null) {
                transferListener.onTransferStart(this, dataSpec, false);

                // dataSpec is stored only when a listener exists, because only the listener
                // callbacks in read and close use it.
                this.dataSpec = dataSpec;
            }
            return this.bytesRemaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength)
                throws CipherDataSourceException {
            // A zero-length request returns 0 before the end check, and a known remaining count of
            // 0 signals end of input with -1.
            if (readLength == 0) {
                return 0;
            } else if (bytesRemaining == 0) {
                return -1;
            }
            int bytesRead;
            readLength = limitToRemaining(readLength);
            try {
                bytesRead= cipherStream.read(buffer, offset, readLength);

            }catch (IOException e) {
                throw new CipherDataSourceException(e);
            }
            // Hitting end of file while a known length is still outstanding is an error; with an
            // unknown length (-1) it is normal end of input.
            if(bytesRead==-1)
            {
                if(bytesRemaining != -1){
                   throw new CipherDataSourceException(new EOFException());
                }
                return -1;

             }
            // An unknown length (-1) is never decremented, so it stays unknown for the life of the
            // open.
            if(bytesRemaining != -1){
                bytesRemaining -= bytesRead;
            }
            if (transferListener != null) {
                transferListener.onBytesTransferred(this, this.dataSpec, false, bytesRead);
            }
            return bytesRead;
        }

        @Override
        public Uri getUri() {
            return dataUri;
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return Collections.emptyMap();
        }

        @Override
        public void close() throws CipherDataSourceException {
            // The finally block clears the stream and fires onTransferEnd even if closing the
            // stream throws, and only when a successful open preceded it.
            dataUri = null;
            try {
                if (cipherStream != null) {
                    cipherStream.close();
                }
            } catch (IOException e) {
                throw new CipherDataSourceException(e);
            } finally {
                cipherStream = null;
                if (opened) {
                    opened = false;
                    if (transferListener != null) {
                        transferListener.onTransferEnd(this, dataSpec, false);
                    }
                }
            }
        }
        public final void openFile() throws FileNotFoundException{

            // Treats the URI path as a filesystem path; a missing file surfaces from open as a
            // CipherDataSourceException.
            File file= new File(dataUri.getPath());
             FileInputStream fis = new FileInputStream(file);
            this.cipherStream = new DecryptingInputStream(fis,cipher,secretKey,ivSpec);
        }

        public final void setBytesRemaining(DataSpec dataSpec) throws IOException {
            // -1 is the unset-length marker. Otherwise the bytes still available in the file are
            // used; a file of 10,000 bytes opened at position 4,000 gives 6,000.
            if(dataSpec.length != -1L){
                bytesRemaining = dataSpec.length;

            }else{
                bytesRemaining = cipherStream.available();
                if (bytesRemaining == Integer.MAX_VALUE) {

                    // A reported Integer.MAX_VALUE is taken to mean the size is not known, so it
                    // becomes the unknown-length marker -1.
                    bytesRemaining = -1L;
                }

            }
        }
        /**
         * Caps a read at the bytes still owed, e.g. 100 remaining and a 4,096-byte request gives
         * 100; unknown length passes the request through.
         */
        public final int limitToRemaining(int readLength) {
            if (bytesRemaining == -1L) {
                return readLength;
            } else {
                return (int) Math.min(bytesRemaining, readLength);
            }
        }

        public final void applySeek(DataSpec dataSpec) throws IOException
        {
            // The return value of seekTo is not used.
            cipherStream.seekTo(dataSpec.position);
        }

        public final class CipherDataSourceException extends IOException{
            public CipherDataSourceException(IOException ioException) {
                super(ioException);

            }
        }
        /**
         * Keeps a reference to the raw file stream so it can report available bytes and skip in
         * the encrypted file directly.
         */
        public class DecryptingInputStream extends CipherInputStream {
            public InputStream source;
            public Cipher cipher;
            public SecretKeySpec secretKey;
            public IvParameterSpec ivSpec;

            public DecryptingInputStream(InputStream source, Cipher cipher, SecretKeySpec secretKey, IvParameterSpec ivParameterSpec) {
                super(source, cipher);
                this.source=source;
                this.cipher=cipher;
                this.secretKey=secretKey;
                this.ivSpec=ivParameterSpec;
            }
            @Override
            public int available() throws IOException {
                // Reports bytes left in the underlying file rather than CipherInputStream's count
                // of already-decrypted buffered bytes.
                return source.available();
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return super.read(b,off,len);
            }
            /**
             * Skips the raw file to newPosition and moves the CTR counter to the block holding it.
             * Example: position 37 gives 5 bytes into the block and 2 whole blocks, so the counter
             * becomes IV + 2 and 5 bytes of keystream are consumed, leaving the next output
             * aligned with byte 37.
             */
            public long seekTo(long newPosition)throws IOException{
                long skipped=source.skip(newPosition);
                try {
                    int bytesToSkip = (int) (newPosition % 16);  // Bytes to skip inside the current block
                    long numBlocks = (newPosition - bytesToSkip) / 16;  // Number of whole blocks to skip

                    // Update IV
                    BigInteger originalIv = new BigInteger(1, ivSpec.getIV());  // Assuming IV is 16 bytes
                    // The IV is read as an unsigned 128-bit integer so the block count can be
                    // added with carry across all 16 bytes.
                    BigInteger newIv = originalIv.add(BigInteger.valueOf(numBlocks));

                    // Convert BigInteger back to byte array
                    byte[] newIvBytes = newIv.toByteArray();
                    IvParameterSpec newIvSpec;
                    // toByteArray drops leading zero bytes, giving fewer than 16 bytes, and may
                    // add a sign byte or overflow past 128 bits, giving more. Short results are
                    // left-padded, and long ones keep their last 16 bytes, so the counter wraps
                    // modulo 2^128.
                    if (newIvBytes.length < 16) {
                        // Left-pad the counter to a full block
                        byte[] paddedIv = new byte[16];
                        System.arraycopy(newIvBytes, 0, paddedIv, 16 - newIvBytes.length, newIvBytes.length);
                        newIvSpec = new IvParameterSpec(paddedIv);
                    } else {
                        newIvSpec = new IvParameterSpec(newIvBytes, newIvBytes.length - 16, 16);
                    }
                    // Reinitialize cipher with new IV
                    cipher.init(Cipher.ENCRYPT_MODE, secretKey, newIvSpec);
                    // Dummy read to discard first 'bytesToSkip' bytes from the latest CTR block
                    byte[] temp = new byte[bytesToSkip];
                    // Runs the skipped in-block bytes through the cipher only to advance its
                    // keystream; the output is discarded.
                    cipher.update(temp, 0, bytesToSkip, temp);

                    // Clear the temp array
                    Arrays.fill(temp, (byte) 0);
                }catch(Exception e){
                    // Any failure while moving the counter returns 0 instead of the skipped count,
                    // after the file has already been skipped.
                    return 0;
                }


                // The skip count reported by the file stream, which may be less than requested.
                return skipped;
            }
        }
    }

    public void sendBufferingUpdate(){
        Map<String, Object> event = new HashMap<>();
        event.put("event", "bufferingUpdate");

        // Reports one buffered range from 0 to the player's buffered position in milliseconds,
        // wrapped in a single-element list.
        List<? extends Number> range = Arrays.asList(0, exoPlayer.getBufferedPosition());
        event.put("values", Collections.singletonList(range));
        eventSink.success(event);
    }
    public static QueuingEventSink getEventSink(VideoPlayer player) {
        return player.eventSink;

            }
   public static void notifyInitialized(VideoPlayer player) {

        player.sendInitializedEvent();

    }

    /**
     * Connects the event sink to the Dart listener, renders into the texture's surface, applies
     * the audio-mixing option, and translates player callbacks into events.
     */
    public final void setupVideoPlayer(
            EventChannel eventChannel, TextureRegistry.SurfaceTextureEntry textureEntry) {

        eventChannel.setStreamHandler(
                new EventChannel.StreamHandler() {

                    @Override
                    public void onListen(Object o, EventChannel.EventSink eventSink) {
                        getEventSink(VideoPlayer.this).setDelegate(eventSink);
                    }

                    @Override
                    public void onCancel(Object o) {
                        getEventSink(VideoPlayer.this).setDelegate(null);
                    }
                });

         surface  = new Surface(textureEntry.surfaceTexture());
        exoPlayer.setVideoSurface(surface);
        setAudioAttributes(exoPlayer, options.mixWithOthers);

        exoPlayer.addListener(
                new Player.Listener() {
                    // Tracks the last reported state so that start and end events are sent only on
                    // a change, not on every callback.
                    public boolean isBuffering = false;

                    public void setBuffering(boolean buffering) {
                        if (isBuffering != buffering) {
                            isBuffering = buffering;
                            Map<String, Object> event = new HashMap<>();
                            event.put("event", isBuffering ? "bufferingStart" : "bufferingEnd");
                            getEventSink(VideoPlayer.this).success(event);
                        }
                    }

                    // 2: buffering, 3: ready, 4: ended
                    @Override
                    public void onPlaybackStateChanged(final int playbackState) {
                        if (playbackState == 2) {
                            setBuffering(true);
                             sendBufferingUpdate();
                        }
                        else if(playbackState == 3){
                            // The initialized event is sent only on the first ready state; later
                            // transitions back to ready, such as after a seek, send nothing.
                            if (!isInitialized) {
                                setInitialized(true);
                                notifyInitialized(VideoPlayer.this);
                            }
                        }
                       else if (playbackState == 4) {
                                Map<String, Object> event = new HashMap<>();
                                event.put("event", "completed");
                                getEventSink(VideoPlayer.this).success(event);
                            }

                        // Every state other than buffering, including ready, ended and idle, ends
                        // buffering.
                        if (playbackState != 2) {
                            setBuffering(false);
                        }

                    }


                    @Override
                    public void onPlayerError(PlaybackException error) {
                        // Buffering is cleared before the error is forwarded, so the Dart side
                        // receives bufferingEnd before the error.
                        setBuffering(false);
                        if (getEventSink(VideoPlayer.this) != null) {
                            getEventSink(VideoPlayer.this).error("VideoError", "Video player had error " + error, null);
                        }
                    }
                });
    }

    public final void sendInitializedEvent() {
        if (isInitialized()) {
            Map<String, Object> event = new HashMap<>();
            event.put("event", "initialized");
            // Duration comes from the player in milliseconds. Width and height are included only
            // once a video format is known.
            event.put("duration", exoPlayer.getDuration());

            if (exoPlayer.getVideoFormat() != null) {
                Format videoFormat = exoPlayer.getVideoFormat();
                int width = videoFormat.width;
                int height = videoFormat.height;
                int rotationDegrees = videoFormat.rotationDegrees;

                // Switch the width/height if video was taken in portrait mode
                if (rotationDegrees == 90 || rotationDegrees == 270) {
                    width = exoPlayer.getVideoFormat().height;
                    height = exoPlayer.getVideoFormat().width;
                }

                event.put("width", width);
                event.put("height", height);
            }
            eventSink.success(event);
        }
    }

    public void play() {
        exoPlayer.setPlayWhenReady(true);
    }

    public void pause() {
        exoPlayer.setPlayWhenReady(false);
    }

    public void setLooping(boolean value) {
        // 2: repeat all, 0: repeat off
        exoPlayer.setRepeatMode(value ? 2 : 0);
    }

    public void setVolume(double value) {
        // Clamps to the 0.0 to 1.0 range, so 1.5 becomes 1.0 and -0.2 becomes 0.0.
        float bracketedValue = (float) Math.max(0.0, Math.min(1.0, value));
        exoPlayer.setVolume(bracketedValue);
    }

    public void setSpeed(double value) {
        // The speed is passed through without clamping.
        PlaybackParameters newSpeed = new PlaybackParameters((float) value);
        exoPlayer.setPlaybackParameters(newSpeed);
    }

    public static void setAudioAttributes(SimpleExoPlayer exoPlayer, boolean isMixMode) {

            // The second argument is the flag for handling audio focus; in mix mode the player
            // does not take audio focus, so other apps' audio keeps playing.
            exoPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(3).build(), !isMixMode);

    }

    /**
     * location is a position in milliseconds.
     */
    public void seekTo(int location) {
        exoPlayer.seekTo( location);
    }

    public long getPosition() {
        return exoPlayer.getCurrentPosition();
    }

    public void dispose() {
        // The player is stopped only if it reached the ready state, but the texture, channel
        // handler, surface and player are released in every case.
        if (isInitialized) {
            exoPlayer.stop();
        }
        textureEntry.release();
        eventChannel.setStreamHandler(null);
         if (surface != null) {
             surface.release();
         }
        if (exoPlayer != null) {
            exoPlayer.release();
        }
    }

}
