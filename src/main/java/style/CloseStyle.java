/*
 * Adds a layout Position to the base style; the constructor hands the parent style to Style, and
 * toString prints the position with the inherited height, width, margin, padding and display.
 */
package style;

import layout.Position;

public class CloseStyle extends Style {

    public final Position position;

    public CloseStyle(Style parentStyle, Position position) {
        super(parentStyle);
        this.position = position;
    }

    @Override
    public String toString() {
        return "CloseStyle{" +
                "position=" + this.position +
                ", height=" + this.height +
                ", width=" + this.width +
                ", margin=" + this.margin +
                ", padding=" + this.padding +
                ", display=" + this.display +
                '}';
    }
}
