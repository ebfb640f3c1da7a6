/*
 * How notifications look: small icons (drawable ids, -1 = unset), accent color (a color resource
 * id, -1 = none) and whether a large icon is added.
 */
package sdk;

public class NotificationConfig {
    private final int smallIcon;
    private final int smallIconLollipop;
    private final int color;
    private final boolean largeIconEnabled;

    public NotificationConfig(int smallIcon, int smallIconLollipop, int color, boolean largeIconEnabled) {
        this.smallIcon = smallIcon;
        this.smallIconLollipop = smallIconLollipop;
        this.color = color;
        this.largeIconEnabled = largeIconEnabled;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public int getSmallIconLollipop() {
        return smallIconLollipop;
    }

    public int getColor() {
        return color;
    }

    public boolean isLargeIconEnabled() {
        return largeIconEnabled;
    }
}
