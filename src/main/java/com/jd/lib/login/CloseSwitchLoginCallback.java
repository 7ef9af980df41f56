package com.jd.lib.login;

import com.weltetia.common.login.ILogin;

/**
 * After the sign-in that closing face login asked for, the close runs again.
 */
class CloseSwitchLoginCallback implements ILogin {

    private final FaceLoginSwitchActivityV2 activity;

    CloseSwitchLoginCallback(FaceLoginSwitchActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String userName) {
        FaceLoginSwitchActivityV2.closeFaceSwitch(activity);
    }
}
