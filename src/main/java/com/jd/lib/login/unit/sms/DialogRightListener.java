package com.jd.lib.login.unit.sms;

import com.jd.lib.login.DialogDismissListener;
import com.weltetia.common.ui.JDDialog;

/**
 * The exit dialog's right button: the page stays.
 */
class DialogRightListener extends DialogDismissListener {

    DialogRightListener(SMSCheckHistoryActivity activity, JDDialog dialog) {
        super(dialog);
    }
}
