/*
 * Handles the first step of password recovery. Once the READ_PHONE_STATE check passes, the entered
 * phone number goes to LoginUtil.sendSmsCode. Only a successful reply opens FindPWSecondStep with
 * the number as the "phonenum" extra and closes this screen. onCreate inflates one of two layouts
 * by app_type and then initViews wires the shared click listener, so the widgets exist before any
 * click arrives.
 */
package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.WindowFlagConfig;
import cn.com.elrotor.mobile.base.widget.MyToast;

public class FindPWFirstStep extends BaseSlideBackActivity {
	public
	ImageView topLeftBtn;
	public ImageButton topRightBtn;
	public TextView topTitleView;
	private Button findPwBtn;
	private EditText phoneNumEdit;
	private ImageView phoneDeleteBtn;
	private Animation shakeAnim;

	/**
	 * phoneNum is set in requestSmsCode and read again in smsCallback.onSuccess, so a second send
	 * before the reply changes which number is forwarded.
	 */
	private String phoneNum = "", phoneBackup = "";

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.top_left_btn) {
				finish();
			} else if (id == R.id.find_pw_btn) {
				// The analytics event fires after requestSmsCode returns, including when the
				// empty-number check stopped it.
				DexterExt.checkMethodPermission(mContext,
						Manifest.permission.READ_PHONE_STATE,
						new DexterExt.CheckPermissionCallback() {
							@Override
							public void checkSuccess() {
								requestSmsCode();
								Monitor.instance().onEvent("activity_register_ok");
							}
						});
			} else if (id == R.id.phonenum_delete) {
				if (phoneNumEdit != null) {
					phoneNumEdit.setText("");
					phoneDeleteBtn.setVisibility(View.GONE);
				}
			}
			// Every click passes its view to CommonTools.setEnableDelay, whichever branch ran or
			// whether any branch matched at all.
			CommonTools.setEnableDelay(v);
		}
	};

	@SuppressLint("NewApi")
	private void requestSmsCode() {
		phoneNum = phoneNumEdit.getText().toString();
		// Only emptiness is checked here, with no Tools.isMobile format check, so any non-empty
		// text is sent as is.
		if (phoneNum == null || "".equals(phoneNum)) {
			MyToast.show(this, "请输入手机号...");
			phoneNumEdit.requestFocus();
			phoneNumEdit.startAnimation(shakeAnim);
		} else {
			// 验证码类型 2：找回密码
			LoginUtil.sendSmsCode(this, "2", phoneNum, smsCallback);
		}
	}

	private BaseCallbackInterface smsCallback = new BaseCallbackInterface<SMSCodePackage>() {
		@Override
		public void onFailure(SMSCodePackage smsc) {
			LoginUtil.dismissLoading();
			MyToast.show(FindPWFirstStep.this, smsc.message);
		}

		@Override
		public void onSuccess(SMSCodePackage smsc) {
			LoginUtil.dismissLoading();
			MyToast.show(FindPWFirstStep.this, smsc.message);
			Intent intent = new Intent(getBaseContext(), FindPWSecondStep.class);
			intent.putExtra("phonenum", phoneNum);
			setResult(10002, intent);
			SharedPreferencesTools.setLastUserName(FindPWFirstStep.this, phoneNum);
			startActivity(intent);
			finish();
		}

		@Override
		public void onFinish() {
		}

	};

	private void initViews() {
		setupTopBar("找回密码");
		shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
		findPwBtn = (Button) findViewById(R.id.find_pw_btn);

		phoneDeleteBtn = (ImageView) findViewById(R.id.phonenum_delete);

		phoneNumEdit = (EditText) findViewById(R.id.register_phonenum);
		if (phoneNumEdit != null){
			// The clear button follows the text: it is shown for non-empty content and hidden once
			// afterTextChanged sees an empty box, including after the button itself clears it.
			phoneNumEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (!phoneNumEdit.getText().toString().isEmpty()) {
						if (phoneDeleteBtn.getVisibility() == View.GONE)
							phoneDeleteBtn.setVisibility(View.VISIBLE);
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				@Override
				public void afterTextChanged(Editable s) {
					if (phoneNumEdit.getText().toString().isEmpty()) {
						phoneDeleteBtn.setVisibility(View.GONE);
					}else{
						phoneDeleteBtn.setVisibility(View.VISIBLE);
					}
				}
			});
		}

		if (phoneDeleteBtn != null){
			phoneDeleteBtn.setOnClickListener(clickListener);
		}
		// setupTopBar only looks up the top views, so the back button's listener is attached here.
		// top_left_btn and find_pw_btn are used without null checks and must exist in both
		// layouts.
		topLeftBtn.setOnClickListener(clickListener);
		findPwBtn.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowFlagConfig.setSecure(this);
		// An app_type of "0" picks one layout and any other value the second; both must provide
		// find_pw_main and the ids used by initViews.
		if (getResources().getString(R.string.app_type).equals("0")){
			setContentView(R.layout.xhn_find_pw_activity);
			ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true, findViewById(R.id.find_pw_main));
		}else {
			setContentView(R.layout.xhncloud_find_pw_activity);
			ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true, findViewById(R.id.find_pw_main));
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LoginUtil.destroyModels();
	}

	public void setupTopBar(String title) {
		topLeftBtn = (ImageView) findViewById(R.id.top_left_btn);
		topTitleView = (TextView) findViewById(R.id.top_title_view);
		topTitleView.setText(title);
	}

}
