/*
 * Stand-in for the host platform's device check (com.jd.lib.un.utils.UnAndroidUtils): whether the
 * app runs in one foldable device's parallel-window mode, which no machine here is.
 */
package com.jd.lib.un.utils;

import android.content.Context;

public class UnAndroidUtils {

    public static boolean mateXEasyClient(Context context) {
        return false;
    }
}
