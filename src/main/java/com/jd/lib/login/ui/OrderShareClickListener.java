/*
 * Agreement link that opens the document named by the order_share_url string.
 */
package com.jd.lib.login.ui;

import com.jd.lib.login.R;

class OrderShareClickListener extends AgreementLinkListener {

    OrderShareClickListener(RegistLayerView layerView) {
        super(layerView, R.string.order_share_url);
    }
}
