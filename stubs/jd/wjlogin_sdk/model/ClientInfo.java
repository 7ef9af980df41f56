/*
 * Stand-in for the sign-in SDK's client info (jd.wjlogin_sdk.model.ClientInfo): the app id.
 */
package jd.wjlogin_sdk.model;

public class ClientInfo {

    private final int dwAppID;

    public ClientInfo(int dwAppID) {
        this.dwAppID = dwAppID;
    }

    public int getDwAppID() {
        return dwAppID;
    }
}
