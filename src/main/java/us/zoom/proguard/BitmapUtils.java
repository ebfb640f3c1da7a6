/*
 * Bitmap decoding for the video backgrounds: the file is decoded with a sample size that keeps
 * its pixel count within a bound.
 */
package us.zoom.proguard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import java.io.File;

import us.zoom.androidlib.util.ZMLog;

public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /** keepAlpha decodes to ARGB_8888 (else RGB_565); mutable asks for a mutable bitmap. */
    @Nullable
    public static Bitmap decodeBitmap(String path, int maxPixels, boolean keepAlpha, boolean mutable) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0 || maxPixels <= 0) {
                return null;
            }
            int sampleSize = 1;
            while ((long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize) > maxPixels) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            options.inPreferredConfig = keepAlpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            options.inMutable = mutable;
            return BitmapFactory.decodeFile(path, options);
        } catch (RuntimeException | OutOfMemoryError e) {
            ZMLog.e(TAG, "decodeBitmap failed: %s", e.toString());
            return null;
        }
    }
}
