package com.jd.lib.login;

import com.weltetia.common.ui.JDDialog;

/**
 * The protocol dialog's cancel: the switch stays off.
 */
class ProtocolCancelListener extends DialogDismissListener {

    ProtocolCancelListener(FaceLoginSwitchActivityV2 activity, JDDialog dialog) {
        super(dialog);
    }
}
