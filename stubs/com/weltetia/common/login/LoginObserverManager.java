/*
 * Stand-in for the host app platform's login observers (com.weltetia.common.login
 * .LoginObserverManager): keeps the callback that a deep-link login registered.
 */
package com.weltetia.common.login;

public class LoginObserverManager {

    private static final LoginObserverManager INSTANCE = new LoginObserverManager();

    private ILogin loginListener;

    public static LoginObserverManager getInstance() {
        return INSTANCE;
    }

    public void registerLoginListener(ILogin listener) {
        loginListener = listener;
    }

    public void unRegisterLoginListener() {
        loginListener = null;
    }

    /**
     * Runs the registered callback once, then drops it.
     */
    public void notifyLoginSuccess() {
        ILogin listener = loginListener;
        loginListener = null;
        if (listener != null) {
            listener.onSuccess(LoginUserBase.getLoginUserName());
        }
    }
}
