/*
 * Stand-in for the Flutter embedding's EventChannel: a name on a binary messenger whose stream
 * handler d() sets (null clears it). The Dart side listens through c_2.listen / c_2.cancel.
 */
package lh;

public class d_2 {

    /** StreamHandler: c = onListen, f = onCancel. */
    public interface d_3 {
        void c(Object arguments, b_2 events);

        void f(Object arguments);
    }

    /** EventSink. */
    public interface b_2 {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    private final c_2 messenger;
    private final String name;

    public d_2(c_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** setStreamHandler. */
    public void d(d_3 handler) {
        messenger.setStreamHandler(name, handler);
    }
}
