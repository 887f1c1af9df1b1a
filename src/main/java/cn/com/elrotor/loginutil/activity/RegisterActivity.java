/*
 * Drives a phone-number registration screen: it validates the phone, SMS code and password fields,
 * asks LoginUtil to send the code or register, and shows the results through toasts and RxBus
 * events. onCreate picks a layout and then calls initViews, which wires every view to the shared
 * onClick handler. The phone number and password read during validation are kept in fields, so
 * registerCallback can put them in the RegisterEvent it posts. A 60-second countdown on the code
 * button starts only when the SMS request reports onFinish. The screen closes after a successful
 * registration, and its two @Subscribe handlers also close it on a login or phone-binding event.
 */
package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.SMSCodePackage;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.loginutil.bean.UserRegisterPackage;
import cn.com.elrotor.loginutil.event.BandPhoneEvent;
import cn.com.elrotor.loginutil.event.RegisterEvent;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.config.Global;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.util.WindowFlagConfig;
import cn.com.elrotor.mobile.base.widget.EditTextWatcherZh;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class RegisterActivity extends BaseSlideBackActivity implements
        View.OnClickListener {

	private ImageView topLeftBtn;
	private TextView titleView;

	private ImageView topRightBtn;

	private EditText nameEdit;

	private EditText pwdEdit;

	private Button registerButton;

	private LinearLayout weixinLayout;
	private LinearLayout qqLayout;
	private LinearLayout sinaLayout;

	private Animation shakeAnim;
	private String verCode = "";// 验证码
	private String password = "";// 密码
	private String inviteCode = ""; // 邀请码
	private String phoneNumber;
	/**
	 * Written by doRegister and by the countdown click, and read later by
	 * registerCallback.onSuccess, so it holds the number the latest validation saw.
	 */
	private String mobile;
	private String lastUserName;

	private EditText verCodeEdit;
	private ImageView nameDeleteBtn;
	private ImageView verCodeDeleteBtn;

	private TextView countdownView;
	private ViewFlipper pwFlipper;

	/**
	 * Tracks which flipper child is shown: false means masked input and child 0, true means plain
	 * input and child 1.
	 */
	private boolean pwVisible = false;


	/**
	 * Opens FindPWFirstStep on top of this screen without finishing it, so Back returns here.
	 */
	private void openFindPasswordStep() {
		// 打开找回密码
		Intent intent = new Intent(RegisterActivity.this,
				FindPWFirstStep.class);
		startActivity(intent);
	}

	@Override
	public void finish() {
		// The slide-out animation is set here rather than at each call site, so every exit path,
		// including the event handlers and registerCallback, uses it.
		super.finish();
		overridePendingTransition(R.anim.slide_old_in_left,R.anim.slide_out_right);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code LOGIN_TO_BANDLE with a non-OK result commits the USERINFO preferences with no pending
		// edits; the result is then always forwarded to the share SDK so third-party authorization
		// can complete.
		if (requestCode == Global.LOGIN_TO_BANDLE && resultCode != RESULT_OK) {
			getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit().commit();
		}
		// Must run for every result, not only LOGIN_TO_BANDLE, or WeChat, QQ and Sina authorization
		// callbacks are never delivered.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Fetches and wires every view in one place; it must run after setContentView, because each
	 * findViewById depends on the chosen layout.
	 */
	private void initViews() {
		initTopBar();
		initAgreementText();
		shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);

		nameEdit = (EditText) findViewById(R.id.register_name);
		nameDeleteBtn = (ImageView) (findViewById(R.id.register_name_delete));
		if (nameEdit != null && nameDeleteBtn != null) {
			// onTextChanged only ever shows the clear button, while afterTextChanged sets it from
			// the final text, so clearing the field hides it again.
			nameEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					String name = nameEdit.getText().toString();
					if (!name.isEmpty() && nameDeleteBtn.getVisibility() == View.GONE) {
						nameDeleteBtn.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					String name = nameEdit.getText().toString();
					if (name.isEmpty()) {
						nameDeleteBtn.setVisibility(View.GONE);
					} else {
						nameDeleteBtn.setVisibility(View.VISIBLE);
					}

				}
			});
		}
		pwdEdit = (EditText) findViewById(R.id.register_pwd);
		registerButton = (Button) findViewById(R.id.register_register);
		// Sets the enabled background right away, so the button looks usable before any field is
		// filled in.
		registerButton.setBackground(getDrawable(R.drawable.button_base_bg_enable));
		weixinLayout = (LinearLayout) findViewById(R.id.login_weixin);
		qqLayout = (LinearLayout) findViewById(R.id.login_qq);
		sinaLayout = (LinearLayout) findViewById(R.id.login_sina);

		// Boolean resources hide each third-party login entry per build; a hidden entry still gets
		// its click listener below.
		if(!getResources().getBoolean(R.bool.isShowWeiXin)){
			weixinLayout.setVisibility(View.GONE);
		}
		if(!getResources().getBoolean(R.bool.isShowSina)){
			sinaLayout.setVisibility(View.GONE);
		}
		if(!getResources().getBoolean(R.bool.isShowQQ)){
			qqLayout.setVisibility(View.GONE);
		}


		if (weixinLayout != null) {
			weixinLayout.setOnClickListener(this);
		}
		if (qqLayout != null) {
			qqLayout.setOnClickListener(this);
		}
		if (sinaLayout != null) {
			sinaLayout.setOnClickListener(this);
		}

        // A saved user name prefills the phone field. Focus then moves to the password field in a
        // task posted 100 ms later, not in a direct call, so it runs after the current setup pass.
        lastUserName = SharedPreferencesTools.getLastUserName(this);
		if (!"".equals(lastUserName)) {
			nameEdit.setText(lastUserName);

			new Handler().postDelayed(new Runnable(){
				public void run() {
					pwdEdit.requestFocus();
				}
			}, 100);
		}
		if (nameEdit != null) {
			// This second watcher on the same field runs alongside the clear-button watcher above.
			nameEdit.addTextChangedListener(new EditTextWatcherZh(this, null));
		}

		if (registerButton != null) {
			registerButton.setOnClickListener(this);
		}

		verCodeEdit = (EditText) findViewById(R.id.register_ver_code);
		verCodeDeleteBtn = (ImageView) findViewById(R.id.register_ver_code_delete);
		if (verCodeEdit != null && verCodeDeleteBtn != null) {
			// Same show and hide logic as the phone field, applied to the SMS code field and its
			// clear button.
			verCodeEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
										  int count) {
					String name = verCodeEdit.getText().toString();
					if (!name.isEmpty()
							&& verCodeDeleteBtn.getVisibility() == View.GONE) {
						verCodeDeleteBtn.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
											  int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					String name = verCodeEdit.getText().toString();
					if (name.isEmpty()) {
						verCodeDeleteBtn.setVisibility(View.GONE);
					} else {
						verCodeDeleteBtn.setVisibility(View.VISIBLE);
					}

				}
			});
		}

		if (nameDeleteBtn != null) {
			nameDeleteBtn.setOnClickListener(this);
		}

		if (verCodeDeleteBtn != null) {
			verCodeDeleteBtn.setOnClickListener(this);
		}
		// Tapping the countdown text asks for an SMS code; countdownTask disables it while the
		// timer runs.
		countdownView = (TextView) findViewById(R.id.register_countdown);
		countdownView.setOnClickListener(this);
		pwFlipper = (ViewFlipper) findViewById(R.id.vf_show_or_hide_pw);
		if (pwFlipper != null) {
			pwFlipper.setOnClickListener(this);
		}
	}

	/**
	 * Builds the agreement line with two clickable ranges. Each range starts at the indexOf match
	 * and is six characters long, the length of a bracketed title such as 《用户协议》, so the
	 * agreement_text resource must contain both titles exactly, since indexOf returns -1
	 * otherwise.
	 */
	private void initAgreementText() {
		TextView tvAgreement = (TextView) findViewById(R.id.tvAgreement);
		// 使用ssb，可以对指定字符串做部分格式的定义
		//注册页面协议条款
		String agreementText = "注册"+getResources().getString(R.string.agreement_text);
		// 《用户协议》
		int startIndex = agreementText.indexOf("《用户协议》");
		int endIndex = startIndex+6;
		//《隐私条款》
		int startIndex2 = agreementText.indexOf("《隐私条款》");
		int endIndex2 = startIndex2 + 6;
		//创建ssb对象
		SpannableString ssb = new SpannableString(agreementText);
		ssb.setSpan(new LoginActivity.TextClickAble() {
			@Override
			public void onClick(View widget) {
				super.onClick(widget);
				// The address carries the app's appid resource; when BaseApplication.sIsXinhunan
				// is set, a fixed page replaces it.
				String url = "https://api.newsportal.example/api/agreement/index?appid="+mContext.getResources().getString(R.string.appid);
				if(BaseApplication.sIsXinhunan) {
					url = "https://m.newsportal.example/app/agreement.html";
				}
				ARouter.getInstance().build("/social_sdk_library/web")
						.withString("url", url).withString("title", "用户协议").navigation();
			}
		}, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		ssb.setSpan(new LoginActivity.TextClickAble() {
			@Override
			public void onClick(View widget) {
				super.onClick(widget);
				// The policy address also carries a platform parameter; in the sIsXinhunan branch
				// the page opens without a title extra.
				String url = "https://api.newsportal.example/api/agreement/policy?appid="+mContext.getResources().getString(R.string.appid)+"&ph=and";
				if(BaseApplication.sIsXinhunan) {
					url = "https://m.newsportal.example/app/policy.html";
					ARouter.getInstance().build("/social_sdk_library/web")
							.withString("url", url).navigation();
				}else{
					ARouter.getInstance().build("/social_sdk_library/web")
							.withString("url", url).withString("title", "隐私条款").navigation();
				}

			}
		}, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		//设置ssb到控件上
		tvAgreement.setText(ssb);

		//设置点击跳转生效
		tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which gets a toast, focus and a
	 * shake: empty phone, invalid phone, empty code, empty password, then length. For example, a
	 * valid phone and code with password "12345" (length 5) stops at the six-character rule and
	 * never calls LoginUtil.register.
	 */
	@SuppressLint("NewApi")
	private void doRegister() {
		verCode = verCodeEdit.getText().toString();
		password = pwdEdit.getText().toString();
		mobile = nameEdit.getText().toString();

		if (mobile == null || "".equals(mobile)) {
			MyToast.show(this, "请输入手机号...");
			nameEdit.requestFocus();
			nameEdit.startAnimation(shakeAnim);
		} else if (!Tools.isMobile(mobile)) {
			MyToast.show(this, "请输入正确的手机号...");
			nameEdit.requestFocus();
			nameEdit.startAnimation(shakeAnim);
		} else if (verCode == null || "".equals(verCode)) {
			MyToast.show(this, "请输入验证码...");
			verCodeEdit.requestFocus();
			verCodeEdit.startAnimation(shakeAnim);
		}  else if (password == null || "".equals(password)) {
			MyToast.show(this, "请输入密码...");
			pwdEdit.requestFocus();
			pwdEdit.startAnimation(shakeAnim);
		} else if (password.length() < 6) {
			MyToast.show(this, "密码至少为6位...");
			pwdEdit.requestFocus();
			pwdEdit.startAnimation(shakeAnim);
		} else {
			//注册参数
			LoginUtil.register(this,verCode,password,mobile,inviteCode,registerCallback);
		}
	}

	@SuppressWarnings("deprecation")
	public void initTopBar() {

		topLeftBtn = (ImageView) findViewById(R.id.top_left_btn);
		if (topLeftBtn != null) {
			topLeftBtn.setOnClickListener(this);
		}

		topRightBtn = (ImageView) findViewById(R.id.top_right_btn);
		if (topRightBtn != null) {
			topRightBtn.setVisibility(View.INVISIBLE);
		}

		titleView = (TextView) findViewById(R.id.top_title_view);
		if (titleView != null) {
			titleView.setText("注  册");
		}
	}

	/**
	 * A chain of independent ifs, not else-ifs, all compared against the same view id;
	 * CommonTools.setEnableDelay is called for every clicked view once the matching branch has
	 * run.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.top_left_btn) {
			this.onBackPressed();
		}
		// Registration runs only after the READ_PHONE_STATE check succeeds. The monitor event is
		// logged whenever that check passes, even if doRegister then stops at a validation error.
		if (id == R.id.register_register) {
			DexterExt.checkMethodPermission(mContext, Manifest.permission.READ_PHONE_STATE,
					new DexterExt.CheckPermissionCallback() {
				@Override
				public void checkSuccess() {
					doRegister();
					Monitor.instance().onEvent("activity_register_ok");
				}
			});
		}
		if (id == R.id.login_forgotPw) {
			openFindPasswordStep();
		}
		if (id == R.id.login_weixin) {
			LoginUtil.authorizeWithCallback(this, SHARE_MEDIA.WEIXIN,thirdPartyLoginCallback);
		}
		if (id == R.id.login_qq) {
			LoginUtil.authorizeWithCallback(this, SHARE_MEDIA.QQ,thirdPartyLoginCallback);
		}
		if (id == R.id.login_sina) {
			LoginUtil.authorizeWithCallback(this, SHARE_MEDIA.SINA,thirdPartyLoginCallback);
		}
		// Applies the same phone checks as doRegister before requesting a code; the countdown
		// starts later, from smsCallback.onFinish, not here.
		if (id == R.id.register_countdown) {
			mobile = nameEdit.getText().toString();
			if (mobile == null || "".equals(mobile)) {
				MyToast.show(this, "请输入手机号...");
				nameEdit.requestFocus();
				nameEdit.startAnimation(shakeAnim);
			} else if (!Tools.isMobile(mobile)) {
				MyToast.show(this, "请输入正确的手机号...");
				nameEdit.requestFocus();
				nameEdit.startAnimation(shakeAnim);
			} else {
				//请求结束后 执行倒计时
				LoginUtil.sendSmsCode(this,"1",mobile,smsCallback);
			}
		}

		if (id == R.id.register_name_delete) {
			if (nameEdit != null) {
				nameEdit.setText("");
				nameDeleteBtn.setVisibility(View.GONE);
			}
		}
		if (id == R.id.register_ver_code_delete) {
			if (nameEdit != null) {
				verCodeEdit.setText("");
				verCodeDeleteBtn.setVisibility(View.GONE);
			}
		}if(id == R.id.vf_show_or_hide_pw){
			String content = pwdEdit.getText().toString();
			if (!"".equals(content)) {
				if (content.length() > 0){
					if (pwVisible){
						pwVisible = false;
						pwdEdit.setInputType(
								InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

						pwFlipper.setDisplayedChild(0);
					}else{
						pwVisible = true;
						// Visible mode sets the text class with the visible-password variation,
						// like the hidden mode above.
						pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						pwFlipper.setDisplayedChild(1);
					}
					pwdEdit.setSelection(content.length());
				}
			}
		}
		CommonTools.setEnableDelay(v);
	}

	/**
	 * The countdown state lives on the activity: countdownTask runs on this handler and reposts
	 * itself every second.
	 */
	Handler handler = new Handler();
	int countdownSeconds  = 60;//60s
	/**
	 * Starting from 60, the first run shows "(59s)", and each later run a second afterwards shows
	 * one less, down to "(0s)". The next run drops the value to -1, which resets it to 60, enables
	 * the view again and shows the retry text, so the field is always 60 when a new countdown
	 * starts.
	 */
	Runnable countdownTask = new Runnable(){
		public void run() {
			countdownSeconds--;
			if(countdownSeconds>=0){
				if(countdownView.isEnabled()){
					countdownView.setEnabled(false);
				}
				countdownView.setText("("+countdownSeconds+"s)");
				handler.postDelayed(this, 1000);
			}else{//小于0
				countdownSeconds=60;
				if(!countdownView.isEnabled()){
					countdownView.setEnabled(true);
				}
				countdownView.setText("重新获取");
			}
		}
	};

	/**
	 * The countdown is posted from onFinish, not onSuccess. The failure and success handlers both
	 * dismiss the loading indicator and show the server message.
	 */
	private BaseCallbackInterface smsCallback = new BaseCallbackInterface<SMSCodePackage>() {
		@Override
		public void onFinish() {
			handler.post(countdownTask );
		}

		@Override
		public void onFailure(SMSCodePackage smscp) {
			MyToast.show(RegisterActivity.this, smscp.message);
			LoginUtil.dismissLoading();
		}

		@Override
		public void onSuccess(SMSCodePackage smscp) {
			LoginUtil.dismissLoading();
			MyToast.show(RegisterActivity.this, smscp.message);
		}
	};

	private BaseCallbackInterface thirdPartyLoginCallback = new BaseCallbackInterface<UserLoginPackage>() {
		@Override
		public void onFinish() {}
		@Override
		public void onFailure(UserLoginPackage ulp) {
			LoginUtil.dismissLoading();
			MyToast.show(RegisterActivity.this,ulp.message);
		}
		@Override
		public void onSuccess(UserLoginPackage ulp) {
			LoginUtil.dismissLoading();
			MyToast.show(RegisterActivity.this, ulp.message);
			if (lastUserName != null && !lastUserName.isEmpty()) {
				SharedPreferencesTools.setLastUserName(RegisterActivity.this,lastUserName);
			} else {
				SharedPreferencesTools.setLastUserName(RegisterActivity.this,ulp.uname);
			}
			RxBus.getDefault().post(new LoginEvent(true));
		}
	};

	private BaseCallbackInterface registerCallback = new BaseCallbackInterface<UserRegisterPackage>() {
		@Override
		public void onFinish() {}
		@Override
		public void onFailure(UserRegisterPackage urp) {
			LoginUtil.dismissLoading();
			MyToast.show(RegisterActivity.this, urp.message);
		}
		@Override
		public void onSuccess(UserRegisterPackage urp) {
			LoginUtil.dismissLoading();
			MyToast.show(RegisterActivity.this,urp.message);
			RegisterEvent event = new RegisterEvent();
			event.setSuccess(true);
			event.setMessage(mobile);
			event.setToken(password);
			RxBus.getDefault().post(event);
			//更新个人中心信息
			RxBus.getDefault().post(new UpdateInfoEvent(true));
			// 注册成功后，存储登陆的用户名
			SharedPreferencesTools.setLastUserName(RegisterActivity.this,mobile);
			finish();
		}
	};


	/**
	 * The app_type string resource chooses between two layouts; both must provide the root view id
	 * passed to the status-bar helper and every id initViews looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window security flags are applied before any content is set.
		WindowFlagConfig.setSecure(this);
		if (getResources().getString(R.string.app_type).equals("0")){
			setContentView(R.layout.xhn_register_activity);
			ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true,findViewById(R.id.activiy_register_main));
		}else {
			setContentView(R.layout.register_activity);
			ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true,findViewById(R.id.activiy_register_main));
		}

		initViews();
		// Runs after initViews, so events that arrive call handlers on a screen whose views are
		// already set up.
		bindRxBus();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// LoginUtil.destroyModels is called when the screen is destroyed, whether it closed after
		// success, after an event or through Back.
		LoginUtil.destroyModels();
	}


	/**
	 * Closes the screen only when the LoginEvent reports a logged-in state, which includes the one
	 * thirdPartyLoginCallback posts.
	 */
	@Subscribe
	public void onLoginEvent(LoginEvent e) {
		if (e.loggedIn) {
			finish();
		}
	}

	/**
	 * Closes the screen after a successful phone-binding event; failed events leave it open.
	 */
	@Subscribe
	public void onBandPhoneEvent(BandPhoneEvent event) {
		if (event.success) {
			finish();
		}
	}

}
