/*
 * The entrance and exit animations of a container, as animation resource ids.
 */
package properties;

public class Animation {
    public final int entrance;

    public final int exit;

    public Animation(int entrance, int exit) {
        this.entrance = entrance;
        this.exit = exit;
    }

    @Override
    public String toString() {
        return "Animation{" +
                "entrance=" + this.entrance +
                ", exit=" + this.exit +
                '}';
    }
}
