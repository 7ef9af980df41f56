package com.jd.lib.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * After each change of the code: the submit button's state, and the delete button while there is
 * text.
 */
class CodeInputWatcher implements TextWatcher {

    private final RegisterVoiceCheckActivity activity;

    CodeInputWatcher(RegisterVoiceCheckActivity activity) {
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
        RegisterVoiceCheckActivity.updateLoginBtnStatus(activity);
        CodeFocusListener.showDelete(activity, true);
    }
}
