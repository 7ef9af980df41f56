/*
 * Stand-in for the host app platform's login callback (com.weltetia.common.login.ILogin).
 */
package com.weltetia.common.login;

public interface ILogin {
    void onSuccess(String userName);
}
