/*
 * Stand-in for the sign-in SDK's callback with a result (jd.wjlogin_sdk.common.listener
 * .OnDataCallback).
 */
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;

public abstract class OnDataCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(FailResult failResult);
}
