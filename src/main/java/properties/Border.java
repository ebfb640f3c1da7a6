/*
 * A border: its colour, corner radius and width.
 */
package properties;

public class Border {
    public final Color color;

    /**
     * Radius and width are stored exactly as passed; nothing here checks that they are
     * non-negative.
     */
    public final double radius;

    public final double width;

    public Border(Color color, double radius, double width) {
        this.color = color;
        this.radius = radius;
        this.width = width;
    }

    @Override
    public String toString() {
        // The colour prints through Color.toString, e.g. "Border{color=Color{red=0, ...},
        // radius=4.0, width=1.0}".
        return "Border{" +
                "color=" + this.color +
                ", radius=" + this.radius +
                ", width=" + this.width +
                '}';
    }
}
