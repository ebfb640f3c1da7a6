/*
 * Space on the four sides of a styled view, used for margin and padding.
 */
package properties;

public class Spacing {
    public final double left;

    public final double right;

    public final double top;

    public final double bottom;

    public Spacing(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        return "Spacing{" +
                "left=" + this.left +
                ", right=" + this.right +
                ", top=" + this.top +
                ", bottom=" + this.bottom +
                '}';
    }
}
