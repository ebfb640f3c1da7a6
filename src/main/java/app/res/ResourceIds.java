/*
 * Declares two fixed int identifiers as compile-time constants for other code.
 */
package app.res;

public final class ResourceIds {
    public static final int firstId = 2131427330;
    public static final int secondId = 2131427355;
}
