package com.jd.lib.login;

import com.weltetia.common.ui.JDDialog;

/**
 * The protocol dialog's cancel: the switch stays off.
 */
class HoldOnTopTarget extends DialogDismissListener {

    HoldOnTopTarget(FaceLoginSwitchActivityV2 activity, JDDialog dialog) {
        super(dialog);
    }
}
