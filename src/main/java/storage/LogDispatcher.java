/*
 * The log repository: sends a batch of LogData to the backend's "logs" path through the
 * dispatcher.
 */
package storage;

import android.content.Context;

import dispatcher.MoEDispatcher;
import model.LogData;
import sdk.SdkConfig;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogDispatcher {
    private final Context context;

    private LogDispatcher(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new instance that holds only the given context.
     */
    public static LogDispatcher getLogRepository(Context context, SdkConfig sdkConfig) {
        return new LogDispatcher(context);
    }

    /**
     * Builds {"logs":[...]} with one entry per LogData, in list order; an empty list still sends
     * an empty array. A JSONException from any toJson aborts the call before anything is sent.
     */
    public void sendLogs(List<LogData> logs) throws JSONException {
        JSONArray array = new JSONArray();
        for (LogData log : logs) {
            array.put(log.toJson());
        }
        // Hands the wrapped array to the dispatcher under the "logs" path.
        MoEDispatcher.getInstance(context).send("logs", new JSONObject().put("logs", array));
    }
}
