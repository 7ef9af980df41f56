/*
 * Stand-in for the host app platform's account access (com.weltetia.common.utils.UserUtil): the
 * one sign-in SDK helper and its client info.
 */
package com.weltetia.common.utils;

import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.model.ClientInfo;

public class UserUtil {

    private static final ClientInfo CLIENT_INFO = new ClientInfo(100);
    private static final WJLoginHelper HELPER = new WJLoginHelper();

    public static WJLoginHelper getWJLoginHelper() {
        return HELPER;
    }

    public static ClientInfo getClientInfo() {
        return CLIENT_INFO;
    }
}
