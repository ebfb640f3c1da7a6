/*
 * A push payload read into fields (by core.PayloadBuilder): texts, images, sound, channel,
 * buttons, auto-dismiss time (epoch seconds, -1 = none) and the inbox and image flags. extras is
 * the Bundle it was read from.
 */
package payload;

import android.os.Bundle;

import model.ActionButton;

import java.util.ArrayList;
import java.util.List;

public class NotificationPayload {
    public Bundle extras;
    public String campaignId;
    public String notificationType;
    public NotificationText content;
    public String imageUrl;
    public String largeIconUrl;
    public String soundName;
    public String channelId = "moe_default_channel";
    public List<ActionButton> actionButtons = new ArrayList<>();
    public long autoDismissTime = -1;
    public boolean isCustomStyle;
    public boolean isSummaryStyled;
    public boolean skipInbox;
    public boolean skipImageDeletion;
}
