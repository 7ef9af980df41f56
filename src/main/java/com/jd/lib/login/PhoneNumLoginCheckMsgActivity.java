/*
 * Runs the verification-code step of phone login: a countdown gates the resend button, and the
 * code the user types goes to LoginPresenter for checking. onCreate reads the phone number,
 * country code, registration flag, an optional countdown length and an optional message from the
 * intent. It then starts a java.util.Timer whose ticks are passed back to the main thread to
 * update the resend button once a second. Confirm goes straight to checkMsg when hasRegister is
 * true, and otherwise through a register dialog with tappable agreement and policy spans. The
 * timer ticks, hideLoading and finish all share countdown, and finish copies it into static fields
 * on exit.
 */
package com.jd.lib.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.login.presenter.LoginContract;
import com.jd.lib.login.presenter.LoginPresenter;
import com.jd.lib.login.ui.AnimationHelper;
import com.jd.lib.login.ui.MyEditText;
import com.jd.lib.login.ui.LoginToast;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.tencent.tauth.IUiListener;

import java.util.Timer;
import java.util.TimerTask;

public class PhoneNumLoginCheckMsgActivity extends BaseActivity implements LoginContract.LoginView {
    String phoneNum;

    /**
     * Replaced by an empty string in onCreate when missing or empty, so requestMsgCode and
     * checkMsgCode never receive null for it.
     */
    String countryCode;

    /**
     * Taken from the "hasRegister" extra and true when absent; false sends confirm through
     * showRegisterDialog before checkMsg.
     */
    boolean hasRegister;

    String token;

    String sid;

    private BaseActivity activity;

    private JDProgressBar progressBar;

    ImageView backButton;
    private TextView titleText;

    Button getCodeButton;

    Button confirmButton;

    /**
     * True between showLoading and hideLoading; while set, updateLoginButtonState does not touch
     * the confirm button.
     */
    private boolean loading;
    private MyEditText msgEditText;

    /**
     * In-layout banner that showMessage uses for non-empty messages; hideToastRunnable hides it.
     */
    View toastLayout;
    private TextView toastText;
    private Animation inAnimation;
    Animation outAnimation;
    private TextView inputText;

    /**
     * Seconds left before resend unlocks: 120 by default, or a non-zero pwdExpireTime extra. The
     * timer's main-thread step is the only place it is decremented; 0 means resend is allowed,
     * which hideLoading also checks.
     */
    int countdown = 120;
    /**
     * Created on the main thread during construction, so the delayed banner hides run there too.
     */
    private Handler handler = new Handler();

    LoginPresenter loginPresenter;

    /**
     * Optional "msg" extra, shown once as a LoginToast in onCreate when it is non-empty.
     */
    private String message;
    /**
     * getIntExtra falls back to the field's current value of 0, so a missing extra leaves the
     * countdown at its default.
     */
    private int pwdExpireTime;


    /**
     * Resend always asks the presenter for a new code; only the button's disabled state during the
     * countdown keeps it from firing early.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.login_phonenum_input_get) {
                if (Log.D) {
                    Log.d("PhoneNumLoginCheckMsgActivity", "onClick  countryCode = " + countryCode);
                }
                loginPresenter.requestMsgCode(phoneNum, countryCode);
            } else if (id == R.id.login_phonenum_comfirm_button) {
                if (hasRegister) {
                    checkMsg();
                } else {
                    showRegisterDialog();
                }
            } else if (id == com.weltetia.common.R.id.title_back) {
                showBackDialog();
            }
        }
    };

    /**
     * Tags click events with this class name and the PhoneLogin_MsgCode page id set in onCreate.
     */
    private static void sendClickEvent(String eventId) {
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication(), eventId, "PhoneNumLoginCheckMsgActivity",
                "PhoneLogin_MsgCode");
    }

    /**
     * 弹出注册提示框，协议和隐私政策两段文字可点击。
     */
    private void showRegisterDialog() {
        // tip must contain both the agreement and the policy text, because indexOf returns -1 for
        // a missing one and setSpan then throws. Example: agreement at index 5 with length 6 gives
        // a span from 5 to 11, end exclusive.
        String tip = getString(R.string.phone_login_register_tip);
        String agreement = getString(R.string.phone_login_register_agreement);
        String policy = getString(R.string.phone_login_register_policy);
        SpannableString spannableTip = new SpannableString(tip);
        int agreementStart = tip.indexOf(agreement);
        spannableTip.setSpan(new ColorClickableSpan(agreementListener, R.color.cc_4A90E2), agreementStart, agreementStart + agreement.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableTip.setSpan(new ColorClickableSpan(policyListener, R.color.cc_4A90E2), tip.indexOf(policy),
                tip.indexOf(policy) + policy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        final JDDialog registerDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, spannableTip, "取消", "注册");
        // Without LinkMovementMethod the message view would not pass taps to the ClickableSpans,
        // and the agreement and policy links would not respond.
        registerDialog.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        registerDialog.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerDialog.dismiss();
            }
        });
        // The right button dismisses the dialog and continues with checkMsg; no other registration
        // call is made here.
        registerDialog.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerDialog.dismiss();
                checkMsg();
            }
        });
        registerDialog.show();
    }

    /**
     * Extras are read before startCountdown because pwdExpireTime sets the starting count, and
     * views are found before updateLoginButtonState and the first tick touch the buttons; the
     * presenter is created last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_phonenum_inputmsg);
        setPageId("PhoneLogin_MsgCode");
        activity = this;
        phoneNum = getIntent().getStringExtra("phoneNum");
        countryCode = getIntent().getStringExtra("countryCode");
        if (Log.D) {
            Log.d("PhoneNumLoginCheckMsgActivity", "onCreate  countryCode = " + countryCode);
        }
        hasRegister = getIntent().getBooleanExtra("hasRegister", true);
        if(TextUtils.isEmpty(countryCode)){
            countryCode = "";
        }
        pwdExpireTime = getIntent().getIntExtra("pwdExpireTime", pwdExpireTime);
        message = getIntent().getStringExtra("msg");
        sid = getIntent().getStringExtra("sid");
        token = getIntent().getStringExtra("token");

        if(pwdExpireTime!=0){
            countdown = pwdExpireTime;
        }

        if (!TextUtils.isEmpty(message)) {
            LoginToast.show(activity, message);
        }

        progressBar = (JDProgressBar) findViewById(R.id.login_phonenum_progress_bar);

        getCodeButton = (Button) findViewById(R.id.login_phonenum_input_get);
        msgEditText = (MyEditText) findViewById(R.id.login_phonenum_msg);
        confirmButton = (Button) findViewById(R.id.login_phonenum_comfirm_button);
        inputText = (TextView) findViewById(R.id.login_phonenum_input_text);

        titleText = (TextView) findViewById(com.weltetia.common.R.id.titleText);
        titleText.setText(getResources().getString(R.string.login_phoneNum_login));
        backButton = (ImageView) findViewById(com.weltetia.common.R.id.title_back);
        backButton.setVisibility(View.VISIBLE);

        setTitleBack(backButton);

        toastLayout = findViewById(R.id.login_toast_layout);
        toastText = (TextView) toastLayout.findViewById(R.id.register_oversea_toast_txt);

        try {
            inAnimation = AnimationHelper.loadAnimation(activity, R.anim.view_in);
            outAnimation = AnimationHelper.loadAnimation(activity, R.anim.view_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resend starts disabled; it is enabled only by the tick that finds the countdown
        // finished, or by hideLoading when countdown is 0.
        getCodeButton.setEnabled(false);
        getCodeButton.setFocusable(false);

        msgEditText.setFocusable(true);
        msgEditText.setEnabled(true);
        msgEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        msgEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });
        msgEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        updateLoginButtonState();

        // Starts ticking with the resolved count; the first tick has no delay and shows the full
        // count.
        startCountdown(countdown);

        confirmButton.setOnClickListener(clickListener);
        getCodeButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        loginPresenter = new LoginPresenter(this);
    }

    /**
     * Static, so they outlive this instance; finish() records when the screen was left and how
     * many seconds remained.
     */
    public static long lastExitTime = 0L;
    public static int lastCountdown = 0;

    @Override
    public void finish() {
        super.finish();
        lastExitTime = System.currentTimeMillis();
        lastCountdown = countdown;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown thread would otherwise keep posting ticks to this destroyed screen.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Reports that the dialog opened, then waits for a choice: the left button closes this screen
     * through finish() and reports a confirm, and the right button only dismisses and reports a
     * stay.
     */
    final void showBackDialog() {
        String middleBtnText = getResources().getString(R.string.regist_confirm);
        String msg = getResources().getString(R.string.phoneNum_back_tip);
        final String pageId = "back";
        if ("back".equals(pageId)) {
            JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication(), "NewLogin_RegVerifyBackWindow", "PhoneNumLoginCheckMsgActivity", "PhoneLogin_MsgCode");
        }
        final JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, msg, "取消", middleBtnText);
        jdDialog.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jdDialog.dismiss();
                finish();
                if ("back".equals(pageId)) {
                    sendClickEvent("NewLogin_RegVerifyBackConfirm");
                }

            }
        });
        jdDialog.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jdDialog.dismiss();
                if ("back".equals(pageId)) {
                    sendClickEvent("NewLogin_RegVerifyBackStay");
                }
            }
        });
        jdDialog.show();
    }

    /**
     * Input is trimmed, and empty text only shows a toast. This is reached directly from confirm
     * when hasRegister is true, or from the register dialog's right button.
     */
    final void checkMsg() {
        String msg = msgEditText.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            LoginToast.show(this, "验证码不能为空");
            return;
        }
        if (Log.D) {
            Log.d("PhoneNumLoginCheckMsgActivity", "checkMsg  countryCode = " + countryCode);
        }
        loginPresenter.checkMsgCode(phoneNum, countryCode, msg);
    }

    /**
     * The back key is consumed and replaced by the confirmation dialog; other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public final String getLoginAccount() {
        return null;
    }

    /**
     * Disables resend, the field and confirm while a request runs; the trailing
     * updateLoginButtonState does nothing because loading is already true.
     */
    @Override
    public final void showLoading() {
        loading = true;
        getCodeButton.setEnabled(false);
        msgEditText.setEnabled(false);
        msgEditText.setEditable(false);
        confirmButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        updateLoginButtonState();
    }

    /**
     * Resend returns only when countdown is 0; during a running countdown the ticks keep it
     * disabled. Confirm is re-enabled, then updateLoginButtonState disables it again if the field
     * is empty.
     */
    @Override
    public final void hideLoading() {
        loading = false;
        progressBar.setVisibility(View.GONE);
        if (countdown == 0) {
            getCodeButton.setEnabled(true);
            getCodeButton.setTextColor(getResources().getColor(R.color.cc_E2231A));
        }
        msgEditText.setEnabled(true);
        confirmButton.setEnabled(true);
        msgEditText.setEditable(true);
        updateLoginButtonState();
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {

    }

    @Override
    public final IUiListener getUiListener() {
        return null;
    }

    @Override
    public final BaseActivity getBaseActivity() {
        return activity;
    }

    @Override
    public final void onCodeSent() {
    }

    @Override
    public final void onRegisterSuccess() {
    }

    /**
     * A null or empty message shows a LoginToast with the generic failure strings; any other
     * message fills the banner and is scheduled to hide after 1500 ms. Earlier pending hides are
     * not cancelled, so a newer banner can be hidden sooner.
     */
    @Override
    public final void showMessage(String msg) {

        if (TextUtils.isEmpty(msg)) {
            LoginToast.show(this, "\n" + getResString(R.string.login_fail_title) + "\n\n" + getResString(R.string.login_common_error) + "\n");
        } else {

            toastLayout.setVisibility(View.VISIBLE);

            toastText.setText(msg);
            try {
                if (inAnimation != null) {
                    toastLayout.startAnimation(inAnimation);
                }
            } catch (Exception e) {

            }

            handler.postDelayed(hideToastRunnable, 1500);

        }
    }

    /**
     * Runs only when the out animation loaded and the banner is visible; it hides the banner when
     * the fade ends, or at once if starting the fade throws.
     */
    Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            if (outAnimation != null && toastLayout.getVisibility() == View.VISIBLE) {
                outAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        toastLayout.setVisibility(View.GONE);
                    }
                });
                try {
                    toastLayout.startAnimation(outAnimation);
                } catch (Exception e) {
                    toastLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Falls back to an empty string when the activity has no Resources; it needs activity to be
     * set in onCreate.
     */
    @Override
    public final String getResString(int id) {
        if (activity.getResources() == null) {
            return "";
        }

        return activity.getResources().getString(id);
    }

    @Override
    public final String getMtaPageId() {
        return "PhoneLogin_MsgCode";
    }

    @Override
    public final void onLoginSuccess() {
    }


    @Override
    public final void showResultText(String resultShowText) {

    }


    /**
     * Confirm is enabled only for a non-empty trimmed code; a null msgEditText counts as valid,
     * and nothing changes while loading.
     */
    public final void updateLoginButtonState() {
        boolean flag = true;
        if (msgEditText != null) {
            flag = !TextUtils.isEmpty(msgEditText.getText().toString().trim());
        }
        if (Log.D) {
            Log.d("PhoneNumLoginCheckMsgActivity", " updateLoginBtnStatus -->> flag : " + flag);
        }
        if (!loading) {
            if (flag) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        }
    }

    /**
     * Current timer and task; the tick nulls both once the countdown ends, and onDestroy cancels
     * the timer if one is still referenced.
     */
    Timer countdownTimer;
    TimerTask countdownTask;

    /**
     * A running value of 0 keeps the current countdown. Each call creates a new Timer and
     * overwrites the stored references. With countdown 120, the tick at 0 s shows "120S" and
     * leaves 119, the tick at 119 s shows "1S" and leaves 0, and the tick at 120 s enables resend
     * and cancels the timer.
     */
    @Override
    public final void startCountdown(int running) {
        if (running != 0) {
            countdown = running;
        }
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {

            @Override
            public void run() {
                // 计时在后台线程触发，界面更新回到主线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The <= test also ends the countdown at once for a negative start value.
                        if (countdown <= 0) {
                            getCodeButton.setEnabled(true);
                            if (countdownTask != null) {
                                countdownTask.cancel();
                                countdownTask = null;
                            }
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                                countdownTimer = null;
                            }
                            getCodeButton.setTextColor(getResources().getColor(R.color.cc_E2231A));
                            getCodeButton.setText("重新获取");
                        } else {
                            getCodeButton.setEnabled(false);
                            getCodeButton.setText(countdown + "S");
                            --countdown;
                        }
                    }
                });
            }
        };

        // No initial delay and a 1000 ms period, so the count appears at once and drops by one
        // each second.
        countdownTimer.schedule(countdownTask, 0, 1000);

    }

    /**
     * Non-static so updateDrawState can read the activity's Resources. color holds a color
     * resource id, and -1 keeps the paint's color. underlined and bold are always false, which
     * replaces ClickableSpan's default underlined look.
     */
    final class ColorClickableSpan extends ClickableSpan {
        private final View.OnClickListener clickListener;
        private int color;
        private boolean underlined;
        private boolean bold;

        public ColorClickableSpan(View.OnClickListener inClickListener, int inColor) {
            clickListener = inClickListener;
            color = inColor;
            underlined = false;
            bold = false;
        }

        @Override
        public final void onClick(View v) {
            if (null != clickListener) {
                clickListener.onClick(v);
            }
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            if (-1 != color) {
                ds.setColor(getResources().getColor(color));
            }
            ds.setUnderlineText(underlined);
            ds.setFakeBoldText(bold);
        }
    }

    /**
     * The agreement and policy taps both only log a PhoneLogin_AgreementDetail page view; neither
     * opens any content here.
     */
    View.OnClickListener agreementListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            JDMtaUtils.sendPagePv(activity, "PhoneLogin_AgreementDetail", "", "", "");
        }
    };

    View.OnClickListener policyListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            JDMtaUtils.sendPagePv(activity, "PhoneLogin_AgreementDetail", "", "", "");
        }
    };


}
