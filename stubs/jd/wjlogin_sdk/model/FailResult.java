/*
 * Stand-in for the sign-in SDK's failure (jd.wjlogin_sdk.model.FailResult): a reply code, the
 * message to show and, for a real-name check, the verification page.
 */
package jd.wjlogin_sdk.model;

public class FailResult {

    public static final int WRONG_CODE = 1;
    public static final int EXPIRED_CODE = 2;
    public static final int WRONG_RECIPIENT = 3;
    public static final int WRONG_PASSWORD = 4;
    public static final int UNKNOWN_ACCOUNT = 5;
    public static final int NO_SESSION = 6;
    public static final int NEED_RECIPIENT = 7;
    public static final int NOT_REAL_NAME = 8;
    public static final int UNKNOWN_TOKEN = 9;

    private final int replyCode;
    private final String message;
    private String title;
    private String url;

    public FailResult(int replyCode, String message) {
        this.replyCode = replyCode;
        this.message = message;
    }

    public FailResult(int replyCode, String title, String message, String url) {
        this(replyCode, message);
        this.title = title;
        this.url = url;
    }

    public int getReplyCode() {
        return replyCode;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
