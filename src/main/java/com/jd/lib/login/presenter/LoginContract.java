/*
 * Declares the view side of the phone-login flow that LoginPresenter calls into. It covers loading
 * state, messages and strings, sent-code and sign-in notices, the resend countdown, the QQ
 * listener and the hosting activity.
 */
package com.jd.lib.login.presenter;

import com.weltetia.common.BaseActivity;
import com.tencent.tauth.IUiListener;

public interface LoginContract {

    /**
     * A phone-login page, as LoginPresenter drives it.
     */
    interface LoginView {
        String getLoginAccount();

        void showLoading();

        void hideLoading();

        void onFocusChanged(boolean hasFocus);

        IUiListener getUiListener();

        BaseActivity getBaseActivity();

        void onCodeSent();

        void onRegisterSuccess();

        void showMessage(String msg);

        String getResString(int id);

        String getMtaPageId();

        void onLoginSuccess();

        void showResultText(String resultShowText);

        void startCountdown(int running);
    }
}
