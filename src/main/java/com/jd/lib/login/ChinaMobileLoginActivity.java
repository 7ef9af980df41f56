/*
 * Hosts a login fragment under a title bar and turns a login event into an activity result.
 * onCreate inflates the layout and adds LoginFragment to the parent frame on a fresh start. It
 * also registers a UI-mode listener and calls it once with the current mode; onDestroy removes
 * that listener. While started, the screen is registered on the default EventBus, so
 * onEventMainThread gets "type_login" events, checks the login state and returns user data with
 * RESULT_OK before finishing. The back key and the static finishLoginBroadcast unregister the
 * login listener and send a finish broadcast limited to one package.
 */
package com.jd.lib.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.login.base.BaseFitTextActivity;
import com.jd.lib.login.ui.LoginToast;
import com.jd.lib.login.unit.fragment.LoginFragment;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.login.LoginObserverManager;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.DeepDarkChangeManager;
import com.weltetia.common.utils.DeepDarkUtils;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpGroupAdapter;

import de.greenrobot.event.EventBus;

public class ChinaMobileLoginActivity extends BaseFitTextActivity {

    RelativeLayout loginRoot;
    // 标题栏
    RelativeLayout titleBar;
    TextView titleBackView;
    TextView titleReturn;
    FrameLayout parentFrame;

    private TextView titleBack;
    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_chinamobile);
        loginRoot = (RelativeLayout) findViewById(R.id.fl_mobile_login_rl);
        titleBar = (RelativeLayout) findViewById(R.id.mobile_login_title);
        parentFrame = (FrameLayout) findViewById(R.id.fl_mobile_login_parent);
        titleBackView = (TextView) findViewById(R.id.login_title_back);
        titleReturn = (TextView) findViewById(R.id.login_title_return);
        // This looks up the same id as titleBackView, so both fields refer to one view: the click
        // listener set below and the mode icons in updateUIMode act on that same view.
        titleBack = (TextView) findViewById(R.id.login_title_back);
        titleText = (TextView) findViewById(R.id.login_titleText);
        // The title text is hidden, but updateUIMode still recolours it when it is not null.
        titleText.setVisibility(View.GONE);
        titleBack.setOnClickListener(new ChinaMobileBackClickListener(this));
        // commitAllowingStateLoss avoids an IllegalStateException if the commit happens after
        // state was saved, but the transaction may then not be restored. A recreated screen gets
        // its fragment back from the saved state, so only a new one adds it.
        if (savedInstanceState == null) {
            LoginFragment fragment = new LoginFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_mobile_login_parent, fragment).show(fragment).commitAllowingStateLoss();
        }
        // The listener is built with this activity and kept by the DeepDarkChangeManager
        // singleton, so it must be removed in onDestroy or the manager keeps a reference to a
        // destroyed screen.
        darkModeListener = new ChinaMobileDarkModeListener(this);
        DeepDarkChangeManager.getInstance().addDeepDarkChangeListener(darkModeListener);
        // A direct call applies the mode in effect now, so the screen starts in the right colours
        // instead of waiting for the next mode change.
        darkModeListener.onUIModeChanged(DeepDarkChangeManager.getInstance().getUIMode());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The default EventBus throws if the same subscriber registers twice, so the check keeps a
        // repeated onStart from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here pairs with onStart, so login events posted while the screen is
        // stopped are not delivered to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Being static, this can be called from listener objects without holding the activity.
     * setPackage limits the broadcast to a single receiving package rather than every app.
     */
    static void finishLoginBroadcast() {
        LoginObserverManager.getInstance().unRegisterLoginListener();
        Intent intent = new Intent("com.weltetia.action.user.activity.finish");
        intent.setPackage("com.weltetia.app.mall");
        JdSdk.getInstance().getApplication().sendBroadcast(intent);
    }

    /**
     * 返回键处理
     */
    @Override
    public boolean onKeyDown(int keyCode,
                             KeyEvent event) {
        // Only the back key sends the finish broadcast; the event still goes to super, which goes
        // on to handle the back press as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishLoginBroadcast();
        }
        return super.onKeyDown(keyCode, event);
    }

    private DeepDarkChangeManager.OnUIModeChangeListener darkModeListener;

    public void onEventMainThread(BaseEvent baseEvent) {
        // Events of any other type are ignored; a null type would throw here.
        if (baseEvent.getType().equals("type_login")) {
            // If either the pin or the A2 value is empty, the user sees a toast and the screen
            // stays open for another attempt.
            if (TextUtils.isEmpty(UserUtil.getWJLoginHelper().getPin()) ||
                    TextUtils.isEmpty(UserUtil.getWJLoginHelper().getA2())) {
                LoginToast.show(this, "登录失败，请重试");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("username", LoginUserBase.getLoginUserName());
            // The adapter's cookie is preferred; HttpGroup's cookie is used only when the adapter
            // has none, so the result always carries a "cookie" extra, even if it is empty.
            if (TextUtils.isEmpty(HttpGroupAdapter.getCookie())) {
                intent.putExtra("cookie", HttpGroup.getCookie());
            } else {
                intent.putExtra("cookie", HttpGroupAdapter.getCookie());
            }
            intent.putExtra("commonParams", StatisticsReportUtil.getDeviceInfoStr());
            // The result must be set before finish() for the caller to receive it.
            setResult(RESULT_OK, intent);
            finish();
            // Observers are notified after finish() is requested; finish() does not destroy the
            // activity at once, so this line still runs.
            LoginObserverManager.getInstance().notifyLoginSuccess();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 returning RESULT_OK closes this screen; any other result leaves it
        // open.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DeepDarkChangeManager.getInstance().removeDeepDarkChangeListener(darkModeListener);
    }

    // 根据深色/浅色模式切换界面颜色
    static void updateUIMode(ChinaMobileLoginActivity activity, int mode) {
        // Any exception during recolouring is printed and swallowed, so a failed lookup leaves
        // some views updated and others not, instead of crashing the screen.
        try {
            if (DeepDarkChangeManager.MODE_DARK == mode) {
                if (activity.loginRoot != null) {
                    activity.loginRoot.setBackgroundColor(DeepDarkUtils.getDarkColor_F2F2F2_bg1());
                }
                if (activity.titleBar != null) {
                    activity.titleBar.setBackgroundColor(DeepDarkUtils.getDarkColor_F2F2F2_bg1());
                }
                if (activity.titleText != null) {
                    activity.titleText.setTextColor(activity.getResources().getColor(R.color.d_login_848283));
                }
                if (activity.titleReturn != null) {
                    activity.titleReturn.setBackgroundResource(R.drawable.login_new_title_icon_return_dark);
                }
                if (activity.titleBackView != null) {
                    activity.titleBackView.setBackgroundResource(R.drawable.login_new_title_icon_return_dark);
                }
                activity.parentFrame.setBackgroundColor(DeepDarkUtils.getDarkColor_F2F2F2_bg1());
                return;
            }
            // A mode that is neither dark nor light falls through both branches and changes
            // nothing.
            if (DeepDarkChangeManager.MODE_LIGHT == mode) {
                if (activity.loginRoot != null) {
                    activity.loginRoot.setBackgroundColor(activity.getResources().getColor(com.weltetia.common.R.color.white));
                }
                if (activity.titleBar != null) {
                    activity.titleBar.setBackgroundColor(activity.getResources().getColor(com.weltetia.common.R.color.white));
                }
                if (activity.titleText != null) {
                    activity.titleText.setTextColor(activity.getResources().getColor(com.weltetia.common.R.color.c_666666));
                }
                if (activity.titleReturn != null) {
                    activity.titleReturn.setBackgroundResource(R.drawable.login_new_title_icon_return);
                }
                if (activity.titleBackView != null) {
                    // In light mode titleBackView gets a different icon from titleReturn, while
                    // dark mode gives both the same dark return icon.
                    activity.titleBackView.setBackgroundResource(R.drawable.login_new_title_icon_colse);
                }
                activity.parentFrame.setBackgroundColor(activity.getResources().getColor(com.weltetia.common.R.color.white));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
