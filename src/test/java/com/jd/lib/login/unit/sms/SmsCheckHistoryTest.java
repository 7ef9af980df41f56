/*
 * Drives SMSCheckHistoryActivity, the page where a phone number must name a past recipient before
 * it is signed in. Each test opens the page through page() with the number and country code as
 * extras. It then acts on the page's public views and the dialog it raises, and checks the session
 * pin, the host events, recorded analytics, the latest toast and the intent started next.
 */
package com.jd.lib.login.unit.sms;

import static com.jd.lib.login.Host.awaitingRecipient;
import static com.jd.lib.login.Host.dialog;
import static com.jd.lib.login.Host.next;
import static com.jd.lib.login.Host.open;
import static com.jd.lib.login.Host.sdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.jd.lib.login.Host;
import com.jd.lib.login.LoginActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsCheckHistoryTest {

    @Before
    public void signedOut() {
        // Signing out first means the pin assertion can only pass through this page's own sign-in,
        // not through a session left by an earlier test.
        sdk().exitLogin();
    }

    static SMSCheckHistoryActivity page(String phone) {
        return open(SMSCheckHistoryActivity.class, new Intent().putExtra("phoneNum", phone).putExtra("countryCode", "86"));
    }

    @Test
    public void rightRecipientSignsInAndClosesThePage() {
        awaitingRecipient("13600000001", "赵六");
        Host host = Host.listen();
        SMSCheckHistoryActivity screen = page("13600000001");
        // With the recipient field still empty the commit button must be off; filling it turns on
        // both the button and the delete icon.
        assertFalse(screen.commitButton.isEnabled());
        screen.personEdit.setText("赵六");
        assertEquals(View.VISIBLE, screen.deleteIcon.getVisibility());
        screen.commitButton.performClick();

        assertEquals("user13600000001", sdk().getPin());
        assertTrue(host.events.contains("type_login"));
        assertTrue(screen.isFinishing());
        assertTrue(JDMtaUtils.getRecords().contains("PhoneLogin_UserLogin|SMSCheckHistoryActivity|NewLogin"));
    }

    @Test
    public void wrongRecipientShowsAToast() {
        awaitingRecipient("13600000002", "孙七");
        SMSCheckHistoryActivity screen = page("13600000002");
        screen.personEdit.setText("周八");
        screen.commitButton.performClick();

        // The toast carries the recipient failure's message between two line breaks, and the
        // button is enabled again so the user can retry.
        assertEquals("\n历史收货人不正确\n", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(screen.commitButton.isEnabled());
    }

    @Test
    public void exitDialogGoesBackToTheLoginScreenOrStays() {
        SMSCheckHistoryActivity screen = page("13600000003");
        // Only the key code matters here; no KeyEvent object is passed.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        dialog().rightButton.performClick();
        assertFalse(screen.isFinishing());

        // The back icon raises the same exit dialog as the back key, and its left button is the
        // one that leaves.
        screen.backIcon.performClick();
        dialog().leftButton.performClick();
        Intent login = next(screen);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is told where it came from through an extra whose key and value are the
        // same string.
        assertEquals("phoneNumLoginB4", login.getStringExtra("phoneNumLoginB4"));
        assertTrue(screen.isFinishing());
    }
}
