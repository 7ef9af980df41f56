package com.jd.lib.login;

import android.view.View;

/**
 * The title back does what the Back key does: the finish broadcast, then the screen closes.
 */
class ChinaMobileBackClickListener implements View.OnClickListener {

    private final ChinaMobileLoginActivity activity;

    ChinaMobileBackClickListener(ChinaMobileLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChinaMobileLoginActivity.finishLoginBroadcast();
        activity.finish();
    }
}
