/*
 * Title back of the face-login switch screen: it only closes the screen, with no broadcast and no
 * state change.
 */
package com.jd.lib.login;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener {

    private final FaceLoginSwitchActivityV2 activity;

    TitleBackClickListener(FaceLoginSwitchActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
