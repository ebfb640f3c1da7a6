/*
 * Holds the picture-in-picture conference view state for a shared conference view model. It tracks
 * the current view mode and turns native conference failures, status changes and command-status
 * updates into values on live data channels obtained through the base model. It also works out
 * which screen to show by querying the default conference instance and context. UI commands reach
 * handleUICommand, which first lets the base class claim them, then sends status changes to
 * onInConfStatusChanged and command statuses to handleConfCmdStatus. refreshViewState rebuilds the
 * state from live queries and writes the chosen mode back into viewMode, so a stored mode only
 * survives when those queries cannot decide. notMainMeetingUi is the only value carried across
 * saveState and restoreState.
 */
package com.belrozo.videobox.conference.viewmodel.model.pip;

import android.os.Bundle;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.model.data.BackstageJoinLeaveInfo;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ConfModuleMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ZmConfPipViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.BaseConfModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfConnectModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfFloatingModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfToolbarModel;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;
import com.belrozo.videobox.share.ShareManager;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.utils.meeting.ShareLimitUtils;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.core.lifecycle.CoreLiveData;
import us.zoom.proguard.ConfCmdStatus;
import us.zoom.proguard.ConfUICmd;
import us.zoom.proguard.ConfViewState;
import us.zoom.proguard.LeaveErrorInfo;
import us.zoom.proguard.LeaveInfo;
import us.zoom.proguard.LeaveReasonUtils;
import us.zoom.proguard.SavedStateHandler;
import us.zoom.proguard.ShareStatusUtils;
import us.zoom.videomeetings.R;

/**
 * Implements SavedStateHandler so the owning component can persist notMainMeetingUi; viewMode is
 * not saved and is recomputed by refreshViewState instead.
 */
public class ConfStatePipModel extends BaseConfModel
    implements SavedStateHandler {

    /**
     * Starts at the verifying view so buildViewState has a fallback mode when the local user or
     * the contexts cannot be read before any refresh has run.
     */
    public ZmConfViewMode viewMode = ZmConfViewMode.VERIFYING_MEETING_VIEW;

    /**
     * Within this class only restoreState writes it, and it falls back to false when there is no
     * saved bundle.
     */
    public boolean notMainMeetingUi = false;

    /**
     * Bundle key shared by saveState and restoreState; both must use this same key for the flag to
     * round-trip.
     */
    private static String NOT_MAIN_MEETING_UI_KEY = "isNotMainMeetingUIWhenConfSeesionReadyKey";

    public ConfStatePipModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public String getTag() {
        return "ZmConfStatePipModel";
    }

    /**
     * Maps a failure code to exactly one leave path. In SDK mode, codes 10, 23 and 1139 notify a
     * leave reason directly, post an already-notified LeaveInfo and return. Otherwise the connect
     * model's ConfParams decides whether the native side is told the reason, codes 16 and 62 raise
     * their own live data, and everything else becomes a LeaveErrorInfo.
     */
    public void onConfFail(long ret) {
        ZMLog.i(getTag(), "onConfFail, ret=%d", ret);
        // One event object serves every branch that posts to LEAVE_CALL_WITH_INFO, and it is only
        // posted after setReasonNotified(true).
        LeaveInfo newEvent = new LeaveInfo();
        CoreLiveData<LeaveInfo> liveData = getLeaveLiveData(LeaveLiveDataType.LEAVE_CALL_WITH_INFO);
        VideoBoxApplication videoBoxApplication = VideoBoxApplication.getInstance();
        boolean isSdkMode = videoBoxApplication.isSDKMode();
        if (isSdkMode) {
            // Example: ret 1139 in SDK mode takes the second branch and notifies reason 29, the
            // same as ret 23.
            if (ret == 10) {
                ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(6), true);
                newEvent.setReasonNotified(true);
                if (liveData != null) {
                    liveData.setValue(newEvent);
                }
                return;
            } else if (ret == 23 || ret == 1139) {
                ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(29), true);
                newEvent.setReasonNotified(true);
                if (liveData != null) {
                    liveData.setValue(newEvent);
                }
                return;
            }
        }

        // confParams stays null when the view model is gone, which skips the no-error-message
        // branch and falls through to the code-specific handling.
        ConfParams confParams = null;
        ZmBaseConfViewModel baseConfViewModel = confViewModel;
        if (baseConfViewModel != null) {
            ConfConnectModel connectModel =
                    (ConfConnectModel) baseConfViewModel.getModel(ConfConnectModel.class.getName());
            if (connectModel != null) {
                confParams = connectModel.getConfParams();
            } else {
                // A missing connect model is reported through the dump utility; if that call
                // returns, confParams stays null.
                ZmExceptionDumpUtils.throwNullPointException("onConfFail");
            }
        }

        // When the params ask for no meeting error message, LeaveReasonUtils converts the code
        // before it is handed to the native side. The last flag is true only for ret 1, and the UI
        // then receives only the already-notified LeaveInfo.
        if (confParams != null && confParams.isMbNoMeetingErrorMsg()) {
            IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
            confInst.notifyConfLeaveReason(String.valueOf(LeaveReasonUtils.toLeaveReason(((int) ret))), true, ((int) ret) == 1);
            newEvent.setReasonNotified(true);
            if (liveData != null) {
                liveData.setValue(newEvent);
            }
        } else if (ret == 16) {
            CoreLiveData<Boolean> tokenExpireLiveData =
                    getLeaveLiveData(LeaveLiveDataType.CONF_CANNOT_START_TOKENEXPIRE);
            if (tokenExpireLiveData != null) {
                tokenExpireLiveData.setValue(true);
            }
        } else if (ret == 62) {
            CoreLiveData<Boolean> realNameConfirmLiveData = getDialogLiveData(ZmConfDialogLiveDataType.SHOW_REAL_NAME_CONFIRM_DIALOG);
            if (realNameConfirmLiveData != null) {
                realNameConfirmLiveData.setValue(true);
            }
        } else {
            LeaveErrorInfo errorInfo;
            int errorCode = (int)ret;
            // Outside the SDK path, code 23 defers to authentication: while PTApp is
            // authenticating it only flags a call-switch check and posts no error. Otherwise the
            // error is posted with false as the second flag, while every other code uses true.
            if (23 == errorCode) {
                if (PTAppDelegation.getInstance().isAuthenticating()) {
                    ZMLog.i(getTag(), "onConfFail isAuthenticating = true");
                    PTAppDelegation.getInstance().setNeedCheckSwitchCall(true);
                    return;
                }
                ZMLog.i(getTag(), "onConfFail isAuthenticating = false");
                errorInfo = new LeaveErrorInfo(errorCode, false);
            } else{
                errorInfo = new LeaveErrorInfo(errorCode, true);
            }
            // Reaches the UI through LEAVE_WITH_ERROR_CODE via notifyLeaveWithError.
            notifyLeaveWithError(errorInfo);
        }
    }


    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            notMainMeetingUi = savedInstanceState.getBoolean(NOT_MAIN_MEETING_UI_KEY, false);
        } else {
            notMainMeetingUi = false;
        }
    }

    @Override
    public void saveState(Bundle outState) {
        // A null outState saves nothing.
        if (outState != null) {
            outState.putBoolean(NOT_MAIN_MEETING_UI_KEY, notMainMeetingUi);
        }
    }

    /**
     * Stores the mode and publishes it on ON_CONF_VIEW_MODE_CHANGED. switchConfViewMode does the
     * same on a different channel, so the method chosen decides which observers react.
     */
    public void setConfViewMode(ZmConfViewMode viewMode) {
        this.viewMode = viewMode;

        CoreLiveData<ZmConfViewMode> liveData = getConfLiveData(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED);
        if (liveData != null) {
            liveData.setValue(viewMode);
        }
    }

    /**
     * Used by handleSilentModeChanged; the new mode goes to observers of SWITCH_CONF_VIEW_MODE,
     * not ON_CONF_VIEW_MODE_CHANGED.
     */
    public void switchConfViewMode(ZmConfViewMode viewMode) {
        this.viewMode = viewMode;

        CoreLiveData<ZmConfViewMode> liveData = getConfLiveData(ZmConfLiveDataType.SWITCH_CONF_VIEW_MODE);
        if (liveData != null) {
            liveData.setValue(viewMode);
        }
    }

    @Override
    public void onConfViewModeChanged(ZmConfViewMode confViewMode) {
        if (confViewModel != null) {
            if (confViewMode == ZmConfViewMode.SILENT_VIEW) {
                ConfToolbarPipModel toolbarPipModel =
                        (ConfToolbarPipModel) confViewModel.getModel(ConfToolbarModel.class.getName());
                if (toolbarPipModel != null) {
                    toolbarPipModel.onViewModeChanged(confViewMode);
                } else {
                    ZmExceptionDumpUtils.throwNullPointException("onConfViewModeChanged");
                }
            }
        } else {
            ZmExceptionDumpUtils.throwNullPointException("onConfViewModeChanged");
        }
    }

    /**
     * The single exit for error leave events, used by onConfFail; a missing live data channel
     * drops the event without notice.
     */
    public void notifyLeaveWithError(LeaveErrorInfo errorInfo) {
        CoreLiveData<LeaveErrorInfo> liveData = getLeaveLiveData(LeaveLiveDataType.LEAVE_WITH_ERROR_CODE);
        if (liveData != null) {
            liveData.setValue(errorInfo);
        }
    }

    /**
     * Adopts the mode of a freshly built state; the current viewMode is passed in only as the
     * fallback for when the local user or the contexts cannot be read.
     */
    public ConfViewState refreshViewState() {
        ConfViewState viewState = buildViewState(viewMode);
        this.viewMode = viewState.getViewMode();
        return viewState;
    }

    /**
     * Branches first on whether the default conference is connected. When connected, call
     * connecting, silent mode and direct share win in that order; otherwise it is CONF_VIEW with
     * mic and camera flags taken from the local user. When disconnected, silent mode still wins,
     * then the launch reason and native conf status pick between the verifying, waiting,
     * call-connecting and conference views. Every path sets a view mode.
     */
    private ConfViewState buildViewState(ZmConfViewMode viewMode) {
        ConfViewState viewState = new ConfViewState();
        if (ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            viewState.setShowConnecting(false);
            viewState.setShowRoleChange(false);
            // Order matters: a connecting call outranks silent mode, which outranks direct share,
            // so a client that is both silent and direct-share gets SILENT_VIEW.
            if (ConfModuleMgr.getInstance().isCallConnecting()) {
                viewState.setViewMode(ZmConfViewMode.CALL_CONNECTING_VIEW);
            } else if (MeetingUtils.isInSilentMode()) {
                viewState.setViewMode(ZmConfViewMode.SILENT_VIEW);
            } else if (MeetingUtils.isDirectShareClient()) {
                viewState.setViewMode(ZmConfViewMode.PRESENT_ROOM_LAYER);
            } else {
                CmmUser myself = ConfInstMgr.getInstance().getUserMgr().getMyself();
                if (myself == null) {
                    // Without a local user the previous mode is kept and the audio and video flags
                    // stay at their defaults.
                    viewState.setViewMode(viewMode);
                } else {
                    ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
                    // A null audio status leaves the muted flag at the ConfViewState default.
                    if (audioStatus != null) {
                        viewState.setAudioMuted(audioStatus.getIsMuted());
                    }

                    // Video off comes from ConfDataHelper, not from the user object.
                    viewState.setVideoOff(!ConfDataHelper.getInstance().isMyVideoStarted());
                    viewState.setViewMode(ZmConfViewMode.CONF_VIEW);
                }
            }
        } else {
            // Connecting is shown by default while disconnected; the role-change and call branches
            // below clear it again.
            viewState.setShowConnecting(true);
            if (MeetingUtils.isInSilentMode()) {
                viewState.setViewMode(ZmConfViewMode.SILENT_VIEW);
            } else {
                //show meeting connecting
                IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
                IConfContext confContext = ConfInstMgr.getInstance().getConfContext();
                // If either context is missing nothing can be inferred, so the passed-in mode is
                // reused at the end.
                if (context != null && confContext != null) {
                    boolean isDirectStart = context.isDirectStart();
                    int launchReason = context.getLaunchReason();
                    ZMLog.i(getTag(), "isDirectStart=%b, launchReason=%d", isDirectStart, launchReason);

                    // The launch reason drives two independent choices: this chain only sets the
                    // role-change hint or the breakout state, while the chain after it always
                    // picks the view mode.
                    if (launchReason == 7) {
                        // show panelist hint if changes from attendee to panelist
                        viewState.setShowConnecting(false);
                        viewState.setShowRoleChange(true);
                        viewState.setRoleChangeTitle(R.string.zm_webinar_msg_host_change_you_to_panelist);
                        viewState.setRoleChangeMessage(R.string.zm_webinar_msg_connecting_as_panelist);
                    } else if (launchReason == 8) {
                        // show attendee hint if changes from panelist to attendee
                        viewState.setShowConnecting(false);
                        viewState.setShowRoleChange(true);
                        viewState.setRoleChangeTitle(R.string.zm_webinar_msg_host_change_you_to_attendee);
                        viewState.setRoleChangeMessage(R.string.zm_webinar_msg_connecting_as_attendee);
                    } else if (launchReason == 10) {
                        // Reason 10 marks the breakout state as joining with the context's join
                        // reason; reason 11 marks it as not joining with join reason 0.
                        ConfViewState.BreakoutState breakoutState = new ConfViewState.BreakoutState();
                        breakoutState.setJoining(true);
                        breakoutState.setJoinReason(context.getBOJoinReason());
                        viewState.setBreakoutState(breakoutState);
                    } else if (launchReason == 11) {
                        ConfViewState.BreakoutState breakoutState = new ConfViewState.BreakoutState();
                        breakoutState.setJoining(false);
                        breakoutState.setJoinReason(0);
                        viewState.setBreakoutState(breakoutState);
                    }

                    // Example: launchReason 3 without direct start, once the conference is
                    // initialized, reads the native status. A non-call conference at status 4 gets
                    // VERIFYING_MEETING_VIEW, status 9 gets WAITING_JOIN_VIEW, and any other
                    // status gets CONF_VIEW. Before initialization these reasons always get the
                    // verifying view.
                    if (!isDirectStart && (launchReason == 2
                            || launchReason == 4
                            || launchReason == 3)) {
                        if (ConfModuleMgr.getInstance().isConfInitialized()) {
                            int status = ConfInstMgr.getInstance().getDefaultConfInst().getConfStatus();
                            IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
                            if (defaultConfContext != null && !defaultConfContext.isCall()
                                    && (status == 3
                                    || status == 4
                                    || status == 5)) {
                                viewState.setViewMode(ZmConfViewMode.VERIFYING_MEETING_VIEW);
                            } else if (status == 8 ||
                                    status == 9) {
                                viewState.setViewMode(ZmConfViewMode.WAITING_JOIN_VIEW);
                            } else {
                                viewState.setViewMode(ZmConfViewMode.CONF_VIEW);
                            }
                        } else {
                            viewState.setViewMode(ZmConfViewMode.VERIFYING_MEETING_VIEW);
                        }
                    } else if (ConfModuleMgr.getInstance().isConfInitialized()) {
                        int status = ConfInstMgr.getInstance().getDefaultConfInst().getConfStatus();
                        ZMLog.i(getTag(), "confStatus=%d", status);
                        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
                        // For a call launched with reason 1, the call-connecting view replaces the
                        // generic connecting indicator, so showConnecting is cleared.
                        if (defaultConfContext != null
                                && defaultConfContext.isCall()
                                && launchReason == 1) {
                            viewState.setViewMode(ZmConfViewMode.CALL_CONNECTING_VIEW);
                            viewState.setShowConnecting(false);
                        } else if (status == 8
                                || status == 9) {
                            viewState.setViewMode(ZmConfViewMode.WAITING_JOIN_VIEW);
                        } else if (launchReason != 1) {
                            //others
                            if (ConfModuleMgr.getInstance().isMeetingVerified()) {
                                // Reached for launch reasons other than 1 once statuses 8 and 9
                                // are ruled out; a verified meeting goes straight to CONF_VIEW, an
                                // unverified one to verifying.
                                viewState.setViewMode(ZmConfViewMode.CONF_VIEW);
                            } else {
                                viewState.setViewMode(ZmConfViewMode.VERIFYING_MEETING_VIEW);
                            }
                        } else if (context.getConfNumber() > 0) {
                            // meeting has a conference number, show verifying view
                            viewState.setViewMode(ZmConfViewMode.VERIFYING_MEETING_VIEW);
                        } else {
                            // Reason 1 with a conference number of 0 or less skips verification.
                            viewState.setViewMode(ZmConfViewMode.CONF_VIEW);
                        }
                    } else {
                        // Before the conference module is initialized there is no status to read,
                        // so the verifying view is used.
                        viewState.setViewMode(ZmConfViewMode.VERIFYING_MEETING_VIEW);
                    }
                } else {
                    viewState.setViewMode(viewMode);
                }
            }
        }

        return viewState;
    }

    /**
     * Returns true for statuses 13, 14 and 23 to mark them handled, although 23 triggers no action
     * here. Any other status returns false so the caller can keep routing it.
     */
    public boolean onInConfStatusChanged(int status) {
        ZMLog.i(getTag(), "onInConfStatusChanged, status=%d", status);
        switch (status) {
            case 13:
                handleConfReady();
                return true;
            case 14:
                IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
                // Only end-to-end encrypted meetings already in silent mode trigger
                // updateSilentMode here; command 43 in handleConfCmdStatus is its other caller.
                if (defaultConfContext != null && defaultConfContext.isE2EEncMeeting() && defaultConfContext.inSilentMode()) {
                    updateSilentMode(true);
                }
                return true;
            case 23: {
                return true;
            }
        }
        return false;
    }

    /**
     * May request a meeting move using the meeting item's number and password before announcing
     * CONF_READY. The ready event is posted even when there is no context or meeting item.
     */
    private void handleConfReady() {
        final IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context != null && MeetingUtils.shouldMoveMeeting()) {
            MeetingInfoProtos.MeetingInfoProto meetingInfo = context.getMeetingItem();
            if (meetingInfo != null) {
                PTAppDelegation.getInstance().moveMeeting(true, meetingInfo.getMeetingNumber(), meetingInfo.getPassword());
            }
        }
        CoreLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.CONF_READY);
        if (liveData != null) {
            liveData.setValue(true);
        }
    }

    /**
     * Entering silent mode first posts on CONF_ENTER_SILENT_MODE whether sharing is active.
     * CONF_SILENT_MODE_CHANGED is posted as true in both directions, so observers must query the
     * actual mode themselves.
     */
    private void updateSilentMode(boolean isSilent) {
        if (isSilent) {
            CoreLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.CONF_ENTER_SILENT_MODE);
            if (liveData != null) {
                liveData.setValue(ShareManager.getInstance().isShareActive());
            }
        }

        CoreLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.CONF_SILENT_MODE_CHANGED);
        if (liveData != null) {
            liveData.setValue(true);
        }
    }

    @Override
    public <T> boolean handleUICommand(ConfUICmd<T> cmd, T data) {
        if (super.handleUICommand(cmd, data)) {
            return true;
        }

        ZmConfUICmdType cmdType = cmd.getCmdInfo().getType();
        ZMLog.d(getTag(), "handleUICommand type=%s", cmdType.name());
        switch (cmdType) {
            // Launch parameters being ready posts false on UPDATE_UI_STATUS.
            case LAUNCH_CONF_PARAM_READY:
                CoreLiveData<Boolean> uiStatusLiveData =
                        getConfLiveData(ZmConfLiveDataType.UPDATE_UI_STATUS);
                if (uiStatusLiveData != null) {
                    uiStatusLiveData.setValue(false);
                }

                return true;
            case CONF_STATUS_CHANGED:
                // A status command with a non-Integer payload is still reported as handled.
                if (data instanceof Integer) {
                    return onInConfStatusChanged((Integer) data);
                }
                return true;

            case CONF_CMD_STATUS_CHANGED:
                // Unlike CONF_STATUS_CHANGED, a payload that is not a ConfCmdStatus breaks out of
                // the switch and returns false.
                if (data instanceof ConfCmdStatus) {
                    return handleConfCmdStatus((ConfCmdStatus) data);
                }
                break;
            case ON_BEGIN_JOIN_LEAVE_BACKSTAGE:
                // Backstage info is forwarded only for the PiP view model, and the command is
                // never marked handled, so other handlers still see it. The payload is cast
                // explicitly and must be a BackstageJoinLeaveInfo.
                if (confViewModel instanceof ZmConfPipViewModel) {
                    CoreLiveData<BackstageJoinLeaveInfo> backstageLiveData = getCmdLiveData(ZmConfUICmdType.ON_BEGIN_JOIN_LEAVE_BACKSTAGE);
                    if (backstageLiveData != null) {
                        backstageLiveData.setValue((BackstageJoinLeaveInfo)data);
                    }
                }
                return false;
        }
        return false;
    }

    /**
     * Chooses the view after a silent-mode change and publishes it through switchConfViewMode.
     * Encrypted meetings enter SILENT_VIEW only at conf status 14 or 15, while other meetings
     * enter it whenever silent mode is on. Direct share is checked next. The fallback is
     * CONF_VIEW, which needs a connected conference and no connecting call; without that, only the
     * floating model is told, viewMode is left as it was, and false is returned.
     */
    public boolean handleSilentModeChanged() {
        boolean isSilentMode = MeetingUtils.isInSilentMode();
        boolean isDirectShareMode = MeetingUtils.isDirectShareClient();

        IDefaultConfContext contextInst = ConfInstMgr.getInstance().getDefaultConfContext();
        boolean isE2EEncMeeting = false;
        if (contextInst != null) {
            isE2EEncMeeting = contextInst.isE2EEncMeeting();
        }
        IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
        int confStatus = confInst.getConfStatus();
        ZMLog.d(getTag(), "handleCmdConfSilentModeChanged: inSilentMode:"
                + isSilentMode + ", isDirectShareClient:" + isDirectShareMode
                + ", isE2EEncMeeting:" + isE2EEncMeeting + ", confStatus:" + confStatus);
        // Checked after the state queries and logging, so a missing view model still logs but
        // changes nothing.
        if (confViewModel == null) {
            return false;
        }
        // Example: an encrypted meeting at status 13 in silent mode fails the first test, so it
        // falls to the direct-share or CONF_VIEW checks instead of SILENT_VIEW.
        if ((isE2EEncMeeting && (confStatus == 14 || confStatus == 15) && isSilentMode)
                || (!isE2EEncMeeting && isSilentMode)) {
            viewMode = ZmConfViewMode.SILENT_VIEW;
            switchConfViewMode(viewMode);
        } else if (isDirectShareMode) {
            viewMode = ZmConfViewMode.PRESENT_ROOM_LAYER;
            switchConfViewMode(viewMode);
        } else {
            if (ConfModuleMgr.getInstance().isCallConnecting()
                    || !ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
                ConfFloatingModel confFloatingModel =
                        (ConfFloatingModel) confViewModel.getModel(ConfFloatingModel.class.getName());
                if (confFloatingModel != null) {
                    confFloatingModel.onSilentModeChanged();
                }
                return false;
            }
            viewMode = ZmConfViewMode.CONF_VIEW;
            switchConfViewMode(viewMode);
            ConfFloatingModel confFloatingModel =
                    (ConfFloatingModel) confViewModel.getModel(ConfFloatingModel.class.getName());
            if (confFloatingModel != null) {
                confFloatingModel.onSwitchToConfView();
            } else {
                ZmExceptionDumpUtils.throwNullPointException("handleCmdConfSilentModeChanged");
            }
        }
        // Every path that changed the view mode notifies the floating model here, so the CONF_VIEW
        // path calls both onSwitchToConfView and onSilentModeChanged.
        ConfFloatingModel confFloatingModel =
                (ConfFloatingModel) confViewModel.getModel(ConfFloatingModel.class.getName());
        if (confFloatingModel != null) {
            confFloatingModel.onSilentModeChanged();
        }
        return true;
    }

    /**
     * Dispatches by command id. Each handled id returns true even when its live data channel is
     * missing, and unknown ids return false. Commands 2, 144 and 43 publish with setValue, while
     * 181, 218 and 235 use postValue.
     */
    private boolean handleConfCmdStatus(ConfCmdStatus status) {
        ZMLog.i(getTag(), "onConfStatusChanged2, result=%s", status.toString());
        switch (status.getCmd()) {
            case 2: {
                CoreLiveData<Long> cmdValueLiveData =
                        getCmdStatusLiveData(2);
                if (cmdValueLiveData == null) {
                    return true;
                }
                cmdValueLiveData.setValue(status.getValue());
            }
            return true;
            case 181:
                CoreLiveData<Long> scalabilityLiveData =
                        getCmdStatusLiveData(181);
                if (scalabilityLiveData != null) {
                    scalabilityLiveData.postValue(status.getValue());
                }
                return true;
            case 144:
                CoreLiveData<Boolean> muteAvDeliveryLiveData =
                        getCmdStatusLiveData(144);
                if (muteAvDeliveryLiveData == null) {
                    return true;
                }
                // The command value is inverted into a flag: 0 posts true and any other value
                // posts false.
                muteAvDeliveryLiveData.setValue(status.getValue() == 0);
                return true;
            case 43:
                // Only value 1 enters silent mode; any other value still posts
                // CONF_SILENT_MODE_CHANGED, but without the share-active event.
                boolean isSilent = status.getValue() == 1;
                updateSilentMode(isSilent);
                return true;
            case 218: {
                // Both branches are identical except for the flag passed to isSendSharingAllowed,
                // which is true only for the PiP view model.
                if (confViewModel instanceof ZmConfPipViewModel) {
                    boolean sendSharing = ShareLimitUtils.isSendSharingAllowed(true);
                    ZMLog.i(getTag(), "CMD_CONF_SHARE_EXTERNAL_LIMIT_STATUS_CHANGED %s,sendSharing=%b", status.toString(), sendSharing);
                    CoreLiveData<Boolean> liveData =
                            getCmdStatusLiveData(218);
                    if (liveData == null) {
                        return true;
                    }
                    liveData.postValue(sendSharing);
                } else {
                    boolean sendSharing = ShareLimitUtils.isSendSharingAllowed(false);
                    ZMLog.i(getTag(), "CMD_CONF_SHARE_EXTERNAL_LIMIT_STATUS_CHANGED %s,sendSharing=%b", status.toString(), sendSharing);
                    CoreLiveData<Boolean> liveData =
                            getCmdStatusLiveData(218);
                    if (liveData == null) {
                        return true;
                    }
                    liveData.postValue(sendSharing);
                }
            }
            return true;
            case 235: {
                // Posts the current sending-share state instead of the command value.
                boolean sendSharing = ShareStatusUtils.isSendingShare();
                ZMLog.i(getTag(), "CMD_CONF_SHARE_EXTERNAL_LIMIT_STATUS_CHANGED %s,sendSharing=%b", status.toString(), sendSharing);
                CoreLiveData<Boolean> liveData =
                        getCmdStatusLiveData(235);
                if (liveData == null) {
                    return true;
                }
                liveData.postValue(sendSharing);
            }
            return true;
        }
        return false;
    }
}
