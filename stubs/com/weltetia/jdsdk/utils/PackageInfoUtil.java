/*
 * Stand-in for the host app platform's package info (com.weltetia.jdsdk.utils.PackageInfoUtil).
 */
package com.weltetia.jdsdk.utils;

import android.app.Application;
import android.content.pm.PackageManager;

import com.weltetia.jdsdk.JdSdk;

public class PackageInfoUtil {

    public static String getVersionName() {
        Application application = JdSdk.getInstance().getApplication();
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
