/*
 * Hands each UI-mode change to RegisterVoiceCheckActivity.applyUiMode, together with the activity
 * this listener was created for.
 */
package com.jd.lib.login;

import com.weltetia.common.utils.DeepDarkChangeManager;

class VoiceCheckUiModeListener implements DeepDarkChangeManager.OnUIModeChangeListener {

    private final RegisterVoiceCheckActivity activity;

    VoiceCheckUiModeListener(RegisterVoiceCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUIModeChanged(int mode) {
        RegisterVoiceCheckActivity.applyUiMode(activity, mode);
    }
}
