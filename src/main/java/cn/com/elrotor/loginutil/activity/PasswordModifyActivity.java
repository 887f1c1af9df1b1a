/*
 * Lets a user change their password. submitModify checks the three fields locally and, if they all
 * pass, hands them to LoginUtil.modifyPassword with modifyCallback, which toasts the server
 * message and closes the screen on success. onCreate picks a layout by the app_type string and
 * then calls initViews. initViews must call initTitleBar first, because the leftButton it wires is
 * looked up there. A text toggle changes the input type of the old and new password fields
 * together.
 */
package cn.com.elrotor.loginutil.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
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
import cn.com.elrotor.loginutil.bean.UserModifyPwdPackage;
import cn.com.elrotor.loginutil.model.UserModifyPwdModel;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.WindowFlagConfig;
import cn.com.elrotor.mobile.base.widget.EditTextWatcher;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.base.widget.MyToast;

public class PasswordModifyActivity extends BaseSlideBackActivity implements View.OnClickListener {

	public ImageView leftButton;
	public ImageButton rightButton;
	public FontTextView centerTitle;
	private EditText oldPwdEditText;
	private EditText newPwdEditText;
	private EditText confirmPwdEditText;
	private Button submitButton;
    private Animation shakeAnimation;
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;
    boolean showPassword;
	private TextView showPwdText;
	private UserModifyPwdModel modifyModel;
    /**
     * Both outcomes hide LoginUtil's loading indicator and toast the server message, but only
     * success closes the screen.
     */
    private BaseCallbackInterface modifyCallback = new BaseCallbackInterface<UserModifyPwdPackage>(){
        @Override
        public void onFailure(UserModifyPwdPackage response) {
            LoginUtil.dismissLoading();
            MyToast.show(PasswordModifyActivity.this, response.message);
        }

        @Override
        public void onSuccess(UserModifyPwdPackage data) {
            LoginUtil.dismissLoading();
            MyToast.show(PasswordModifyActivity.this, data.message);
            PasswordModifyActivity.this.finish();
        }

        @Override
        public void onFinish() {

        }
    };
	
	/**
	 * Message path: msg.obj must be a String to toast, and arg1 == 1 also closes the screen.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()  {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LoginUtil.dismissLoading();
			String info = (String)msg.obj;
			MyToast.show(PasswordModifyActivity.this, info);
			if(msg.arg1 == 1)
				finish();
			
		}
		
	};

    private void initViews()  {
        initTitleBar("修改密码");
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        this.oldPwdEditText = (EditText) findViewById(R.id.activity_pwd_modify_old_et);
        this.newPwdEditText = (EditText) findViewById(R.id.activity_pwd_modify_new1_et);
        this.confirmPwdEditText = (EditText) findViewById(R.id.activity_pwd_modify_new2_et);
        this.submitButton = (Button) findViewById(R.id.activity_pwd_modify_ok_btn);
        showPwdText = (TextView) findViewById(R.id.tv_show_pwd);
        this.oldPwdEditText.addTextChangedListener(new EditTextWatcher(this, null));
        this.newPwdEditText.addTextChangedListener(new EditTextWatcher(this, null));
        this.confirmPwdEditText.addTextChangedListener(new EditTextWatcher(this, null));
        // leftButton is assigned in initTitleBar, which must run before this line.
        this.leftButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        showPwdText.setOnClickListener(this);
    }

	private void submitModify(){
		 oldPassword = this.oldPwdEditText.getText().toString();
		 newPassword = this.newPwdEditText.getText().toString();
		 confirmPassword = this.confirmPwdEditText.getText().toString();
		// Checks run in order and stop at the first failure: old password empty, new password
		// empty, new password shorter than 6, new password equal to old, confirmation different.
		// Example: a new password of "abc12" fails the length rule (5 < 6) before the equality
		// check runs. The old password is only checked for emptiness.
		if (oldPassword.isEmpty()) {
			MyToast.show(this, "当前密码不能为空");
			oldPwdEditText.requestFocus();
			oldPwdEditText.startAnimation(shakeAnimation);
		} else if (newPassword.isEmpty()) {
			MyToast.show(this, "新密码不能为空");
			this.newPwdEditText.requestFocus();
			this.newPwdEditText.startAnimation(shakeAnimation);
		} else if (newPassword.length() < 6) {
			MyToast.show(this, "新密码不能少于6位");
			this.newPwdEditText.requestFocus();
			this.newPwdEditText.startAnimation(shakeAnimation);
		} else if (oldPassword.equals(newPassword)) {
			MyToast.show(this, "新密码不能与当前密码相同");
			this.newPwdEditText.requestFocus();
			this.newPwdEditText.startAnimation(shakeAnimation);
			// Both new-password fields shake, but focus goes only to the first one.
			this.confirmPwdEditText.startAnimation(shakeAnimation);
		} else if (!newPassword.equals(confirmPassword)) {
			MyToast.show(this, "两次输入的新密码不一致");
			this.confirmPwdEditText.requestFocus();
			this.confirmPwdEditText.startAnimation(shakeAnimation);
		} else {
			LoginUtil.modifyPassword(PasswordModifyActivity.this, oldPassword, newPassword, modifyCallback);
		}
	}


	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.common_left) {
			finish();
			Monitor.instance().onEvent("personal_center_resetpassword_back");
		} else if (id == R.id.activity_pwd_modify_ok_btn) {
			submitModify();
			Monitor.instance().onEvent("personal_center_resetpassword_submit");
		} else if (id == R.id.tv_show_pwd) {
			// The toggle does nothing while the new-password field is empty. Only the old and new
			// fields change input type; the confirmation field keeps its own.
			String pw = this.newPwdEditText.getText().toString();
			if ("".equals(pw) || pw.length() <= 0) {
			} else {
				// If the flag was true it becomes false, the two fields get the visible-password
				// type and the label reads "隐藏密码". Otherwise the flag becomes true, the fields get
				// the hidden type and the label reads "显示密码".
				if (showPassword) {
					showPassword = false;
					oldPwdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					newPwdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					showPwdText.setText("隐藏密码");
				} else {
					showPassword = true;
					oldPwdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					newPwdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					showPwdText.setText("显示密码");
				}
				// The label is marked selected exactly when showPassword is false.
				showPwdText.setSelected(!showPassword);
				// The cursor moves to the end of the new-password field only.
				this.newPwdEditText.setSelection(pw.length());
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        WindowFlagConfig.setSecure(this);
        modifyModel = new UserModifyPwdModel(mContext);
        // An app_type of "0" selects the xhn layout and passes true as the status-bar helper's
        // second argument; other values pass false.
        if (getResources().getString(R.string.app_type).equals("0")){
			setContentView(R.layout.xhn_activity_password_modify);
			ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this,true,true,findViewById(R.id.main_layout));
		}else {
			setContentView(R.layout.activity_password_modify);
			ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this,false,true,findViewById(R.id.main_layout));
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        LoginUtil.destroyModels();
	}

	/**
	 * 初始化标题
	 */
	public void initTitleBar(String title){
		leftButton = (ImageView)findViewById(R.id.common_left);
		rightButton =(ImageButton) findViewById(R.id.common_right);
		centerTitle = (FontTextView)findViewById(R.id.common_center);
		// centerTitle is used without a null check, so both layouts must contain common_center.
		centerTitle.setText(title);
	}
	
}
