/*
 * Whether a styled view is shown.
 */
package properties;

public enum Display {
    BLOCK,
    FLEX,
    NONE
}
