/*
 * Confirm button of the verify dialog: the inherited onClick dismisses the dialog, then the
 * real-name page opens at the url given when this listener was built.
 */
package com.jd.lib.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * The verify dialog's confirm: the real-name verification page.
 */
class VerifyDialogConfirmListener extends DialogDismissListener {

    private final FaceLoginSwitchActivityV2 activity;
    private final String url;

    VerifyDialogConfirmListener(FaceLoginSwitchActivityV2 activity, String url, JDDialog dialog) {
        super(dialog);
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        FaceLoginSwitchActivityV2.openRealNameWeb(activity, url);
    }
}
