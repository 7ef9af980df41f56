/*
 * Shows the face-login switch screen and drives turning the switch on or off. onCreate binds the
 * views and disables the toggle behind a progress bar. It then asks the login helper for the
 * switch state through FaceSwitchCheckCallback, registers a UI-mode listener and builds the
 * protocol line with a clickable link span. Tapping the toggle branches on faceSwitchEnabled: when
 * off it opens an agreement dialog, and when on it opens a close confirmation, each button with
 * its own listener object. The static helpers let those callback and listener objects reach back
 * into the activity to toggle loading, start login or face verification, check real-name status or
 * open the real-name web page.
 */
package com.jd.lib.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.login.base.BaseFitTextActivity;
import com.jd.lib.login.ui.TitleBackHelper;
import com.jd.lib.login.util.DialogDarkModeHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.frame.IResumeListener;
import com.weltetia.common.login.FaceLoginHelper;
import com.weltetia.common.login.LoginReportUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.DeepDarkChangeManager;
import com.weltetia.common.utils.DeepDarkUtils;
import com.weltetia.common.utils.UserUtil;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;

public class FaceLoginSwitchActivityV2 extends BaseFitTextActivity {

    private JDProgressBar progressBar;
    String TAG = "FaceLoginSwitchActivityV2";
    SimpleDraweeView titleBg;
    // 人脸登录开关是否已开启
    boolean faceSwitchEnabled;
    /**
     * Only updateUIMode assigns this. onCreate reads it to colour the protocol link, and
     * openFaceLogin reads it to pick the toggle background.
     */
    boolean darkMode = false;
    TextView checkBox;

    TextView protocolText;
    RelativeLayout switchLayout;
    TextView tipText;
    TextView titleText;
    ImageView titleBack;
    RelativeLayout rootLayout;
    View titleView;

    /**
     * This is a field initializer, so the listener exists before onCreate runs and
     * buildProtocolSpan can use it.
     */
    private View.OnClickListener protocolClickListener = new ProtocolClickListener(this);

    /**
     * Forwards clicks on the marked text to the given listener and draws that text in a fixed
     * colour with an underline.
     */
    final class ProtocolClickSpan extends ClickableSpan {

        private final View.OnClickListener listener;

        private int color;

        public ProtocolClickSpan(View.OnClickListener listener,int color) {
            this.listener = listener;
            this.color = color;
        }

        @Override
        public final void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            // This replaces the paint colour taken from the TextView, so a later setTextColor on
            // the text view does not change the link's colour.
            ds.setColor(color);
            ds.setUnderlineText(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faceloginswitch);
        rootLayout = (RelativeLayout) findViewById(R.id.faceSwitch_rl);
        titleView = findViewById(R.id.faceloginswitch_title);
        titleBg = (SimpleDraweeView) findViewById(com.weltetia.common.R.id.titleBg);
        switchLayout = (RelativeLayout) findViewById(R.id.rl_switch);
        tipText = (TextView) findViewById(R.id.faceloginswitch_text);
        titleText = (TextView) findViewById(com.weltetia.common.R.id.titleText);
        titleBack = (ImageView) findViewById(com.weltetia.common.R.id.title_back);
        titleText.setText(getResources().getString(R.string.facelogin));
        titleBack.setVisibility(View.VISIBLE);

        checkBox = (TextView) findViewById(R.id.faceloginswitch_checkbox);
        checkBox.setOnClickListener(new ToggleClickListener());
        progressBar = (JDProgressBar) findViewById(R.id.faceloginswitch_progress_bar);

        protocolText = (TextView) findViewById(R.id.tv_protocol);
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        titleBack.setOnClickListener(new TitleBackClickListener(this));
        // The toggle stays disabled until setLoading(false) is called, which stopLoading provides
        // for callbacks. Taps cannot start a dialog before the switch state is known.
        setLoading(true);
        UserUtil.getWJLoginHelper().checkFaceSwitch(new FaceSwitchCheckCallback(this));

        uiModeListener = new UiModeChangeListener(this);
        DeepDarkChangeManager.getInstance().addDeepDarkChangeListener(uiModeListener);
        uiModeListener.onUIModeChanged(DeepDarkChangeManager.getInstance().getUIMode());
        // A transparent highlight stops LinkMovementMethod from drawing a coloured background over
        // the link while it is pressed.
        protocolText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // The protocol text is built once here, so a later mode change recolours the plain text
        // through updateUIMode but not the link span, whose colour is fixed at construction.
        if (darkMode) {
            protocolText.setText(buildProtocolSpan(getResources().getColor(R.color.d_login_ECECEC)
                    , getResources().getString(R.string.protocol_tips_1), getResources().getString(R.string.protocol)));
        } else {
            protocolText.setText(buildProtocolSpan(getResources().getColor(com.weltetia.common.R.color.c_000000)
                    , getResources().getString(R.string.protocol_tips_1), getResources().getString(R.string.protocol)));
        }
    }

    /**
     * Marks the first occurrence of key in tips. For example, tips "Read the terms now" with key
     * "terms" gives start 9 and end 14. If key does not occur, indexOf returns -1 and setSpan
     * throws IndexOutOfBoundsException. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
     * edge outside the link.
     */
    private SpannableString buildProtocolSpan(int color, String tips, String key) {
        SpannableString spannableString = new SpannableString(tips);
        spannableString.setSpan(new ProtocolClickSpan(protocolClickListener, color), tips.indexOf(key), tips.indexOf(key) + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // resumeListener is set by a field initializer, so it is never null by the time onResume
        // runs.
        resumeListener.onResume();
    }


    private DeepDarkChangeManager.OnUIModeChangeListener uiModeListener;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DeepDarkChangeManager.getInstance().removeDeepDarkChangeListener(uiModeListener);
    }

    /**
     * Static counterpart to setLoading(false) for callback objects that hold the activity.
     */
    static void stopLoading(FaceLoginSwitchActivityV2 activity) {
        activity.setLoading(false);
    }

    // 根据深色/浅色模式切换界面颜色
    static void updateUIMode(FaceLoginSwitchActivityV2 activity, int mode) {

        // darkMode is set first in each branch, so later reads in openFaceLogin pick the matching
        // drawable; a mode that is neither dark nor light leaves everything unchanged.
        if (DeepDarkChangeManager.MODE_DARK == mode) {
            activity.darkMode = true;
            activity.rootLayout.setBackgroundColor(DeepDarkUtils.getDarkColor_F2F2F2_bg1());
            activity.titleView.setBackgroundColor(DeepDarkUtils.getDarkColor_F2F2F2_bg1());
            activity.titleBack.setBackgroundResource(R.drawable.login_new_title_icon_return_dark);
            TitleBackHelper.updateBackIcon(activity.getThisActivity(), activity.titleBack);
            activity.titleBg.setBackgroundColor(DeepDarkUtils.getDarkColor_F2F2F2_bg1());
            activity.switchLayout.setBackgroundColor(activity.getResources().getColor(R.color.d_login_302E2E));
            activity.titleText.setTextColor(activity.getResources().getColor(R.color.d_login_ECECEC));
            activity.protocolText.setTextColor(activity.getResources().getColor(R.color.d_login_848283));
            activity.tipText.setTextColor(activity.getResources().getColor(R.color.d_login_ECECEC));
        } else if (DeepDarkChangeManager.MODE_LIGHT == mode) {
            activity.darkMode = false;
            activity.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.fl_F9F9F9));
            activity.titleView.setBackgroundColor(activity.getResources().getColor(R.color.fl_F9F9F9));
            activity.titleBack.setBackgroundResource(com.weltetia.common.R.drawable.common_title_back_selector);
            TitleBackHelper.updateBackIcon(activity.getThisActivity(), activity.titleBack);
            activity.titleBg.setBackgroundColor(activity.getResources().getColor(R.color.fl_F9F9F9));
            activity.switchLayout.setBackgroundColor(activity.getResources().getColor(com.weltetia.common.R.color.c_ffffff));
            activity.titleText.setTextColor(activity.getResources().getColor(com.weltetia.common.R.color.c_262626));
            activity.protocolText.setTextColor(activity.getResources().getColor(com.weltetia.common.R.color.c_999999));
            activity.tipText.setTextColor(activity.getResources().getColor(com.weltetia.common.R.color.black));

        }
    }

    /**
     * 设置loading状态
     *
     * @param loading 是否显示loading
     */
    final void setLoading(boolean loading) {
        // Progress visibility and the toggle's enabled state always change together, so the toggle
        // can only be tapped while no request is shown as running.
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            checkBox.setEnabled(false);
        } else {
            progressBar.setVisibility(View.GONE);
            checkBox.setEnabled(true);
        }
    }

    static void startLoginForClose(FaceLoginSwitchActivityV2 activity) {
        // Starts the login screen tagged "closeFaceLoginSwitch", with CloseSwitchLoginCallback
        // receiving the outcome.
        DeepLinkLoginHelper.startLoginActivity(activity, null, new CloseSwitchLoginCallback(activity), "closeFaceLoginSwitch");
    }

    static void closeFaceSwitch(FaceLoginSwitchActivityV2 activity) {
        // Loading is shown before the request, so the toggle stays disabled until a callback ends
        // it.
        activity.setLoading(true);
        UserUtil.getWJLoginHelper().closeFaceSwitch(new CloseFaceSwitchCallback(activity));
    }

    // 退出登录后重新进入登录页
    static void logoutAndLogin(FaceLoginSwitchActivityV2 activity) {
        LoginReportUtil.reportCode3("0", "faceSwitch",
                "com.jd.lib.facerecognition.liveness.FaceLoginSwitchActivity logout");
        // The online session is cleared before the login screen starts, so that screen opens
        // logged out.
        LoginUserBase.logoutOnlineInfo();
        DeepLinkLoginHelper.startLoginActivity(activity, null);
    }

    static void openFaceLogin(FaceLoginSwitchActivityV2 activity) {
        // The toggle background follows darkMode, which holds the last mode applied by
        // updateUIMode.
        if (activity.darkMode) {
            activity.checkBox.setBackgroundDrawable(activity.getResources().getDrawable(com.weltetia.common.R.drawable.button_h_01_dark));
        } else {
            activity.checkBox.setBackgroundDrawable(activity.getResources().getDrawable(com.weltetia.common.R.drawable.button_h_01));
        }
        // loginCallback is a single instance created with the activity, so every face-login
        // attempt reports to the same callback.
        FaceLoginHelper.jumpFaceLogin(activity, "FaceLogin", FaceLoginSwitchActivityV2.class.getSimpleName(),
                "FaceloginSwitch", UserUtil.getWJLoginHelper().getUserAccount(), 1, activity.loginCallback);
    }

    static void showVerifyDialog(FaceLoginSwitchActivityV2 activity, String title, String message, String url,
                                 String cancel, String confirm) {
        // The dialog cannot be cancelled, so only its two buttons close it. Confirming passes url
        // on to the confirm listener.
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle9(activity, title, message, null, cancel, confirm);
        dialog.messageView.setGravity(Gravity.CENTER);
        dialog.setOnLeftButtonClickListener(new VerifyDialogCancelListener(activity, dialog));
        dialog.setOnRightButtonClickListener(new VerifyDialogConfirmListener(activity, url, dialog));
        dialog.setCancelable(false);
        dialog.setAutoDarkMode(true);
        dialog.show();
        DialogDarkModeHelper.apply(dialog);
    }

    static void openRealNameWeb(FaceLoginSwitchActivityV2 activity, String url) {
        Bundle bundle = new Bundle();
        // The directReturnUrl parameter is appended with '&', so url is expected to carry a query
        // string already. The web screen is started for result with request code 13.
        bundle.putString("url", String.format("%1$s&directReturnUrl=http://facelogin.realname.example/", url));
        DeepLinkMHelper.startWebActivityForResult(activity, bundle, 13);
    }

    static void checkRealName(FaceLoginSwitchActivityV2 activity) {
        // Loading is shown before the real-name check, so the toggle is disabled until its
        // callback finishes.
        activity.setLoading(true);
        UserUtil.getWJLoginHelper().checkRealName(new RealNameCheckCallback(activity));
    }


    // 滑动按钮滑动
    private final class ToggleClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            if (!faceSwitchEnabled) {
                // 当前开关状态是关闭，需要弹窗提示用户是否开启
                SpannableString message = buildProtocolSpan(Color.RED, getResources().getString(R.string.protocol_tips_2)
                        , getResources().getString(R.string.protocol));

                final JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(FaceLoginSwitchActivityV2.this,
                        getString(R.string.protocol_title), message,
                        getResources().getString(R.string.protocol_cancel), getResources().getString(R.string.protocol_agree));

                jdDialog.messageView.setHighlightColor(getResources().getColor(android.R.color.transparent));
                // Without LinkMovementMethod the dialog's message view would not pass taps to the
                // ProtocolClickSpan.
                jdDialog.messageView.setMovementMethod(LinkMovementMethod.getInstance());
                jdDialog.setOnLeftButtonClickListener(new ProtocolCancelListener(FaceLoginSwitchActivityV2.this, jdDialog));
                jdDialog.setOnRightButtonClickListener(new ProtocolAgreeListener(FaceLoginSwitchActivityV2.this, jdDialog));
                // Cancelling is disabled, so the choice is made only through the cancel or agree
                // buttons.
                jdDialog.setCancelable(false);
                jdDialog.setAutoDarkMode(true);
                jdDialog.show();
                DialogDarkModeHelper.apply(jdDialog);

            } else {
                //当前开关状态是开启，需要弹窗提示用户是否关闭
                final String title = getResources().getString(R.string.faceloginswitsh_dialog_close_title);
                String message = getResources().getString(R.string.faceloginswitsh_start_tip1);
                final String cancel = getResources().getString(R.string.facelogin_dialog_cancel);
                final String ok = getResources().getString(R.string.facelogin_dialog_confirm);
                // This close confirmation uses a plain string message with no link span, unlike
                // the agreement dialog.
                JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle9
                        (FaceLoginSwitchActivityV2.this, title, message, null, cancel, ok);
                dialog.setOnLeftButtonClickListener(new FaceSwitchCancelListener(FaceLoginSwitchActivityV2.this, dialog));
                dialog.setOnRightButtonClickListener(new FaceSwitchConfirmListener(FaceLoginSwitchActivityV2.this, dialog));
                dialog.setCancelable(false);
                dialog.setAutoDarkMode(true);
                dialog.show();
                DialogDarkModeHelper.apply(dialog);
            }
        }
    }


    /**
     * 打开人脸登录
     */
    OnCommonCallback loginCallback = new LoginCallback(this);

    /**
     * Called from onResume on every return to this screen.
     */
    IResumeListener resumeListener = new ResumeListener(this);
}
