/*
 * Stand-in for the native meeting engine's cloud-document (whiteboard) manager: it stores the
 * display window, records the commands it is told, answers start / ready / last error as a test
 * sets them, and hands a whiteboard failure (which a test fires) to its listener.
 */
package com.belrozo.videobox.confapp;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class CmmCloudDocumentMgr {

    /** The engine's failure callback for new (status 2), open (4) and share (6) of a whiteboard. */
    public interface Listener {
        void onWhiteboardFailed(String docId, int status, long shareOwnerId);
    }

    /** left, top, width, height of the last setDisplayWnd. */
    public final int[] displayWnd = new int[4];
    /** One entry per command: "startShareCloudWhiteboard:docId:privilege:isPresenter". */
    public final List<String> commands = new ArrayList<>();
    /** What the engine answers: start succeeds, accepts whiteboard commands, last error code. */
    public boolean startResult = true;
    public boolean ready = true;
    public int lastError = 0;
    @Nullable
    private Listener listener;

    public void setDisplayWnd(int left, int top, int width, int height) {
        displayWnd[0] = left;
        displayWnd[1] = top;
        displayWnd[2] = width;
        displayWnd[3] = height;
    }

    public void startShareCloudWhiteboard(String docId, int privilege, boolean isPresenter) {
        commands.add("startShareCloudWhiteboard:" + docId + ":" + privilege + ":" + isPresenter);
    }

    public boolean startCloudDocument() {
        commands.add("start");
        return startResult;
    }

    public void stopCloudDocument() {
        commands.add("stop");
    }

    public void closeCloudDocument() {
        commands.add("close");
    }

    public boolean isReady() {
        return ready;
    }

    public int getLastError() {
        return lastError;
    }

    public void newWhiteboard(String name, int privilege, boolean isPresenter) {
        commands.add("newWhiteboard:" + name + ":" + privilege + ":" + isPresenter);
    }

    public void openWhiteboard(String docId, int privilege, boolean isPresenter) {
        commands.add("openWhiteboard:" + docId + ":" + privilege + ":" + isPresenter);
    }

    public void retryShareWhiteboard() {
        commands.add("retryShareWhiteboard");
    }

    public void stopShareWhiteboard(boolean b) {
        commands.add("stopShareWhiteboard:" + b);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /** The engine reports a failed whiteboard operation. */
    public void notifyWhiteboardFailed(String docId, int status, long shareOwnerId) {
        if (listener != null) {
            listener.onWhiteboardFailed(docId, status, shareOwnerId);
        }
    }
}
