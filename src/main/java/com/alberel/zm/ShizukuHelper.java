/*
 * Asks the Shizuku service, through its API package, whether it is running and whether this app
 * may use it. Both answers are false when the service is absent or the call throws, so ExecMode
 * falls back to its root check.
 */
package com.alberel.zm;

import android.content.pm.PackageManager;

import rikka.shizuku.Shizuku;

public class ShizukuHelper {

    public static boolean isShizukuAvailable() {
        try {
            return Shizuku.pingBinder();
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean hasPermission() {
        try {
            return !Shizuku.isPreV11() && Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            return false;
        }
    }
}
