/*
 * Stand-in for the Flutter embedding's BinaryMessenger, the one link between the app and "the Dart
 * side" (here: a test or the start command). Values pass as plain Java objects, with no codec.
 *
 * Dart side, API for tests and the start command
 * (m = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()):
 *   Reply r = m.invokeFromDart(channel, method, args)
 *       calls the handler that the app set on that channel (setMethodCallHandler), on this thread, and returns its
 *       answer: r.replied, r.value, r.errorCode / errorMessage / errorDetails, r.notImplemented.
 *       No handler: notImplemented. A handler that throws: error("error", message, null).
 *       r.await(timeoutMs, idle) waits for a late reply, running idle between checks, e.g.
 *       () -> shadowOf(getMainLooper()).idle(). Only the first reply counts (r.count has them all).
 *   m.sent(), m.clearSent()
 *       every call the app sent to the Dart side (invokeMethod, any channel), in order, as Sent(channel,
 *       method, args). Kept here because the app makes a new channel object for each send.
 *   RecordingSink s = m.listen(channel, args), m.cancel(channel, args)
 *       onListen / onCancel of the event channel's stream handler (setStreamHandler); s.events holds each
 *       success value (an EventError for error), s.ended is set by endOfStream.
 *   m.log()
 *       one line per call from Dart, reply, call to Dart and event, in the order they happened:
 *       "call <channel> <method> <args>", "reply <channel> <method> success <value>" (or
 *       "error <code> <message> <details>", "notImplemented"), "sent <channel> <method> <args>",
 *       "event <channel> success <value>" (or "error ...", "endOfStream"). Values print as JSON.
 */
package io.flutter.plugin.common;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {

    public static final class Sent {
        public final String channel;
        public final String method;
        public final Object args;

        Sent(String channel, String method, Object args) {
            this.channel = channel;
            this.method = method;
            this.args = args;
        }

        @Override
        public String toString() {
            return channel + " " + method + " " + format(args);
        }
    }

    /** The answer to one call from the Dart side. */
    public final class Reply implements MethodChannel.Result {
        private final String channel;
        private final String method;
        public volatile boolean replied;
        public volatile boolean notImplemented;
        public volatile int count;
        public Object value;
        public String errorCode;
        public String errorMessage;
        public Object errorDetails;

        Reply(String channel, String method) {
            this.channel = channel;
            this.method = method;
        }

        private synchronized boolean first(String text) {
            count++;
            log("reply " + channel + " " + method + " " + text + (count > 1 ? " (ignored, already replied)" : ""));
            return count == 1;
        }

        @Override
        public void success(Object result) {
            if (first("success " + format(result))) {
                value = result;
                replied = true;
            }
        }

        @Override
        public void error(String code, String message, Object details) {
            if (first("error " + code + " " + message + " " + format(details))) {
                errorCode = code;
                errorMessage = message;
                errorDetails = details;
                replied = true;
            }
        }

        @Override
        public void notImplemented() {
            if (first("notImplemented")) {
                notImplemented = true;
                replied = true;
            }
        }

        /** Waits up to timeoutMs for the reply, running idle (may be null) between checks. */
        public boolean await(long timeoutMs, Runnable idle) {
            long end = System.currentTimeMillis() + timeoutMs;
            while (true) {
                if (idle != null) {
                    idle.run();
                }
                if (replied || System.currentTimeMillis() > end) {
                    return replied;
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return replied;
                }
            }
        }
    }

    public static final class EventError {
        public final String code;
        public final String message;
        public final Object details;

        EventError(String code, String message, Object details) {
            this.code = code;
            this.message = message;
            this.details = details;
        }
    }

    /** The Dart side's end of an event channel; drops events once cancelled or ended. */
    public final class RecordingSink implements EventChannel.EventSink {
        private final String channel;
        public final List<Object> events = new ArrayList<>();
        public volatile boolean ended;
        volatile boolean active = true;

        RecordingSink(String channel) {
            this.channel = channel;
        }

        private synchronized boolean take(Object event, String text) {
            if (!active || ended) {
                return false;
            }
            events.add(event);
            log("event " + channel + " " + text);
            return true;
        }

        @Override
        public void success(Object event) {
            take(event, "success " + format(event));
        }

        @Override
        public void error(String code, String message, Object details) {
            take(new EventError(code, message, details), "error " + code + " " + message + " " + format(details));
        }

        @Override
        public synchronized void endOfStream() {
            if (active && !ended) {
                log("event " + channel + " endOfStream");
                ended = true;
            }
        }
    }

    private final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();
    private final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();
    private final Map<String, RecordingSink> sinks = new HashMap<>();
    private final List<Sent> sent = new ArrayList<>();
    private final List<String> log = new ArrayList<>();

    synchronized void setMethodHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            methodHandlers.remove(channel);
        } else {
            methodHandlers.put(channel, handler);
        }
    }

    synchronized void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        if (handler == null) {
            streamHandlers.remove(channel);
        } else {
            streamHandlers.put(channel, handler);
        }
    }

    void recordSent(String channel, String method, Object args) {
        Sent s = new Sent(channel, method, args);
        synchronized (this) {
            sent.add(s);
        }
        log("sent " + s);
    }

    public Reply invokeFromDart(String channel, String method, Object args) {
        MethodChannel.MethodCallHandler handler;
        synchronized (this) {
            handler = methodHandlers.get(channel);
        }
        log("call " + channel + " " + method + " " + format(args));
        Reply reply = new Reply(channel, method);
        if (handler == null) {
            reply.notImplemented();
            return reply;
        }
        try {
            handler.onMethodCall(new MethodCall(method, args), reply);
        } catch (RuntimeException e) {
            reply.error("error", e.getMessage(), null);
        }
        return reply;
    }

    public synchronized List<Sent> sent() {
        return new ArrayList<>(sent);
    }

    public synchronized void clearSent() {
        sent.clear();
    }

    /** The handler the app set on a channel (for tests), or null. */
    public synchronized MethodChannel.MethodCallHandler methodHandler(String channel) {
        return methodHandlers.get(channel);
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** onListen; a listener already there is cancelled first, as on the real channel. */
    public RecordingSink listen(String channel, Object args) {
        EventChannel.StreamHandler handler;
        RecordingSink old;
        RecordingSink sink = new RecordingSink(channel);
        synchronized (this) {
            handler = streamHandlers.get(channel);
            old = sinks.put(channel, sink);
        }
        if (handler == null) {
            throw new IllegalStateException("no stream handler on " + channel);
        }
        if (old != null) {
            old.active = false;
            handler.onCancel(null);
        }
        handler.onListen(args, sink);
        return sink;
    }

    public void cancel(String channel, Object args) {
        EventChannel.StreamHandler handler;
        RecordingSink sink;
        synchronized (this) {
            handler = streamHandlers.get(channel);
            sink = sinks.remove(channel);
        }
        if (sink != null) {
            sink.active = false;
        }
        if (handler != null) {
            handler.onCancel(args);
        }
    }

    private synchronized void log(String line) {
        log.add(line);
    }

    static String format(Object value) {
        if (value instanceof String) {
            return JSONObject.quote((String) value).replace("\\/", "/");
        }
        Object wrapped = JSONObject.wrap(value);
        return String.valueOf(wrapped == null ? value : wrapped).replace("\\/", "/");
    }
}
