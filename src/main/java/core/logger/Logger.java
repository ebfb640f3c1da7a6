/*
 * The push SDK's log front: static calls at four levels (error, warning, info, debug; e and w are
 * the short spellings) passed to every logger added with addLogger. Until a logger is added,
 * nothing is printed.
 */
package core.logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Logger {
    public static final int ERROR = 1;
    public static final int WARN = 2;
    public static final int INFO = 3;
    public static final int DEBUG = 4;

    private static final List<DefaultLogger> loggers = new CopyOnWriteArrayList<>();

    public static void addLogger(DefaultLogger logger) {
        if (!loggers.contains(logger)) {
            loggers.add(logger);
        }
    }

    public static void e(String message, Throwable t) {
        log(ERROR, message, t);
    }

    public static void error(String message, Throwable t) {
        log(ERROR, message, t);
    }

    public static void w(String message) {
        log(WARN, message, null);
    }

    public static void warning(String message) {
        log(WARN, message, null);
    }

    public static void info(String message) {
        log(INFO, message, null);
    }

    public static void d(String message) {
        log(DEBUG, message, null);
    }

    private static void log(int level, String message, Throwable t) {
        for (DefaultLogger logger : loggers) {
            logger.log(level, message, t);
        }
    }
}
