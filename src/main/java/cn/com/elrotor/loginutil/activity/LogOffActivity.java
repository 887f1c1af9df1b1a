/*
 * Runs the account-deletion screen: a ViewFlipper first shows the terms page, a web view plus a
 * checkbox that enables the next button, then a form for phone number and SMS code. Asking for a
 * code calls LoginUtil.sendSmsCode, and once that request finishes the shared handler runs a
 * 60-second countdown on the code button. Submitting checks the phone and code, asks for
 * READ_PHONE_STATE, then calls LoginUtil.logOff. On success the callback clears the stored user
 * info, posts events on RxBus and closes the screen, and a logged-in event or a successful
 * band-phone event also closes it.
 */
package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.SMSCodePackage;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.loginutil.event.BandPhoneEvent;
import cn.com.elrotor.loginutil.event.RegisterEvent;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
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
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareAPI;

public class LogOffActivity extends BaseSlideBackActivity implements View.OnClickListener {
    private EditText phoneEdit, codeEdit;
    /**
     * phone is refilled from the phone field on each code request and each submit; logOffCallback
     * reads this field, so it holds the number that was sent with the request.
     */
    private String phone, lastPhone, code = "", lastUserName, token = "", password = "";
    private Button nextButton;
    private TextView topTitleView, countdownText;
    private ViewFlipper mFlipper;
    private ImageView topLeftButton;
    private ImageView topRightButton;

    private Animation shakeAnimation;
    private ImageView nameDeleteButton;
    private ImageView codeDeleteButton;
    private CheckBox agreementCheckBox;
    /**
     * Created on the UI thread, so countdownRunnable runs there and can change countdownText
     * directly.
     */
    Handler handler = new Handler();
    /**
     * Seconds left on the code button; 60 means no countdown is running, and countdownRunnable
     * sets it back to 60 when it ends.
     */
    int countdownTime = 60;
    private Button logoffBtn;


    /**
     * Shows the server message on both success and failure; the countdown is started only from
     * onFinish.
     */
    private BaseCallbackInterface smsCallback = new BaseCallbackInterface<SMSCodePackage>() {
        @Override
        public void onFailure(SMSCodePackage smsCodePackage) {
            MyToast.show(LogOffActivity.this,smsCodePackage.message);
            LoginUtil.dismissLoading();
        }

        @Override
        public void onSuccess(SMSCodePackage smsCodePackage) {
            LoginUtil.dismissLoading();
            MyToast.show(LogOffActivity.this,smsCodePackage.message);
        }

        @Override
        public void onFinish() {
            // Starts the countdown right away; the runnable then reposts itself once a second
            // until it runs out.
            handler.post(countdownRunnable);
        }
    };

    private BaseCallbackInterface userLoginCallback = new BaseCallbackInterface<UserLoginPackage>() {

        @Override
        public void onFailure(UserLoginPackage packages) {
            LoginUtil.dismissLoading();
            MyToast.show(LogOffActivity.this,packages.message);
        }

        @Override
        public void onSuccess(UserLoginPackage packages) {
            LoginUtil.dismissLoading();
            MyToast.show(LogOffActivity.this,packages.message);

            // Keeps the name read from preferences in initViews when there is one, and uses the
            // server's uname only when that stored name is null or empty.
            if (null == lastUserName || lastUserName.isEmpty()) {
                SharedPreferencesTools.setLastUserName(LogOffActivity.this, packages.uname);
            } else {
                SharedPreferencesTools.setLastUserName(LogOffActivity.this, lastUserName);
            }
            // onLoginEvent below closes this screen when it gets this logged-in event.
            RxBus.getDefault().post(new LoginEvent(true));

        }

        @Override
        public void onFinish() {
        }
    };

    private BaseCallbackInterface logOffCallback = new BaseCallbackInterface<BaseBean>() {
        @Override
        public void onFailure(BaseBean baseBean) {
            LoginUtil.dismissLoading();
            MyToast.show(LogOffActivity.this,baseBean.message);

        }

        // Posts a successful RegisterEvent carrying the entered phone and the current token, and
        // stores the phone as the last user name so it can be prefilled later; then clears the
        // stored user info, broadcasts a logged-out state and closes the screen.
        @Override
        public void onSuccess(BaseBean baseBean) {
            LoginUtil.dismissLoading();

            MyToast.show(LogOffActivity.this,baseBean.message);
            RegisterEvent registerEvent = new RegisterEvent();
            registerEvent.setSuccess(true);
            registerEvent.setPhone(phone);
            registerEvent.setToken(token);
            RxBus.getDefault().post(registerEvent);
            RxBus.getDefault().post(new UpdateInfoEvent(true));
            // The last user name is written before clearUserInfo runs, and the shown code does not
            // say whether clearUserInfo also removes it.
            SharedPreferencesTools.setLastUserName(LogOffActivity.this,phone);
            //清除用户本地信息
            SharedPreferencesTools.clearUserInfo(LogOffActivity.this);
            // onLoginEvent ignores a logged-out event, which is why finish is called here as well.
            RxBus.getDefault().post(new LoginEvent(false));
            RxBus.getDefault().post(new UpdateInfoEvent(true));
            Monitor.instance().onEvent("activity_personal_center_logoff");
            finish();
        }

        // A failed deletion keeps the user signed in and the screen open to try again.
        @Override
        public void onFinish() {
            LoginUtil.dismissLoading();
        }
    };

    /**
     * Decrements before drawing, so the button shows 59s first and 0s last. The next tick takes
     * the count to -1, sets it back to 60 and enables the button again, which gives 60 ticks one
     * second apart. While the button is disabled its clicks do nothing, so a second countdown
     * cannot start on top of this one.
     */
    Runnable countdownRunnable = new Runnable() {

        @Override
        public void run() {
            countdownTime--;
            if (countdownTime >= 0) {
                if (countdownText.isEnabled())
                    countdownText.setEnabled(false);
                countdownText.setText("(" + countdownTime + "s)");
                handler.postDelayed(this, 1000);
            } else {
                countdownTime = 60;
                if (!countdownText.isEnabled())
                    countdownText.setEnabled(true);
                countdownText.setText("重新获取");
            }
        }
    };

    /**
     * Finds and wires every view. It has to finish before any click or callback fires, because
     * countdownText, codeEdit and shakeAnimation are used later without null checks.
     */
    private void initViews() {
        initTopBar();
        initAgreement();

        mFlipper = findViewById(R.id.vf_logoff);
        mFlipper.setInAnimation(this, R.anim.anim_right_in);
        mFlipper.setOutAnimation(this, R.anim.anim_left_out);

        agreementCheckBox = findViewById(R.id.checkbox);
        X5WebView webView = findViewById(R.id.webView);
        // The deletion terms page needs JavaScript; appid is added to the query so the page
        // matches this app.
        webView.getSettings().setJavaScriptEnabled(true);
        String url = "https://h5.cloud.example/static/app/delete_account.html?appid=" + mContext.getResources().getString(R.string.appid);
        webView.loadUrl(url);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        phoneEdit = findViewById(R.id.register_name);
        nameDeleteButton = findViewById(R.id.register_name_delete);
        if (phoneEdit != null && nameDeleteButton != null) {
            // onTextChanged only shows the clear button, and afterTextChanged shows or hides it as
            // the field gains or loses text, so clearing the field by any route hides the button.
            phoneEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!phoneEdit.getText().toString().isEmpty()) {
                        if (nameDeleteButton.getVisibility() == View.GONE) {
                            nameDeleteButton.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (phoneEdit.getText().toString().isEmpty()) {
                        nameDeleteButton.setVisibility(View.GONE);
                    } else {
                        nameDeleteButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        nextButton = findViewById(R.id.next_btn);

        // The next button follows the checkbox; the shown code never sets its starting state, so
        // before the first toggle it is whatever the layout gives it.
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);
                }
            }
        });

        logoffBtn = findViewById(R.id.logoff_btn);

        // Read once here; userLoginCallback uses it in place of the name the server returns.
        lastUserName = SharedPreferencesTools.getLastUserName(LogOffActivity.this);


        // A second text watcher is added to the phone field; it runs alongside the clear-button
        // watcher above.
        if (phoneEdit != null)
            phoneEdit.addTextChangedListener(new EditTextWatcherZh(this, null));
        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }
        if (logoffBtn != null) {
            logoffBtn.setOnClickListener(this);
        }
        codeEdit = findViewById(R.id.register_ver_code);
        codeDeleteButton = findViewById(R.id.register_ver_code_delete);

        if (codeEdit != null && codeDeleteButton != null) {

            codeEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!codeEdit.getText().toString().isEmpty()) {
                        if (codeDeleteButton.getVisibility() == View.GONE) {
                            codeDeleteButton.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (codeEdit.getText().toString().isEmpty()) {
                        codeDeleteButton.setVisibility(View.GONE);
                    } else {
                        codeDeleteButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        if (nameDeleteButton != null) {
            nameDeleteButton.setOnClickListener(this);
        }
        if (codeDeleteButton != null) {
            codeDeleteButton.setOnClickListener(this);
        }
        countdownText = findViewById(R.id.logoff_countdown);
        // Bound last; its clicks reach the logoff_countdown branch of onClick.
        countdownText.setOnClickListener(this);
    }

    /**
     * Makes only the bracketed agreement title inside the logoff_string text clickable. The
     * resource must contain that title: if indexOf returns -1, start is -1 and setSpan rejects the
     * range. When the title is found, the span covers exactly its six characters.
     */
    private void initAgreement(){

        TextView tvAgreement = findViewById(R.id.tvAgreement);
        String text = getResources().getString(R.string.logoff_string);
        int start = text.indexOf("《注销协议》");
        int end = start + "《注销协议》".length();
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new LoginActivity.TextClickAble() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                String url = "https://h5.cloud.example/static/app/delete_account_agreement.html?appid=" + LogOffActivity.this.mContext.getResources().getString(R.string.appid);
                // Opens the agreement in the shared web page route and passes it the URL and a
                // title.
                ARouter.getInstance().build("/social_sdk_library/web")
                        .withString("url", url)
                        .withString("title", "注销协议")
                        .navigation();
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString);
        // A LinkMovementMethod is needed, or the clickable span would never receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Checks run in order: empty phone, phone format, then empty code. The first failure focuses
     * and shakes that field and returns without a network call. The phone and code read here are
     * kept in fields so logOffCallback can use the phone.
     */
    @SuppressLint("NewApi")
    private void submitLogOff() {
        code = codeEdit.getText().toString();
        phone = phoneEdit.getText().toString();
        if (phone == null || "".equals(phone)) {
            MyToast.show(LogOffActivity.this,"请输入手机号...");
            phoneEdit.requestFocus();
            phoneEdit.startAnimation(shakeAnimation);
            return;
        }
        if (!Tools.isMobile(phone)) {
            MyToast.show(LogOffActivity.this,"请输入正确的手机号...");
            phoneEdit.requestFocus();
            phoneEdit.startAnimation(shakeAnimation);
            return;
        }
        if (code == null || "".equals(code)) {
            MyToast.show(LogOffActivity.this,"请输入验证码...");
            codeEdit.requestFocus();
            codeEdit.startAnimation(shakeAnimation);
            return;
        }
        LoginUtil.logOff(LogOffActivity.this, phone, code, logOffCallback);
    }


    public void initTopBar() {
        topLeftButton = findViewById(R.id.top_left_btn);

        if (topLeftButton != null) {
            topLeftButton.setOnClickListener(this);
        }

        topRightButton = findViewById(R.id.top_right_btn);
        if (topRightButton != null) {
            // Hidden with INVISIBLE, not GONE, so it still takes its space and the title stays
            // centred.
            topRightButton.setVisibility(View.INVISIBLE);
        }

        topTitleView = findViewById(R.id.top_title_view);
        if (topTitleView != null) {
            topTitleView.setText("申请注销账号");
        }
    }

    /**
     * Every way this screen closes, including the event handlers and logOffCallback, passes
     * through here and gets the slide-out animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Global.LOGIN_TO_BANDLE) {
            if (resultCode != RESULT_OK) {
                SharedPreferences sp = getSharedPreferences("USERINFO", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.commit();
            }
        }

        // Passed on for every request code, so results from share or login flows still reach
        // UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Routes every click by view id. CommonTools.setEnableDelay runs after every branch, even when
     * validation fails, so repeated fast taps on the same view are slowed down.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_left_btn) {
            onBackPressed();
        } else if (id == R.id.register_register) {
            // submitLogOff runs only from checkSuccess, so nothing is sent unless READ_PHONE_STATE
            // is granted.
            DexterExt.checkMethodPermission(mContext, Manifest.permission.READ_PHONE_STATE, new DexterExt.CheckPermissionCallback() {
                @Override
                public void checkSuccess() {
                    submitLogOff();
                    Monitor.instance().onEvent("activity_register_ok");
                }
            });
        } else if (id == R.id.register_countdown) {
            phone = phoneEdit.getText().toString();
            if (phone == null || "".equals(phone)) {
                MyToast.show(LogOffActivity.this,"请输入手机号...");
                phoneEdit.requestFocus();
                phoneEdit.startAnimation(shakeAnimation);
            } else if (!Tools.isMobile(phone)) {
                MyToast.show(LogOffActivity.this,"请输入正确的手机号...");
                phoneEdit.requestFocus();
                phoneEdit.startAnimation(shakeAnimation);
            } else {
                // Validates the same way as the logoff_countdown branch, but sends a different
                // type argument to sendSmsCode.
                LoginUtil.sendSmsCode(this, "1", phone, smsCallback);
            }
        } else if (id == R.id.register_name_delete) {
            if (phoneEdit != null) {
                phoneEdit.setText("");
                nameDeleteButton.setVisibility(View.GONE);
            }
        } else if (id == R.id.register_ver_code_delete) {
            if (phoneEdit != null) {
                codeEdit.setText("");
                codeDeleteButton.setVisibility(View.GONE);
            }
        } else if (id == R.id.next_btn) {

            // Moves forward only from the first page, the terms, to the second page, the form;
            // tapping again on the form does nothing.
            if (mFlipper.getDisplayedChild() == 0) {
                mFlipper.setDisplayedChild(1);
            }
        } else if (id == R.id.logoff_countdown) {
            phone = phoneEdit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                MyToast.show(LogOffActivity.this,"请输入手机号...");
                phoneEdit.requestFocus();
                phoneEdit.startAnimation(shakeAnimation);
            } else if (!Tools.isMobile(phone)) {
                MyToast.show(LogOffActivity.this,"请输入正确的手机号...");
                phoneEdit.requestFocus();
                phoneEdit.startAnimation(shakeAnimation);
            } else {
                // Passes type "4" for this screen's code request; the countdown starts from
                // smsCallback, not here.
                LoginUtil.sendSmsCode(this, "4", phone, smsCallback);
            }
        } else if (id == R.id.logoff_btn) {
            // Same flow as the register_register branch: the permission check comes first, then
            // submitLogOff, and the analytics event is logged after the submit attempt.
            DexterExt.checkMethodPermission(mContext, Manifest.permission.READ_PHONE_STATE, new DexterExt.CheckPermissionCallback() {
                @Override
                public void checkSuccess() {
                    submitLogOff();
                    Monitor.instance().onEvent("activity_register_ok");
                }
            });
        }
        CommonTools.setEnableDelay(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //截屏适配
        WindowFlagConfig.setSecure(this);
        setContentView(R.layout.logoff_activity);
        //状态栏沉浸
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true, findViewById(R.id.activiy_logoff_main));
        initViews();
        // Called after initViews, so the subscribers below only run once the views are ready.
        bindRxBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Called after super.onDestroy; any countdown the handler has queued is left as it is.
        LoginUtil.destroyModels();
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Only a logged-in event closes the screen; the logged-out event from logOffCallback is
        // ignored here.
        if (event.loggedIn) {
            finish();
        }
    }

    @Subscribe
    public void onBandPhoneEvent(BandPhoneEvent event) {
        // A failed band-phone event leaves the screen open.
        if (event.success) {
            finish();
        }
    }
}
