/*
 * Checks that ZmSettingsViewModel's toggles start unset, so the first toggle stores false and the
 * next flips it to true, and that setTabIndex reaches an observer.
 */
package com.belrozo.videobox.fragment.tablet.viewmodel;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZmSettingsViewModelTest {

    @Test
    public void firstToggleStoresFalseThenFlipsAndTabIndexIsObservable() {
        ZmSettingsViewModel model = new ZmSettingsViewModel();
        model.toggleRingtoneEnabled();
        assertEquals(false, model.getRingtoneEnabled().getValue());
        model.toggleRingtoneEnabled();
        assertEquals(true, model.getRingtoneEnabled().getValue());
        model.toggleVibrateEnabled();
        assertEquals(false, model.getVibrateEnabled().getValue());
        model.toggleAutoRecordEnabled();
        model.toggleAutoRecordEnabled();
        assertEquals(true, model.getAutoRecordEnabled().getValue());

        List<Integer> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, so each setTabIndex value lands in seen at
        // once.
        model.getTabIndex().observeForever(seen::add);
        model.setTabIndex(2);
        assertEquals(List.of(2), seen);
    }
}
