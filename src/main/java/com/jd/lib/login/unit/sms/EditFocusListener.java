/*
 * Shows the delete icon when the watched view gains focus and the name field has text, and hides
 * the icon when focus leaves.
 */
package com.jd.lib.login.unit.sms;

import android.view.View;

class EditFocusListener implements View.OnFocusChangeListener {

    private final SMSCheckHistoryActivity activity;

    EditFocusListener(SMSCheckHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        PersonTextWatcher.showDeleteIcon(activity, hasFocus);
    }
}
