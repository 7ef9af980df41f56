package com.jd.lib.login;

import com.weltetia.common.ui.JDDialog;

/**
 * The close dialog's cancel: face login stays on.
 */
class FaceSwitchCancelListener extends DialogDismissListener {

    FaceSwitchCancelListener(FaceLoginSwitchActivityV2 activity, JDDialog dialog) {
        super(dialog);
    }
}
