/*
 * Adds a border, a background and an animation to the base style. All three are final and set
 * once, after the parent style is passed to Style. toString lists them before the inherited
 * height, width, margin, padding and display fields.
 */
package style;

import properties.Animation;
import properties.Background;
import properties.Border;

public class ContainerStyle extends Style {
    public final Border border;

    public final Background background;

    public final Animation animation;

    public ContainerStyle(Style parentStyle, Border border,
                          Background background, Animation animation) {
        super(parentStyle);
        this.border = border;
        this.background = background;
        this.animation = animation;
    }

    /**
     * Null border, background or animation values print as the text null, because string
     * concatenation is used.
     */
    @Override
    public String toString() {
        return "ContainerStyle{" +
                "border=" + this.border +
                ", background=" + this.background +
                ", animation=" + this.animation +
                ", height=" + this.height +
                ", width=" + this.width +
                ", margin=" + this.margin +
                ", padding=" + this.padding +
                ", display=" + this.display +
                '}';
    }
}
