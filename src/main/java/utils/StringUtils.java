/*
 * Small static helpers of the push code: the one null-or-empty test, an image download that
 * never throws, and the payload helpers the vendor transport and token code use (JSON into a
 * Bundle, logging a Bundle, the clock). Kotlin callers import it as MoEUtils.
 */
package utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import core.logger.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONObject;

public final class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    // Downloads and decodes the image at url; an empty url or any failure gives null.
    public static Bitmap getBitmap(String url) {
        if (isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            Logger.e("PushBase_5.3.00_StringUtils getBitmap() : ", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // Every value is put as a String; nested objects and arrays become their JSON text.
    public static Bundle jsonToBundle(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            Bundle bundle = new Bundle();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                bundle.putString(key, json.getString(key));
            }
            return bundle;
        } catch (Exception e) {
            Logger.e("PushBase_5.3.00_StringUtils jsonToBundle() : ", e);
            return null;
        }
    }

    public static void logBundle(String tag, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        for (String key : bundle.keySet()) {
            Logger.info(tag + " [" + key + " = " + bundle.get(key) + "]");
        }
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
