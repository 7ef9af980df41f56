package com.jd.lib.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.UserUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.Account;
import jd.wjlogin_sdk.model.FailResult;

/**
 * Test helper: plays the host app, which starts the module's screens with an Intent.
 */
public final class Host {

    /** Types of the events posted on the default EventBus since listen(). */
    public final List<String> events = new ArrayList<String>();

    public static WJLoginHelper sdk() {
        return UserUtil.getWJLoginHelper();
    }

    /**
     * An account whose phone login got past the code and must now name a past recipient.
     */
    public static void awaitingRecipient(String phone, String recipient) {
        Account account = sdk().addAccount("user" + phone, "pw", phone);
        account.asksRecipient = true;
        account.recipients.add(recipient);
        sendCode(phone);
        sdk().checkMsgCodeForPhoneNumLogin(phone, "86", sdk().readOutbox(phone), new OnCommonCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(FailResult failResult) {
            }
        });
    }

    /** A phone-login code sent to the number, as the host does before the code page. */
    public static void sendCode(String phone) {
        sdk().sendMsgCodeForPhoneNumLogin(phone, "86", new OnDataCallback<Integer>() {
            @Override
            public void onSuccess(Integer seconds) {
            }

            @Override
            public void onFail(FailResult failResult) {
            }
        });
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    public static JDDialog dialog() {
        return (JDDialog) ShadowDialog.getLatestDialog();
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Host listen() {
        Host host = new Host();
        EventBus.getDefault().register(host);
        return host;
    }

    public void onEvent(BaseEvent event) {
        events.add(event.getType());
    }
}
