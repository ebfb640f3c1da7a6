/*
 * The root of the in-app message styles: size, margin, padding and display. A root style is made
 * with real values; a child style is made from its parent and takes these five values from it (a
 * null parent gives -1 sizes and null for the rest).
 */
package style;

import properties.Display;
import properties.Spacing;

public class Style {
    public final double height;

    public final double width;

    public final Spacing margin;

    public final Spacing padding;

    public final Display display;

    public Style(double height, double width, Spacing margin, Spacing padding,
                 Display display) {
        this.height = height;
        this.width = width;
        this.margin = margin;
        this.padding = padding;
        this.display = display;
    }

    public Style(Style parentStyle) {
        this(parentStyle == null ? -1 : parentStyle.height,
                parentStyle == null ? -1 : parentStyle.width,
                parentStyle == null ? null : parentStyle.margin,
                parentStyle == null ? null : parentStyle.padding,
                parentStyle == null ? null : parentStyle.display);
    }

    @Override
    public String toString() {
        return "Style{" +
                "height=" + this.height +
                ", width=" + this.width +
                ", margin=" + this.margin +
                ", padding=" + this.padding +
                ", display=" + this.display +
                '}';
    }
}
