/*
 * Answer to the voice-code send request. Loading is hidden on both paths. Success starts the
 * activity's countdown; failure toasts the SDK message and starts no countdown.
 */
package com.jd.lib.login;

import com.jd.lib.login.ui.LoginToast;

import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * A voice code was sent: the resend countdown starts from the SDK's interval.
 */
class VoiceSendCallback extends OnDataCallback<Integer> {

    private final RegisterVoiceCheckActivity activity;

    VoiceSendCallback(RegisterVoiceCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer interval) {
        activity.hideLoading();
        // A null interval from the SDK becomes 0, so unboxing it cannot throw.
        activity.startCountDown(interval == null ? 0 : interval);
    }

    @Override
    public void onFail(FailResult failResult) {
        activity.hideLoading();
        LoginToast.show(activity, failResult.getMessage());
    }
}
