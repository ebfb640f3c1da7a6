/*
 * Told about a new push token.
 */
package listener;

public interface PushListener {
    void onNewToken(String token);
}
