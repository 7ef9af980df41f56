/*
 * Stand-in for the host app platform's dark colours (com.weltetia.common.utils.DeepDarkUtils).
 */
package com.weltetia.common.utils;

public class DeepDarkUtils {

    /**
     * The dark-mode counterpart of the light background #F2F2F2.
     */
    public static int getDarkColor_F2F2F2_bg1() {
        return 0xFF1D1B1B;
    }
}
