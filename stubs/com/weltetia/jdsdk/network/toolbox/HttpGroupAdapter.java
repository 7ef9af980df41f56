/*
 * Stand-in for the host app platform's network adapter (com.weltetia.jdsdk.network.toolbox
 * .HttpGroupAdapter): the same session cookie as HttpGroup.
 */
package com.weltetia.jdsdk.network.toolbox;

public class HttpGroupAdapter {

    public static String getCookie() {
        return HttpGroup.getCookie();
    }
}
