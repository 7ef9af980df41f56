/*
 * A registration layer that shows agreement texts, some of whose phrases are tappable.
 * onFinishInflate resolves six TextViews and two containers. setDarkMode only stores a flag, so it
 * must be called before setupAgreementSpans, which reads it. setupAgreementSpans stores the
 * activity, applies theme colours and backgrounds, then wraps marked phrases in AgreementSpan
 * instances. Those spans read the stored activity when they draw, and they route taps to three
 * listener objects that are built with a reference to this view.
 */
package com.jd.lib.login.ui;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.lib.login.R;

public class RegistLayerView extends RelativeLayout {

	 Activity activity;
	 private boolean darkMode;
	 
	 /**
	  * Each listener serves two places: a bold blue span in showAgreement and a plain span in one
	  * of the detail texts, so both routes to a document reach the same handler.
	  */
	 private View.OnClickListener userAgreementClickListener = new UserAgreementClickListener(this);
	 
	 private View.OnClickListener privacyClickListener = new PrivacyClickListener(this);
	 
	 private View.OnClickListener orderShareClickListener = new OrderShareClickListener(this);
	 
	public RegistLayerView(Context context, AttributeSet attrs){
		super(context,attrs);
	} 
	  
	public final void setDarkMode(final boolean darkmodeEnabled) {
		this.darkMode = darkmodeEnabled;
	}

	/**
	 * A non-static inner class, so updateDrawState can reach the enclosing view's activity for
	 * resources. colorRes holds a colour resource id, and -1 leaves the paint's colour untouched.
	 */
	final class AgreementSpan extends ClickableSpan {

		// 点击事件
		private final OnClickListener clickListener;
		//字符的颜色
		private int colorRes;
		//字符是否加粗
		private boolean boldText;
		//字符是否有下滑线
		private boolean underlined;

		public AgreementSpan(final OnClickListener clickListener, int color, boolean underlined, boolean boldText) {
			this.clickListener = clickListener;
			this.colorRes = color;
			this.underlined = underlined;
			this.boldText = boldText;
		}

		@Override
		public final void onClick(final View widget) {
			// A null listener makes the span styling only; agreementText and agreementText3 use it
			// this way for their bold headings.
			if (clickListener != null) {
				clickListener.onClick(widget);
			}
		}

		@Override
		public final void updateDrawState(final TextPaint ds) {
			// Resolves the id through the activity's resources, so these spans must only draw
			// after setupAgreementSpans has stored a non-null activity.
			if(-1 != colorRes){
				ds.setColor(activity.getResources().getColor(colorRes));
			}
			ds.setUnderlineText(underlined); //underline
			ds.setFakeBoldText(boldText);
		}
	}
	
	/**
	 * All of these are null until onFinishInflate fills them.
	 */
	public TextView showAgreement,agreementText,agreementText1,agreementText2,agreementText3,agreementText4;
	
	public RelativeLayout layerLayout;
	
	public ScrollView layerScrollView;
	
	/**
	 * Stores the activity and, when there is one, applies the theme and builds the spans. Each
	 * span runs from an opening marker to the end of a closing marker. The added constant is that
	 * closing marker's length: "协议》" and "政策》" add 3, "注册协议》" adds 5, "限制）：" adds 4.
	 */
	public final void setupAgreementSpans(Activity activityParams) {
		activity = activityParams;
		// With no activity nothing is themed or spanned, and the texts keep their inflated
		// content.
		if(activity == null ){
			return;
		}
		// Runs before the try block, so an exception thrown while theming reaches the caller
		// instead of being ignored.
		applyTheme(darkMode);
		
		// indexOf returns -1 when a marker is missing, and setSpan throws on a negative or
		// reversed range. Any exception ends the whole block, so every text after the failing step
		// keeps its inflated content.
		try {
			String showAgreementTxt = activity.getString(R.string.regist_layer_accept_agreement);
			String agreementTxt = activity.getString(R.string.regist_layer_container);
			String agreementTxt1 = activity.getString(R.string.regist_layer_accept_agreement1);
			String agreementTxt2 = activity.getString(R.string.regist_layer_accept_agreement2);
			String agreementTxt3 = activity.getString(R.string.regist_layer_accept_agreement3);
			String agreementTxt4 = activity.getString(R.string.regist_layer_accept_orderShare);
			
			// A transparent highlight stops LinkMovementMethod from painting a coloured background
			// behind a link while it is pressed.
			showAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
			agreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));
			agreementText1.setHighlightColor(getResources().getColor(android.R.color.transparent));
			agreementText2.setHighlightColor(getResources().getColor(android.R.color.transparent));
			agreementText3.setHighlightColor(getResources().getColor(android.R.color.transparent));
			agreementText4.setHighlightColor(getResources().getColor(android.R.color.transparent));
			
			SpannableString showAgreementTxtSpan = new SpannableString(showAgreementTxt);

			// Each indexOf finds the first occurrence. For example, an opening marker at index 6
			// and "协议》" at 12 give the range 6 to 15, and the excluded end index takes in the
			// whole closing marker.
			showAgreementTxtSpan.setSpan(new AgreementSpan(userAgreementClickListener, R.color.cc_4A90E2, true, true), showAgreementTxt.indexOf("《京东"), showAgreementTxt.indexOf("协议》")+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			showAgreement.setMovementMethod(LinkMovementMethod.getInstance());	
			
			showAgreementTxtSpan.setSpan(new AgreementSpan(privacyClickListener, R.color.cc_4A90E2, true, true), showAgreementTxt.indexOf("《京东隐"), showAgreementTxt.indexOf("政策》")+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			showAgreement.setMovementMethod(LinkMovementMethod.getInstance());
			
			// "安全》" is three characters long, so adding 3 makes the span end just after it.
			showAgreementTxtSpan.setSpan(new AgreementSpan(orderShareClickListener, R.color.cc_4A90E2, true, true), showAgreementTxt.indexOf("《订单"), showAgreementTxt.indexOf("安全》") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// setText is called only after all three spans are attached, so the view receives the
			// complete spannable. LinkMovementMethod is needed for the ClickableSpans to receive
			// taps.
			showAgreement.setText(showAgreementTxtSpan);
			showAgreement.setMovementMethod(LinkMovementMethod.getInstance());	

			SpannableString agreementTxtSpan = new SpannableString(agreementTxt);
			// The dark mode flag picks only the span's colour; in both branches the heading is
			// bold and underlined and has no click action.
			if(darkMode) {
				agreementTxtSpan.setSpan(new AgreementSpan(null,R.color.d_login_ECECEC, true, true), agreementTxt.indexOf("请您"), agreementTxt.indexOf("限制）：")+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else {
				agreementTxtSpan.setSpan(new AgreementSpan(null,com.weltetia.common.R.color.black, true, true), agreementTxt.indexOf("请您"), agreementTxt.indexOf("限制）：")+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
			}
			agreementText.setText(agreementTxtSpan);
			agreementText.setMovementMethod(LinkMovementMethod.getInstance());
			
			SpannableString agreement1TxtSpan = new SpannableString(agreementTxt1);
			if(darkMode) {
				agreement1TxtSpan.setSpan(new AgreementSpan(userAgreementClickListener, R.color.d_login_ECECEC, false, false), agreementTxt1.indexOf("《京东用户"), agreementTxt1.indexOf("注册协议》")+5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else {
				agreement1TxtSpan.setSpan(new AgreementSpan(userAgreementClickListener, com.weltetia.common.R.color.black, false, false), agreementTxt1.indexOf("《京东用户"), agreementTxt1.indexOf("注册协议》")+5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			agreementText1.setText(agreement1TxtSpan);
			agreementText1.setMovementMethod(LinkMovementMethod.getInstance());
			// Clears the underline on the view's base paint. Inside the link range, AgreementSpan
			// also sets the underline to false.
			agreementText1.getPaint().setUnderlineText(false);
			
			SpannableString agreement2TxtSpan = new SpannableString(agreementTxt2);
			if(darkMode) {
				agreement2TxtSpan.setSpan(new AgreementSpan(privacyClickListener, R.color.d_login_ECECEC, false, false), agreementTxt2.indexOf("《京东隐私"), agreementTxt2.indexOf("政策》")+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else {
				agreement2TxtSpan.setSpan(new AgreementSpan(privacyClickListener, com.weltetia.common.R.color.black, false, false), agreementTxt2.indexOf("《京东隐私"), agreementTxt2.indexOf("政策》")+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
			}

			agreementText2.setText(agreement2TxtSpan);
			agreementText2.setMovementMethod(LinkMovementMethod.getInstance());
			agreementText2.getPaint().setUnderlineText(false);
			
			SpannableString agreement3TxtSpan = new SpannableString(agreementTxt3);
			if(darkMode) {
				// "信息。" is three characters, so the bold range takes in its closing full stop.
				agreement3TxtSpan.setSpan(new AgreementSpan(null,R.color.d_login_ECECEC, true, true), agreementTxt3.indexOf("【请您注意】"), agreementTxt3.indexOf("信息。")+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else {
				agreement3TxtSpan.setSpan(new AgreementSpan(null,com.weltetia.common.R.color.black, true, true), agreementTxt3.indexOf("【请您注意】"), agreementTxt3.indexOf("信息。")+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
			}
			agreementText3.setText(agreement3TxtSpan);
			agreementText3.setMovementMethod(LinkMovementMethod.getInstance());
			
			SpannableString agreement4TxtSpan = new SpannableString(agreementTxt4);
			if(darkMode) {

				agreement4TxtSpan.setSpan(new AgreementSpan(orderShareClickListener, R.color.d_login_ECECEC, false, false), agreementTxt4.indexOf("《订单"), agreementTxt4.indexOf("安全》") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			}else {

				agreement4TxtSpan.setSpan(new AgreementSpan(orderShareClickListener, com.weltetia.common.R.color.black, false, false), agreementTxt4.indexOf("《订单"), agreementTxt4.indexOf("安全》") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			}
			agreementText4.setText(agreement4TxtSpan);
			agreementText4.setMovementMethod(LinkMovementMethod.getInstance());
			agreementText4.getPaint().setUnderlineText(false);

		} catch (final Exception ignored) {

		}
	}
	
	/**
	 * Fills every view field that setupAgreementSpans and applyTheme use. layerScrollView uses the
	 * id regist_layer_container, which differs from the register_layer_agreement_container ids
	 * used for the texts.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		showAgreement = (TextView)findViewById(R.id.register_layer_show_agreement);
		agreementText = (TextView)findViewById(R.id.register_layer_agreement_container);
		agreementText1 = (TextView)findViewById(R.id.register_layer_agreement_container1);
		agreementText2 = (TextView)findViewById(R.id.register_layer_agreement_container2);
		agreementText3 = (TextView)findViewById(R.id.register_layer_agreement_container3);
		agreementText4 = (TextView)findViewById(R.id.register_layer_agreement_container4);

		layerLayout = (RelativeLayout)findViewById(R.id.regist_layer_layout);
		layerScrollView = (ScrollView)findViewById(R.id.regist_layer_container);
	}
	/**
	 * Reads the activity field, so it has to run after the activity is stored; setupAgreementSpans
	 * calls it only once that field is set and is not null.
	 */
	public final void applyTheme(boolean darkMode) {
		if(darkMode) {
			if(showAgreement != null) {
			showAgreement.setTextColor(activity.getResources().getColor(R.color.d_login_ECECEC));
			}
			agreementText.setTextColor(activity.getResources().getColor(R.color.d_login_ECECEC));
			agreementText1.setTextColor(activity.getResources().getColor(R.color.d_login_ECECEC));
			agreementText2.setTextColor(activity.getResources().getColor(R.color.d_login_ECECEC));
			agreementText3.setTextColor(activity.getResources().getColor(R.color.d_login_ECECEC));
			agreementText4.setTextColor(activity.getResources().getColor(R.color.d_login_ECECEC));
			layerLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.login_dialog_bg_dark));
			layerScrollView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.regist_layer_shadow_bg_dark));
		}else {
			showAgreement.setTextColor(activity.getResources().getColor(com.weltetia.common.R.color.black));
			agreementText.setTextColor(activity.getResources().getColor(com.weltetia.common.R.color.black));
			agreementText1.setTextColor(activity.getResources().getColor(com.weltetia.common.R.color.black));
			agreementText2.setTextColor(activity.getResources().getColor(com.weltetia.common.R.color.black));
			agreementText3.setTextColor(activity.getResources().getColor(com.weltetia.common.R.color.black));
			agreementText4.setTextColor(activity.getResources().getColor(com.weltetia.common.R.color.black));
			layerLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.login_dialog_bg));
			layerScrollView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.regist_layer_shadow_bg));
		}
	}
}
