/*
 * What a conference UI command is: its type.
 */
package us.zoom.proguard;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

public class ConfUICmdInfo {

    private final ZmConfUICmdType type;

    public ConfUICmdInfo(ZmConfUICmdType type) {
        this.type = type;
    }

    public ZmConfUICmdType getType() {
        return type;
    }
}
