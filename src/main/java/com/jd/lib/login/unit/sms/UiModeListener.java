/*
 * Forwards UI mode changes from DeepDarkChangeManager to the activity's applyUIMode, so the open
 * page restyles itself when light or dark mode changes.
 */
package com.jd.lib.login.unit.sms;

import com.weltetia.common.utils.DeepDarkChangeManager;

class UiModeListener implements DeepDarkChangeManager.OnUIModeChangeListener {

    private final SMSCheckHistoryActivity activity;

    UiModeListener(SMSCheckHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUIModeChanged(int mode) {
        activity.applyUIMode(mode);
    }
}
