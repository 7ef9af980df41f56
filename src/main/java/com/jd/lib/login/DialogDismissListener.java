package com.jd.lib.login;

import android.app.Dialog;
import android.view.View;

/**
 * A dialog button that closes its dialog; a subclass adds what the button does next.
 */
public class DialogDismissListener implements View.OnClickListener {

    private final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
