/*
 * Forwards each UI-mode change from the dark-mode manager to
 * ChinaMobileLoginActivity.updateUIMode, together with the activity this listener was built with.
 */
package com.jd.lib.login;

import com.weltetia.common.utils.DeepDarkChangeManager;

class ChinaMobileDarkModeListener implements DeepDarkChangeManager.OnUIModeChangeListener {

    private final ChinaMobileLoginActivity activity;

    ChinaMobileDarkModeListener(ChinaMobileLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUIModeChanged(int mode) {
        ChinaMobileLoginActivity.updateUIMode(activity, mode);
    }
}
