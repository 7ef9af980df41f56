/*
 * Stand-in for the host app platform's login deep link (com.weltetia.common.deeplinkhelper
 * .DeepLinkLoginHelper): opens the module's login screen and registers the login callback.
 */
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.login.ILogin;
import com.weltetia.common.login.LoginObserverManager;

public class DeepLinkLoginHelper {

    public static void startLoginActivity(Activity activity, Bundle bundle) {
        startLoginActivity(activity, bundle, null, null);
    }

    public static void startLoginActivity(Activity activity, Bundle bundle, ILogin callback, String from) {
        LoginObserverManager.getInstance().registerLoginListener(callback);
        Intent intent = new Intent();
        intent.setClassName(activity, "com.jd.lib.login.LoginActivity");
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }
}
