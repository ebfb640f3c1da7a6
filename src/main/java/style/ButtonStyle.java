/*
 * Extends TextStyle with a minimum height, passing the parent style, font, background and border
 * up and keeping minHeight itself. Unlike the sibling styles' Name{...} text, toString nests every
 * field, inherited ones included, under a "ButtonStyle" key in JSON-shaped text.
 */
package style;

import properties.Background;
import properties.Border;
import properties.Font;

public class ButtonStyle extends TextStyle {
    public final int minHeight;

    public ButtonStyle(Style parentStyle, Font font, Background background,
                       Border border, int minHeight) {
        super(parentStyle, font, background, border);
        this.minHeight = minHeight;
    }

    @Override
    public String toString() {
        // Nested values are concatenated through their own toString, so their text appears here
        // exactly as those classes print it.
        return "{\"ButtonStyle\":" + "{\"minHeight\":" + this.minHeight +
                ", \"font\":" + this.font +
                ", \"background\":" + this.background +
                ", \"border\":" + this.border +
                ", \"height\":" + this.height +
                ", \"width\":" + this.width +
                ", \"margin\":" + this.margin +
                ", \"padding\":" + this.padding +
                ", \"display\":" + this.display +
                "}" + "}";
    }
}
