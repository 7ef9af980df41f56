/*
 * Routes each UI-mode change from the dark-mode manager to FaceLoginSwitchActivityV2.updateUIMode,
 * for the activity this listener was given.
 */
package com.jd.lib.login;

import com.weltetia.common.utils.DeepDarkChangeManager;

class UiModeChangeListener implements DeepDarkChangeManager.OnUIModeChangeListener {

    private final FaceLoginSwitchActivityV2 activity;

    UiModeChangeListener(FaceLoginSwitchActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onUIModeChanged(int mode) {
        FaceLoginSwitchActivityV2.updateUIMode(activity, mode);
    }
}
