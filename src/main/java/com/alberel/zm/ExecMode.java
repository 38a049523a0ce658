/*
 * Picks how privileged work runs. get prefers Shizuku when it is available and its permission is
 * granted, then root when an su binary is found, and otherwise returns MODE_NONE. set stores a
 * mode in a private SharedPreferences file.
 */
package com.alberel.zm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class ExecMode {
    private static final String SP = "exec_mode_sp";
    private static final String KEY = "exec_mode";

    public static final int MODE_ROOT = 0;
    public static final int MODE_SHIZUKU = 1;
    public static final int MODE_NONE = -1;

    public static int get(Context ctx) {
        // 优先：已授权的 Shizuku
        if (ShizukuHelper.isShizukuAvailable() && ShizukuHelper.hasPermission()) {
            return MODE_SHIZUKU;
        }
        // 其次：root
        if (hasRoot()) return MODE_ROOT;
        return MODE_NONE;
    }

    public static void set(Context ctx, int mode) {
        SharedPreferences sp = ctx.getSharedPreferences(SP, Context.MODE_PRIVATE);
        sp.edit().putInt(KEY, mode).apply();
    }

    /**
     * Any value other than the two known modes, MODE_NONE included, gets the fallback label.
     */
    public static String name(int mode) {
        if (mode == MODE_SHIZUKU) return "Shizuku";
        if (mode == MODE_ROOT) return "Root";
        return "未知";
    }
    /**
     * Only checks that a file exists at one of the fixed paths, not that it runs or grants root;
     * the first hit returns true.
     */
    public static boolean hasRoot() {
        final String[] paths = new String[]{  "/system/bin/su",        // 常见路径
                "/system/xdebug/su",
                "/system/xbin/su",
                "/sbin/su",
                "/vendor/bin/su",
                "/su/bin/su",
        };
        for (String p : paths) {
            try {
                File f = new File(p);
                if (f.exists()) return true;
            } catch (Throwable ignored) {
            }
        }
        return false;
    }
}
