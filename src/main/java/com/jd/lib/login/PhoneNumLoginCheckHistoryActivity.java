/*
 * Collects a past-recipient name for a phone number and hands it to LoginPresenter for checking.
 * onCreate reads the phone number and country code from the launching intent, wires the views, and
 * creates the presenter last. The presenter reports back through the LoginContract.LoginView
 * methods, mainly showLoading, hideLoading and showMessage. The loading flag set by showLoading
 * stops updateLoginButtonState from re-enabling the confirm button while a request runs. Leaving
 * through the title back button or the hardware back key always opens a confirmation dialog, and
 * its left button restarts LoginActivity.
 */
package com.jd.lib.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class PhoneNumLoginCheckHistoryActivity extends BaseActivity implements LoginContract.LoginView {
    /**
     * Read from the "phoneNum" extra in onCreate; unlike countryCode it is not normalized, so it
     * is null when the extra is absent.
     */
    String phoneNum;

    /**
     * Replaced by an empty string in onCreate when the extra is missing or empty, so the presenter
     * never receives null for it.
     */
    String countryCode;

    /**
     * Same object as this, assigned in onCreate; getBaseActivity and getResString depend on it, so
     * both need onCreate to have run.
     */
    private BaseActivity activity;

    private JDProgressBar progressBar;

    ImageView backButton;
    private TextView titleText;

    Button confirmButton;

    /**
     * True between showLoading and hideLoading; while set, updateLoginButtonState leaves the
     * confirm button in the state showLoading gave it.
     */
    private boolean loading;

    MyEditText editText;

    /**
     * In-layout banner that showMessage uses for non-empty messages; hideToastRunnable hides it
     * again.
     */
    View toastLayout;
    private TextView toastText;
    /**
     * Both animations stay null if loading them throws in onCreate; showMessage and
     * hideToastRunnable test for null before using them.
     */
    private Animation inAnimation;
    Animation outAnimation;

    private int countdown = 120;

    /**
     * Created during construction on the main thread, so the delayed hides posted by showMessage
     * also run on the main thread.
     */
    private Handler handler = new Handler();

    LoginPresenter loginPresenter;

    /**
     * Shared by the confirm button and the title back button; it dispatches on view id, and any
     * other id is ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.login_phonenum_check_comfirm) {
                doNext();
            } else if (id == com.weltetia.common.R.id.title_back) {
                showBackDialog();
            }
        }
    };

    /**
     * Reports a click through JDMtaUtils, tagged with this class name and the same page id that
     * onCreate passes to setPageId.
     */
    private static void sendClickEvent(String eventId) {
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication(), eventId, "PhoneNumLoginCheckHistoryActivity",
                "PhoneLogin_UserExists");
    }

    /**
     * 提交用户输入的历史收货人进行校验。
     */
    private void doNext() {
        // The text is trimmed, so input made only of spaces counts as empty and is rejected with a
        // toast instead of reaching the presenter.
        String historyPerson = editText.getText().toString().trim();
        if (TextUtils.isEmpty(historyPerson)) {
            LoginToast.show(this, "历史收货人不能为空");
            return;
        }
        if (Log.D) {
            Log.d("PhoneNumLoginCheckHistoryActivity", "doNext() checkHistoryPerson countryCode = " + countryCode);
        }
        loginPresenter.checkHistoryPerson(phoneNum, countryCode, historyPerson);
    }

    /**
     * Reopens LoginActivity with the "phoneNumLoginB4" extra; FLAG_ACTIVITY_CLEAR_TOP removes
     * activities above an existing LoginActivity in the task, and finish() closes this screen
     * explicitly.
     */
    private void gotoLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("phoneNumLoginB4", "phoneNumLoginB4");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Order matters: the content view is set before any findViewById, editText is assigned before
     * the first updateLoginButtonState call, and the presenter is built last, once every view it
     * may call back into exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_phonenum_checkhistory);
        setPageId("PhoneLogin_UserExists");
        activity = this;
        phoneNum = getIntent().getStringExtra("phoneNum");
        countryCode = getIntent().getStringExtra("countryCode");

        if (Log.D) {
            Log.d("PhoneNumLoginCheckHistoryActivity", "onCreate() countryCode = " + countryCode);
        }
        if(TextUtils.isEmpty(countryCode)){
            countryCode = "";
        }

        progressBar = (JDProgressBar) findViewById(R.id.login_phonenum_check_progress_bar);

        editText = (MyEditText) findViewById(R.id.login_phonenum_check_edit);
        confirmButton = (Button) findViewById(R.id.login_phonenum_check_comfirm);

        titleText = (TextView) findViewById(com.weltetia.common.R.id.titleText);
        titleText.setText(getResources().getString(R.string.login_phoneNum_login));
        backButton = (ImageView) findViewById(com.weltetia.common.R.id.title_back);
        backButton.setVisibility(View.VISIBLE);

        setTitleBack(backButton);

        toastLayout = findViewById(R.id.login_toast_layout);
        // The toast text view is looked up inside toastLayout, so that layout must contain it.
        toastText = (TextView) toastLayout.findViewById(R.id.register_oversea_toast_txt);

        try {
            inAnimation = AnimationHelper.loadAnimation(activity, R.anim.view_in);
            outAnimation = AnimationHelper.loadAnimation(activity, R.anim.view_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editText.setFocusable(true);
        editText.setEnabled(true);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-evaluates the confirm button, enabling it as soon as the trimmed
                // text is non-empty.
                updateLoginButtonState();

            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });


        // Sets the confirm button's starting state from the current field text before any edit
        // happens.
        updateLoginButtonState();

        confirmButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        loginPresenter = new LoginPresenter(this);
    }

    /**
     * Both buttons dismiss the dialog; only the left one leaves, through gotoLoginActivity, and
     * each path reports its own click event.
     */
    final void showBackDialog() {
        String middleBtnText = getResources().getString(R.string.regist_confirm);
        String msg = getResources().getString(R.string.phoneNum_back_tip);
        final String pageId = "back";
        final JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, msg, "取消", middleBtnText);
        jdDialog.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jdDialog.dismiss();
                gotoLoginActivity();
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
     * The back key is consumed by returning true and replaced by the confirmation dialog, so the
     * activity is not closed directly; every other key goes to the default handling.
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

    /**
     * Returns null because this screen gives the presenter no account text.
     */
    @Override
    public final String getLoginAccount() {
        return null;
    }

    /**
     * Locks input during a presenter request; loading is set first so text-change callbacks cannot
     * re-enable the confirm button.
     */
    @Override
    public final void showLoading() {
        loading = true;
        editText.setEnabled(false);
        editText.setEditable(false);
        confirmButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Re-enables the confirm button even when the field is empty; the next text change re-applies
     * the empty-text rule, and doNext still rejects empty input.
     */
    @Override
    public final void hideLoading() {
        loading = false;
        progressBar.setVisibility(View.GONE);
        editText.setEnabled(true);
        confirmButton.setEnabled(true);
        editText.setEditable(true);
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {

    }

    /**
     * Returns null because this screen supplies no UI listener to the presenter.
     */
    @Override
    public final IUiListener getUiListener() {
        return null;
    }

    @Override
    public final BaseActivity getBaseActivity() {
        return activity;
    }

    @Override
    public final void onLoginSuccess() {
    }

    /**
     * A null or empty message falls back to a LoginToast built from the generic failure title and
     * error strings; any other message appears in the banner until hideToastRunnable fades it 1500
     * ms later.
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

            // Earlier pending hides are not removed, so with two messages 1000 ms apart the first
            // hide runs 500 ms after the second message appears.
            handler.postDelayed(hideToastRunnable, 1500);

        }
    }


    /**
     * Fades the banner out and hides it when the animation ends, or hides it at once if starting
     * the animation throws; it does nothing when the out animation failed to load or the banner is
     * already hidden.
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
     * Returns an empty string instead of throwing when the activity has no Resources.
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
        return "PhoneLogin_UserExists";
    }

    @Override
    public final void onRegisterSuccess() {

    }

    @Override
    public final void startCountdown(int running) {

    }

    @Override
    public final void onCodeSent() {

    }

    @Override
    public final void showResultText(String resultShowText) {

    }

    /**
     * Enables confirm only for non-empty trimmed text; a null editText, before onCreate assigns
     * it, counts as valid. While loading, the button is not touched.
     */
    public final void updateLoginButtonState() {
        boolean flag = true;
        if (editText != null) {
            flag = !TextUtils.isEmpty(editText.getText().toString().trim());
        }
        if (Log.D) {
            Log.d("PhoneNumLoginCheckHistoryActivity", " updateLoginBtnStatus -->> flag : " + flag);
        }
        if (!loading) {
            if (flag) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        }
    }

}
