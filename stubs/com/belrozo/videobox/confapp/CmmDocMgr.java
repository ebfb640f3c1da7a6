/*
 * Stand-in for the native meeting engine's document manager: holds the cloud-document manager,
 * null while the engine has none (a test sets it).
 */
package com.belrozo.videobox.confapp;

import androidx.annotation.Nullable;

public class CmmDocMgr {

    @Nullable
    private CmmCloudDocumentMgr cloudDocumentMgr;

    @Nullable
    public CmmCloudDocumentMgr getCloudDocumentMgr() {
        return cloudDocumentMgr;
    }

    public void setCloudDocumentMgr(@Nullable CmmCloudDocumentMgr cloudDocumentMgr) {
        this.cloudDocumentMgr = cloudDocumentMgr;
    }
}
