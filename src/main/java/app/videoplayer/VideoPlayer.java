package app.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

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

import o7.g0_2;
import o7.l_2;
import o7.t_2;

import p7.q0_2;

import r5.j1_2;
import r5.l1_2;
import r5.n_2;
import r5.t0_2;
import r5.y0_2;
import r5.y1_2;

import t6.l0_2;
import t6.v_2;

public final class VideoPlayer {
    private static final String FORMAT_SS = "ss";
    private static final String FORMAT_DASH = "dash";
    private static final String FORMAT_HLS = "hls";
    private static final String FORMAT_OTHER = "other";
    public boolean isInitialized = false;


    public Uri uri;

    public byte[] keyBytes = "abcdef1234567890".getBytes(); // Use your own 16-byte key.
    public byte[] ivBytes = "abcdef1234567890".getBytes(); // Use your own 16-byte IV.
    public SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
    public IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
    public Cipher cipher;




    public y1_2 exoPlayer;

    public final TextureRegistry.SurfaceTextureEntry textureEntry;

    public QueuingEventSink eventSink = new QueuingEventSink();

    public final EventChannel eventChannel;

    public Surface surface;

    public final VideoPlayerOptions options;
    public o7.u_2.b_2 httpDataSourceFactory;
    public String cookie;


    public static boolean isHttpUri(Uri uri) {
        return uri != null && uri.getScheme() != null && (uri.getScheme().equals("http") || uri.getScheme().equals("https"));
    }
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
        exoPlayer = new y1_2.b_2(context).x();
         uri = Uri.parse(mediaUriString);
        try {
            l_2.a_2 dataSourceFactory;

            // Remote media is fetched over http(s), local files are decrypted
            if (isHttpUri(uri)) {
                httpDataSourceFactory = new o7.u_2.b_2().f("ExoPlayer").d(true);
                Log.d("VideoPlayer", "checking cookie Value");
                if(httpHeaders == null) {
                    httpHeaders=new HashMap<>();
                }
                if (cookie!=null&& !cookie.isEmpty()) {
                    httpHeaders.put("Cookie", cookie);
                    Log.d("VideoPlayer","Inside setting cookie Value");
                }

                if (!httpHeaders.isEmpty()) {
                    httpDataSourceFactory.e(httpHeaders);
                }
                dataSourceFactory = httpDataSourceFactory;
            } else {
                // Initialize the cipher instance.
                Log.d("MainActivity", "creating cipher instance");
                cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
                // If file is local path:
                o7.r_2.b_2 upstreamBuilder= new o7.r_2.b_2(context);
                g0_2 upsteam= upstreamBuilder.a();
                dataSourceFactory = new CipherDataSourceFactory(cipher,secretKey,ivSpec, upsteam);
            }


            v_2 mediaSource = buildMediaSource(uri, dataSourceFactory, formatHint, context);
            exoPlayer.h1(mediaSource);
            exoPlayer.E();

            setupVideoPlayer(eventChannel, textureEntry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean setInitialized(boolean initialized) {
        this.isInitialized = initialized;
        return initialized;
    }

    public void updateCookie(String newCookie){
        cookie=newCookie;
        Log.d("MainActivity","updateCookiee");
        if(cookie==null){
            return;
        }
        Map<String,String> newCookies= new HashMap<>();
        newCookies.put("Cookie",cookie);
        httpDataSourceFactory.c().c("Cookie",cookie);
    }

    public final v_2 buildMediaSource(
            Uri uri, l_2.a_2 mediaDataSourceFactory, String formatHint, Context context) {
        // 0: DASH, 1: SmoothStreaming, 2: HLS, 4: other
        int type;
        if (formatHint == null) {
            type = q0_2.j0(uri.getLastPathSegment());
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
                return new SsMediaSource.Factory(
                        new com.google.android.exoplayer2.source.smoothstreaming.a_2.a_3(mediaDataSourceFactory), new t_2(context,null, mediaDataSourceFactory)
                )
                        .b(y0_2.b(uri));
            case 0:
                return new DashMediaSource.Factory(
                        new com.google.android.exoplayer2.source.dash.c_2.a_2(mediaDataSourceFactory), new t_2(context,null, mediaDataSourceFactory))
                        .b(y0_2.b(uri));
            case 2:
                return new HlsMediaSource.Factory(mediaDataSourceFactory).b(y0_2.b(uri));
            case 4:
                return new l0_2.b_2(mediaDataSourceFactory).b(y0_2.b(uri));
            default:
                {
                    throw new IllegalStateException("Unsupported type: " + type);
                }
        }
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public class CipherDataSourceFactory implements l_2.a_2{

        public final Cipher cipher;
        public final SecretKeySpec secretKey;
        public final IvParameterSpec ivSpec;
        public final g0_2 upstreamFactory;
        public CipherDataSourceFactory(Cipher cipher, SecretKeySpec secretKey, IvParameterSpec ivSpec, g0_2 upstreamFactory) {
            this.cipher = cipher;
            this.secretKey = secretKey;
            this.ivSpec = ivSpec;
            this.upstreamFactory = upstreamFactory;
        }

        @Override
        public CipherDataSource a() {
            return new CipherDataSource(cipher, secretKey, ivSpec, upstreamFactory);
        }
    }

    public class CipherDataSource implements l_2 {

        public o7.o_2 dataSpec;
        public Cipher cipher;
        public SecretKeySpec secretKey;
        public IvParameterSpec ivSpec;
        public DecryptingInputStream cipherStream;
        public Uri dataUri;
        public boolean opened;
        public long bytesRemaining;
        public final g0_2 transferListener;

        public CipherDataSource(Cipher cipher, SecretKeySpec secretKey, IvParameterSpec ivSpec, final g0_2 upstreamFactory) {
            this.cipher = cipher;
            this.secretKey = secretKey;
            this.ivSpec = ivSpec;
            this.transferListener = upstreamFactory;
        }

        @Override
        public void c(g0_2 transferListener) {    }

        @Override
        public long m(o7.o_2 dataSpec) throws CipherDataSourceException{
            if (this.opened) {
                return this.bytesRemaining;
            }

            dataUri = dataSpec.a;

            try {
                openFile();
                applySeek(dataSpec);
                setBytesRemaining(dataSpec);
            }catch (IOException e) {
                throw new CipherDataSourceException(e);
            }

            opened = true;
            if (transferListener != null) {
                transferListener.g(this, dataSpec, false);

                this.dataSpec = dataSpec;
            }
            return this.bytesRemaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength)
                throws CipherDataSourceException {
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
            if(bytesRead==-1)
            {
                if(bytesRemaining != -1){
                   throw new CipherDataSourceException(new EOFException());
                }
                return -1;

             }
            if(bytesRemaining != -1){
                bytesRemaining -= bytesRead;
            }
            if (transferListener != null) {
                transferListener.c(this, this.dataSpec, false, bytesRead);
            }
            return bytesRead;
        }

        @Override
        public Uri n() {
            return dataUri;
        }

        @Override
        public Map<String, List<String>> e() {
            return Collections.emptyMap();
        }

        @Override
        public void close() throws CipherDataSourceException {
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
                        transferListener.f(this, dataSpec, false);
                    }
                }
            }
        }
        public final void openFile() throws FileNotFoundException{

            File file= new File(dataUri.getPath());
             FileInputStream fis = new FileInputStream(file);
            this.cipherStream = new DecryptingInputStream(fis,cipher,secretKey,ivSpec);
        }

        public final void setBytesRemaining(o7.o_2 dataSpec) throws IOException {
            if(dataSpec.g != -1L){
                bytesRemaining = dataSpec.g;

            }else{
                bytesRemaining = cipherStream.available();
                if (bytesRemaining == 2147483647) {

                    bytesRemaining = -1L;
                }

            }
        }
        public final int limitToRemaining(int readLength) {
            if (bytesRemaining == -1L) {
                return readLength;
            } else {
                return (int) Math.min(bytesRemaining, readLength);
            }
        }

        public final void applySeek(o7.o_2 dataSpec) throws IOException
        {
            cipherStream.seekTo(dataSpec.f);
        }

        public final class CipherDataSourceException extends IOException{
            public CipherDataSourceException(IOException ioException) {
                super(ioException);

            }
        }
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
                return source.available();
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return super.read(b,off,len);
            }
            public long seekTo(long newPosition)throws IOException{
                long skipped=source.skip(newPosition);
                try {
                    int bytesToSkip = (int) (newPosition % 16);  // Bytes to skip inside the current block
                    long numBlocks = (newPosition - bytesToSkip) / 16;  // Number of whole blocks to skip

                    // Update IV
                    BigInteger originalIv = new BigInteger(1, ivSpec.getIV());  // Assuming IV is 16 bytes
                    BigInteger newIv = originalIv.add(BigInteger.valueOf(numBlocks));

                    // Convert BigInteger back to byte array
                    byte[] newIvBytes = newIv.toByteArray();
                    IvParameterSpec newIvSpec;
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
                    cipher.update(temp, 0, bytesToSkip, temp);

                    // Clear the temp array
                    Arrays.fill(temp, (byte) 0);
                }catch(Exception e){
                    return 0;
                }


                return skipped;
            }
        }
    }

    public void sendBufferingUpdate(){
        Map<String, Object> event = new HashMap<>();
        event.put("event", "bufferingUpdate");

        List<? extends Number> range = Arrays.asList(0, exoPlayer.Q0());
        event.put("values", Collections.singletonList(range));
        eventSink.success(event);
    }
    public static QueuingEventSink getEventSink(VideoPlayer object) {
        return object.eventSink;

            }
   public static void notifyInitialized(VideoPlayer object) {

        object.sendInitializedEvent();

    }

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
        exoPlayer.m1(surface);
        setAudioAttributes(exoPlayer, options.mixWithOthers);

        exoPlayer.d(
                new l1_2.e_2() {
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

                        if (playbackState != 2) {
                            setBuffering(false);
                        }

                    }


                    @Override
                    public void onPlayerError(n_2 error) {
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
            event.put("duration", exoPlayer.getDuration());

            if (exoPlayer.S0() != null) {
                t0_2 videoSize = exoPlayer.S0();
                int width = videoSize.G;
                int height = videoSize.H;
                int rotationDegrees = videoSize.J;

                // Switch the width/height if video was taken in portrait mode
                if (rotationDegrees == 90 || rotationDegrees == 270) {
                    width = exoPlayer.S0().H;
                    height = exoPlayer.S0().G;
                }

                event.put("width", width);
                event.put("height", height);
            }
            eventSink.success(event);
        }
    }

    public void play() {
        exoPlayer.k(true);
    }

    public void pause() {
        exoPlayer.k(false);
    }

    public void setLooping(boolean value) {
        // 2: repeat all, 0: repeat off
        exoPlayer.H(value ? 2 : 0);
    }

    public void setVolume(double value) {
        float bracketedValue = (float) Math.max(0.0, Math.min(1.0, value));
        exoPlayer.o1(bracketedValue);
    }

    public void setSpeed(double value) {
        j1_2 newSpeed = new j1_2((float) value);
        exoPlayer.j1(newSpeed);
    }

    public static void setAudioAttributes(y1_2 exoPlayer, boolean isMixMode) {

            exoPlayer.g1(new t5.d_2.b_2().b(3).a(), !isMixMode);

    }

    public void seekTo(int location) {
        exoPlayer.Y( location);
    }

    public long getPosition() {
        return exoPlayer.Q();
    }

    public void dispose() {
        if (isInitialized) {
            exoPlayer.b0();
        }
        textureEntry.release();
        eventChannel.setStreamHandler(null);
         if (surface != null) {
             surface.release();
         }
        if (exoPlayer != null) {
            exoPlayer.X0();
        }
    }

}
