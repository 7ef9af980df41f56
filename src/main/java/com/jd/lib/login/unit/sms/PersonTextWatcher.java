package com.jd.lib.login.unit.sms;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * After each change of the name: the commit button's state, and the delete icon while there is
 * text.
 */
class PersonTextWatcher implements TextWatcher {

    private final SMSCheckHistoryActivity activity;

    PersonTextWatcher(SMSCheckHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateLoginButton();
        showDeleteIcon(activity, true);
    }

    /**
     * The delete icon shows while shown is true and the field has text.
     */
    static void showDeleteIcon(SMSCheckHistoryActivity activity, boolean shown) {
        boolean hasText = activity.personEdit.getText().length() > 0;
        activity.deleteIcon.setVisibility(shown && hasText ? View.VISIBLE : View.GONE);
    }
}
