/*
 * Keeps the Logger lines that the remote log config asks for (remote logging on, level at most
 * logLevelConfig) and, on flush, hands the collected batch to LogManager.sendLog for the backend.
 */
package core.logger;

import android.content.Context;

import model.LogData;

import java.util.ArrayList;
import java.util.List;

public class RemoteLogger extends DefaultLogger {
    private final Context context;
    private final boolean logConfig;
    private final int logLevelConfig;
    private final List<LogData> buffer = new ArrayList<>();

    public RemoteLogger(Context context, boolean logConfig, int logLevelConfig) {
        this.context = context.getApplicationContext();
        this.logConfig = logConfig;
        this.logLevelConfig = logLevelConfig;
    }

    @Override
    public void log(int level, String message, Throwable t) {
        if (!logConfig || level > logLevelConfig) {
            return;
        }
        synchronized (buffer) {
            buffer.add(new LogData(level, System.currentTimeMillis(), message, t));
        }
    }

    public void flush() {
        List<LogData> batch;
        synchronized (buffer) {
            batch = new ArrayList<>(buffer);
            buffer.clear();
        }
        LogManager.getInstance().sendLog(context, batch);
    }
}
