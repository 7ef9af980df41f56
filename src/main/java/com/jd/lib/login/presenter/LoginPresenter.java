/*
 * Each public method shows loading, calls one login-SDK method with a callback, and ends loading
 * inside that callback on every path shown. Failures go through fail, which hides loading and then
 * shows the SDK message. Sign-ins go through the inner LoginCallback, which the code check and the
 * past-recipient check share.
 */
package com.jd.lib.login.presenter;

import android.content.Intent;

import com.jd.lib.login.PhoneNumLoginCheckHistoryActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.utils.UserUtil;

import de.greenrobot.event.EventBus;
import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * Phone-number login through the sign-in SDK, with loading shown around each request.
 */
public class LoginPresenter {

    private final LoginContract.LoginView view;

    public LoginPresenter(LoginContract.LoginView view) {
        this.view = view;
    }

    /**
     * Asks the SDK to send a login code to the phone. On success, the seconds the SDK returns
     * start the view's countdown.
     */
    public void requestMsgCode(String phone, String countryCode) {
        view.showLoading();
        UserUtil.getWJLoginHelper().sendMsgCodeForPhoneNumLogin(phone, countryCode, new OnDataCallback<Integer>() {
            @Override
            public void onSuccess(Integer resendSeconds) {
                // The countdown starts before loading ends, so hideLoading keeps get-code disabled.
                view.startCountdown(resendSeconds);
                view.onCodeSent();
                view.hideLoading();
            }

            @Override
            public void onFail(FailResult failResult) {
                fail(failResult);
            }
        });
    }

    /**
     * A right code signs in; an account that asks for a past recipient goes to that step instead.
     */
    public void checkMsgCode(final String phone, final String countryCode, String code) {
        view.showLoading();
        UserUtil.getWJLoginHelper().checkMsgCodeForPhoneNumLogin(phone, countryCode, code, new LoginCallback() {
            @Override
            public void onFail(FailResult failResult) {
                // Only NEED_RECIPIENT is handled here; every other failure falls through to the
                // shared fail path of LoginCallback.
                if (failResult.getReplyCode() != FailResult.NEED_RECIPIENT) {
                    super.onFail(failResult);
                    return;
                }
                view.hideLoading();
                // The phone and country code are passed to the history page as the "phoneNum" and
                // "countryCode" extras. This page stays open underneath it.
                Intent intent = new Intent(view.getBaseActivity(), PhoneNumLoginCheckHistoryActivity.class);
                intent.putExtra("phoneNum", phone);
                intent.putExtra("countryCode", countryCode);
                view.getBaseActivity().startActivity(intent);
            }
        });
    }

    /**
     * Signs in by naming a past recipient for the account, with the same success and failure
     * handling as a code check.
     */
    public void checkHistoryPerson(String phone, String countryCode, String person) {
        view.showLoading();
        UserUtil.getWJLoginHelper().checkHistory4PhoneNumLogin(phone, countryCode, person, new LoginCallback());
    }

    /**
     * Shared failure path: loading ends before the SDK message is shown.
     */
    private void fail(FailResult failResult) {
        view.hideLoading();
        view.showMessage(failResult.getMessage());
    }

    /**
     * A sign-in: the login event for the hosting login screen, then the page closes.
     */
    private class LoginCallback extends OnCommonCallback {
        @Override
        public void onSuccess() {
            // Order of steps: loading ends, the "type_login" event is posted, the view is told of
            // the sign-in, and only then does the hosting activity finish.
            view.hideLoading();
            EventBus.getDefault().post(new BaseEvent("type_login"));
            view.onLoginSuccess();
            view.getBaseActivity().finish();
        }

        @Override
        public void onFail(FailResult failResult) {
            fail(failResult);
        }
    }
}
