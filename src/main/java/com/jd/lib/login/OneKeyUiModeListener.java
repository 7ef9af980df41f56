/*
 * Passes each UI-mode change to OneKeyRegisterActivity.applyUiMode, together with the activity
 * this listener was created for.
 */
package com.jd.lib.login;

import com.weltetia.common.utils.DeepDarkChangeManager;

class OneKeyUiModeListener implements DeepDarkChangeManager.OnUIModeChangeListener {

    private final OneKeyRegisterActivity activity;

    OneKeyUiModeListener(OneKeyRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUIModeChanged(int mode) {
        OneKeyRegisterActivity.applyUiMode(activity, mode);
    }
}
