/*
 * A renderer unit bound to one user of a conference instance: a video tile or a share view.
 */
package com.belrozo.videobox.conference.unit;

import com.belrozo.videobox.confapp.IRendererUnit;
import com.belrozo.videobox.confapp.RendererUnitInfo;

public interface ConfUnit extends IRendererUnit {

    void bindUser(int confInstType, long userId);

    void removeUser();

    int getConfInstType();

    long getUser();

    void updateUnitInfo(RendererUnitInfo info);

    void setVisible(boolean visible);
}
