/*
 * Routes clicks on the past-recipient page to SMSCheckHistoryActivity by view id. The title back
 * button opens the exit dialog, the confirm button runs the commit, and the delete icon clears the
 * name field.
 */
package com.jd.lib.login.unit.sms;

import android.view.View;

import com.jd.lib.login.R;

/**
 * Clicks of the past-recipient page: title back, commit and the delete icon.
 */
class ClickHandler implements View.OnClickListener {

    private final SMSCheckHistoryActivity activity;

    ClickHandler(SMSCheckHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.weltetia.common.R.id.title_back) {
            activity.showExitDialog();
        } else if (id == R.id.login_phonenum_checkhistory_comfirm) {
            activity.onCommitClick();
        } else if (id == R.id.sms_history_delete) {
            activity.personEdit.setText("");
        }
    }
}
