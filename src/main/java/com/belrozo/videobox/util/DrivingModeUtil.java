/*
 * Whether the driving scene is on; the scene switcher sets it when the user turns driving mode on
 * or off.
 */
package com.belrozo.videobox.util;

public class DrivingModeUtil {

    private static volatile boolean drivingMode = false;

    public static boolean isDrivingMode() {
        return drivingMode;
    }

    public static void setDrivingMode(boolean on) {
        drivingMode = on;
    }
}
