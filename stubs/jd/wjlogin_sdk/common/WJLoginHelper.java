/*
 * Stand-in for the sign-in SDK (jd.wjlogin_sdk.common.WJLoginHelper). The sign-in service is not
 * here: accounts, codes and the session live in memory. SMS and voice codes are made at random,
 * expire after the resend interval and go to an outbox that a test or a try reads in place of a
 * phone. Every answer goes to the callback at once, on the caller's thread.
 */
package jd.wjlogin_sdk.common;

import android.os.SystemClock;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.Account;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.SuccessResult;

public class WJLoginHelper {

    private static final String REAL_NAME_URL = "https://realname.example/verify?account=";
    /** Seconds before a code may be sent again; a code expires with them. */
    private static final int RESEND_SECONDS = 60;

    private final SecureRandom random = new SecureRandom();
    private final List<Account> accounts = new ArrayList<Account>();
    /** Latest code sent to each phone number or registration token. */
    private final Map<String, String> outbox = new HashMap<String, String>();
    private final Map<String, Long> codeExpiry = new HashMap<String, Long>();
    /** Phone numbers whose code was right and that must name a past recipient next. */
    private final Set<String> awaitingRecipient = new HashSet<String>();
    /** Registration token to its phone number, and the tokens whose voice code was right. */
    private final Map<String, String> registrations = new HashMap<String, String>();
    private final Set<String> verifiedTokens = new HashSet<String>();
    private Account session;
    private String a2;

    /** Adds an account, as the service's data would hold it. */
    public Account addAccount(String name, String password, String phone) {
        Account account = new Account(name, password, phone);
        accounts.add(account);
        return account;
    }

    /** The latest code sent to a phone number or registration token, or null. */
    public String readOutbox(String phoneOrToken) {
        return outbox.get(phoneOrToken);
    }

    public String getPin() {
        return session == null ? "" : session.name;
    }

    public String getA2() {
        return session == null ? "" : a2;
    }

    public String getUserAccount() {
        return session == null ? "" : session.name;
    }

    public void exitLogin() {
        session = null;
        a2 = null;
    }

    public void loginWithPassword(String name, String password, OnCommonCallback callback) {
        Account account = find(name, null);
        if (account == null) {
            callback.onFail(new FailResult(FailResult.UNKNOWN_ACCOUNT, "账号不存在"));
        } else if (!account.password.equals(password)) {
            callback.onFail(new FailResult(FailResult.WRONG_PASSWORD, "账号或密码不正确"));
        } else {
            signIn(account);
            callback.onSuccess();
        }
    }

    /** Sends a phone-login code; the callback gets the resend interval in seconds. */
    public void sendMsgCodeForPhoneNumLogin(String phone, String countryCode, OnDataCallback<Integer> callback) {
        callback.onSuccess(sendCode(phone));
    }

    /**
     * A right code signs the number's account in, registering a new number first; an account that
     * asks for it must then name a past recipient.
     */
    public void checkMsgCodeForPhoneNumLogin(String phone, String countryCode, String code,
                                             OnCommonCallback callback) {
        FailResult fail = checkCode(phone, code);
        if (fail != null) {
            callback.onFail(fail);
            return;
        }
        Account account = find(null, phone);
        if (account == null) {
            account = addAccount(phone, UUID.randomUUID().toString(), phone);
        }
        if (account.asksRecipient) {
            awaitingRecipient.add(phone);
            callback.onFail(new FailResult(FailResult.NEED_RECIPIENT, "请填写历史收货人"));
            return;
        }
        signIn(account);
        callback.onSuccess();
    }

    public void checkHistory4PhoneNumLogin(String phone, String countryCode, String person,
                                           OnCommonCallback callback) {
        Account account = find(null, phone);
        if (account == null || !awaitingRecipient.contains(phone)) {
            callback.onFail(new FailResult(FailResult.WRONG_CODE, "请先获取并填写验证码"));
        } else if (!account.recipients.contains(person)) {
            callback.onFail(new FailResult(FailResult.WRONG_RECIPIENT, "历史收货人不正确"));
        } else {
            awaitingRecipient.remove(phone);
            signIn(account);
            callback.onSuccess();
        }
    }

    /** Starts a registration for a phone number: its token and the code resend interval. */
    public void startOnekeyRegister(String phone, OnDataCallback<SuccessResult> callback) {
        String token = UUID.randomUUID().toString();
        registrations.put(token, phone);
        callback.onSuccess(new SuccessResult(token, RESEND_SECONDS));
    }

    public void getOnekeyRegisterVoiceSms(String token, OnDataCallback<Integer> callback) {
        if (!registrations.containsKey(token)) {
            callback.onFail(unknownToken());
            return;
        }
        callback.onSuccess(sendCode(token));
    }

    public void checkOnekeyRegisterVoiceSms(String token, String code, OnCommonCallback callback) {
        FailResult fail = registrations.containsKey(token) ? checkCode(token, code) : unknownToken();
        if (fail != null) {
            callback.onFail(fail);
            return;
        }
        verifiedTokens.add(token);
        callback.onSuccess();
    }

    /** Creates the account of a registration whose code was checked, and signs it in. */
    public void setPasswordForRegister(String token, String password, OnCommonCallback callback) {
        if (!verifiedTokens.remove(token)) {
            callback.onFail(unknownToken());
            return;
        }
        String phone = registrations.remove(token);
        signIn(addAccount(phone, password, phone));
        callback.onSuccess();
    }

    public void checkFaceSwitch(OnDataCallback<Boolean> callback) {
        if (session == null) {
            callback.onFail(noSession());
        } else {
            callback.onSuccess(session.faceLogin);
        }
    }

    public void openFaceSwitch(String account, OnCommonCallback callback) {
        setFaceSwitch(session != null && session.name.equals(account), true, callback);
    }

    public void closeFaceSwitch(OnCommonCallback callback) {
        setFaceSwitch(session != null, false, callback);
    }

    public void checkRealName(OnCommonCallback callback) {
        if (session == null) {
            callback.onFail(noSession());
        } else if (session.realName) {
            callback.onSuccess();
        } else {
            callback.onFail(new FailResult(FailResult.NOT_REAL_NAME, "实名认证", "开启人脸登录前请先完成实名认证",
                    REAL_NAME_URL + session.name));
        }
    }

    private void setFaceSwitch(boolean signedIn, boolean on, OnCommonCallback callback) {
        if (!signedIn) {
            callback.onFail(noSession());
            return;
        }
        session.faceLogin = on;
        callback.onSuccess();
    }

    private int sendCode(String key) {
        outbox.put(key, String.format("%06d", random.nextInt(1000000)));
        codeExpiry.put(key, SystemClock.elapsedRealtime() + RESEND_SECONDS * 1000L);
        return RESEND_SECONDS;
    }

    /** Null for a right, unexpired code, which is then used up. */
    private FailResult checkCode(String key, String code) {
        String sent = outbox.get(key);
        if (sent == null || !sent.equals(code)) {
            return new FailResult(FailResult.WRONG_CODE, "验证码错误");
        }
        if (SystemClock.elapsedRealtime() > codeExpiry.get(key)) {
            return new FailResult(FailResult.EXPIRED_CODE, "验证码已过期，请重新获取");
        }
        outbox.remove(key);
        return null;
    }

    private Account find(String name, String phone) {
        for (Account account : accounts) {
            if (account.name.equals(name) || account.phone.equals(phone)) {
                return account;
            }
        }
        return null;
    }

    private void signIn(Account account) {
        session = account;
        a2 = UUID.randomUUID().toString().replace("-", "");
    }

    private static FailResult noSession() {
        return new FailResult(FailResult.NO_SESSION, "登录状态已失效，请重新登录");
    }

    private static FailResult unknownToken() {
        return new FailResult(FailResult.UNKNOWN_TOKEN, "注册信息已失效，请重新注册");
    }
}
