/*
 * Stand-in for the Flutter embedding's MethodChannel: a name on a binary messenger. invokeMethod()
 * sends a call to the Dart side (the messenger records it); setMethodCallHandler() sets the handler
 * for calls from Dart.
 */
package io.flutter.plugin.common;

public class MethodChannel {

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** A call to the Dart side. */
    public void invokeMethod(String method, Object arguments) {
        messenger.recordSent(name, method, arguments);
    }

    /** null removes the handler. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodHandler(name, handler);
    }
}
