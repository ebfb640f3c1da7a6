/*
 * Stand-in for the Flutter embedding's MethodChannel: a name on a binary messenger. c() sends a
 * call to the Dart side (the messenger records it); e() sets the handler for calls from Dart.
 */
package lh;

public class k_2 {

    /** MethodCallHandler. */
    public interface c_2 {
        void onMethodCall(j_2 call, d_2 result);
    }

    /** MethodChannel.Result. */
    public interface d_2 {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    private final lh.c_2 messenger;
    private final String name;

    public k_2(lh.c_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** invokeMethod: a call to the Dart side. */
    public void c(String method, Object arguments) {
        messenger.recordSent(name, method, arguments);
    }

    /** setMethodCallHandler; null removes the handler. */
    public void e(c_2 handler) {
        messenger.setMethodHandler(name, handler);
    }
}
