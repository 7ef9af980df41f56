/*
 * Robolectric tests for registration by phone number: the one-key registration page, its agreement
 * panel and optional enterprise entry, the voice-code page, and the set-password page that creates
 * the account. register types a number, clicks next and returns the Intent the page started. Later
 * tests open that Intent as the voice-code page. Each later step reads codes from the SDK outbox,
 * the way a user would read a call or message.
 */
package com.jd.lib.login;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.lib.login.ui.RegistLayerView;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.FailResult;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** Registers a number on the registration page: the voice-code page's Intent. */
    static Intent register(String phone) {
        OneKeyRegisterActivity page = open(OneKeyRegisterActivity.class);
        ((EditText) page.findViewById(R.id.register_phone_et)).setText(phone);
        page.findViewById(R.id.register_next_btn).performClick();
        return next(page);
    }

    @Test
    public void registeringANumberOpensTheVoiceCodePage() {
        Intent voice = register("13500000001");
        assertEquals(RegisterVoiceCheckActivity.class.getName(), voice.getComponent().getClassName());
        // The voice-code Intent marks the one-key origin and carries the number, a time value of
        // 60 and a token.
        assertTrue(voice.getBooleanExtra("isFromOnekey", false));
        assertEquals("13500000001", voice.getStringExtra("phoneNum"));
        assertEquals(60, voice.getIntExtra("time", 0));
        final boolean[] known = new boolean[1];
        // The SDK accepts a voice-code request for that token, which shows that the registration
        // page passed on a token the SDK knows. known is checked right after the call, so the
        // callback must run before the call returns.
        sdk().getOnekeyRegisterVoiceSms(voice.getStringExtra("token"), new OnDataCallback<Integer>() {
            @Override
            public void onSuccess(Integer interval) {
                known[0] = true;
            }

            @Override
            public void onFail(FailResult failResult) {
            }
        });
        assertTrue(known[0]);

        // With an empty number, next stays on the page and shows a toast asking for a phone
        // number.
        OneKeyRegisterActivity empty = open(OneKeyRegisterActivity.class);
        empty.findViewById(R.id.register_next_btn).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementPanelLinksOpenTheirPages() {
        OneKeyRegisterActivity page = open(OneKeyRegisterActivity.class);
        TextView agreement = (TextView) page.findViewById(R.id.register_layer_show_agreement);
        Spanned text = (Spanned) agreement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The agreement text holds three links. The second one starts a web page for the privacy
        // agreement.
        assertEquals(3, links.length);
        links[1].onClick(agreement);
        assertEquals("https://agreement.example/privacy", next(page).getStringExtra("url"));
    }

    @Test
    public void recreatedPageKeepsOneFormAndAPanelWithoutActivityStaysQuiet() {
        // After setup and then recreate, the register frame must still hold exactly one child, so
        // the form is not added twice. Calling setupAgreementSpans with null must then return
        // without throwing.
        ActivityController<OneKeyRegisterActivity> controller =
                Robolectric.buildActivity(OneKeyRegisterActivity.class).setup().recreate();
        OneKeyRegisterActivity page = controller.get();
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.fl_register)).getChildCount());
        ((RegistLayerView) page.findViewById(R.id.regist_layer_view)).setupAgreementSpans(null);
    }

    @Test
    public void enterpriseEntryShowsOnlyWithItsUrl() {
        OneKeyRegisterActivity plain = open(OneKeyRegisterActivity.class);
        // Without the enterprise_entry_url extra, the right-hand text of the title bar stays
        // hidden.
        assertEquals(View.GONE, plain.findViewById(com.weltetia.common.R.id.common_title_tight_textView).getVisibility());

        OneKeyRegisterActivity page = open(OneKeyRegisterActivity.class,
                new Intent().putExtra("enterprise_entry_url", "https://enterprise.example/reg"));
        TextView entry = (TextView) page.findViewById(com.weltetia.common.R.id.common_title_tight_textView);
        assertEquals(View.VISIBLE, entry.getVisibility());
        // Tracking records join event id, class name and page id with "|". The first record
        // appears once the entry shows, and the second appears after it is clicked.
        assertTrue(JDMtaUtils.getRecords().contains("NewLogin_RegEnterpriseAp|OneKeyRegisterActivity|PhoneRegister"));
        entry.performClick();
        Intent web = next(page);
        // The web page gets the given url with appid, show_title and client_type parameters
        // appended, along with isRegist and a navigation display flag of 0.
        assertTrue(web.getStringExtra("url").startsWith("https://enterprise.example/reg?appid=100&show_title=0&client_type=android"));
        assertTrue(web.getBooleanExtra("isRegist", false));
        assertEquals(0, web.getIntExtra("com.360buy:navigationDisplayFlag", -1));
        assertTrue(JDMtaUtils.getRecords().contains("NewLogin_RegEnterprise|OneKeyRegisterActivity|PhoneRegister"));
    }

    @Test
    public void voiceCodeThenPasswordCreatesTheAccount() {
        Intent voiceIntent = register("13500000002");
        RegisterVoiceCheckActivity voice = open(RegisterVoiceCheckActivity.class, voiceIntent);
        // Requesting a voice code stores it in the outbox under the token, not the number. It also
        // disables the button, which starts its countdown at 60S.
        voice.getCodeButton.performClick();
        Host.idle();
        String code = sdk().readOutbox(voiceIntent.getStringExtra("token"));
        assertNotNull(code);
        assertFalse(voice.getCodeButton.isEnabled());
        assertEquals("60S", voice.getCodeButton.getText().toString());

        voice.codeInput.setText(code);
        // A correct code opens the set-password page with the same token and closes the voice
        // page.
        voice.submitButton.performClick();
        Intent password = next(voice);
        assertEquals(SetPasswordActivity.class.getName(), password.getComponent().getClassName());
        assertEquals(voiceIntent.getStringExtra("token"), password.getStringExtra("token"));
        assertTrue(voice.isFinishing());

        Host host = Host.listen();
        SetPasswordActivity setPassword = open(SetPasswordActivity.class, password);
        // Setting a password creates the account with the number as pin, signs it in, posts
        // type_login and closes the page. The same number and password then also work for a
        // password login.
        setPassword.passwordEdit.setText("n3w-pass");
        setPassword.findViewById(R.id.set_password_confirm).performClick();
        assertEquals("13500000002", sdk().getPin());
        assertTrue(host.events.contains("type_login"));
        assertTrue(setPassword.isFinishing());
        final boolean[] signedIn = new boolean[1];
        sdk().loginWithPassword("13500000002", "n3w-pass", new OnCommonCallback() {
            @Override
            public void onSuccess() {
                signedIn[0] = true;
            }

            @Override
            public void onFail(FailResult failResult) {
            }
        });
        assertTrue(signedIn[0]);
    }

    @Test
    public void wrongOrEmptyVoiceCodeShowsAToast() {
        Intent voiceIntent = register("13500000003");
        RegisterVoiceCheckActivity voice = open(RegisterVoiceCheckActivity.class, voiceIntent);
        // An empty submit toasts that the code cannot be empty. After a code has been requested, a
        // wrong code toasts a code error and the page stays.
        voice.submitButton.performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        voice.getCodeButton.performClick();
        voice.codeInput.setText("x");
        voice.submitButton.performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(voice.isFinishing());
    }
}
