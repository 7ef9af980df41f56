/*
 * Stand-in for the host app platform's analytics (com.weltetia.jdsdk.mta.JDMtaUtils): keeps each
 * event as "eventId|className|pageId" (clicks) or "pv|pageId" (page views).
 */
package com.weltetia.jdsdk.mta;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class JDMtaUtils {

    private static final List<String> RECORDS = new ArrayList<String>();

    public static void onClickWithPageId(Context context, String eventId, String className, String pageId) {
        RECORDS.add(eventId + "|" + className + "|" + pageId);
    }

    public static void sendPagePv(Context context, String pageId, String param, String pageName, String shopId) {
        RECORDS.add("pv|" + pageId);
    }

    public static List<String> getRecords() {
        return RECORDS;
    }
}
