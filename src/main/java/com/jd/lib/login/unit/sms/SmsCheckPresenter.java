/*
 * Drives the past-recipient check. checkHistoryPerson shows progress and asks the login helper to
 * verify the phone, the country code and the named recipient. The callback hides progress on
 * either outcome. On success it posts a type_login event on the default EventBus, tells the view
 * the request is done and finishes the host activity. On failure it shows the SDK's message as a
 * toast. trackClick reports click events under the view's tracking page id.
 */
package com.jd.lib.login.unit.sms;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;
import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * Checks a past recipient through the sign-in SDK and records the page's clicks.
 */
public class SmsCheckPresenter {

    private final SmsLoginContract.CheckHistoryView view;

    /**
     * type is the login step of the page (2: the past-recipient check), the only step here.
     */
    public SmsCheckPresenter(SmsLoginContract.CheckHistoryView view, int type) {
        this.view = view;
    }

    public void trackClick(String className, String eventId) {
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication(), eventId, className, view.getTrackPageId());
    }

    public void checkHistoryPerson(String phone, String countryCode, String person) {
        view.showRequestProgress();
        UserUtil.getWJLoginHelper().checkHistory4PhoneNumLogin(phone, countryCode, person, new OnCommonCallback() {
            @Override
            public void onSuccess() {
                view.hideRequestProgress();
                EventBus.getDefault().post(new BaseEvent("type_login"));
                view.onRequestComplete();
                view.getHostActivity().finish();
            }

            @Override
            public void onFail(FailResult failResult) {
                view.hideRequestProgress();
                // The page stays open after a failure, so the user can correct the name and submit
                // again.
                view.showTipToast(failResult.getMessage());
            }
        });
    }
}
