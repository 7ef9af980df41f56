/*
 * Handles the exit dialog's left button. DialogDismissListener's own click handling runs first,
 * with the same dialog, and then the activity goes back to the login screen.
 */
package com.jd.lib.login.unit.sms;

import android.view.View;

import com.jd.lib.login.DialogDismissListener;
import com.weltetia.common.ui.JDDialog;

/**
 * The exit dialog's left button: back to the login screen.
 */
class DialogLeftListener extends DialogDismissListener {

    private final SMSCheckHistoryActivity activity;

    DialogLeftListener(SMSCheckHistoryActivity activity, JDDialog dialog) {
        super(dialog);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        activity.backToLogin();
    }
}
