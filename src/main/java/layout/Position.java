/*
 * Where the close control of an in-app message sits.
 */
package layout;

public enum Position {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
