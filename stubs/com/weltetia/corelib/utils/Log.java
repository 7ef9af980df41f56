/*
 * Stand-in for the host app platform's log (com.weltetia.corelib.utils.Log): debug output on when
 * the host is a debug build.
 */
package com.weltetia.corelib.utils;

public class Log {

    public static boolean D = false;

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
