package style;

import properties.Border;

/**
 * Carries a border plus realHeight and realWidth as doubles. These two are kept apart from the
 * inherited height and width, which toString also prints. Every field is final and set once in the
 * constructor, after the parent style goes to Style.
 */
public class ImageStyle extends Style {
    public final Border border;

    public final double realHeight;

    public final double realWidth;

    public ImageStyle(Style parentStyle, Border border, double realHeight,
                      double realWidth) {
        super(parentStyle);
        this.border = border;
        this.realHeight = realHeight;
        this.realWidth = realWidth;
    }

    @Override
    public String toString() {
        return "ImageStyle{" +
                "border=" + this.border +
                ", realHeight=" + this.realHeight +
                ", realWidth=" + this.realWidth +
                ", height=" + this.height +
                ", width=" + this.width +
                ", margin=" + this.margin +
                ", padding=" + this.padding +
                ", display=" + this.display +
                '}';
    }
}
