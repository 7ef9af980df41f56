/*
 * Stand-in for the host app platform's face capture (com.weltetia.common.login.FaceLoginHelper).
 * Face capture needs a camera; here the capture is taken as passed and the account's face login
 * is turned on in the sign-in SDK, whose answer goes to the callback.
 */
package com.weltetia.common.login;

import android.app.Activity;

import com.weltetia.common.utils.UserUtil;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;

public class FaceLoginHelper {

    public static void jumpFaceLogin(Activity activity, String businessId, String className, String pageId,
                                     String account, int type, OnCommonCallback callback) {
        UserUtil.getWJLoginHelper().openFaceSwitch(account, callback);
    }
}
