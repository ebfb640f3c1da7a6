/*
 * A conference UI command sent to the view models: its info (type) and its payload.
 */
package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

public class ConfUICmd<T> {

    private final ConfUICmdInfo cmdInfo;
    @Nullable
    private final T data;

    public ConfUICmd(ConfUICmdInfo cmdInfo, @Nullable T data) {
        this.cmdInfo = cmdInfo;
        this.data = data;
    }

    public ConfUICmd(ZmConfUICmdType type, @Nullable T data) {
        this(new ConfUICmdInfo(type), data);
    }

    public ConfUICmdInfo getCmdInfo() {
        return cmdInfo;
    }

    @Nullable
    public T getData() {
        return data;
    }
}
