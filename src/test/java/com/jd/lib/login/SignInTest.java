/*
 * Robolectric tests for the password sign-in screens and the way they hand results back. Each test
 * starts signed out and switches back to light mode afterwards, so dark mode set by one test does
 * not reach the next through the shared DeepDarkChangeManager instance. signIn fills the shared
 * form ids and clicks submit, and FaceLoginSwitchTest reuses it on LoginActivity. The cases are a
 * successful sign-in returned to the host, failure and empty-input messages, recreation, the back
 * broadcast, dark-mode colours, and a deep-link login that runs its callback.
 */
package com.jd.lib.login;

import static com.jd.lib.login.Host.next;
import static com.jd.lib.login.Host.open;
import static com.jd.lib.login.Host.sdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;
import com.weltetia.common.login.ILogin;
import com.weltetia.common.utils.DeepDarkChangeManager;
import com.weltetia.common.utils.DeepDarkUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void signedOut() {
        sdk().exitLogin();
    }

    @After
    public void lightMode() {
        DeepDarkChangeManager.getInstance().setUIMode(DeepDarkChangeManager.MODE_LIGHT);
    }

    static void signIn(Activity screen, String account, String password) {
        ((EditText) screen.findViewById(R.id.login_account_et)).setText(account);
        ((EditText) screen.findViewById(R.id.login_password_et)).setText(password);
        screen.findViewById(R.id.login_submit_btn).performClick();
    }

    @Test
    public void signingInHandsTheLoginBackToTheHost() {
        sdk().addAccount("alice", "secret", "13800000001");
        ChinaMobileLoginActivity screen = open(ChinaMobileLoginActivity.class);
        signIn(screen, "alice", "secret");

        assertTrue(screen.isFinishing());
        // On success the screen finishes with RESULT_OK and a result Intent. The Intent holds the
        // user name, a cookie containing pin=<name>, and common params that begin with uuid=.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("alice", result.getStringExtra("username"));
        assertTrue(result.getStringExtra("cookie").contains("pin=alice"));
        assertTrue(result.getStringExtra("commonParams").startsWith("uuid="));
    }

    @Test
    public void failedSignInOrEmptySessionKeepsTheScreen() {
        sdk().addAccount("bob", "secret", "13800000002");
        ChinaMobileLoginActivity screen = open(ChinaMobileLoginActivity.class);

        signIn(screen, "bob", "wrong");
        assertEquals("账号或密码不正确", ShadowToast.getTextOfLatestToast());
        signIn(screen, "", "secret");
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
        // A type_login event with no session makes the screen toast a retry message instead of
        // closing.
        EventBus.getDefault().post(new BaseEvent("type_login"));
        assertEquals("登录失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void recreatedScreenKeepsOneForm() {
        // After recreate, the parent frame must hold exactly one child, so the form is not added
        // twice.
        ActivityController<ChinaMobileLoginActivity> controller =
                Robolectric.buildActivity(ChinaMobileLoginActivity.class).setup().recreate();
        ViewGroup parent = (ViewGroup) controller.get().findViewById(R.id.fl_mobile_login_parent);
        assertEquals(1, parent.getChildCount());
    }

    @Test
    public void backSendsTheFinishBroadcastAndCloses() {
        ChinaMobileLoginActivity screen = open(ChinaMobileLoginActivity.class);
        // The title back button closes the screen and sends the user-activity finish broadcast,
        // limited to the host package.
        screen.findViewById(R.id.login_title_back).performClick();

        assertTrue(screen.isFinishing());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent finish = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.weltetia.action.user.activity.finish", finish.getAction());
        assertEquals("com.weltetia.app.mall", finish.getPackage());
        int sent = broadcasts.size();
        ChinaMobileLoginActivity other = open(ChinaMobileLoginActivity.class);
        // The hardware back key sends the same broadcast, so exactly one more broadcast appears
        // than before.
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(sent + 1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void darkModeColoursTheScreen() {
        ChinaMobileLoginActivity screen = open(ChinaMobileLoginActivity.class);
        // Switching mode recolours the screen that is already open. The frame gets the dark
        // background, and switching back gives the title bar white.
        DeepDarkChangeManager.getInstance().setUIMode(DeepDarkChangeManager.MODE_DARK);
        assertEquals(DeepDarkUtils.getDarkColor_F2F2F2_bg1(), ((ColorDrawable) screen.parentFrame.getBackground()).getColor());
        DeepDarkChangeManager.getInstance().setUIMode(DeepDarkChangeManager.MODE_LIGHT);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) screen.titleBar.getBackground()).getColor());
    }

    @Test
    public void deepLinkLoginRunsItsCallbackAfterSigningIn() {
        sdk().addAccount("carol", "secret", "13800000003");
        final String[] signedIn = new String[1];
        Activity from = open(DemoActivity.class);
        // The helper starts LoginActivity from the given activity. Signing in there must call the
        // ILogin callback with the user name.
        DeepLinkLoginHelper.startLoginActivity(from, null, new ILogin() {
            @Override
            public void onSuccess(String userName) {
                signedIn[0] = userName;
            }
        }, "test");
        Intent intent = next(from);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = open(LoginActivity.class, intent);
        signIn(login, "carol", "secret");
        assertTrue(login.isFinishing());
        assertNotNull(signedIn[0]);
        assertEquals("carol", signedIn[0]);
    }
}
