/*
 * Stand-in for the host app platform's dialog factory (com.weltetia.common.ui.JDDialogFactory).
 */
package com.weltetia.common.ui;

import android.content.Context;

public class JDDialogFactory {

    private static final JDDialogFactory INSTANCE = new JDDialogFactory();

    public static JDDialogFactory getInstance() {
        return INSTANCE;
    }

    public JDDialog createJdDialogWithStyle2(Context context, CharSequence message, String left, String right) {
        return new JDDialog(context, null, message, left, right);
    }

    public JDDialog createJdDialogWithStyle6(Context context, String title, CharSequence message, String left,
                                             String right) {
        return new JDDialog(context, title, message, left, right);
    }

    /**
     * subMessage, when given, is shown on a line below the message.
     */
    public JDDialog createJdDialogWithStyle9(Context context, String title, String message, String subMessage,
                                             String left, String right) {
        return new JDDialog(context, title, subMessage == null ? message : message + "\n" + subMessage, left, right);
    }
}
