/*
 * Binds a phone number to a social-login identity. The user enters a number, requests an SMS code
 * and types it; the bind button then submits number, code and the four routed fields through
 * LoginUtil.socialLogin. One click listener dispatches by view id, and a Handler-driven runnable
 * runs the resend countdown on countdownText. On success the login callback posts update, bind and
 * login events on RxBus, returns RESULT_OK and finishes. onCreate must inject the extras and
 * inflate a layout before initViews looks up the widgets that every listener reads.
 */
package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.SMSCodePackage;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.loginutil.event.BandPhoneEvent;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.util.WindowFlagConfig;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/user/bandlephone")
public class BandlePhone extends BaseSlideBackActivity {
	public
	ImageView topLeftBtn;
	public ImageButton topRightBtn;
	public TextView topTitleView;
	private Button bindBtn;
	private EditText phoneNumEdit, verCodeEdit, pwdEdit;
	private TextView countdownText, pwUnderline, showPwdText;
	private ImageView phoneDeleteBtn, pwdDeleteBtn, showPwdImage;
	private Animation shakeAnim;
	private String phoneNum, verCode = "", pwd = "";

	private boolean pwdHidden = true;
	/**
	 * Filled by ARouter.getInstance().inject in onCreate and null when the extra is missing;
	 * bindPhone forwards all four fields as they are.
	 */
	@Autowired
	public String uid;
	@Autowired
	public String screenName;
	@Autowired
	public String profileImageUrl;
	@Autowired
	public String loginType;

	/**
	 * Created when the activity is constructed, so it posts to that thread's looper;
	 * countdownRunnable touches the TextView through it.
	 */
	Handler handler = new Handler();
	/**
	 * Seconds left in the resend countdown; it is decremented before display, so the first tick
	 * shows 59, and resetCountdown restores 60.
	 */
	int countdownSeconds = 60;
	UpdateInfoEvent updateInfoEvent = new UpdateInfoEvent();

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.top_left_btn) {
				finish();
			} else if (id == R.id.phonenum_delete) {
				if (phoneNumEdit != null) {
					phoneNumEdit.setText("");
					phoneDeleteBtn.setVisibility(View.GONE);
				}
			} else if (id == R.id.bind_btn) {
				// Binding only starts once the READ_PHONE_STATE check reports success. The
				// analytics event is logged right after bindPhone returns, even when its
				// validation stopped the request.
				DexterExt.checkMethodPermission(mContext,
						Manifest.permission.READ_PHONE_STATE,
						new DexterExt.CheckPermissionCallback() {
							@Override
							public void checkSuccess() {
								bindPhone();
								Monitor.instance().onEvent("activity_register_ok");
							}
						});
			} else if (id == R.id.register_show_pwd) {
				String pwd = pwdEdit.getText().toString();
				if (!"".equals(pwd) && pwd.length() > 0) {
					if (pwdHidden) {
						pwdHidden = false;
						// The visible-password variation shows plain characters; showPwdText's
						// label and selected state follow the new visibility.
						pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
								| InputType.TYPE_CLASS_TEXT);
						showPwdText.setText("隐藏密码");
					} else {
						pwdHidden = true;
						pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
								| InputType.TYPE_CLASS_TEXT);
						showPwdText.setText("显示密码");
					}
					showPwdText.setSelected(!pwdHidden);
					// After the input type changes, the cursor is put back at the end of the text,
					// e.g. index 8 for an 8-character password.
					pwdEdit.setSelection(pwd.length());
				}
			} else if (id == R.id.register_pwd_delete) {
				pwdEdit.setText("");
			} else if (id == R.id.register_countdown) {
				// Only a non-empty number that passes Tools.isMobile triggers the send; each
				// failure toasts, focuses the phone box and plays the shake animation.
				phoneNum = phoneNumEdit.getText().toString();
				if (phoneNum == null || "".equals(phoneNum)) {
					MyToast.show(BandlePhone.this, "请输入手机号...");
					phoneNumEdit.requestFocus();
					phoneNumEdit.startAnimation(shakeAnim);
				} else if (!Tools.isMobile(phoneNum)) {
					MyToast.show(BandlePhone.this, "请输入正确的手机号...");
					phoneNumEdit.requestFocus();
					phoneNumEdit.startAnimation(shakeAnim);
				} else {
					// 发送验证码
					LoginUtil.sendSmsCode(BandlePhone.this, "3",
							phoneNum, smsCallback);
					// The countdown starts as soon as the request is issued, without waiting for
					// smsCallback, so resend stays disabled even if sending fails.
					handler.post(countdownRunnable);
				}
			}
		}
	};

	/**
	 * Toasts the server message on either outcome; the loading indicator is dismissed only in
	 * onFinish.
	 */
	private BaseCallbackInterface smsCallback = new BaseCallbackInterface<SMSCodePackage>() {
		@Override
		public void onFailure(SMSCodePackage smsc) {
			MyToast.show(BandlePhone.this, smsc.message);
		}

		@Override
		public void onSuccess(SMSCodePackage smsc) {
			MyToast.show(BandlePhone.this, smsc.message);
		}

		@Override
		public void onFinish() {
			LoginUtil.dismissLoading();
		}
	};
	Runnable countdownRunnable = new Runnable() {
		@Override
		public void run() {
			// Trace: from 60 the first run shows "(59s)" and the sixtieth "(0s)". The sixty-first
			// drops the counter to -1 and calls resetCountdown instead of reposting, which ends
			// the chain. Meanwhile the text view is disabled, so its click listener cannot start a
			// second chain.
			countdownSeconds--;
			if (countdownSeconds >= 0) {
				// 如果按钮可点击,则禁用
				if (countdownText.isEnabled()) {
					countdownText.setEnabled(false);
				}
				countdownText.setText("(" + countdownSeconds + "s)");
				handler.postDelayed(this, 1000);
			} else {
				resetCountdown();
			}
		}
	};

	@SuppressLint("NewApi")
	private void bindPhone() {
		phoneNum = phoneNumEdit.getText().toString();
		verCode = verCodeEdit.getText().toString();
		pwd = pwdEdit.getText().toString();
		if (phoneNum == null || "".equals(phoneNum)) {
			MyToast.show(this, "请输入手机号...");
			phoneNumEdit.requestFocus();
			phoneNumEdit.startAnimation(shakeAnim);
		} else if (!Tools.isMobile(phoneNum)) {
			MyToast.show(this,"请输入正确的手机号...");
			phoneNumEdit.requestFocus();
			phoneNumEdit.startAnimation(shakeAnim);
		} else if (verCode == null || "".equals(verCode)) {
			MyToast.show(this, "请输入验证码...");
			verCodeEdit.requestFocus();
			verCodeEdit.startAnimation(shakeAnim);
		} else {
			LoginUtil.socialLogin(this,phoneNum,verCode,uid,screenName,profileImageUrl,loginType,loginCallback);
		}
	}

	private void initViews() {
		// setupTopBar has to run first because it assigns topLeftBtn, which this method
		// dereferences further down.
		setupTopBar("绑定手机");
		initAgreementText();
		shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
		bindBtn = (Button) findViewById(R.id.bind_btn);
		bindBtn.setOnClickListener(clickListener);

		phoneDeleteBtn = (ImageView) findViewById(R.id.phonenum_delete);

		phoneNumEdit = (EditText) findViewById(R.id.register_phonenum);
		if (phoneNumEdit != null) {
			// afterTextChanged shows the clear button for any non-empty content and hides it when
			// the box is empty, whether it was cleared by typing or by the button.
			phoneNumEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
										  int count) {
					if (!phoneNumEdit.getText().toString().isEmpty()) {
						if (phoneDeleteBtn.getVisibility() == View.GONE)
							phoneDeleteBtn.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (phoneNumEdit.getText().toString().isEmpty()) {
						phoneDeleteBtn.setVisibility(View.GONE);
					} else {
						phoneDeleteBtn.setVisibility(View.VISIBLE);
					}
				}
			});
		}

		countdownText = (TextView) findViewById(R.id.register_countdown);
		countdownText.setOnClickListener(clickListener);

		if (phoneDeleteBtn != null)
			phoneDeleteBtn.setOnClickListener(clickListener);

		pwdDeleteBtn = (ImageView) findViewById(R.id.register_pwd_delete);
		if (pwdDeleteBtn != null)
			pwdDeleteBtn.setOnClickListener(clickListener);
		verCodeEdit = (EditText) findViewById(R.id.register_ver_code);
		pwdEdit = (EditText) findViewById(R.id.register_pwd);
		if (pwdEdit != null) {
			// The same rule applies to the password clear button: its click empties pwdEdit, and
			// this watcher then hides it.
			pwdEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
										  int count) {
					if (!pwdEdit.getText().toString().isEmpty()) {
						if (pwdDeleteBtn.getVisibility() == View.GONE)
							pwdDeleteBtn.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (pwdEdit.getText().toString().isEmpty()) {
						pwdDeleteBtn.setVisibility(View.GONE);
					} else {
						pwdDeleteBtn.setVisibility(View.VISIBLE);
					}
				}
			});
		}

		topLeftBtn.setOnClickListener(clickListener);
		bindBtn.setOnClickListener(clickListener);

		pwUnderline = (TextView) findViewById(R.id.pw_underline);
		showPwdText = (TextView) findViewById(R.id.register_show_pwd);
		showPwdImage = (ImageView) findViewById(R.id.register_show_pwd_im);
		showPwdText.setOnClickListener(clickListener);
	}

	private void initAgreementText() {
		// Link ranges are found by searching the composed text, and each bracketed title is six
		// characters long, hence the +6 end. Both titles must appear in the text; otherwise
		// indexOf returns -1 and setSpan gets an invalid range.
		TextView tvAgreement = (TextView) findViewById(R.id.tvAgreement);
		String text = "绑定" + getResources().getString(R.string.agreement_text);
		int agreementIndex = text.indexOf("《用户协议》");
		int policyIndex = text.indexOf("《隐私条款》");
		// 创建一个 SpannableString对象
		SpannableString sp = new SpannableString(text);
		// The page address depends on BaseApplication.sIsXinhunan; when the flag is false, the
		// app's appid resource is appended as a query parameter.
		sp.setSpan(new LoginActivity.TextClickAble() {
			@Override
			public void onClick(View widget) {
				super.onClick(widget);
				String url;
				if (BaseApplication.sIsXinhunan) {
					url = "https://m.portal.example/app/agreement.html";
				} else {
					url = "https://api.portal.example/api/agreement/index?appid=" + mContext.getResources().getString(R.string.appid);
				}

				ARouter.getInstance()
						.build("/social_sdk_library/web")
						.withString("url", url)
						.withString("title", "用户协议")
						.navigation();
			}
		}, agreementIndex, agreementIndex + 6,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new LoginActivity.TextClickAble() {
			@Override
			public void onClick(View widget) {
				super.onClick(widget);
				if (BaseApplication.sIsXinhunan) {
					ARouter.getInstance().build("/social_sdk_library/web").withString("url", "https://m.portal.example/app/policy.html").navigation();
				} else {
					ARouter.getInstance().build("/social_sdk_library/web").withString("url", "https://api.portal.example/api/agreement/policy?appid=" + mContext.getResources().getString(R.string.appid) + "&ph=and").withString("title", "隐私条款").navigation();
				}
			}
		}, policyIndex, policyIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvAgreement.setText(sp);
		// 必须设置，要不然不会有反应
		tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Restores the counter to 60, re-enables the resend control and shows its retry label, so the
	 * next click can start a fresh countdown.
	 */
	private void resetCountdown() {
		countdownSeconds = 60;
		if (!countdownText.isEnabled())
			countdownText.setEnabled(true);
		countdownText.setText("重新获取");
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowFlagConfig.setSecure(this);
		// Injection must come before any bind attempt, because bindPhone forwards uid, screenName,
		// profileImageUrl and loginType.
		ARouter.getInstance().inject(this);
		// An app_type of "0" selects one layout and any other value the other; both must provide
		// activity_bind_phone_main and every id initViews uses without a null check.
		if (getResources().getString(R.string.app_type).equals("0")) {
			setContentView(R.layout.xhn_bind_phone_activity);
			ImmersedStatusbarUtils.initAfterSetContentViewForActivity(BandlePhone.this, true, true, findViewById(R.id.activity_bind_phone_main));
		} else {
			setContentView(R.layout.bind_phone_activity);
			ImmersedStatusbarUtils.initAfterSetContentViewForActivity(BandlePhone.this, true, true, findViewById(R.id.activity_bind_phone_main));
		}

		updateInfoEvent = new UpdateInfoEvent();
		updateInfoEvent.setUpdated(false);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LoginUtil.destroyModels();
	}

	public void setupTopBar(String title) {
		topLeftBtn = (ImageView) findViewById(R.id.top_left_btn);
		if (topLeftBtn != null)
			topLeftBtn.setOnClickListener(clickListener);
		topTitleView = (TextView) findViewById(R.id.top_title_view);
		topTitleView.setText(title);
	}

	/**
	 * Order on success: dismiss loading and toast, then post the update event, a BandPhoneEvent
	 * with success true and a LoginEvent(true) on RxBus. RESULT_OK is set before finish so the
	 * caller receives it, and the bound number is saved as the last user name. onFinish stays
	 * empty because both outcomes dismiss loading themselves.
	 */
	private BaseCallbackInterface loginCallback = new BaseCallbackInterface<UserLoginPackage>() {
		@Override
		public void onFailure(UserLoginPackage ulp) {
			LoginUtil.dismissLoading();
			MyToast.show(BandlePhone.this, ulp.message);
		}

		@Override
		public void onSuccess(UserLoginPackage ulp) {
			LoginUtil.dismissLoading();
			MyToast.show(BandlePhone.this, ulp.message);

			RxBus.getDefault().post(updateInfoEvent);

			BandPhoneEvent phoneEvent = new BandPhoneEvent();
			phoneEvent.success = true;
			RxBus.getDefault().post(phoneEvent);

			setResult(Activity.RESULT_OK);
			RxBus.getDefault().post(new LoginEvent(true));
			SharedPreferencesTools.setLastUserName(BandlePhone.this, phoneNum);
			finish();
		}

		@Override
		public void onFinish() {

		}
	};
}
