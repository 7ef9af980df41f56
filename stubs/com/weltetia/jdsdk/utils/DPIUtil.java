/*
 * Stand-in for the host app platform's screen sizes (com.weltetia.jdsdk.utils.DPIUtil).
 */
package com.weltetia.jdsdk.utils;

import com.weltetia.jdsdk.JdSdk;

public class DPIUtil {

    /**
     * The given share of the screen height, in pixels.
     */
    public static int percentHeight(float percent) {
        return (int) (JdSdk.getInstance().getApplication().getResources().getDisplayMetrics().heightPixels * percent);
    }
}
