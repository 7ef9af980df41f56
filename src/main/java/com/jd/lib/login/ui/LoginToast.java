/*
 * Shows the given text as a short Toast in the given context; callers mostly pass SDK failure
 * messages.
 */
package com.jd.lib.login.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * The module's short toast.
 */
public class LoginToast {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
