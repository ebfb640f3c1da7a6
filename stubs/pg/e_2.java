/*
 * Stand-in for the deep-link SDK's error: a message.
 */
package pg;

public class e_2 {

    private final String message;

    public e_2(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}
