/*
 * A text font: its name, size and colour.
 */
package properties;

public class Font {
    /**
     * Only printed here, in quotes, so a null name shows as 'null'.
     */
    public final String name;

    public final double size;

    public final Color color;

    /**
     * Size and colour are stored unchecked, and the colour may be null.
     */
    public Font(String name, double size, Color color) {
        this.name = name;
        this.size = size;
        this.color = color;
    }

    @Override
    public String toString() {
        return "Font{" +
                "name='" + this.name + '\'' +
                ", size=" + this.size +
                ", color=" + this.color +
                '}';
    }
}
