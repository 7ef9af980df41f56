/*
 * Reads the account and password when submit is tapped, refuses an empty field, and signs in
 * through the login SDK's loginWithPassword. The fragment does not close or navigate on its own:
 * success only posts the "type_login" event, and failure toasts the SDK message.
 */
package com.jd.lib.login.unit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jd.lib.login.R;
import com.jd.lib.login.ui.LoginToast;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.utils.UserUtil;

import de.greenrobot.event.EventBus;
import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * Sign-in form: account and password. A sign-in posts the "type_login" event for the hosting
 * screen.
 */
public class LoginFragment extends Fragment {

    EditText accountEdit;
    EditText passwordEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.login_fragment, container, false);
        accountEdit = (EditText) root.findViewById(R.id.login_account_et);
        passwordEdit = (EditText) root.findViewById(R.id.login_password_et);
        root.findViewById(R.id.login_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        return root;
    }

    /**
     * Called from the submit button's click listener. Each tap sends a new request, even if an
     * earlier one has not answered yet.
     */
    final void login() {
        // The account is trimmed but the password is not, so spaces in or around the password are
        // sent exactly as typed.
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // If either field is empty, the method stops here with a toast and nothing is sent to the
        // SDK.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            LoginToast.show(getActivity(), "账号和密码不能为空");
            return;
        }
        UserUtil.getWJLoginHelper().loginWithPassword(account, password, new OnCommonCallback() {
            @Override
            public void onSuccess() {
                // Nothing else happens here on success; closing the screen is up to whoever
                // listens for the event.
                EventBus.getDefault().post(new BaseEvent("type_login"));
            }

            @Override
            public void onFail(FailResult failResult) {
                LoginToast.show(getActivity(), failResult.getMessage());
            }
        });
    }
}
