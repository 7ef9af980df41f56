/*
 * Builds the registration form: a phone field, the agreement panel styled for the current UI mode,
 * and a next button. Next trims the phone, refuses an empty one, and starts one-key registration
 * through the login SDK. Success opens RegisterVoiceCheckActivity with the SDK's token and
 * interval; failure toasts the SDK message and stays on the form.
 */
package com.jd.lib.login.unit.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jd.lib.login.R;
import com.jd.lib.login.RegisterVoiceCheckActivity;
import com.jd.lib.login.ui.LoginToast;
import com.jd.lib.login.ui.RegistLayerView;
import com.weltetia.common.utils.DeepDarkChangeManager;
import com.weltetia.common.utils.UserUtil;

import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.SuccessResult;

/**
 * Registration form: a phone number over the agreement panel. Registering goes on to the
 * voice-code step.
 */
public class RegisterFormFragment extends Fragment {

    EditText phoneEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.register_form_fragment, container, false);
        phoneEdit = (EditText) root.findViewById(R.id.register_phone_et);
        RegistLayerView layerView = (RegistLayerView) root.findViewById(R.id.regist_layer_view);
        // The UI mode is read once, when the view is created; this fragment does not restyle the
        // panel on a later mode change.
        layerView.setDarkMode(DeepDarkChangeManager.getInstance().getUIMode() == DeepDarkChangeManager.MODE_DARK);
        layerView.setupAgreementSpans(getActivity());
        root.findViewById(R.id.register_next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        return root;
    }

    final void register() {
        // The number is trimmed once, and that value goes both to the SDK and into the intent. It
        // is final so the callback can use it.
        final String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            LoginToast.show(getActivity(), "请输入手机号");
            return;
        }
        // A blank number never reaches the SDK. Each tap of next starts a new registration
        // request.
        UserUtil.getWJLoginHelper().startOnekeyRegister(phone, new OnDataCallback<SuccessResult>() {
            @Override
            public void onSuccess(SuccessResult result) {
                Intent intent = new Intent(getActivity(), RegisterVoiceCheckActivity.class);
                // The voice-check page receives the SDK's token, the trimmed phone, a flag set to
                // true for this one-key path, and the SDK's interval under "time".
                intent.putExtra("token", result.getToken());
                intent.putExtra("phoneNum", phone);
                intent.putExtra("isFromOnekey", true);
                intent.putExtra("time", result.getInterval());
                startActivity(intent);
            }

            @Override
            public void onFail(FailResult failResult) {
                // On failure the form stays as it is, so the user can fix the number and tap next
                // again.
                LoginToast.show(getActivity(), failResult.getMessage());
            }
        });
    }
}
