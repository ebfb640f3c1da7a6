/*
 * Logging of the meeting SDK: formats the message with String.format when arguments are given and
 * writes it to android.util.Log, or to System.err where the Android log is not available.
 */
package us.zoom.androidlib.util;

import android.util.Log;

public final class ZMLog {

    private ZMLog() {
    }

    public static void d(String tag, String fmt, Object... args) {
        write(Log.DEBUG, tag, null, fmt, args);
    }

    public static void i(String tag, String fmt, Object... args) {
        write(Log.INFO, tag, null, fmt, args);
    }

    public static void e(String tag, String fmt, Object... args) {
        write(Log.ERROR, tag, null, fmt, args);
    }

    public static void e(String tag, Throwable t, String fmt, Object... args) {
        write(Log.ERROR, tag, t, fmt, args);
    }

    private static void write(int priority, String tag, Throwable t, String fmt, Object... args) {
        String msg = String.valueOf(fmt);
        if (args != null && args.length > 0) {
            try {
                msg = String.format(fmt, args);
            } catch (RuntimeException e) {
                msg = fmt + " " + java.util.Arrays.toString(args);
            }
        }
        if (t != null) {
            java.io.StringWriter trace = new java.io.StringWriter();
            t.printStackTrace(new java.io.PrintWriter(trace));
            msg = msg + "\n" + trace;
        }
        try {
            Log.println(priority, tag, msg);
        } catch (Throwable noAndroidLog) {
            System.err.println(tag + ": " + msg);
        }
    }
}
