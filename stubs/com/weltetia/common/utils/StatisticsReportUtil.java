/*
 * Stand-in for the host app platform's device statistics (com.weltetia.common.utils
 * .StatisticsReportUtil): the device UUID, made once and kept, and the device info string.
 */
package com.weltetia.common.utils;

import android.content.SharedPreferences;
import android.os.Build;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

import java.util.UUID;

public class StatisticsReportUtil {

    public static String readDeviceUUID() {
        SharedPreferences preferences = JdSdk.getInstance().getApplication()
                .getSharedPreferences("statistics", 0);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static String getDeviceInfoStr() {
        return "uuid=" + readDeviceUUID() + "&osVersion=" + Build.VERSION.RELEASE + "&model=" + Build.MODEL
                + "&clientVersion=" + PackageInfoUtil.getVersionName();
    }
}
