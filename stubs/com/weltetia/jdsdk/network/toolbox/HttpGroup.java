/*
 * Stand-in for the host app platform's network cookie (com.weltetia.jdsdk.network.toolbox
 * .HttpGroup): the session cookie made from the sign-in SDK's pin and A2.
 */
package com.weltetia.jdsdk.network.toolbox;

import android.text.TextUtils;

import com.weltetia.common.utils.UserUtil;

import jd.wjlogin_sdk.common.WJLoginHelper;

public class HttpGroup {

    public static String getCookie() {
        WJLoginHelper helper = UserUtil.getWJLoginHelper();
        if (TextUtils.isEmpty(helper.getPin())) {
            return "";
        }
        return "pin=" + helper.getPin() + "; wskey=" + helper.getA2();
    }
}
