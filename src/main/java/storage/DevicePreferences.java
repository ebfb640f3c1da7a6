/*
 * The user's device-level choices: whether push has been opted out.
 */
package storage;

public class DevicePreferences {
    public final boolean isPushOptedOut;

    public DevicePreferences(boolean isPushOptedOut) {
        this.isPushOptedOut = isPushOptedOut;
    }
}
