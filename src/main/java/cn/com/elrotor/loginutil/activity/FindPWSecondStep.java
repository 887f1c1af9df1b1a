/*
 * Runs the second step of password recovery: it takes the phone number from the "phonenum" intent
 * extra, collects an SMS code and a new password, and sends them to LoginUtil.findPassword. On
 * creation it picks one of two layouts, then initViews wires every control to the shared
 * clickListener and starts a one-second countdown that keeps the resend label disabled until it
 * runs out. The countdown, the pwdHidden flag and the input fields are shared by the runnable, the
 * click handler and the validation method. Result callbacks report through toasts, and the screen
 * finishes after a successful reset.
 */
package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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
import cn.com.elrotor.loginutil.bean.UserFindPwdPackage;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.WindowFlagConfig;
import cn.com.elrotor.mobile.base.widget.MyToast;

public class FindPWSecondStep extends BaseSlideBackActivity {
	private EditText verCodeEdit;// 验证码
	private EditText pwdEdit;// 密码
	private String verCode = "";

	private String pwd = "";

	private Button registerButton;// 确定

	private TextView showPwdText;// 显示密码
	private ImageView showPwdImage;

	private boolean pwdHidden = true;// 是否隐藏密码
	private Animation shakeAnim;

	private String phoneNum;

	public ImageView topLeftButton;
	public ImageButton spareImageButton;
	public TextView topTitleView;
	private ImageView pwdDeleteButton;
	private TextView countdownText;
	/**
	 * Seconds left before the code can be requested again; the runnable decrements before
	 * displaying, so the first tick shows "(59s)".
	 */
	int countdown = 60;
	Handler handler = new Handler();
	/**
	 * Reposts itself every 1000 ms while countdown stays at zero or above. After the tick that
	 * shows "(0s)", the next decrement gives -1, which resets the counter to 60 and re-enables the
	 * label with the resend text.
	 */
	Runnable countdownRunnable = new Runnable() {

		@Override
		public void run() {
			countdown--;
			if (countdown >= 0) {
				if(countdownText.isEnabled()){
					countdownText.setEnabled(false);
				}
				countdownText.setTextColor(getResources().getColor(R.color.font_red));
				countdownText.setText("(" + countdown + "s)");
				handler.postDelayed(this, 1000);
			} else {
				countdown = 60;
				if(!countdownText.isEnabled()){
					countdownText.setEnabled(true);
				}
				// The gray colour is applied only when this flag is set; otherwise the label keeps
				// the red colour from the ticks.
				if(BaseApplication.sIsXinhunan){
					countdownText.setTextColor(getResources().getColor(R.color.gray));
				}
				countdownText.setText("重新获取");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowFlagConfig.setSecure(this);
		// The two branches differ only in layout, so both layouts must contain find_pw_main and
		// the same view ids that initViews looks up.
		if(getResources().getString(R.string.app_type).equals("0")){
			setContentView(R.layout.xhn_setting_find_pw_second_step_activity);
			ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this,true,true,this.findViewById(R.id.find_pw_main));
		}else{
			setContentView(R.layout.ashen_setting_find_pw_second_step_activity);
			ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this,true,true,this.findViewById(R.id.find_pw_main));
		}
		// getStringExtra gives null when the extra is absent, and that null is passed on unchanged
		// to the SMS and reset requests.
		phoneNum = getIntent().getStringExtra("phonenum");
		initViews();
	}

	@SuppressLint("NewApi")
	private void resetPassword() {
		verCode = verCodeEdit.getText().toString();
		pwd = pwdEdit.getText().toString();
		if (verCode == null || "".equals(verCode)) {
			MyToast.show(this, "请输入验证码...");
			verCodeEdit.requestFocus();
			verCodeEdit.startAnimation(shakeAnim);
		} else if (pwd == null || "".equals(pwd)) {
			MyToast.show(this, "请输入密码...");
			pwdEdit.requestFocus();
			pwdEdit.startAnimation(shakeAnim);
		} else if (pwd.length() < 6) {
			MyToast.show(this, "密码至少为6位...");
			pwdEdit.requestFocus();
			pwdEdit.startAnimation(shakeAnim);
		} else {
			LoginUtil.findPassword(this, phoneNum, verCode, pwd, resetCallback);
		}

	}

	private void initViews() {
		// Must come first because it assigns topLeftButton, which gets a listener further down;
		// the shake animation must be loaded before resetPassword can use it.
		setTopTitle("找回密码");
		shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
		registerButton = (Button) findViewById(R.id.register_register);
		pwdDeleteButton = (ImageView) findViewById(R.id.register_pwd_delete);
		if (pwdDeleteButton != null) {
			pwdDeleteButton.setOnClickListener(clickListener);
		}
		verCodeEdit = (EditText) findViewById(R.id.register_ver_code);
		pwdEdit = (EditText) findViewById(R.id.register_pwd);
		if (pwdEdit != null) {
			pwdEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

					// Only shows the delete icon here; hiding it again when the field is cleared
					// happens in afterTextChanged.
					if (!pwdEdit.getText().toString().isEmpty() && pwdDeleteButton.getVisibility() == View.GONE) {
						pwdDeleteButton.setVisibility(View.VISIBLE);
					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {

					if (pwdEdit.getText().toString().isEmpty()) {
						pwdDeleteButton.setVisibility(View.GONE);
					} else {
						pwdDeleteButton.setVisibility(View.VISIBLE);
					}
				}
			});
		}

		showPwdText = (TextView) findViewById(R.id.register_show_pwd);
		showPwdImage = (ImageView) findViewById(R.id.register_show_pwd_im);
		showPwdImage.setOnClickListener(clickListener);
		countdownText = (TextView) findViewById(R.id.register_countdown);
		countdownText.setOnClickListener(clickListener);
		showPwdText.setOnClickListener(clickListener);
		topLeftButton.setOnClickListener(clickListener);
		registerButton.setOnClickListener(clickListener);
		// Posted immediately, so the countdown starts when the screen opens, since arriving here
		// implies a code was just requested.
		handler.post(countdownRunnable);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.top_left_btn) {
				finish();
			} else if (v.getId() == R.id.register_register) {// 确定
				// resetPassword and the analytics event run only from the success callback of the
				// READ_PHONE_STATE check.
				DexterExt.checkMethodPermission(FindPWSecondStep.this.mContext, Manifest.permission.READ_PHONE_STATE, new DexterExt.CheckPermissionCallback() {
					@Override
					public void checkSuccess() {
						resetPassword();
						Monitor.instance().onEvent("activity_register_ok");
					}
				});
			} else if (v.getId() == R.id.register_show_pwd || v.getId() == R.id.register_show_pwd_im) {
				String old = pwdEdit.getText().toString();
				if ("".equals(old) || old.length() <= 0) {
					// 密码框为空时，点击显示密码按钮不触发隐藏密码的逻辑
				} else {
					// Toggles between visible and masked password input, and the eye icon's
					// selected state mirrors the visible state.
					if (pwdHidden) {
						pwdHidden = false;
						pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 显示密码
					} else {
						pwdHidden = true;
						pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 隐藏密码
					}
					showPwdImage.setSelected(!pwdHidden);
					// Puts the cursor back at the end of the text after the input type change.
					pwdEdit.setSelection(old.length());
				}
			} else if (v.getId() == R.id.register_pwd_delete) {
				pwdEdit.setText("");
			} else if (v.getId() == R.id.register_countdown) {
				// Requests a new SMS code for the same phone number; smsCallback only shows the
				// server message and closes the loading indicator.
				LoginUtil.sendSmsCode(FindPWSecondStep.this, "2", phoneNum, smsCallback);
			}
			CommonTools.setEnableDelay(v);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases LoginUtil's models when the screen is destroyed.
		LoginUtil.destroyModels();
	}
	
	/**
	 * 发送验证码回调
	 */
	private BaseCallbackInterface<SMSCodePackage> smsCallback = new BaseCallbackInterface<SMSCodePackage>() {

		// Unlike resetCallback, this callback closes the loading indicator in onFinish rather than
		// in the success and failure handlers.
		@Override
		public void onFailure(SMSCodePackage result) {
			MyToast.show(FindPWSecondStep.this, result.message);
		}

		@Override
		public void onSuccess(SMSCodePackage result) {
			MyToast.show(FindPWSecondStep.this, result.message);
		}

		@Override
		public void onFinish() {
			LoginUtil.dismissLoading();
		}

	};

	/**
	 * 修改密码回调
	 */
	private BaseCallbackInterface<UserFindPwdPackage> resetCallback = new BaseCallbackInterface<UserFindPwdPackage>() {

		@Override
		public void onFailure(UserFindPwdPackage pack) {
			LoginUtil.dismissLoading();
			MyToast.show(mContext, pack.message);
		}

		@Override
		public void onSuccess(UserFindPwdPackage pack) {
			LoginUtil.dismissLoading();
			MyToast.show(mContext, "修改成功！");
			// Closing the screen after a successful reset returns the user to the previous screen.
			finish();
		}

		@Override
		public void onFinish() {
		}

	};

	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LoginUtil.dismissLoading();
			String message = (String) msg.obj;
			MyToast.show(FindPWSecondStep.this, message);
			if (msg.arg1 == 1) {
				finish();
			}
		}
	};

	/**
	 * Looks up the top bar views on each call, so it only works after setContentView has run.
	 */
	public void setTopTitle(String title) {
		topLeftButton = (ImageView) findViewById(R.id.top_left_btn);
		topTitleView = (TextView) findViewById(R.id.top_title_view);
		topTitleView.setText(title);
	}

}
