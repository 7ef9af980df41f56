package com.jd.lib.login;

import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * The face-login switch state from the SDK; without a valid session, a new sign-in.
 */
class FaceSwitchCheckCallback extends OnDataCallback<Boolean> {

    private final FaceLoginSwitchActivityV2 activity;

    FaceSwitchCheckCallback(FaceLoginSwitchActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean enabled) {
        showSwitch(activity, enabled);
        FaceLoginSwitchActivityV2.stopLoading(activity);
    }

    @Override
    public void onFail(FailResult failResult) {
        FaceLoginSwitchActivityV2.logoutAndLogin(activity);
    }

    /**
     * Keeps the state and shows it on the checkbox, in the colours of the current mode.
     */
    static void showSwitch(FaceLoginSwitchActivityV2 activity, boolean enabled) {
        activity.faceSwitchEnabled = enabled;
        int on = activity.darkMode ? com.weltetia.common.R.drawable.button_h_01_dark
                : com.weltetia.common.R.drawable.button_h_01;
        activity.checkBox.setBackgroundResource(enabled ? on : R.drawable.login_switch_off);
    }
}
