/*
 * Runs a phone-registration screen. onCreate inflates the layout and, when the launching intent
 * carries a non-empty enterprise entry address, builds a full enterprise-registration web address
 * from it plus client and device details. It then wires the title bar and adds a
 * RegisterFormFragment to the fl_register container, but only on first creation. If that address
 * was built, a title text view is shown, and onClick opens the address in a web page through
 * DeepLinkMHelper. A mode listener is added in onCreate, run once at once with the current mode,
 * and removed in onDestroy; applyUiMode holds the color changes for each mode.
 */
package com.jd.lib.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.login.base.BaseFitTextActivity;
import com.jd.lib.login.ui.TitleBackHelper;
import com.jd.lib.login.unit.register.RegisterFormFragment;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.utils.DeepDarkChangeManager;
import com.weltetia.common.utils.DeepDarkUtils;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

public class OneKeyRegisterActivity extends BaseFitTextActivity implements View.OnClickListener {
	FrameLayout registerContainer;
	TextView titleBackButton;
	TextView titleReturnButton;
	ImageView titleBackIcon;
	SimpleDraweeView titleBackground;
	RelativeLayout titleLayout;
	TextView titleLabel;
	private TextView titleBackView;
	TextView loginTitleText;

	RelativeLayout registerLayout;

	/**
	 * Stays empty unless the intent extra is non-empty; onCreate checks this emptiness to decide
	 * whether the enterprise entry is shown at all.
	 */
	private String enterpriseRegisterUrl = "";
	private TextView enterpriseEntryView;
	/**
	 * Kept in a field so onDestroy can remove the same instance that onCreate added to the shared
	 * manager; without the removal the manager would keep pointing at a destroyed screen.
	 */
	private DeepDarkChangeManager.OnUIModeChangeListener uiModeListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_onekey);

		// 获取跳转到该页的Intent
		Intent intent = getIntent();
		if (intent != null) {
			String enterpriseEntryUrl = intent.getStringExtra("enterprise_entry_url");  // 企业入口地址
			// The positional placeholders %1$s to %8$s take the arguments in order, with
			// show_title fixed to 0 and client_type fixed to android. Only the callback address is
			// passed through Uri.encode; the entry address and the other values go in unencoded.
			if (!TextUtils.isEmpty(enterpriseEntryUrl)) {
				// 入参依次为：企业入口url，appId，是否显示标题栏，客户端类型，系统版本号，客户端版本号，设备uuid，注册成功后的回调地址
				enterpriseRegisterUrl = String.format("%1$s?appid=%2$s&show_title=%3$s&client_type=%4$s&os_version=%5$s&app_client_ver=%6$s&uuid=%7$s&returnurl=%8$s",
						enterpriseEntryUrl,
						UserUtil.getClientInfo().getDwAppID(),
						"0",
						"android",
						Build.VERSION.RELEASE,
						PackageInfoUtil.getVersionName(),
						StatisticsReportUtil.readDeviceUUID(),
						Uri.encode("regist.openApp.jdMobile://communication/enterpriseRegister")
				);
				// The built address is logged only when Log.D is on.
				if (Log.D) {
					Log.d("OneKeyRegisterActivity", "mEnterpriseRegisterUrl = " + enterpriseRegisterUrl);
				}
			}
		}

		enterpriseEntryView = (TextView) findViewById(com.weltetia.common.R.id.common_title_tight_textView);
		// The same emptiness test as above, so the entry view is made visible and clickable only
		// when an address exists; otherwise it keeps whatever the layout gives it.
		if (!TextUtils.isEmpty(enterpriseRegisterUrl)) {
			// An exposure event is sent when the entry is shown; it uses a different event id from
			// the click event sent in onClick.
			JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication(), "NewLogin_RegEnterpriseAp", "OneKeyRegisterActivity", "PhoneRegister");
			enterpriseEntryView.setVisibility(View.VISIBLE);
			enterpriseEntryView.setText(R.string.register_enterprise);
			enterpriseEntryView.setTextAppearance(this, R.style.register_enterprise);
			enterpriseEntryView.setOnClickListener(this);
		}

		registerLayout = (RelativeLayout) findViewById(R.id.fl_register_rl);
		titleLayout = (RelativeLayout) findViewById(R.id.common_title);
		registerContainer = (FrameLayout) findViewById(R.id.fl_register);
		titleBackButton = (TextView) findViewById(R.id.login_title_back);
		titleReturnButton = (TextView) findViewById(R.id.login_title_return);
		titleBackView = (TextView) findViewById(R.id.login_title_back);
		loginTitleText = (TextView) findViewById(R.id.login_titleText);
		titleLabel = (TextView) findViewById(com.weltetia.common.R.id.titleText);
		titleLabel.setText(getString(R.string.onekey_register_title));
		titleBackIcon = (ImageView) findViewById(com.weltetia.common.R.id.title_back);
		titleBackIcon.setVisibility(View.VISIBLE);
		setTitleBack(titleBackIcon);
		titleBackground = (SimpleDraweeView) findViewById(com.weltetia.common.R.id.titleBg);

		// commitAllowingStateLoss does not throw if state was already saved, but the transaction
		// can then be lost on restore. A recreated screen gets its form back from the saved state.
		if (savedInstanceState == null) {
			RegisterFormFragment registerFragment = new RegisterFormFragment();
			this.getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_register, registerFragment).show(registerFragment)
					.commitAllowingStateLoss();
		}

		uiModeListener = new OneKeyUiModeListener(this);
		DeepDarkChangeManager.getInstance().addDeepDarkChangeListener(uiModeListener);
		// Run once right away so the first frame already has the colors of the current mode
		// instead of waiting for a mode change.
		uiModeListener.onUIModeChanged(DeepDarkChangeManager.getInstance().getUIMode());
	}

	@Override
	public void onClick(View v) {
		// Identity check on the view; the enterprise entry is the only view this activity
		// registers itself on as click listener.
		if (v == enterpriseEntryView) {  // 注册企业账户入口
			JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication(), "NewLogin_RegEnterprise", "OneKeyRegisterActivity", "PhoneRegister");
			Bundle bundle = new Bundle();
			bundle.putString("url", enterpriseRegisterUrl);
			bundle.putBoolean("isRegist", true);
			// Forwards the navigation display flag from the incoming intent, using 0 when there is
			// no intent or no such extra.
			bundle.putInt("com.360buy:navigationDisplayFlag",
					getIntent() != null ? getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0) : 0);
			DeepLinkMHelper.startWebActivity(this, bundle);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate.
		DeepDarkChangeManager.getInstance().removeDeepDarkChangeListener(uiModeListener);
	}

	// 根据深色/浅色模式切换页面配色
	static void applyUiMode(OneKeyRegisterActivity activity, int mode) {
		// The whole body is guarded, so a missing view or resource only prints a stack trace, and
		// the colors set before the failure stay applied.
		try {
			// The dark branch returns early; a mode that is neither MODE_DARK nor MODE_LIGHT
			// changes nothing.
			if (DeepDarkChangeManager.MODE_DARK == mode) {
				activity.registerLayout.setBackgroundColor(DeepDarkUtils.getDarkColor_F2F2F2_bg1());
				activity.titleLayout.setBackgroundColor(DeepDarkUtils.getDarkColor_F2F2F2_bg1());
				activity.titleBackIcon.setBackgroundResource(R.drawable.login_new_title_icon_return_dark);
				TitleBackHelper.updateBackIcon(activity.getThisActivity(), activity.titleBackIcon);
				activity.titleBackground.setBackgroundResource(R.drawable.login_dark_bg);
				activity.titleLabel.setTextColor(activity.getResources().getColor(R.color.d_login_ECECEC));
				// Only the three views looked up by login ids are null-checked; the other views
				// are used directly.
				if (activity.loginTitleText != null) {
					activity.loginTitleText.setTextColor(activity.getResources().getColor(R.color.d_login_848283));
				}
				if (activity.titleReturnButton != null) {
					activity.titleReturnButton.setBackgroundResource(R.drawable.login_new_title_icon_return_dark);
				}
				if (activity.titleBackButton != null) {
					activity.titleBackButton.setBackgroundResource(R.drawable.login_new_title_icon_return_dark);
				}
				activity.registerContainer.setBackgroundColor(DeepDarkUtils.getDarkColor_F2F2F2_bg1());
				return;
			}
			if (DeepDarkChangeManager.MODE_LIGHT == mode) {
				activity.registerLayout.setBackgroundColor(activity.getResources().getColor(com.weltetia.common.R.color.white));
				activity.titleLayout.setBackgroundColor(activity.getResources().getColor(com.weltetia.common.R.color.white));
				activity.titleBackIcon.setBackgroundResource(com.weltetia.common.R.drawable.common_title_back_selector);
				TitleBackHelper.updateBackIcon(activity.getThisActivity(), activity.titleBackIcon);
				activity.titleLabel.setTextColor(activity.getResources()
						.getColor(com.weltetia.common.R.color.common_title_text_color));
				activity.titleBackground.setBackgroundColor(activity.getResources().getColor(com.weltetia.common.R.color.c_ffffff));
				if (activity.loginTitleText != null) {
					activity.loginTitleText.setTextColor(activity.getResources().getColor(com.weltetia.common.R.color.c_666666));
				}
				if (activity.titleReturnButton != null) {
					activity.titleReturnButton.setBackgroundResource(R.drawable.login_new_title_icon_return);
				}
				if (activity.titleBackButton != null) {
					activity.titleBackButton.setBackgroundResource(R.drawable.login_new_title_icon_colse);
				}
				activity.registerContainer.setBackgroundColor(activity.getResources().getColor(com.weltetia.common.R.color.white));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
