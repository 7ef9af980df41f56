package com.jd.lib.login;

import android.os.CountDownTimer;

/**
 * While it runs, get-code is disabled and shows the seconds left; then it is enabled again.
 */
class ResendCountDownTimer extends CountDownTimer {

    private final RegisterVoiceCheckActivity activity;

    ResendCountDownTimer(RegisterVoiceCheckActivity activity, long millis) {
        super(millis, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getCodeButton.setEnabled(false);
        activity.getCodeButton.setText((millisUntilFinished + 999) / 1000 + "S");
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setText(R.string.register_resend);
    }
}
