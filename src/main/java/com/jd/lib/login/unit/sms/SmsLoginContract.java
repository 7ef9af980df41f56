/*
 * Declares the view side that SmsCheckPresenter calls: progress display, tips and toasts, the
 * completion notice, the tracking page id, the phone number, and the host activity that is
 * finished after success.
 */
package com.jd.lib.login.unit.sms;

import com.weltetia.common.BaseActivity;

public interface SmsLoginContract {

    /**
     * The past-recipient page, as SmsCheckPresenter drives it.
     */
    interface CheckHistoryView {
        String getTrackPageId();

        void showTip(int resId);

        void showTip(String str);

        void showRequestProgress();

        void hideRequestProgress();

        void showTipToast(String str);

        void onRequestComplete();

        String getPhoneNumber();

        BaseActivity getHostActivity();
    }
}
