/*
 * Runs the screen where the user types a voice verification code during registration. onCreate
 * reads the token, phone number, one-key flag and countdown length from the intent, wires the
 * buttons and input listeners, applies the current color mode, and then builds the tip text with
 * the phone number highlighted. Submit rejects an empty code, shows the loading view and sends the
 * token and code to checkOnekeyRegisterVoiceSms. The get-code button shows loading and asks for a
 * new voice code with the same token. Callback, watcher, listener and timer objects are given this
 * activity, and the static helpers work on its package-visible fields. The isLoading and
 * isDarkMode fields are state shared between these pieces.
 */
package com.jd.lib.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.login.base.BaseFitTextActivity;
import com.jd.lib.login.ui.LoginToast;
import com.jd.lib.login.ui.TitleBackHelper;
import com.jd.lib.un.utils.UnAndroidUtils;
import com.weltetia.common.utils.DeepDarkChangeManager;
import com.weltetia.common.utils.DeepDarkUtils;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 首次注册，输入验证码页
 */
public class RegisterVoiceCheckActivity extends BaseFitTextActivity implements View.OnClickListener {
  TextView titleLabel;
  ImageView titleBackIcon;
  SimpleDraweeView titleBackground;
  RelativeLayout titleLayout;
  RelativeLayout rootLayout;

  /**
   * Comes from the intent extra named token; it is sent with both server requests and passed on to
   * SetPasswordActivity.
   */
  String verifyToken;
  private String phoneNumber;
  boolean fromOnekey;
  private View loadingView;
  Button submitButton;
  Button getCodeButton;
  EditText codeInput;
  View deleteButton;
  TextView tipView;
  View dividerLine;
  /**
   * The default of 120 holds only when there is no intent, because onCreate otherwise overwrites
   * it with the time extra, which is 0 when the extra is absent.
   */
  int countdownSeconds = 120;
  private CountDownTimer countDownTimer;
  /**
   * Set by showLoading and cleared by hideLoading; while it is true, updateLoginBtnStatus leaves
   * the submit button as it is.
   */
  boolean isLoading;
  /**
   * Written by applyUiMode and read once in onCreate to pick the highlight color, so a later mode
   * change does not recolor the phone number in the tip.
   */
  boolean isDarkMode;
  private DeepDarkChangeManager.OnUIModeChangeListener uiModeListener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setPageId("PhoneLogin_VoiceCode");
    setContentView(R.layout.activity_register_voice_check);
    rootLayout = (RelativeLayout) findViewById(R.id.regist_onekey_rl);
    titleLayout = (RelativeLayout) findViewById(R.id.layout_title);
    dividerLine = findViewById(R.id.register_check_line);
    titleLabel = (TextView) findViewById(com.weltetia.common.R.id.titleText);
    titleLabel.setText(getString(R.string.phone_voice_check));
    titleBackIcon = (ImageView) findViewById(com.weltetia.common.R.id.title_back);
    titleBackIcon.setVisibility(View.VISIBLE);
    setTitleBack(titleBackIcon);
    titleBackground = (SimpleDraweeView) findViewById(com.weltetia.common.R.id.titleBg);
    Intent intent = getIntent();
    if (intent != null) {
      verifyToken = intent.getStringExtra("token");
      phoneNumber = intent.getStringExtra("phoneNum");
      fromOnekey = intent.getBooleanExtra("isFromOnekey", false);
      // Overwrites the 120 default even when the extra is missing; see startCountDown for how a 0
      // is handled.
      countdownSeconds = intent.getIntExtra("time", 0);
    }
    loadingView = findViewById(R.id.layout_loading);
    submitButton = (Button) findViewById(R.id.register_submit);
    getCodeButton = (Button) findViewById(R.id.register_get_btn);
    codeInput = (EditText) findViewById(R.id.register_code_et);
    deleteButton = findViewById(R.id.register_delete);
    tipView = (TextView) findViewById(R.id.register_tip_tv);
    codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    submitButton.setOnClickListener(this);
    getCodeButton.setOnClickListener(this);
    deleteButton.setOnClickListener(this);
    uiModeListener = new VoiceCheckUiModeListener(this);
    DeepDarkChangeManager.getInstance().addDeepDarkChangeListener(uiModeListener);
    // Must run before the tip text is built below, because this call is what sets isDarkMode for
    // the highlight color choice.
    uiModeListener.onUIModeChanged(DeepDarkChangeManager.getInstance().getUIMode());
    // A null number becomes an empty string, so the message never contains the text null and
    // indexOf gets a non-null argument.
    phoneNumber = TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
    String sms = "您的手机号：" + phoneNumber + " " + getResources().getString(R.string.onekey_register_voice_check_txt);
    SpannableString spannable = new SpannableString(sms);
    if (isDarkMode) {
      // The span covers the first occurrence of the number. For example, with the number
      // 13800000000 after the six-character prefix, it colors characters 6 to 17.
      spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.d_login_red)), sms.indexOf(phoneNumber),
          sms.indexOf(phoneNumber) + phoneNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else {
      spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cc_E2231A)), sms.indexOf(phoneNumber),
          sms.indexOf(phoneNumber) + phoneNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    tipView.setText(spannable);

    // The watcher and focus listener are given the activity, so they can act on its fields such as
    // the input and the submit button.
    codeInput.addTextChangedListener(new CodeInputWatcher(this));
    codeInput.setOnFocusChangeListener(new CodeFocusListener(this));
  }

  /**
   * 显示加载框
   */
  private void showLoading() {
    isLoading = true;
    loadingView.setVisibility(View.VISIBLE);
  }

  /**
   * 隐藏加载框
   */
  public final void hideLoading() {
    // Clearing the flag lets updateLoginBtnStatus change the submit button's enabled state again.
    isLoading = false;
    loadingView.setVisibility(View.GONE);
  }


  @Override
  public void onClick(View v) {
    // Clicks are sorted by view id; an id other than these three does nothing.
    if (v.getId() == R.id.register_submit) {
      JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication(), "PhoneLogin_VoiceCode_Confirm",
          "RegisterVoiceCheckActivity", "PhoneLogin_VoiceCode");
      if (Log.D) {
        Log.d("RegisterVoiceCheckActivity", "submit");
      }
      String verifyCode = codeInput.getText().toString();
      // Only a truly empty string is rejected here; a code of spaces only passes this check, while
      // updateLoginBtnStatus trims before its own check.
      if (TextUtils.isEmpty(verifyCode)) {
        LoginToast.show(this, "验证码不能为空");
        return;
      }
      // Loading is shown before the asynchronous request; the callback object gets this activity
      // to report the result back.
      showLoading();
      UserUtil.getWJLoginHelper().checkOnekeyRegisterVoiceSms(verifyToken, verifyCode, new VoiceCheckCallback(this));
    } else if (v.getId() == R.id.register_delete) {
      codeInput.setText("");
    } else if (v.getId() == R.id.register_get_btn) {
      if (Log.D) {
        Log.d("RegisterVoiceCheckActivity", "getCode");
      }
      // The loading view goes up before the request for a new voice code, matching the submit
      // path.
      showLoading();
      JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication(), "PhoneLogin_VoiceCode_GetCode",
          "RegisterVoiceCheckActivity", "PhoneLogin_VoiceCode");
      UserUtil.getWJLoginHelper().getOnekeyRegisterVoiceSms(verifyToken, new VoiceSendCallback(this));
    }
  }

  public final void startCountDown(int time) {
    // A time of 0 keeps the current countdownSeconds, and a non-zero time replaces it for later
    // calls as well. For example, an intent time of 60 followed by startCountDown(0) gives a
    // 60-second timer.
    if (time != 0) {
      countdownSeconds = time;
    }
    // Seconds are turned into milliseconds for the timer, so 120 becomes 120000; a
    // countdownSeconds of 0 gives a 0 ms timer.
    countDownTimer = new ResendCountDownTimer(this, countdownSeconds*1000);
    countDownTimer.start();
  }

  @Override
  protected void onDestroy() {
    // The timer is cancelled before teardown so no more ticks reach this activity once it is
    // destroyed.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    super.onDestroy();
    // Undoes the listener registration made in onCreate.
    DeepDarkChangeManager.getInstance().removeDeepDarkChangeListener(uiModeListener);
  }

  /**
   * 根据深色/浅色模式切换页面配色
   */
  static void applyUiMode(RegisterVoiceCheckActivity activity, int mode) {
    // Each branch sets isDarkMode first, so the flag is right even if a later view update throws
    // and is caught below.
    try {
      if (DeepDarkChangeManager.MODE_DARK == mode) {
        activity.isDarkMode = true;
        activity.rootLayout.setBackgroundColor(DeepDarkUtils.getDarkColor_F2F2F2_bg1());
        // titleLayout is the only view null-checked here; the others are used directly.
        if (activity.titleLayout != null) {
          activity.titleLayout.setBackgroundColor(DeepDarkUtils.getDarkColor_F2F2F2_bg1());
        }
        activity.titleBackIcon.setBackgroundResource(R.drawable.login_new_title_icon_return_dark);
        TitleBackHelper.updateBackIcon(activity.getThisActivity(), activity.titleBackIcon);
        activity.titleBackground.setBackgroundResource(R.drawable.login_dark_bg);
        activity.titleLabel.setTextColor(activity.getResources().getColor(R.color.d_login_ECECEC));
        activity.tipView.setTextColor(activity.getResources().getColor(R.color.d_login_ECECEC));
        activity.codeInput.setTextColor(activity.getResources().getColor(R.color.d_login_ECECEC));
        activity.codeInput.setHintTextColor(activity.getResources().getColor(R.color.d_login_848283));
        activity.submitButton.setBackgroundResource(com.weltetia.common.R.drawable.button_b_dark);
        activity.submitButton.setTextColor(activity.getResources()
            .getColor(com.weltetia.common.R.color.button_b_font_color_dark));
        activity.deleteButton.setBackgroundResource(R.drawable.ic_clean_dark);
        activity.dividerLine.setBackgroundColor(activity.getResources().getColor(R.color.d_login_302E2E));
        activity.getCodeButton.setBackgroundResource(com.weltetia.common.R.drawable.button_a_dark);
        activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.d_login_FF3826));
        return;
      }
      // Any mode other than MODE_DARK or MODE_LIGHT leaves both the colors and isDarkMode
      // unchanged.
      if (DeepDarkChangeManager.MODE_LIGHT == mode) {
        activity.isDarkMode = false;
        activity.rootLayout.setBackgroundColor(activity.getResources().getColor(com.weltetia.common.R.color.white));
        if (activity.titleLayout != null) {
          activity.titleLayout.setBackgroundColor(activity.getResources().getColor(com.weltetia.common.R.color.white));
        }
        activity.titleBackIcon.setBackgroundResource(com.weltetia.common.R.drawable.common_title_back_selector);
        TitleBackHelper.updateBackIcon(activity.getThisActivity(), activity.titleBackIcon);
        activity.titleLabel.setTextColor(activity.getResources()
            .getColor(com.weltetia.common.R.color.common_title_text_color));
        activity.titleBackground.setBackgroundColor(activity.getResources().getColor(com.weltetia.common.R.color.c_ffffff));
        activity.tipView.setTextColor(activity.getResources().getColor(com.weltetia.common.R.color.c_222222));
        activity.codeInput.setTextColor(activity.getResources().getColor(com.weltetia.common.R.color.c_222222));
        activity.codeInput.setHintTextColor(activity.getResources().getColor(com.weltetia.common.R.color.c_999999));
        activity.dividerLine.setBackgroundColor(activity.getResources().getColor(com.weltetia.common.R.color.c_EFEFEF));
        activity.submitButton.setBackgroundResource(com.weltetia.common.R.drawable.button_b);
        activity.submitButton.setTextColor(activity.getResources()
            .getColor(com.weltetia.common.R.color.button_b_font_color));
        activity.deleteButton.setBackgroundResource(R.drawable.ic_clean);
        activity.getCodeButton.setBackgroundResource(R.drawable.button_login_sendmsg);
        activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.cc_E2231A));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 输入框有内容且不在加载中时才可提交
   */
  static void updateLoginBtnStatus(RegisterVoiceCheckActivity activity) {
    boolean enabled;
    // The text is trimmed before the emptiness test, so input of spaces only counts as empty; when
    // codeInput is null, enabled stays true.
    if (activity.codeInput != null && TextUtils.isEmpty(activity.codeInput.getText().toString().trim())) {
      enabled = false;
    } else {
      enabled = true;
    }
    if (Log.D) {
      Log.d("RegisterVoiceCheckActivity", " updateLoginBtnStatus -->> flag : " + enabled);
    }
    // While a request is loading the button is not touched, so a text change cannot re-enable
    // submit mid-request.
    if (!activity.isLoading) {
      if (enabled) {
        activity.submitButton.setEnabled(true);
        return;
      }
      activity.submitButton.setEnabled(false);
    }
  }

  /**
   * 跳转到设置密码页
   */
  static void goToSetPassword(RegisterVoiceCheckActivity activity) {
    // The next page receives the one-key flag, the verification token and the single-instance
    // flag. It also gets the navigation display flag, defaulting to 0, and the login resend flag,
    // defaulting to -1, both read from this page's own intent.
    Intent intent = new Intent(activity, SetPasswordActivity.class);
    intent.putExtra("isFromOnekey", activity.fromOnekey);
    intent.putExtra("token", activity.verifyToken);
    intent.putExtra("com.360buy:singleInstanceFlag", true);
    intent.putExtra("com.360buy:navigationDisplayFlag",
        activity.getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0));
    intent.putExtra("com.360buy:loginResendFlag",
        activity.getIntent().getIntExtra("com.360buy:loginResendFlag", -1));
    activity.startActivityInFrame(intent);
    // This page finishes after the launch unless UnAndroidUtils.mateXEasyClient returns true, in
    // which case it stays in the back stack.
    if (!UnAndroidUtils.mateXEasyClient(activity)) {
      activity.finish();
    }
  }
}
