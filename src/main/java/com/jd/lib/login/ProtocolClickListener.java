/*
 * Opens the face-login protocol in the host's web page. The url is read from a string resource at
 * click time and passed under the "url" key of a Bundle.
 */
package com.jd.lib.login;

import android.os.Bundle;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;

/**
 * The protocol link: the face-login protocol page.
 */
class ProtocolClickListener implements View.OnClickListener {

    private final FaceLoginSwitchActivityV2 activity;

    ProtocolClickListener(FaceLoginSwitchActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("url", activity.getString(R.string.facelogin_protocol_url));
        DeepLinkMHelper.startWebActivity(activity, bundle);
    }
}
