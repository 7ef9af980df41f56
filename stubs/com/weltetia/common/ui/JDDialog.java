/*
 * Stand-in for the host app platform's dialog (com.weltetia.common.ui.JDDialog): a title, a
 * message and a left and a right button.
 */
package com.weltetia.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.utils.DeepDarkChangeManager;
import com.weltetia.common.utils.DeepDarkUtils;

public class JDDialog extends Dialog {

    public TextView titleView;
    public TextView messageView;
    public Button leftButton;
    public Button rightButton;
    private boolean autoDarkMode;

    JDDialog(Context context, CharSequence title, CharSequence message, String left, String right) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        messageView = new TextView(context);
        messageView.setText(message);
        leftButton = new Button(context);
        leftButton.setText(left);
        rightButton = new Button(context);
        rightButton.setText(right);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(leftButton);
        root.addView(rightButton);
        setContentView(root);
    }

    public void setOnLeftButtonClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setOnRightButtonClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    /**
     * With auto dark mode on, the dialog takes the dark background when shown in dark mode.
     */
    public void setAutoDarkMode(boolean autoDarkMode) {
        this.autoDarkMode = autoDarkMode;
    }

    @Override
    public void show() {
        if (autoDarkMode && DeepDarkChangeManager.getInstance().getUIMode() == DeepDarkChangeManager.MODE_DARK) {
            getWindow().setBackgroundDrawable(new ColorDrawable(DeepDarkUtils.getDarkColor_F2F2F2_bg1()));
        }
        super.show();
    }
}
