package com.jd.lib.login.util;

import com.jd.lib.login.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.DeepDarkChangeManager;

/**
 * In dark mode gives a shown dialog the module's dark text colours; light mode leaves it.
 */
public class DialogDarkModeHelper {

    public static void apply(JDDialog dialog) {
        if (DeepDarkChangeManager.getInstance().getUIMode() == DeepDarkChangeManager.MODE_DARK) {
            int textColor = dialog.getContext().getResources().getColor(R.color.d_login_ECECEC);
            dialog.titleView.setTextColor(textColor);
            dialog.messageView.setTextColor(textColor);
        }
    }
}
