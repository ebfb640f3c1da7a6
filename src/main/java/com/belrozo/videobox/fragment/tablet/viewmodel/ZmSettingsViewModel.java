/*
 * Holds the settings screen's state as observable LiveData: a selected tab index and three on/off
 * switches for ringtone, vibration and auto-record. Views observe the getters, while setTabIndex
 * and the toggle methods write with setValue, so they must run on the main thread.
 */
package com.belrozo.videobox.fragment.tablet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

public class ZmSettingsViewModel extends ZmBaseViewModel {

    /**
     * Stays unset (null) until setTabIndex is first called.
     */
    private final MutableLiveData<Integer> tabIndex = new MutableLiveData<>();
    private final MutableLiveData<Boolean> ringtoneEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> vibrateEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> autoRecordEnabled = new MutableLiveData<>();

    public void setTabIndex(int index) {
        tabIndex.setValue(index);
    }

    public MutableLiveData<Boolean> getRingtoneEnabled() {
        return ringtoneEnabled;
    }

    public MutableLiveData<Boolean> getVibrateEnabled() {
        return vibrateEnabled;
    }

    public MutableLiveData<Integer> getTabIndex() {
        return tabIndex;
    }

    public MutableLiveData<Boolean> getAutoRecordEnabled() {
        return autoRecordEnabled;
    }

    /**
     * An unset value counts as on, so the first toggle stores false; after that each call flips
     * it, e.g. false becomes true. The same rule holds for the other two toggles.
     */
    public void toggleRingtoneEnabled() {
        Boolean value = ringtoneEnabled.getValue();
        if (value == null) {
            ringtoneEnabled.setValue(false);
        } else {
            ringtoneEnabled.setValue(!value);
        }
    }

    public void toggleVibrateEnabled() {
        Boolean value = vibrateEnabled.getValue();
        if (value == null) {
            vibrateEnabled.setValue(false);
        } else {
            vibrateEnabled.setValue(!value);
        }
    }

    @Override
    public String getTag() {
        return "ZmSettingsViewModel";
    }

    public void toggleAutoRecordEnabled() {
        Boolean value = autoRecordEnabled.getValue();
        if (value == null) {
            autoRecordEnabled.setValue(false);
        } else {
            autoRecordEnabled.setValue(!value);
        }
    }
}
