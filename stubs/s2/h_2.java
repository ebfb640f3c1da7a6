/*
 * Stand-in for the billing library's BillingResult: a response code (0 OK, 1 user cancelled,
 * 3 billing unavailable, 8 item not owned) and a debug message.
 */
package s2;

public class h_2 {

    private final int responseCode;
    private final String debugMessage;

    public h_2(int responseCode) {
        this(responseCode, "");
    }

    public h_2(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    /** The response code. */
    public int b() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
