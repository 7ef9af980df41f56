/*
 * Handles the SDK's answer to turning face login off. On success the checkbox is drawn off and
 * loading ends; on an ordinary failure loading ends and the SDK's message is toasted.
 */
package com.jd.lib.login;

import com.jd.lib.login.ui.LoginToast;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * Face login off; when the session is no longer valid, a new sign-in and then the close again.
 */
class CloseFaceSwitchCallback extends OnCommonCallback {

    private final FaceLoginSwitchActivityV2 activity;

    CloseFaceSwitchCallback(FaceLoginSwitchActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        FaceSwitchCheckCallback.showSwitch(activity, false);
        FaceLoginSwitchActivityV2.stopLoading(activity);
    }

    @Override
    public void onFail(FailResult failResult) {
        // On NO_SESSION this path returns before stopLoading, so loading is not ended here.
        if (failResult.getReplyCode() == FailResult.NO_SESSION) {
            FaceLoginSwitchActivityV2.startLoginForClose(activity);
            return;
        }
        FaceLoginSwitchActivityV2.stopLoading(activity);
        LoginToast.show(activity, failResult.getMessage());
    }
}
