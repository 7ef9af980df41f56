package com.jd.lib.login.ui;

import android.os.Bundle;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;

/**
 * A link of the agreement panel: opens its document, whose url is a string resource, in the host
 * web page.
 */
class AgreementLinkListener implements View.OnClickListener {

    private final RegistLayerView layerView;
    private final int urlRes;

    AgreementLinkListener(RegistLayerView layerView, int urlRes) {
        this.layerView = layerView;
        this.urlRes = urlRes;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("url", layerView.activity.getString(urlRes));
        DeepLinkMHelper.startWebActivity(layerView.activity, bundle);
    }
}
