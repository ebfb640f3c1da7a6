/*
 * A background colour.
 */
package properties;

/**
 * A plain value holder; its only field is the colour, and toString prints it through
 * Color.toString.
 */
public class Background {
    /**
     * May be null, and toString then prints "color=null" instead of failing, because string
     * concatenation accepts null.
     */
    public final Color color;

    public Background(Color color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return "Background{" +
                "color=" + this.color +
                '}';
    }
}
