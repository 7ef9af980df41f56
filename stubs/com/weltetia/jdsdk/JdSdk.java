/*
 * Stand-in for the host app platform's SDK entry (com.weltetia.jdsdk.JdSdk): holds the
 * application that the host's base screen hands it.
 */
package com.weltetia.jdsdk;

import android.app.Application;

public class JdSdk {

    private static final JdSdk INSTANCE = new JdSdk();

    private Application application;

    public static JdSdk getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
