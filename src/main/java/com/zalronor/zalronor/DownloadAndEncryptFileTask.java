/*
 * Downloads a URL (sending the Cookie header when a cookie is given) and writes the body through
 * the given cipher into a file, from byte 0 with no header. Sends the progress in percent with the
 * content id to the Dart side over the player channel ("downloadProgress"), and answers the Flutter
 * result true once the file is written, or false after deleting the partial file.
 */
package com.zalronor.zalronor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * Streams an HTTP download through a cipher into a file on an AsyncTask worker thread, while
 * progress and the final answer go back to the Flutter side on the main thread. doInBackground
 * does the network and file work and sets written only after the cipher stream has closed. Each
 * change in whole percent goes through publishProgress to onProgressUpdate, which sends it over
 * the channel, and onPostExecute then completes the Flutter result with written.
 */
class DownloadAndEncryptFileTask extends AsyncTask<Void, Integer, Void> {

    private static final String TAG = "DownloadEncryptTask";

    private final String url;
    private final File outFile;
    private final Cipher cipher;
    private final String cookie;
    private final MethodChannel.Result result;
    private final BinaryMessenger messenger;
    private final String idContent;
    /**
     * Read by onPostExecute; it stays false unless every step of doInBackground succeeded, so any
     * caught failure answers false.
     */
    private boolean written;

    DownloadAndEncryptFileTask(Context activity, String url, File outFile, Cipher cipher, String cookie,
                               MethodChannel.Result result, BinaryMessenger messenger, String idContent) {
        this.url = url;
        this.outFile = outFile;
        this.cipher = cipher;
        this.cookie = cookie;
        this.result = result;
        this.messenger = messenger;
        this.idContent = idContent;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (cookie != null && !cookie.isEmpty()) {
                connection.setRequestProperty("Cookie", cookie);
            }
            int code = connection.getResponseCode();
            // Integer division keeps only the status class: 200 or 206 pass, while 304 or 404 give
            // 3 or 4 and land in the catch below, which deletes the file.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            // This is -1 when the server sends no length; then total > 0 fails below and no
            // percent is sent until the closing 100.
            long total = connection.getContentLengthLong();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new CipherOutputStream(new FileOutputStream(outFile), cipher)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // With total 1,000,000 and done 65,536 this gives 6; multiplying before
                    // dividing keeps small steps from truncating to 0, and a repeated value is not
                    // sent again.
                    int percent = total > 0 ? (int) (done * 100 / total) : lastPercent;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress(percent);
                    }
                }
            }
            // The extra 100 makes sure the Dart side sees completion when the response had no
            // length.
            if (lastPercent != 100) {
                publishProgress(100);
            }
            // Reached only after the try-with-resources has closed the CipherOutputStream, which
            // finishes the cipher and writes its last block, so the file is complete before this
            // becomes true.
            written = true;
        } catch (IOException e) {
            Log.e(TAG, "download of content " + idContent + " failed: " + e);
            // Removes the partial file, whose ciphertext would otherwise be cut short.
            outFile.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        Map<String, Object> progress = new HashMap<>();
        progress.put("idContent", idContent);
        progress.put("progress", values[0]);
        // Runs on the main thread, where AsyncTask delivers progress; the map carries the content
        // id so several downloads can be told apart.
        new MethodChannel(messenger, MainActivity.CHANNEL).invokeMethod("downloadProgress", progress);
    }

    @Override
    protected void onPostExecute(Void unused) {
        // Also on the main thread; answers true or false, never an error.
        result.success(written);
    }
}
