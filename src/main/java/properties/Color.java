/*
 * An RGB colour with an alpha value.
 */
package properties;

public class Color {
    /**
     * The channels are plain ints with no clamping, so values outside 0..255 are kept as given.
     */
    public final int red;

    public final int green;

    public final int blue;

    /**
     * The alpha is a float and is likewise unchecked.
     */
    public final float alpha;

    public Color(int red, int green, int blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    @Override
    public String toString() {
        // The alpha prints as a float, e.g. 0.5f shows as "alpha=0.5".
        return "Color{" +
                "red=" + this.red +
                ", green=" + this.green +
                ", blue=" + this.blue +
                ", alpha=" + this.alpha +
                '}';
    }
}
