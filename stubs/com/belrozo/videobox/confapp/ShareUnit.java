/*
 * Stand-in for the native meeting engine's share view unit: a render unit that shows the share
 * of its bound user.
 */
package com.belrozo.videobox.confapp;

public class ShareUnit extends ConfRenderUnit {

    public ShareUnit(RendererUnitInfo unitInfo) {
        super(unitInfo);
    }
}
