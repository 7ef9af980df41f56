/*
 * Agreement link that opens the document named by the user_agreement_url string.
 */
package com.jd.lib.login.ui;

import com.jd.lib.login.R;

class UserAgreementClickListener extends AgreementLinkListener {

    UserAgreementClickListener(RegistLayerView layerView) {
        super(layerView, R.string.user_agreement_url);
    }
}
