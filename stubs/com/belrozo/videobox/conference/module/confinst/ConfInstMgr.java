/*
 * Stand-in for the native meeting engine's conference instance manager: plain state, no engine.
 *
 * How a test sets state (call reset() first; the singleton outlives a test):
 *   ConfInstMgr mgr = ConfInstMgr.getInstance(); mgr.reset();
 *   DefaultConfInst inst = mgr.getDefaultConfInst();        // never null; also getSessionMgr()
 *   inst.confConnected = true; inst.confStatus = 13;        // public fields, read by the code
 *   inst.videoObj.setVideoStarted(true);                    // its VideoSessionMgr (may be set to null)
 *   inst.lastLeaveReason ...                                // commands record what they were told
 *   DefaultConfContext ctx = new DefaultConfContext(); ctx.inSilentMode = true;
 *   mgr.setDefaultConfContext(ctx);                         // null (the default) = no context
 *   mgr.getUserMgr().setMyself(new CmmUser(1L));            // the local user, null by default
 *   mgr.getDocMgr().setCloudDocumentMgr(new CmmCloudDocumentMgr());   // null by default
 *   mgr.putConfInst(2, new DefaultConfInst());              // other instance types
 * ConfModuleMgr and ShareSessionMgr are separate singletons with their own setters and reset().
 */
package com.belrozo.videobox.conference.module.confinst;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmDocMgr;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.conference.jni.confinst.DefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.DefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;

import java.util.HashMap;
import java.util.Map;

public class ConfInstMgr {

    /** The instance type of the default conference. */
    public static final int DEFAULT_CONF_INST_TYPE = 1;

    private static final ConfInstMgr instance = new ConfInstMgr();

    private DefaultConfInst defaultConfInst;
    @Nullable
    private DefaultConfContext defaultConfContext;
    private CmmUserList userMgr;
    private CmmDocMgr docMgr;
    private final Map<Integer, IConfInst> confInsts = new HashMap<>();

    private ConfInstMgr() {
        reset();
    }

    public static ConfInstMgr getInstance() {
        return instance;
    }

    public synchronized void reset() {
        defaultConfInst = new DefaultConfInst();
        defaultConfContext = null;
        userMgr = new CmmUserList();
        docMgr = new CmmDocMgr();
        confInsts.clear();
    }

    public DefaultConfInst getDefaultConfInst() {
        return defaultConfInst;
    }

    /** The default conference instance, under the name the share code uses. */
    public DefaultConfInst getSessionMgr() {
        return defaultConfInst;
    }

    /** The instance of that type; the default instance for the default type, else a plain one. */
    public synchronized IConfInst getConfInst(int confInstType) {
        if (confInstType == DEFAULT_CONF_INST_TYPE) {
            return defaultConfInst;
        }
        IConfInst inst = confInsts.get(confInstType);
        if (inst == null) {
            inst = new DefaultConfInst();
            confInsts.put(confInstType, inst);
        }
        return inst;
    }

    public synchronized void putConfInst(int confInstType, IConfInst inst) {
        confInsts.put(confInstType, inst);
    }

    @Nullable
    public DefaultConfContext getDefaultConfContext() {
        return defaultConfContext;
    }

    /** The same context as getDefaultConfContext(). */
    @Nullable
    public DefaultConfContext getConfContext() {
        return defaultConfContext;
    }

    public void setDefaultConfContext(@Nullable DefaultConfContext context) {
        defaultConfContext = context;
    }

    public CmmUserList getUserMgr() {
        return userMgr;
    }

    public CmmDocMgr getDocMgr() {
        return docMgr;
    }
}
