/*
 * Stand-in for the host app platform's login reports (com.weltetia.common.login.LoginReportUtil):
 * keeps each report.
 */
package com.weltetia.common.login;

import java.util.ArrayList;
import java.util.List;

public class LoginReportUtil {

    private static final List<String> REPORTS = new ArrayList<String>();

    public static void reportCode3(String code, String scene, String message) {
        REPORTS.add(code + "|" + scene + "|" + message);
    }

    public static List<String> getReports() {
        return REPORTS;
    }
}
