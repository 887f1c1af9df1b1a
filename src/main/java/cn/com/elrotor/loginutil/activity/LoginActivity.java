/*
 * Runs the sign-in screen. The login button checks that the account name and password are not
 * empty and passes them to LoginUtil.login, while the WeChat, QQ and Sina entries start
 * third-party authorization through LoginUtil.authorizeWithCallback. Every one of these paths
 * reports back through the shared loginCallback. On creation the screen clears stored user info,
 * posts logged-out RxBus events, picks a layout by the app_type string and wires its views. It
 * closes itself when an RxBus event reports a successful login, registration or phone binding, and
 * a successful loginCallback posts exactly such a LoginEvent(true).
 */
package cn.com.elrotor.loginutil.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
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
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.WindowFlagConfig;
import cn.com.elrotor.mobile.base.widget.EditTextWatcherZh;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

@Route(path = "/user/login")
public class LoginActivity extends BaseSlideBackActivity implements View.OnClickListener {

    private TextView registerText;
    private TextView forgotPwText;

    private EditText etUserName;
    private EditText etPassword;
    private Button loginButton;

    private Animation shakeAnimation;
    private ViewFlipper pwFlipper;
    private LinearLayout weixinLayout;
    private LinearLayout qqLayout;
    private LinearLayout sinaLayout;
    private ImageView topLeftButton;
    private ImageView topRightButton;
    private TextView topTitleView;

    private boolean showPassword = false;
    private String userName;
    private String password;

    /**
     * Shared by password and social logins. Both outcomes hide LoginUtil's loading indicator and
     * toast the server message here, because onFinish does nothing. On success the account name is
     * kept for the next visit, and the LoginEvent(true) posted at the end is turned into finish()
     * by onLoginEvent.
     */
    private BaseCallbackInterface loginCallback = new BaseCallbackInterface<UserLoginPackage>() {
        @Override
        public void onFailure(UserLoginPackage response) {
            LoginUtil.dismissLoading();
            MyToast.show(LoginActivity.this, response.message);
        }

        @Override
        public void onSuccess(UserLoginPackage data) {
            LoginUtil.dismissLoading();
            MyToast.show(LoginActivity.this, data.message);
            // Prefers the name the user typed or the one prefilled from preferences, which is what
            // userName holds for a social login. Example: if userName is "abc" then "abc" is
            // saved, but if it is null or empty then the server's data.uname is saved instead.
            if (userName != null && !userName.isEmpty()) {
                SharedPreferencesTools.setLastUserName(LoginActivity.this, userName);
            } else {
                SharedPreferencesTools.setLastUserName(LoginActivity.this, data.uname);
            }
            RxBus.getDefault().post(new LoginEvent(true));
        }

        @Override
        public void onFinish() {
        }
    };

    // 启动找回密码
    private void startFindPassword() {
        Intent intent = new Intent(this, FindPWFirstStep.class);
        startActivity(intent);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        initTopBar();
        initAgreement();
        // This shake is played on whichever field fails validation in onClick.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        this.etUserName = (EditText) findViewById(R.id.login_username);
        this.etPassword = (EditText) findViewById(R.id.login_password);
        this.loginButton = (Button) findViewById(R.id.login);
        this.registerText = (TextView) findViewById(R.id.login_register);
        this.weixinLayout = (LinearLayout) findViewById(R.id.login_weixin);
        this.qqLayout = (LinearLayout) findViewById(R.id.login_qq);
        this.sinaLayout = (LinearLayout) findViewById(R.id.login_sina);
        // findViewById returns null when the chosen layout has no such id, so the listener is
        // attached only if the flipper exists.
        pwFlipper = (ViewFlipper) findViewById(R.id.vf_show_or_hide_pw);
        if (pwFlipper != null) {
            pwFlipper.setOnClickListener(this);
        }

        // Boolean resources hide each social entry. INVISIBLE keeps the entry's space in the row,
        // and the click listeners below are still attached to the hidden views.
        if (!this.getResources().getBoolean(R.bool.isShowWeiXin)) {
            weixinLayout.setVisibility(View.INVISIBLE);
        }
        if (!this.getResources().getBoolean(R.bool.isShowQQ)) {
            qqLayout.setVisibility(View.INVISIBLE);
        }
        if (!this.getResources().getBoolean(R.bool.isShowSina)) {
            sinaLayout.setVisibility(View.INVISIBLE);
        }

        weixinLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        // Prefills the last saved account name. When one exists, focus moves to the password field
        // 100 ms later through a Handler posted on this thread.
        userName = SharedPreferencesTools.getLastUserName(this);
        if (!"".equals(userName)) {
            etUserName.setText(userName);
            new Handler().postDelayed(() -> etPassword.requestFocus(), 100);
        }
        etUserName.addTextChangedListener(new EditTextWatcherZh(this, null));
        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        this.forgotPwText = ((TextView) findViewById(R.id.login_forgotPw));
        forgotPwText.setOnClickListener(this);
    }

    /**
     * Builds the agreement line as "登录" plus the agreement_text string and makes the two bracketed
     * titles clickable. Each span is 6 characters long, which is the length of 《用户协议》 or 《隐私条款》
     * including the brackets. Example: a title found at index 10 gets a span from 10 to 16. Both
     * titles must appear in the combined text for these offsets to be valid.
     */
    private void initAgreement() {
        TextView tvAgreement = findViewById(R.id.tvAgreement);
        String text = "登录" +  getResources().getString(R.string.agreement_text);
        int agreement = text.indexOf("《用户协议》");
        int privacy = text.indexOf("《隐私条款》");

        SpannableString sp = new SpannableString(text);
        sp.setSpan(new TextClickAble() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                // The target page depends on BaseApplication.sIsXinhunan. In the other case the
                // appid string resource is appended as a query parameter, and the page opens
                // through ARouter's web route with a title.
                String url = BaseApplication.sIsXinhunan ?
                        "https://m.portal.example/app/agreement.html"
                        : "https://api.cloud.example/api/agreement/index?appid=" + mContext.getResources().getString(R.string.appid);
                ARouter.getInstance().build("/social_sdk_library/web")
                        .withString("url",url)
                        .withString("title","用户协议")
                        .navigation();
            }
        }, agreement, agreement + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        sp.setSpan(new TextClickAble() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                // Uses the same flag split as above, but only the non-sIsXinhunan branch passes a
                // title and adds ph=and to the query.
                if(BaseApplication.sIsXinhunan) {
                    ARouter.getInstance().build("/social_sdk_library/web")
                            .withString("url","https://m.portal.example/app/policy.html")
                            .navigation();
                }else{
                    ARouter.getInstance().build("/social_sdk_library/web")
                            .withString("url","https://api.cloud.example/api/agreement/policy?appid="
                                    + mContext.getResources().getString(R.string.appid)+ "&ph=and")
                            .withString("title","隐私条款")
                            .navigation();
                }
            }
        }, privacy, privacy + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreement.setText(sp);
        // Without LinkMovementMethod, touches on the TextView would not reach the spans' onClick.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Base class for both agreement spans: onClick is empty and is reached via super.
     * updateDrawState keeps the default link state from super, then paints the text black with no
     * underline and no shadow.
     */
    public static class TextClickAble extends ClickableSpan {
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            //去掉下划线
            ds.setColor(Color.parseColor("#000000"));
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }

    /**
     * Each bar view is null-checked, so a layout without a top bar still works. The right button
     * is hidden with INVISIBLE, which keeps its space.
     */
    public void initTopBar() {
        topLeftButton = (ImageView) findViewById(R.id.top_left_btn);
        if (topLeftButton != null) {
            topLeftButton.setOnClickListener(this);
        }
        topRightButton = (ImageView) findViewById(R.id.top_right_btn);
        if (topRightButton != null) {
            topRightButton.setVisibility(View.INVISIBLE);
        }
        topTitleView = (TextView) findViewById(R.id.top_title_view);
        if (topTitleView != null) {
            topTitleView.setText("登  录");
        }
    }

    /**
     * The slide-out transition applies to every close, including those triggered by the RxBus
     * handlers below.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Global.LOGIN_TO_BANDLE && resultCode != Activity.RESULT_OK) {
            getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit().commit();
        }
        // Every activity result is forwarded to the share SDK, which needs it to complete the
        // authorization flow started by LoginUtil.authorizeWithCallback.
        UMShareAPI.get(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. CommonTools.setEnableDelay at the end runs after every
        // branch, including clicks that match none.
        final int id = v.getId();
        if (id == R.id.top_left_btn) {
            onBackPressed();
        } else if (id == R.id.login) {
            userName = this.etUserName.getText().toString();
            password = this.etPassword.getText().toString();
            // Validation stops at the first empty field, checking the name before the password.
            // The failing field gets focus and shakes. Only when both fields are non-empty does
            // LoginUtil.login run; whitespace-only input passes this check.
            if ("".equals(userName) || userName == null) {
                MyToast.show(LoginActivity.this, "请输入手机号或用户名...");
                this.etUserName.requestFocus();
                this.etUserName.startAnimation(this.shakeAnimation);
            } else if (password.isEmpty()) {
                MyToast.show(LoginActivity.this, "请输入密码...");
                this.etPassword.requestFocus();
                this.etPassword.startAnimation(this.shakeAnimation);
            } else {
                LoginUtil.login(LoginActivity.this, userName, password, loginCallback);
            }
        } else if (id == R.id.login_forgotPw) {
            startFindPassword();
            Monitor.instance().onEvent("personal_forgot_password");

        } else if (id == R.id.login_register) {
            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
            // Started for a result with request code LOGIN_TO_REGISTER. Success also closes this screen
            // through onRegisterEvent.
            startActivityForResult(intent, Global.LOGIN_TO_REGISTER);
            Monitor.instance().onEvent("activity_login_register");

        } else if (id == R.id.login_weixin) {
            LoginUtil.authorizeWithCallback(LoginActivity.this, SHARE_MEDIA.WEIXIN, loginCallback);

        } else if (id == R.id.login_qq) {
            LoginUtil.authorizeWithCallback(LoginActivity.this, SHARE_MEDIA.QQ, loginCallback);

        } else if (id == R.id.login_sina) {
            LoginUtil.authorizeWithCallback(LoginActivity.this, SHARE_MEDIA.SINA, loginCallback);

        } else if (id == R.id.vf_show_or_hide_pw) {
            // Does nothing while the password is empty. Otherwise it flips showPassword, switches
            // between hidden and visible password input, and shows flipper child 0 for hidden or 1
            // for visible.
            String pw = this.etPassword.getText().toString();
            if ("".equals(pw) || pw.length() <= 0) {
            } else {
                if (showPassword) {
                    showPassword = false;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwFlipper.setDisplayedChild(0);
                } else {
                    showPassword = true;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwFlipper.setDisplayedChild(1);

                }
                // After the input type changes, the cursor is placed after the last character.
                this.etPassword.setSelection(pw.length());

            }


        }
        CommonTools.setEnableDelay(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set: stored user info is cleared and logged-out state is
        // announced. onLoginEvent finishes only when loggedIn is true, so LoginEvent(false) does
        // not close this screen.
        SharedPreferencesTools.clearUserInfo(null);
        RxBus.getDefault().post(new LoginEvent(false));
        RxBus.getDefault().post(new UpdateInfoEvent(true));

        WindowFlagConfig.setSecure(this);
        // An app_type of "0" selects login_activity, and any other value selects
        // xhncloud_login_activity. Both layouts must contain the ids that initViews uses without a
        // null check, such as login_username, login and login_forgotPw.
        if (getResources().getString(R.string.app_type).equals("0")) {
            setContentView(R.layout.login_activity);
        } else {
            setContentView(R.layout.xhncloud_login_activity);
        }
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true, findViewById(R.id.login_main));
        initViews();

        RxBus.getDefault().post(new LoginEvent(false));
        RxBus.getDefault().post(new UpdateInfoEvent(true));
        // Called last, after the views exist and the logged-out events have been posted.
        bindRxBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // PasswordModifyActivity makes the same call in its onDestroy.
        LoginUtil.destroyModels();
    }

    /**
     * Each of the three handlers finishes the screen only when its event's flag is true.
     */
    @Subscribe
    public void onRegisterEvent(RegisterEvent registerEvent) {
        if (registerEvent.isSuccess())
            this.finish();
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        if (loginEvent.loggedIn)
            this.finish();
    }

    @Subscribe
    public void onBandPhoneEvent(BandPhoneEvent bandPhoneEvent) {
        if (bandPhoneEvent.success)
            this.finish();
    }
}
