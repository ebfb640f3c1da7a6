/*
 * Whether push is switched on for this app.
 */
package core;

public class PushStatus {
    private final boolean enabled;

    public PushStatus(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
