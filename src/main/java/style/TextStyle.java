/*
 * Adds a font, a background and a border to the base style, and serves as the parent of
 * ButtonStyle, which reuses these three fields. Each is final and set once, after the parent style
 * is passed to Style's constructor.
 */
package style;

import properties.Background;
import properties.Border;
import properties.Font;

public class TextStyle extends Style {
    public final Font font;

    public final Background background;

    public final Border border;

    public TextStyle(Style parentStyle, Font font, Background background,
                     Border border) {
        super(parentStyle);
        this.font = font;
        this.background = background;
        this.border = border;
    }

    @Override
    public String toString() {
        return "TextStyle{" +
                "font=" + this.font +
                ", background=" + this.background +
                ", border=" + this.border +
                ", height=" + this.height +
                ", width=" + this.width +
                ", margin=" + this.margin +
                ", padding=" + this.padding +
                ", display=" + this.display +
                '}';
    }
}
