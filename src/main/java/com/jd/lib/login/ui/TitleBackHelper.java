package com.jd.lib.login.ui;

import android.app.Activity;
import android.widget.ImageView;

import com.jd.lib.login.R;
import com.weltetia.common.utils.DeepDarkChangeManager;

/**
 * Brings the title back icon in line with the current mode: light-tinted in dark mode, as drawn
 * in light mode.
 */
public class TitleBackHelper {

    public static void updateBackIcon(Activity activity, ImageView backIcon) {
        if (DeepDarkChangeManager.getInstance().getUIMode() == DeepDarkChangeManager.MODE_DARK) {
            backIcon.setColorFilter(activity.getResources().getColor(R.color.d_login_ECECEC));
        } else {
            backIcon.clearColorFilter();
        }
    }
}
