/*
 * A screen where the user types a name that is checked against a phone number. On commit, the
 * trimmed name, the phone number and the country code go to SmsCheckPresenter.checkHistoryPerson.
 * The presenter calls back through the CheckHistoryView methods to show or hide progress and to
 * show toasts. A loading flag shared by those callbacks and updateLoginButton keeps the commit
 * button disabled while a request is running. The back key opens a confirm dialog instead of
 * leaving. Colours follow DeepDarkChangeManager through a listener that is added in onCreate and
 * removed in onDestroy.
 */
package com.jd.lib.login.unit.sms;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.login.LoginActivity;
import com.jd.lib.login.R;
import com.jd.lib.login.base.BaseFitTextActivity;
import com.jd.lib.login.util.DialogDarkModeHelper;
import com.jd.lib.login.ui.TitleBackHelper;
import com.jd.lib.login.ui.LoginToast;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.DeepDarkChangeManager;
import com.weltetia.common.utils.DeepDarkUtils;
import com.weltetia.corelib.utils.Log;

public class SMSCheckHistoryActivity extends BaseFitTextActivity implements SmsLoginContract.CheckHistoryView {
    String phoneNum = "";
    String countryCode = "";
    RelativeLayout rootLayout;
    SimpleDraweeView titleBackground;
    TextView phoneNumText;
    View dividerLine;
    EditText personEdit;
    Button commitButton;
    private BaseActivity baseActivity;
    /**
     * True between showRequestProgress and hideRequestProgress. While it is set, updateLoginButton
     * leaves the button alone.
     */
    private boolean loading;
    private JDProgressBar progressBar;
    private DeepDarkChangeManager.OnUIModeChangeListener uiModeListener;
    /**
     * One handler object serves the back icon, the commit button and the delete icon.
     */
    private View.OnClickListener clickListener = new ClickHandler(this);
    SimpleDraweeView deleteIcon;

    TextView titleText;
    ImageView backIcon;
    SmsCheckPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("NewLogin");
        setContentView(R.layout.activity_login_sms_checkhistory);
        baseActivity = this;
        presenter = new SmsCheckPresenter(this, 2); // TODO 2改为常量
        phoneNum = getIntent().getStringExtra("phoneNum");
        countryCode = getIntent().getStringExtra("countryCode");
        if (Log.D) {
            Log.d("SMSCheckHistoryActivity", "onCreate() countryCode = "+countryCode);
        }
        // A null or empty extra becomes "", so the value logged and sent by onCommitClick is never
        // null. phoneNum keeps whatever the extra held.
        countryCode = (TextUtils.isEmpty(countryCode)) ? "" : countryCode;
        rootLayout = (RelativeLayout) findViewById(R.id.sms_checkHistory_rl);
        phoneNumText = (TextView) findViewById(R.id.login_phonenum_check_text);
        titleBackground = (SimpleDraweeView) findViewById(com.weltetia.common.R.id.titleBg);
        dividerLine = findViewById(R.id.login_phonenum_check_line);
        personEdit = (EditText) findViewById(R.id.login_phonenum_check_edit);
        commitButton = (Button) findViewById(R.id.login_phonenum_checkhistory_comfirm);
        progressBar = (JDProgressBar) findViewById(R.id.login_phonenum_check_progress_bar);
        deleteIcon = (SimpleDraweeView) findViewById(R.id.sms_history_delete);

        titleText = (TextView) findViewById(com.weltetia.common.R.id.titleText);
        titleText.setText(getResources().getString(R.string.login_phoneNum_login));

        backIcon = (ImageView) findViewById(com.weltetia.common.R.id.title_back);
        backIcon.setVisibility(View.VISIBLE);
        setTitleBack(backIcon);

        personEdit.setFocusable(true);
        personEdit.setEnabled(true);

        personEdit.addTextChangedListener(new PersonTextWatcher(this));
        personEdit.setOnFocusChangeListener(new EditFocusListener(this));
        deleteIcon.setOnFocusChangeListener(new DeleteFocusListener(this));


        // Sets the starting button state from the edit text, which is normally empty at this
        // point, so the button starts disabled.
        updateLoginButton();
        backIcon.setOnClickListener(clickListener);
        commitButton.setOnClickListener(clickListener);
        deleteIcon.setOnClickListener(clickListener);

        // The listener is registered and then called once with the current mode, so the first
        // colours match the mode without waiting for a change. The manager is a singleton that
        // keeps its listeners, which is why onDestroy removes this one.
        uiModeListener = new UiModeListener(this);
        DeepDarkChangeManager.getInstance().addDeepDarkChangeListener(uiModeListener);
        uiModeListener.onUIModeChanged(DeepDarkChangeManager.getInstance().getUIMode());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DeepDarkChangeManager.getInstance().removeDeepDarkChangeListener(uiModeListener);
    }

    final void updateLoginButton() {
        // flag is true when the edit view is missing or its trimmed text is not empty. For
        // example, "  " trims to "" and disables the button, while " Li " enables it.
        boolean flag = personEdit == null || !TextUtils.isEmpty(personEdit.getText().toString().trim());
        if (Log.D) {
            Log.d("SMSCheckHistoryActivity", " updateLoginBtnStatus -->> flag : " + flag);
        }
        // Returning here keeps the disabled state that showRequestProgress set, whatever the text
        // holds.
        if (loading) {
            return;
        }
        if (flag) {
            commitButton.setEnabled(true);
        } else {
            commitButton.setEnabled(false);
        }
    }

    /**
     * Returns the same id that onCreate passes to setPageId.
     */
    @Override
    public final String getTrackPageId() {
        return "NewLogin";
    }

    @Override
    public final void showTip(int resId) {

    }

    @Override
    public final void showTip(String str) {

    }

    /**
     * loading is set first so that the final updateLoginButton call returns early and the button
     * stays disabled for the whole request.
     */
    @Override
    public final void showRequestProgress() {
        loading = true;
        personEdit.setEnabled(false);
        commitButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        updateLoginButton();
    }

    /**
     * The button is enabled first, and then updateLoginButton disables it again if the trimmed
     * text is empty, so after a request with "  " typed it ends up disabled.
     */
    @Override
    public final void hideRequestProgress() {
        loading = false;
        personEdit.setEnabled(true);
        commitButton.setEnabled(true);
        progressBar.setVisibility(View.GONE);
        updateLoginButton();
    }

    @Override
    public final void showTipToast(String str) {
        // The surrounding newlines pad the message with a blank line above and below inside the
        // toast.
        LoginToast.show(baseActivity, "\n" + str + "\n");
    }

    @Override
    public final void onRequestComplete() {
    }

    @Override
    public final String getPhoneNumber() {
        return phoneNum;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the screen is left only through the dialog's buttons or
        // other navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public final BaseActivity getHostActivity() {
        return this;
    }


    final void showExitDialog() {
        String cancel = getResources().getString(com.weltetia.common.R.string.cancel);
        String confirm = getResources().getString(R.string.regist_confirm);
        String dialogMessage = getResources().getString(R.string.phoneNum_back_tip);
        showConfirmDialog(cancel, confirm, dialogMessage);
    }

    /**
     * Both dialog listeners get the activity and the dialog itself. The dark mode helper is
     * applied after show().
     */
    private void showConfirmDialog(String cancel, String confirm, String dialogMessage) {
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, dialogMessage, cancel,
                confirm);
        dialog.setOnLeftButtonClickListener(new DialogLeftListener(this, dialog));
        dialog.setOnRightButtonClickListener(new DialogRightListener(this, dialog));
        dialog.setAutoDarkMode(true);
        dialog.show();
        DialogDarkModeHelper.apply(dialog);
    }

    /**
     * Only MODE_DARK and MODE_LIGHT change anything; any other mode value leaves the current
     * colours in place. The dark branch returns early so that the light branch cannot override it.
     */
    final void applyUIMode(int mode) {
        if (DeepDarkChangeManager.MODE_DARK == mode) {
            rootLayout.setBackgroundColor(DeepDarkUtils.getDarkColor_F2F2F2_bg1());
            titleBackground.setBackgroundResource(R.drawable.login_dark_bg);
            backIcon.setBackgroundResource(R.drawable.login_new_title_icon_return_dark);
            TitleBackHelper.updateBackIcon(getThisActivity(), backIcon);
            phoneNumText.setTextColor(getResources().getColor(R.color.d_login_ECECEC));
            personEdit.setTextColor(getResources().getColor(R.color.d_login_ECECEC));
            personEdit.setHintTextColor(getResources().getColor(R.color.d_login_848283));
            dividerLine.setBackgroundColor(getResources().getColor(R.color.d_login_302E2E));
            commitButton.setBackgroundResource(com.weltetia.common.R.drawable.button_b_dark);
            commitButton.setTextColor(getResources().getColor(com.weltetia.common.R.color.button_b_font_color_dark));
            titleText.setTextColor(getResources().getColor(R.color.d_login_ECECEC));
            return;
        }
        if (DeepDarkChangeManager.MODE_LIGHT == mode) {
            rootLayout.setBackgroundColor(getResources().getColor(com.weltetia.common.R.color.white));
            titleBackground.setBackgroundColor(getResources().getColor(com.weltetia.common.R.color.c_ffffff));
            backIcon.setBackgroundResource(com.weltetia.common.R.drawable.common_title_back_selector);
            TitleBackHelper.updateBackIcon(getThisActivity(), backIcon);
            phoneNumText.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_222222));
            personEdit.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_222222));
            personEdit.setHintTextColor(getResources().getColor(com.weltetia.common.R.color.c_999999));
            dividerLine.setBackgroundColor(getResources().getColor(com.weltetia.common.R.color.c_EFEFEF));
            commitButton.setBackgroundResource(com.weltetia.common.R.drawable.button_b);
            commitButton.setTextColor(getResources().getColor(com.weltetia.common.R.color.button_b_font_color));
            titleText.setTextColor(getResources().getColor(com.weltetia.common.R.color.common_title_text_color));
        }
    }

    /**
     * The click is tracked before validation, so empty attempts are counted too. When the trimmed
     * name is empty, a toast is shown and no request is made.
     */
    final void onCommitClick() {
        if (Log.D) {
            Log.d("SMSCheckHistoryActivity", " onCommitClick ");
        }
        presenter.trackClick("SMSCheckHistoryActivity", "PhoneLogin_UserLogin");
        String person = personEdit.getText().toString().trim();
        if (TextUtils.isEmpty(person)) {
            LoginToast.show(this, "\u5386\u53f2\u6536\u8d27\u4eba\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (Log.D) {
            Log.d("SMSCheckHistoryActivity", "doNext() checkHistoryPerson countryCode = " + countryCode);
        }
        presenter.checkHistoryPerson(phoneNum, countryCode, person);
    }

    // return to the existing login screen in phone number mode
    final void backToLogin() {
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing LoginActivity in the
        // task and delivers this intent to it. finish() then closes this screen even when no such
        // activity was on the stack.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("phoneNumLoginB4", "phoneNumLoginB4");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


}
