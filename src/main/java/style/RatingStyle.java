package style;

import properties.Border;
import properties.Color;

/**
 * Bundles a border, a color, a star count, a half-step flag and a realHeight, which is kept apart
 * from the inherited height. Values are stored as given, with no range check, so a zero or
 * negative numberOfStars passes through unchanged.
 */
public class RatingStyle extends Style {
    public final Border border;

    public final Color color;

    public final int numberOfStars;

    public final boolean halfStepAllowed;

    public final double realHeight;

    public RatingStyle(Style parentStyle, Border border, Color color,
                       int numberOfStars, boolean halfStepAllowed,
                       double realHeight) {
        super(parentStyle);
        this.border = border;
        this.color = color;
        this.numberOfStars = numberOfStars;
        this.halfStepAllowed = halfStepAllowed;
        this.realHeight = realHeight;
    }

    @Override
    public String toString() {
        return "RatingStyle{" +
                "border=" + this.border +
                ", color=" + this.color +
                ", numberOfStars=" + this.numberOfStars +
                ", isHalfStepAllowed=" + this.halfStepAllowed +
                ", realHeight=" + this.realHeight +
                ", height=" + this.height +
                ", width=" + this.width +
                ", margin=" + this.margin +
                ", padding=" + this.padding +
                ", display=" + this.display +
                '}';
    }
}
