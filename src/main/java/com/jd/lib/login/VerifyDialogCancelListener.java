/*
 * Cancel button of the verify dialog: it only dismisses the dialog and keeps no reference to the
 * activity.
 */
package com.jd.lib.login;

import com.weltetia.common.ui.JDDialog;

class VerifyDialogCancelListener extends DialogDismissListener {

    VerifyDialogCancelListener(FaceLoginSwitchActivityV2 activity, JDDialog dialog) {
        super(dialog);
    }
}
