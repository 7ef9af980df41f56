/*
 * Answer to the face capture that turns face login on. Success only sets faceSwitchEnabled and
 * ends loading, without redrawing the checkbox; failure draws the checkbox off through showSwitch,
 * ends loading and toasts the SDK message.
 */
package com.jd.lib.login;

import com.jd.lib.login.ui.LoginToast;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * The face capture's answer: face login on, or the switch back off with the message.
 */
class LoginCallback extends OnCommonCallback {

    private final FaceLoginSwitchActivityV2 activity;

    LoginCallback(FaceLoginSwitchActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.faceSwitchEnabled = true;
        FaceLoginSwitchActivityV2.stopLoading(activity);
    }

    @Override
    public void onFail(FailResult failResult) {
        FaceSwitchCheckCallback.showSwitch(activity, false);
        FaceLoginSwitchActivityV2.stopLoading(activity);
        LoginToast.show(activity, failResult.getMessage());
    }
}
