package com.jd.lib.login;

import com.weltetia.common.frame.IResumeListener;
import com.weltetia.common.utils.UserUtil;

/**
 * Back on the page (from the face capture or the real-name page): the switch is checked again.
 */
class ResumeListener implements IResumeListener {

    private final FaceLoginSwitchActivityV2 activity;
    private boolean opened;

    ResumeListener(FaceLoginSwitchActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResume() {
        // The first resume opens the page, right after onCreate's own check.
        if (!opened) {
            opened = true;
            return;
        }
        activity.setLoading(true);
        UserUtil.getWJLoginHelper().checkFaceSwitch(new FaceSwitchCheckCallback(activity));
    }
}
