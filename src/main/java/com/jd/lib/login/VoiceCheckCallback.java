/*
 * Answer to the voice-code check. Loading is hidden first on both paths. Success moves on through
 * goToSetPassword; failure toasts the SDK message and stays on this page.
 */
package com.jd.lib.login;

import com.jd.lib.login.ui.LoginToast;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * A right voice code goes on to the password.
 */
class VoiceCheckCallback extends OnCommonCallback {

    private final RegisterVoiceCheckActivity activity;

    VoiceCheckCallback(RegisterVoiceCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.hideLoading();
        RegisterVoiceCheckActivity.goToSetPassword(activity);
    }

    @Override
    public void onFail(FailResult failResult) {
        activity.hideLoading();
        LoginToast.show(activity, failResult.getMessage());
    }
}
