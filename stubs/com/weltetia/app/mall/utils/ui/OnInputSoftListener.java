/*
 * Stand-in for the host app platform's keyboard listener
 * (com.weltetia.app.mall.utils.ui.OnInputSoftListener).
 */
package com.weltetia.app.mall.utils.ui;

public interface OnInputSoftListener {
    void onInputSoftShown();

    void onInputSoftHidden();
}
