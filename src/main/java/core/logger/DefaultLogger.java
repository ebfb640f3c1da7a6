/*
 * Writes Logger lines to logcat under one tag, at the matching android.util.Log priority.
 */
package core.logger;

import android.util.Log;

public class DefaultLogger {
    static final String TAG = "PushSdk";

    public void log(int level, String message, Throwable t) {
        int priority = level == Logger.ERROR ? Log.ERROR
                : level == Logger.WARN ? Log.WARN
                : level == Logger.INFO ? Log.INFO : Log.DEBUG;
        Log.println(priority, TAG, t == null ? message : message + "\n" + Log.getStackTraceString(t));
    }
}
