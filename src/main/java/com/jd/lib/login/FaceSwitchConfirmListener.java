/*
 * Confirm button of the close dialog: the inherited onClick dismisses the dialog first, then
 * closeFaceSwitch asks the SDK to turn face login off.
 */
package com.jd.lib.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * The close dialog's confirm: face login is turned off.
 */
class FaceSwitchConfirmListener extends DialogDismissListener {

    private final FaceLoginSwitchActivityV2 activity;

    FaceSwitchConfirmListener(FaceLoginSwitchActivityV2 activity, JDDialog dialog) {
        super(dialog);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        FaceLoginSwitchActivityV2.closeFaceSwitch(activity);
    }
}
