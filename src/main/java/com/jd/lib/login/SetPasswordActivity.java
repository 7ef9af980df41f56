/*
 * Collects the new password and sends it, with the registration token from the intent, to the
 * login SDK's setPasswordForRegister. A success posts the "type_login" event and closes the
 * screen. A failure toasts the SDK's message and leaves the screen open for another try.
 */
package com.jd.lib.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.login.base.BaseFitTextActivity;
import com.jd.lib.login.ui.LoginToast;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.utils.UserUtil;

import de.greenrobot.event.EventBus;
import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * Last step of registration: the password for the registration token. The account is created and
 * signed in.
 */
public class SetPasswordActivity extends BaseFitTextActivity implements View.OnClickListener {

    EditText passwordEdit;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        // The token comes from the "token" extra. It is null if the starter left that extra out,
        // and it is passed to the SDK unchanged.
        token = getIntent().getStringExtra("token");
        ((TextView) findViewById(com.weltetia.common.R.id.titleText)).setText("设置密码");
        ImageView titleBack = (ImageView) findViewById(com.weltetia.common.R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        setTitleBack(titleBack);
        passwordEdit = (EditText) findViewById(R.id.set_password_et);
        findViewById(R.id.set_password_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String password = passwordEdit.getText().toString();
        // Only an empty password is refused here. The text is not trimmed, so a password made only
        // of spaces still goes to the SDK.
        if (TextUtils.isEmpty(password)) {
            LoginToast.show(this, "密码不能为空");
            return;
        }
        UserUtil.getWJLoginHelper().setPasswordForRegister(token, password, new OnCommonCallback() {
            @Override
            public void onSuccess() {
                // Subscribers to "type_login" on the default bus learn of the new sign-in; only
                // after that does this screen close.
                EventBus.getDefault().post(new BaseEvent("type_login"));
                finish();
            }

            @Override
            public void onFail(FailResult failResult) {
                // On failure the screen stays open and the typed password is kept, so the user can
                // submit again.
                LoginToast.show(SetPasswordActivity.this, failResult.getMessage());
            }
        });
    }
}
