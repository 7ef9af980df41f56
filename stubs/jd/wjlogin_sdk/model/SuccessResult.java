/*
 * Stand-in for the sign-in SDK's registration start result (jd.wjlogin_sdk.model.SuccessResult):
 * the registration token and the code resend interval in seconds.
 */
package jd.wjlogin_sdk.model;

public class SuccessResult {

    private final String token;
    private final int interval;

    public SuccessResult(String token, int interval) {
        this.token = token;
        this.interval = interval;
    }

    public String getToken() {
        return token;
    }

    public int getInterval() {
        return interval;
    }
}
