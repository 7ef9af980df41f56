package com.jd.lib.login;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * A real-named account goes on to the face capture; any other is asked to verify its real name.
 */
class RealNameCheckCallback extends OnCommonCallback {

    private final FaceLoginSwitchActivityV2 activity;

    RealNameCheckCallback(FaceLoginSwitchActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        FaceLoginSwitchActivityV2.openFaceLogin(activity);
    }

    @Override
    public void onFail(FailResult failResult) {
        FaceLoginSwitchActivityV2.stopLoading(activity);
        FaceLoginSwitchActivityV2.showVerifyDialog(activity, failResult.getTitle(), failResult.getMessage(),
                failResult.getUrl(), activity.getString(R.string.facelogin_dialog_cancel),
                activity.getString(R.string.facelogin_dialog_confirm));
    }
}
