/*
 * DeepLinkV2ManagerUI without its native library: it starts, and fans make-link results out.
 */
package com.belrozo.videobox.ptapp;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DeepLinkV2ManagerUITest {

    @Test
    public void listenersGetEachResultOnce() {
        DeepLinkV2ManagerUI ui = DeepLinkV2ManagerUI.getInstance();
        assertSame(ui, DeepLinkV2ManagerUI.getInstance());
        // The singleton reports a zero native handle here, and the callbacks below are invoked
        // directly from the test.
        assertEquals(0, ui.getNativeHandle());
        List<String> calls = new ArrayList<>();
        DeepLinkV2ManagerUI.IDeepLinkV2ManagerUIListener a =
                (id, url, params, result) -> calls.add("a " + id + " " + url + " " + params + " " + result);
        DeepLinkV2ManagerUI.IDeepLinkV2ManagerUIListener b = (id, url, params, result) -> calls.add("b " + id);
        ui.addListener(a);
        ui.addListener(b);
        // Adding a a second time and adding null must not produce extra calls: one result should
        // reach each listener exactly once.
        ui.addListener(a);
        ui.addListener(null);
        ui.onMakeLinkCallback("r1", "https://l.example/x", "{}", 0);
        // The expected list fixes both the count and the order, b's line before a's, so any change
        // to how duplicates are added or how listeners are walked shows up here.
        assertEquals(List.of("b r1", "a r1 https://l.example/x {} 0"), calls);
        ui.removeListener(a);
        ui.removeListener(b);
        calls.clear();
        // After both removals, a further result with a different id and code must reach no
        // listener.
        ui.onMakeLinkCallback("r2", "u", "p", 1);
        assertTrue(calls.isEmpty());
    }
}
