/*
 * Agreement link that opens the document named by the privacy_policy_url string.
 */
package com.jd.lib.login.ui;

import com.jd.lib.login.R;

class PrivacyClickListener extends AgreementLinkListener {

    PrivacyClickListener(RegistLayerView layerView) {
        super(layerView, R.string.privacy_policy_url);
    }
}
