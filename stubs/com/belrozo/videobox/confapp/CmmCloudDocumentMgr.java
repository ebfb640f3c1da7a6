/*
 * Stand-in for the native meeting engine's cloud-document (whiteboard) manager: it stores the
 * display window and records the share commands it is told.
 */
package com.belrozo.videobox.confapp;

import java.util.ArrayList;
import java.util.List;

public class CmmCloudDocumentMgr {

    /** left, top, width, height of the last setDisplayWnd. */
    public final int[] displayWnd = new int[4];
    /** One entry per command: "startShareCloudWhiteboard:docId:privilege:isPresenter". */
    public final List<String> commands = new ArrayList<>();

    public void setDisplayWnd(int left, int top, int width, int height) {
        displayWnd[0] = left;
        displayWnd[1] = top;
        displayWnd[2] = width;
        displayWnd[3] = height;
    }

    public void startShareCloudWhiteboard(String docId, int privilege, boolean isPresenter) {
        commands.add("startShareCloudWhiteboard:" + docId + ":" + privilege + ":" + isPresenter);
    }
}
