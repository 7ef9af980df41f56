/*
 * Stand-in for the host app platform's signed-in user (com.weltetia.common.login.LoginUserBase).
 */
package com.weltetia.common.login;

import com.weltetia.common.utils.UserUtil;

public class LoginUserBase {

    public static String getLoginUserName() {
        return UserUtil.getWJLoginHelper().getUserAccount();
    }

    public static void logoutOnlineInfo() {
        UserUtil.getWJLoginHelper().exitLogin();
    }
}
