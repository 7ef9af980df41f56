/*
 * Stand-in for the sign-in SDK's callback (jd.wjlogin_sdk.common.listener.OnCommonCallback).
 */
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;

public abstract class OnCommonCallback {

    public abstract void onSuccess();

    public abstract void onFail(FailResult failResult);
}
