/*
 * Robolectric tests for the face-login switch screen, run against the login SDK's in-memory
 * accounts. signedIn adds an account and logs it in by password, so the screen opens with a
 * session. Each test then toggles the checkbox and answers the dialogs that follow. The cases are
 * turning the feature on through the agreement dialog and off again, sending an account without
 * real-name status to verification, and the branches where no session exists at open or the
 * session ends before a toggle.
 */
package com.jd.lib.login;

import static com.jd.lib.login.Host.dialog;
import static com.jd.lib.login.Host.next;
import static com.jd.lib.login.Host.open;
import static com.jd.lib.login.Host.sdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.weltetia.common.ui.JDDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.Account;
import jd.wjlogin_sdk.model.FailResult;

@RunWith(RobolectricTestRunner.class)
public class FaceLoginSwitchTest {

    static Account signedIn(String name, boolean realName) {
        // The phone number is "1" followed by the absolute hash code of the name, so each test
        // name gets its own number.
        Account account = sdk().addAccount(name, "pw", "1" + Math.abs(name.hashCode()));
        account.realName = realName;
        // The callbacks are empty because the assertions that follow run right after this call, so
        // the SDK must finish the login before the call returns.
        sdk().loginWithPassword(name, "pw", new OnCommonCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(FailResult failResult) {
            }
        });
        return account;
    }

    @Test
    public void agreeingTurnsFaceLoginOnAndConfirmingTurnsItOff() {
        Account account = signedIn("frank", true);
        FaceLoginSwitchActivityV2 screen = open(FaceLoginSwitchActivityV2.class);
        assertTrue(screen.checkBox.isEnabled());
        assertFalse(screen.faceSwitchEnabled);

        screen.checkBox.performClick();
        JDDialog protocol = dialog();
        Spanned message = (Spanned) protocol.messageView.getText();
        TextPaint paint = new TextPaint();
        // Applies the first clickable span's draw state to a fresh paint, which reads the link
        // colour used in the agreement message.
        message.getSpans(0, message.length(), ClickableSpan.class)[0].updateDrawState(paint);
        assertEquals(Color.RED, paint.getColor());
        protocol.rightButton.performClick();
        assertTrue(account.faceLogin);
        assertTrue(screen.faceSwitchEnabled);
        assertTrue(screen.checkBox.isEnabled());

        // A second click on the enabled switch goes through a confirmation dialog, and its right
        // button turns the feature off again.
        screen.checkBox.performClick();
        dialog().rightButton.performClick();
        assertFalse(account.faceLogin);
        assertFalse(screen.faceSwitchEnabled);
    }

    @Test
    public void accountWithoutRealNameIsSentToVerify() {
        Account account = signedIn("grace", false);
        ActivityController<FaceLoginSwitchActivityV2> controller = Robolectric.buildActivity(FaceLoginSwitchActivityV2.class).setup();
        FaceLoginSwitchActivityV2 screen = controller.get();
        screen.checkBox.performClick();
        dialog().rightButton.performClick();

        JDDialog verify = dialog();
        assertTrue(verify.messageView.getText().toString().contains("实名认证"));
        verify.rightButton.performClick();
        // The verification page is started for a result with request code 13, and its url carries
        // the account name and a return address.
        ShadowActivity.IntentForResult web = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(13, web.requestCode);
        assertEquals("https://realname.example/verify?account=grace&directReturnUrl=http://facelogin.realname.example/",
                web.intent.getStringExtra("url"));
        assertFalse(screen.faceSwitchEnabled);

        // back on the page, the switch is checked again
        account.faceLogin = true;
        // The account is changed directly and then pause and resume run, which shows that the
        // screen re-reads the switch state on resume.
        controller.pause().resume();
        assertTrue(screen.faceSwitchEnabled);
    }

    @Test
    public void sessionBranches() {
        // no session at open: logged out and the login screen opens
        sdk().exitLogin();
        FaceLoginSwitchActivityV2 noSession = open(FaceLoginSwitchActivityV2.class);
        assertEquals(LoginActivity.class.getName(), next(noSession).getComponent().getClassName());

        // closing after the session is gone: the login screen, then the close after signing in
        Account account = signedIn("heidi", true);
        account.faceLogin = true;
        FaceLoginSwitchActivityV2 screen = open(FaceLoginSwitchActivityV2.class);
        assertTrue(screen.faceSwitchEnabled);
        // Ending the session after the screen has opened makes the off toggle send the user to log
        // in first, and the account stays unchanged until then.
        sdk().exitLogin();
        screen.checkBox.performClick();
        dialog().rightButton.performClick();
        Intent login = next(screen);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(account.faceLogin);

        LoginActivity loginScreen = open(LoginActivity.class, login);
        SignInTest.signIn(loginScreen, "heidi", "pw");
        // Signing in on that login screen completes the pending switch-off and updates the screen
        // that is still open.
        assertFalse(account.faceLogin);
        assertFalse(screen.faceSwitchEnabled);
        assertTrue(screen.checkBox.isEnabled());
    }
}
