/*
 * Stand-in for the native meeting engine's conference status manager: one status object whose
 * state a test sets.
 */
package com.belrozo.videobox.conference.module.confinst;

import com.belrozo.videobox.confapp.CmmConfStatus;

public class ConfStatusMgr {

    private static final ConfStatusMgr instance = new ConfStatusMgr();

    private final CmmConfStatus confStatus = new CmmConfStatus();

    public static ConfStatusMgr getInstance() {
        return instance;
    }

    public CmmConfStatus getConfStatus(boolean b) {
        return confStatus;
    }
}
