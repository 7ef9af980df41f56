/*
 * Robolectric tests for the SMS-code page of phone login. codePage sends a code first and then
 * opens the page with the phone, country code, registration flag and password-expiry time as
 * extras. confirm types a code into the code field and clicks confirm. The cases are the resend
 * countdown, a correct code that signs in, the presenter's other outcomes (a wrong code, an
 * account that asks for a past recipient, an unregistered number) and the exit dialog.
 */
package com.jd.lib.login;

import static com.jd.lib.login.Host.dialog;
import static com.jd.lib.login.Host.idle;
import static com.jd.lib.login.Host.next;
import static com.jd.lib.login.Host.open;
import static com.jd.lib.login.Host.sdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltetia.common.ui.JDDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import jd.wjlogin_sdk.model.Account;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginMsgTest {

    @Before
    public void signedOut() {
        sdk().exitLogin();
    }

    /** The SMS-code page as the host opens it after sending a code. */
    static PhoneNumLoginCheckMsgActivity codePage(String phone, boolean hasRegister) {
        Host.sendCode(phone);
        return open(PhoneNumLoginCheckMsgActivity.class, new Intent().putExtra("phoneNum", phone)
                .putExtra("countryCode", "86").putExtra("hasRegister", hasRegister).putExtra("pwdExpireTime", 1));
    }

    static void confirm(PhoneNumLoginCheckMsgActivity page, String code) {
        ((EditText) page.findViewById(R.id.login_phonenum_msg)).setText(code);
        page.confirmButton.performClick();
    }

    @Test
    public void countdownEndsInResendWhichSendsANewCode() throws InterruptedException {
        PhoneNumLoginCheckMsgActivity page = open(PhoneNumLoginCheckMsgActivity.class,
                new Intent().putExtra("phoneNum", "13900000001").putExtra("pwdExpireTime", 2).putExtra("msg", "验证码已发送"));
        // The msg extra is shown as a toast as soon as the page opens, and confirm starts disabled
        // because no code has been typed.
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(page.confirmButton.isEnabled());
        // Waits at most 60 rounds of 100 ms for the get-code button to be enabled again. Each
        // round idles the main looper, which runs whatever the countdown posted since the last
        // round.
        for (int i = 0; i < 60 && !page.getCodeButton.isEnabled(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("重新获取", page.getCodeButton.getText().toString());

        // Resend puts a new code in the SDK outbox for that number and disables the button again
        // for a fresh countdown.
        page.getCodeButton.performClick();
        assertNotNull(sdk().readOutbox("13900000001"));
        assertFalse(page.getCodeButton.isEnabled());
    }

    @Test
    public void rightCodeSignsInAndClosesThePage() {
        sdk().addAccount("dave", "pw", "13900000002");
        Host host = Host.listen();
        PhoneNumLoginCheckMsgActivity page = codePage("13900000002", true);
        // readOutbox returns the code that the SDK sent to the number, so the code typed here is
        // the correct one.
        confirm(page, sdk().readOutbox("13900000002"));

        assertEquals("dave", sdk().getPin());
        assertTrue(host.events.contains("type_login"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void presenterBranches() {
        // a wrong code: the message in the inline toast layout
        PhoneNumLoginCheckMsgActivity wrong = codePage("13900000003", true);
        // This code was never sent, so the check fails. The message appears in the page's inline
        // toast layout, not as a system toast.
        confirm(wrong, "000000x");
        assertEquals(View.VISIBLE, wrong.toastLayout.getVisibility());
        assertEquals("验证码错误", ((TextView) wrong.findViewById(R.id.register_oversea_toast_txt)).getText().toString());
        assertFalse(wrong.isFinishing());

        // an account that asks for a past recipient: that page opens with the number
        Account account = sdk().addAccount("erin", "pw", "13900000004");
        // With asksRecipient set, a correct code opens the past-recipient page with the number
        // instead of creating a session, so the pin stays empty.
        account.asksRecipient = true;
        PhoneNumLoginCheckMsgActivity recipient = codePage("13900000004", true);
        confirm(recipient, sdk().readOutbox("13900000004"));
        Intent history = next(recipient);
        assertEquals(PhoneNumLoginCheckHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("13900000004", history.getStringExtra("phoneNum"));
        assertEquals("", sdk().getPin());

        // a new number: the register dialog, whose "注册" registers and signs it in
        PhoneNumLoginCheckMsgActivity fresh = codePage("13900000005", false);
        confirm(fresh, sdk().readOutbox("13900000005"));
        JDDialog register = dialog();
        Spanned tip = (Spanned) register.messageView.getText();
        assertEquals(2, tip.getSpans(0, tip.length(), ClickableSpan.class).length);
        register.rightButton.performClick();
        assertEquals("13900000005", sdk().getPin());
        assertTrue(fresh.isFinishing());
    }

    @Test
    public void backDialogLeavesOrStays() {
        PhoneNumLoginCheckMsgActivity page = codePage("13900000006", true);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        // The right button of the exit dialog keeps the page. The left button closes it and
        // records a positive lastExitTime.
        dialog().rightButton.performClick();
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        dialog().leftButton.performClick();
        assertTrue(page.isFinishing());
        assertTrue(PhoneNumLoginCheckMsgActivity.lastExitTime > 0);
    }
}
