/*
 * Robolectric tests for the past-recipient page of phone login. Each test starts signed out and
 * prepares an account through Host.awaitingRecipient, so the SDK expects a recipient. The page
 * then opens as the host would open it, with the phone number and country code as extras. The
 * cases are a right name that signs in and closes the page, a wrong name that shows the message
 * inline and keeps the page, and the exit dialog that either stays or returns to the login screen.
 */
package com.jd.lib.login;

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
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginHistoryTest {

    @Before
    public void signedOut() {
        sdk().exitLogin();
    }

    static PhoneNumLoginCheckHistoryActivity historyPage(String phone) {
        return open(PhoneNumLoginCheckHistoryActivity.class,
                new Intent().putExtra("phoneNum", phone).putExtra("countryCode", "86"));
    }

    @Test
    public void rightRecipientSignsInAndClosesThePage() {
        awaitingRecipient("13700000001", "张三");
        Host host = Host.listen();
        PhoneNumLoginCheckHistoryActivity page = historyPage("13700000001");
        // A name made only of spaces leaves confirm disabled, so blank input counts as empty.
        page.editText.setText("  ");
        assertFalse(page.confirmButton.isEnabled());
        page.editText.setText("张三");
        page.confirmButton.performClick();

        assertEquals("user13700000001", sdk().getPin());
        // The listener was registered before the page opened, so it must have received the
        // type_login event that marks the sign-in.
        assertTrue(host.events.contains("type_login"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void wrongRecipientShowsTheMessageAndStays() {
        awaitingRecipient("13700000002", "李四");
        PhoneNumLoginCheckHistoryActivity page = historyPage("13700000002");
        page.editText.setText("王五");
        page.confirmButton.performClick();

        assertEquals(View.VISIBLE, page.toastLayout.getVisibility());
        assertEquals("历史收货人不正确", ((TextView) page.findViewById(R.id.register_oversea_toast_txt)).getText().toString());
        assertEquals("", sdk().getPin());
        assertFalse(page.isFinishing());
    }

    @Test
    public void backDialogGoesBackToTheLoginScreen() {
        PhoneNumLoginCheckHistoryActivity page = historyPage("13700000003");
        // The right button of the first dialog keeps the page. The second dialog, opened from the
        // title back button, leaves through its left button.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        dialog().rightButton.performClick();
        assertFalse(page.isFinishing());

        page.backButton.performClick();
        dialog().leftButton.performClick();
        Intent login = next(page);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login Intent carries the phoneNumLoginB4 marker and the clear-top flag, so
        // activities above an existing login screen are cleared.
        assertEquals("phoneNumLoginB4", login.getStringExtra("phoneNumLoginB4"));
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(page.isFinishing());
    }
}
