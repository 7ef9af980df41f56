/*
 * Agree button of the protocol dialog: the superclass dismisses the dialog first, then
 * checkRealName starts the real-name check.
 */
package com.jd.lib.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * The protocol dialog's agree: the real-name check comes next.
 */
class ProtocolAgreeListener extends DialogDismissListener {

    private final FaceLoginSwitchActivityV2 activity;

    ProtocolAgreeListener(FaceLoginSwitchActivityV2 activity, JDDialog dialog) {
        super(dialog);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        FaceLoginSwitchActivityV2.checkRealName(activity);
    }
}
