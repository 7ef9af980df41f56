/*
 * Keeps the code field's delete button in step with focus and text, using showDelete;
 * CodeInputWatcher also calls showDelete after each edit.
 */
package com.jd.lib.login;

import android.view.View;

class CodeFocusListener implements View.OnFocusChangeListener {

    private final RegisterVoiceCheckActivity activity;

    CodeFocusListener(RegisterVoiceCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        showDelete(activity, hasFocus);
    }

    /**
     * The delete button shows while shown is true and the field has text.
     */
    static void showDelete(RegisterVoiceCheckActivity activity, boolean shown) {
        // An empty field hides the button even while it has focus.
        boolean hasText = activity.codeInput.getText().length() > 0;
        activity.deleteButton.setVisibility(shown && hasText ? View.VISIBLE : View.GONE);
    }
}
