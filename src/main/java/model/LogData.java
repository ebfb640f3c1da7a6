/*
 * One log line kept for the backend: level, time (epoch ms), message and the stack trace text.
 */
package model;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class LogData {
    public final int level;
    public final long time;
    public final String message;
    public final String stackTrace;

    public LogData(int level, long time, String message, Throwable t) {
        this.level = level;
        this.time = time;
        this.message = message;
        this.stackTrace = t == null ? null : Log.getStackTraceString(t);
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("level", level).put("time", time).put("message", message)
                .putOpt("stack_trace", stackTrace);
    }
}
