/*
 * The PiP conference models as ZmConfPipViewModel holds them, over the engine stand-ins.
 */
package com.belrozo.videobox.conference.viewmodel.model.pip;

import static com.belrozo.videobox.conference.model.data.ZmConfViewMode.*;
import static com.belrozo.videobox.conference.model.message.ZmConfUICmdType.*;
import static com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType.*;
import static com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType.*;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Looper;

import com.belrozo.videobox.*;
import com.belrozo.videobox.confapp.*;
import com.belrozo.videobox.confapp.meeting.*;
import com.belrozo.videobox.confapp.meeting.confhelper.*;
import com.belrozo.videobox.conference.jni.confinst.*;
import com.belrozo.videobox.conference.model.data.*;
import com.belrozo.videobox.conference.model.message.*;
import com.belrozo.videobox.conference.module.*;
import com.belrozo.videobox.conference.module.confinst.*;
import com.belrozo.videobox.conference.viewmodel.*;
import com.belrozo.videobox.conference.viewmodel.livedata.*;
import com.belrozo.videobox.conference.viewmodel.model.*;
import com.belrozo.videobox.ptapp.*;
import com.belrozo.videobox.ptapp.delegate.*;
import com.belrozo.videobox.share.*;
import com.belrozo.videobox.utils.meeting.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import us.zoom.proguard.*;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class ConfStatePipModelTest {

    /**
     * vm owns the models and their LiveData channels; model is the ConfStatePipModel it holds,
     * fetched by class name.
     */
    private ZmConfPipViewModel vm;
    private ConfStatePipModel model;
    /**
     * The tests set public fields on inst and ctx, such as connection, conference status, silent
     * mode and launch reason, to steer each branch the model takes.
     */
    private DefaultConfInst inst;
    private DefaultConfContext ctx;

    @Before
    public void setUp() {
        // Every singleton the model consults is reset so no state carries over between tests; ctx
        // is installed as the default context before vm is created.
        ConfInstMgr.getInstance().reset();
        ConfModuleMgr.getInstance().reset();
        MeetingUtils.reset();
        PTAppDelegation.getInstance().reset();
        ConfDataHelper.getInstance().reset();
        inst = ConfInstMgr.getInstance().getDefaultConfInst();
        ctx = new DefaultConfContext();
        ConfInstMgr.getInstance().setDefaultConfContext(ctx);
        vm = new ZmConfPipViewModel();
        model = (ConfStatePipModel) vm.getModel(ConfStatePipModel.class.getName());
    }

    private <T> T value(Object key) {
        // Idles the main looper first so values posted rather than set are applied before reading.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return vm.<T>getLiveData(key).getValue();
    }

    private boolean send(ZmConfUICmdType type, Object data) {
        // Returns what dispatchUICommand reports; the tests expect true or false for each command
        // type, independent of whether a channel was updated.
        return vm.dispatchUICommand(new ConfUICmd<>(type, data));
    }

    private ZmConfViewMode mode() {
        // refreshViewState recomputes the mode from the current inst, ctx and singletons on every
        // call.
        return model.refreshViewState().getViewMode();
    }

    @Test
    public void onConfFailPicksOneLeavePath() {
        // In SDK mode, code 10 leaves with reason 6 and codes 23 and 1139 with reason 29, each
        // marking the leave info as reason-notified.
        VideoBoxApplication.getNonNullInstance().setSDKMode(true);
        for (long ret : new long[] {10, 23, 1139}) {
            // The channel is cleared before each code so the check reads only this iteration's
            // value.
            vm.getLeaveLiveData(LEAVE_CALL_WITH_INFO).setValue(null);
            model.onConfFail(ret);
            assertEquals(ret == 10 ? "6" : "29", inst.lastLeaveReason);
            assertTrue(this.<LeaveInfo>value(LEAVE_CALL_WITH_INFO).isReasonNotified());
        }
        VideoBoxApplication.getNonNullInstance().setSDKMode(false);
        ConfConnectModel connect = (ConfConnectModel) vm.getModel(ConfConnectModel.class.getName());
        // Outside SDK mode with conf params set, code 1 leaves with reason 1 and sets the ret-1
        // flag, while code 10 uses reason 6 and clears it.
        connect.setConfParams(new ConfParams(true));
        model.onConfFail(1);
        assertEquals("1", inst.lastLeaveReason);
        assertTrue(inst.lastLeaveIsRet1);
        model.onConfFail(10);
        assertEquals("6", inst.lastLeaveReason);
        assertFalse(inst.lastLeaveIsRet1);
        // Params are cleared so the remaining codes take the dialog and error paths.
        connect.setConfParams(null);

        // Code 16 posts the token-expired flag and code 62 asks for the real-name confirm dialog.
        model.onConfFail(16);
        assertEquals(Boolean.TRUE, value(CONF_CANNOT_START_TOKENEXPIRE));
        model.onConfFail(62);
        assertEquals(Boolean.TRUE, value(ZmConfDialogLiveDataType.SHOW_REAL_NAME_CONFIRM_DIALOG));
        // While authenticating, code 23 only marks a switch-call check and posts no leave error.
        PTAppDelegation.getInstance().setAuthenticating(true);
        model.onConfFail(23);
        assertTrue(PTAppDelegation.getInstance().isNeedCheckSwitchCall());
        assertNull(value(LEAVE_WITH_ERROR_CODE));
        PTAppDelegation.getInstance().setAuthenticating(false);
        // When not authenticating, 23 and 99 both post a LeaveErrorInfo carrying their code, with
        // the flag false only for 23.
        for (int code : new int[] {23, 99}) {
            model.onConfFail(code);
            LeaveErrorInfo error = value(LEAVE_WITH_ERROR_CODE);
            assertEquals(code, error.getErrorCode());
            assertEquals(code != 23, error.getFlag());
        }
    }

    @Test
    public void refreshViewStateChoosesModeWhenConnected() {
        // When connected, call connecting wins over everything; then silent mode with a
        // direct-share client gives SILENT_VIEW, the direct-share client alone gives
        // PRESENT_ROOM_LAYER, and otherwise CONF_VIEW.
        inst.confConnected = true;
        ConfModuleMgr.getInstance().setCallConnecting(true);
        assertEquals(CALL_CONNECTING_VIEW, mode());
        ConfModuleMgr.getInstance().setCallConnecting(false);
        ctx.inSilentMode = true;
        MeetingUtils.setDirectShareClient(true);
        assertEquals(SILENT_VIEW, mode());
        ctx.inSilentMode = false;
        assertEquals(PRESENT_ROOM_LAYER, mode());
        MeetingUtils.setDirectShareClient(false);
        CmmUser me = new CmmUser(1);
        // Muted audio is reported as muted; with no video status set, the user is reported as
        // video off.
        me.setAudioStatusObj(ConfAppProtos.CmmAudioStatus.newBuilder().setIsMuted(true).build());
        ConfInstMgr.getInstance().getUserMgr().setMyself(me);
        ConfViewState state = model.refreshViewState();
        assertEquals(CONF_VIEW, state.getViewMode());
        assertTrue(state.isAudioMuted());
        assertTrue(state.isVideoOff());
        // refreshViewState also stores the chosen mode in model.viewMode.
        assertEquals(CONF_VIEW, model.viewMode);
    }

    @Test
    public void refreshViewStateChoosesModeWhenDisconnected() {
        // While disconnected, silent mode still comes first.
        ctx.inSilentMode = true;
        assertEquals(SILENT_VIEW, mode());
        ctx.inSilentMode = false;
        // launchReason 7 before initialization gives the verifying view plus a role-change prompt
        // with the panelist title.
        ctx.launchReason = 7;
        ConfViewState state = model.refreshViewState();
        assertEquals(VERIFYING_MEETING_VIEW, state.getViewMode());
        assertTrue(state.isShowRoleChange());
        assertEquals(R.string.zm_webinar_msg_host_change_you_to_panelist, state.getRoleChangeTitle());
        // Once initialized with launchReason 3, the conference status decides: 4 gives verifying,
        // 9 waiting to join and 13 the conference view.
        ConfModuleMgr.getInstance().setConfInitialized(true);
        ctx.launchReason = 3;
        inst.confStatus = 4;
        assertEquals(VERIFYING_MEETING_VIEW, mode());
        inst.confStatus = 9;
        assertEquals(WAITING_JOIN_VIEW, mode());
        inst.confStatus = 13;
        assertEquals(CONF_VIEW, mode());
        // launchReason 1 for a call gives the call connecting view, but without the connecting
        // indicator.
        ctx.launchReason = 1;
        ctx.call = true;
        state = model.refreshViewState();
        assertEquals(CALL_CONNECTING_VIEW, state.getViewMode());
        assertFalse(state.isShowConnecting());
        ctx.call = false;
        // launchReason 10 with the meeting verified gives the conference view.
        ctx.launchReason = 10;
        ConfModuleMgr.getInstance().setMeetingVerified(true);
        assertEquals(CONF_VIEW, mode());
    }

    @Test
    public void uiCommandsReachTheirChannels() {
        // LAUNCH_CONF_PARAM_READY is handled and posts false to UPDATE_UI_STATUS.
        assertTrue(send(LAUNCH_CONF_PARAM_READY, null));
        assertEquals(Boolean.FALSE, value(UPDATE_UI_STATUS));
        // Status 13 posts CONF_READY and, with shouldMoveMeeting set, passes the meeting number
        // and password from ctx.meetingItem to the move-meeting call.
        ctx.meetingItem = MeetingInfoProtos.MeetingInfoProto.newBuilder().setMeetingNumber(123).setPassword("pw").build();
        MeetingUtils.setShouldMoveMeeting(true);
        assertTrue(send(CONF_STATUS_CHANGED, 13));
        assertEquals(Boolean.TRUE, value(CONF_READY));
        assertEquals("true:123:pw", PTAppDelegation.getInstance().getLastMoveMeeting());
        // Status 14 for an encrypted meeting in silent mode with an active share posts both
        // silent-mode signals.
        ctx.e2eEncMeeting = true;
        ctx.inSilentMode = true;
        ShareManager.getInstance().setShareActive(true);
        assertTrue(send(CONF_STATUS_CHANGED, 14));
        assertEquals(Boolean.TRUE, value(CONF_ENTER_SILENT_MODE));
        assertEquals(Boolean.TRUE, value(CONF_SILENT_MODE_CHANGED));
        // A status with no case is reported as unhandled.
        assertFalse(send(CONF_STATUS_CHANGED, 99));

        // Cleared so the next check shows that command 43 posts nothing to this channel.
        vm.getConfLiveData(CONF_ENTER_SILENT_MODE).setValue(null);
        assertTrue(send(CONF_CMD_STATUS_CHANGED, new ConfCmdStatus(43, 0)));
        assertNull(value(CONF_ENTER_SILENT_MODE));
        // Share permission and the sending state are set before the loop; the expected channel
        // values below hold with them set.
        ShareLimitUtils.setSendSharingAllowed(true, false);
        ShareStatusUtils.setSendingShare(true);
        // Each pair is a command id and its result: ids 2 and 181 pass the result through as a
        // Long on the channel keyed by the id, while 144, 218 and 235 post booleans there.
        long[][] cmds = {{2, 7}, {181, 5}, {144, 0}, {218, 1}, {235, 1}};
        for (long[] c : cmds) {
            assertTrue(send(CONF_CMD_STATUS_CHANGED, new ConfCmdStatus((int) c[0], c[1])));
        }
        assertEquals(Long.valueOf(7), value(2));
        assertEquals(Long.valueOf(5), value(181));
        assertEquals(Boolean.TRUE, value(144));
        assertEquals(Boolean.FALSE, value(218));
        assertEquals(Boolean.TRUE, value(235));
        // An unknown id, or data that is not a ConfCmdStatus, returns false.
        assertFalse(send(CONF_CMD_STATUS_CHANGED, new ConfCmdStatus(999, 0)));
        assertFalse(send(CONF_CMD_STATUS_CHANGED, "not a status"));

        BackstageJoinLeaveInfo info = new BackstageJoinLeaveInfo(true);
        // The backstage command returns false, yet still posts the same info object on its
        // channel.
        assertFalse(send(ON_BEGIN_JOIN_LEAVE_BACKSTAGE, info));
        assertSame(info, value(ON_BEGIN_JOIN_LEAVE_BACKSTAGE));
        // Each immersive-mode command is handled and posts true on the channel keyed by its own
        // type.
        for (ZmConfUICmdType t : new ZmConfUICmdType[] {IMMERSE_MODE_CROP_CHANGED, IMMERSE_MODE_ENABLE,
                IMMERSE_MODE_DISABLE, IMMERSE_MODE_UPDATE, IMMERSE_MODE_UPDATE_RELOAD}) {
            assertTrue(send(t, null));
            assertEquals(Boolean.TRUE, value(t));
        }
        // A DashboardConfPipModel on its own does not handle LAUNCH_CONF_PARAM_READY.
        assertFalse(new DashboardConfPipModel(vm).handleUICommand(new ConfUICmd<>(LAUNCH_CONF_PARAM_READY, null), null));
    }

    @Test
    public void silentModeSwitchModesAndSavedState() {
        ConfFloatingModel floating = (ConfFloatingModel) vm.getModel(ConfFloatingModel.class.getName());
        // When not connected, the change returns false, still counts one silent-mode change on the
        // floating model, and switches no view mode.
        assertFalse(model.handleSilentModeChanged());
        assertEquals(1, floating.getSilentModeChanges());
        assertNull(value(SWITCH_CONF_VIEW_MODE));
        inst.confConnected = true;
        // Connected and not silent: switches to CONF_VIEW and records one switch on the floating
        // model.
        assertTrue(model.handleSilentModeChanged());
        assertEquals(CONF_VIEW, value(SWITCH_CONF_VIEW_MODE));
        assertEquals(1, floating.getSwitchesToConfView());
        assertEquals(2, floating.getSilentModeChanges());
        // Silent and encrypted: status 13 with a direct-share client switches to
        // PRESENT_ROOM_LAYER, then status 15 switches to SILENT_VIEW.
        ctx.inSilentMode = true;
        ctx.e2eEncMeeting = true;
        inst.confStatus = 13;
        MeetingUtils.setDirectShareClient(true);
        assertTrue(model.handleSilentModeChanged());
        assertEquals(PRESENT_ROOM_LAYER, value(SWITCH_CONF_VIEW_MODE));
        inst.confStatus = 15;
        assertTrue(model.handleSilentModeChanged());
        assertEquals(SILENT_VIEW, value(SWITCH_CONF_VIEW_MODE));

        // setConfViewMode posts only the mode-changed channel; the switch channel keeps
        // SILENT_VIEW.
        model.setConfViewMode(WAITING_JOIN_VIEW);
        assertEquals(WAITING_JOIN_VIEW, value(ON_CONF_VIEW_MODE_CHANGED));
        assertEquals(SILENT_VIEW, value(SWITCH_CONF_VIEW_MODE));
        // The new mode is passed on to the toolbar model, which is registered under the
        // ConfToolbarModel name.
        model.onConfViewModeChanged(SILENT_VIEW);
        assertEquals(SILENT_VIEW, ((ConfToolbarPipModel) vm.getModel(ConfToolbarModel.class.getName())).getViewMode());

        model.notMainMeetingUi = true;
        Bundle bundle = new Bundle();
        // saveState writes notMainMeetingUi under that key; restoring null resets the flag to
        // false and restoring the bundle sets it again.
        vm.saveState(bundle);
        assertTrue(bundle.getBoolean("isNotMainMeetingUIWhenConfSeesionReadyKey"));
        vm.restoreState(null);
        assertFalse(model.notMainMeetingUi);
        vm.restoreState(bundle);
        assertTrue(model.notMainMeetingUi);
    }
}
