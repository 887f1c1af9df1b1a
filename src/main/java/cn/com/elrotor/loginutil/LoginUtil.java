/*
 * Serves sign-in for the app through static entry points that each show a loading dialog on the
 * calling activity, build a fresh request model and hand it the caller's callback; the models
 * deliver the results. Third-party sign-in runs in two stages: authorizeWithHandler or
 * authorizeWithCallback store a static callback and start Umeng authorization with authListener,
 * whose onComplete calls UmengThirdLogins.login; thirdLoginCallback then checks the phone-state
 * permission and sends the token and openId to UserSocialLoginModel. All flows share
 * currentActivity, so a later call replaces the activity an earlier flow reports to. As a routed
 * LoginService, instances also load avatar images, using the context given to init.
 */
package cn.com.elrotor.loginutil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.elrotor.loginutil.bean.SMSCodePackage;
import cn.com.elrotor.loginutil.bean.UserFindPwdPackage;
import cn.com.elrotor.loginutil.bean.UserLoginOutPackage;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.loginutil.bean.UserModifyPwdPackage;
import cn.com.elrotor.loginutil.bean.UserRegisterPackage;
import cn.com.elrotor.loginutil.model.SMSCodeModel;
import cn.com.elrotor.loginutil.model.UserBindModel;
import cn.com.elrotor.loginutil.model.UserFindPwdModel;
import cn.com.elrotor.loginutil.model.UserLogOffModel;
import cn.com.elrotor.loginutil.model.UserLoginModel;
import cn.com.elrotor.loginutil.model.UserLoginOutModel;
import cn.com.elrotor.loginutil.model.UserModifyPwdModel;
import cn.com.elrotor.loginutil.model.UserRegisterModel;
import cn.com.elrotor.loginutil.model.UserSocialLoginModel;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CommonDialog;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;
import cn.com.elrotor.mobile.common.router.loginutil.LoginService;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elrotor.xhn.social_sdk_library.ThirdLoginCallback;
import com.elrotor.xhn.social_sdk_library.UmengLogins;
import com.elrotor.xhn.social_sdk_library.UmengThirdLogins;

import java.util.Map;

/**
 * 登录模块工具类
 * <p>
 * 登录、登出、发送验证码、注册、注销账号、修改密码、查找密码功能。包括第三方登录的功能整合
 */
@Route(path = "/user_service/login_util")
public class LoginUtil implements LoginService {

    /**
     * Set only by init; getNewsTopBg reads it, so init must run before loadAvatarResource falls
     * back to the stored top-background data.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * Result target for the third-party sign-in started by authorizeWithHandler or
     * authorizeWithCallback; thirdLoginCallback passes it to UserSocialLoginModel, and
     * clearLoginState nulls it.
     */
    private static BaseCallbackInterface callback;
    /**
     * Holds the handler last given to authorizeWithHandler; the callback built there posts through
     * its own parameter, which is the same object.
     */
    private static Handler handler;

    /**
     * Each model field holds the latest instance created by its method so destroyModels can reach
     * it; a second call replaces the field with a new model.
     */
    private static UserLoginModel loginModel;
    private static UserLoginOutModel loginOutModel;
    private static UserLogOffModel logOffModel;
    private static UserRegisterModel registerModel;
    private static SMSCodeModel smsCodeModel;
    private static UserFindPwdModel findPwdModel;
    private static UserSocialLoginModel socialLoginModel;
    private static UserModifyPwdModel modifyPwdModel;
    private static UserBindModel bindModel;

    /**
     * Set by showLoading and the authorize methods; dismissLoading, the toasts and
     * UmengThirdLogins.login all use it, so the most recent caller receives the dialog changes and
     * messages.
     */
    private static Activity currentActivity;

    /**
     * Releases the most recent login, logout, log-off, register, SMS, find-password, social-login
     * and modify-password models, skipping any never created; instances already replaced by later
     * calls are not reachable here.
     */
    public static void destroyModels() {
        if (loginModel != null) {
            loginModel.destroy();
        }
        if (loginOutModel != null) {
            loginOutModel.destroy();
        }
        if (logOffModel != null) {
            logOffModel.destroy();
        }
        if (registerModel != null) {
            registerModel.destroy();
        }
        if (smsCodeModel != null) {
            smsCodeModel.destroy();
        }
        if (findPwdModel != null) {
            findPwdModel.destroy();
        }
        if (socialLoginModel != null) {
            socialLoginModel.destroy();
        }
        if (modifyPwdModel != null) {
            modifyPwdModel.destroy();
        }
    }

    /**
     * 密码登录
     *
     * @param context  当前activity
     * @param phone    手机号
     * @param password 密码
     * @param baseCallbackInterface 回调
     */

    public static void login(Activity context, String phone, String password,
                             BaseCallbackInterface<UserLoginPackage> baseCallbackInterface) {
        // showLoading also records the activity in currentActivity, which dismissLoading later
        // checks before closing the dialog.
        showLoading(context, R.string.login);
        loginModel = new UserLoginModel(context);
        loginModel.login(phone, password, baseCallbackInterface);
        // The event is recorded as soon as the request is sent, before any result arrives, so it
        // counts attempts whatever the outcome.
        Monitor.instance().onEvent("activity_login_ok");
    }

    /**
     * 发送验证码
     *
     * @param context  当前activity
     * @param type     验证码类型（1 注册、2 找回密码、3 绑定手机、4 注销）
     * @param phone    手机号
     */
    public static void sendSmsCode(Activity context, String type, String phone,
                                   BaseCallbackInterface<SMSCodePackage> baseCallbackInterface) {
        showLoading(context, R.string.loading_hint);
        smsCodeModel = new SMSCodeModel(context);
        // The model takes phone before type, the reverse of this method's parameter order.
        smsCodeModel.requestSmsCode(phone, type, baseCallbackInterface);
    }

    /**
     * 注销账号
     *
     * @param context  当前activity
     * @param phone    手机号
     * @param password 密码
     * @param baseCallbackInterface  回调函数
     */
    public static void logOff(Activity context, String phone, String password,
                                          BaseCallbackInterface<BaseBean> baseCallbackInterface) {
        showLoading(context, R.string.loading_hint);
        logOffModel = new UserLogOffModel(context);
        logOffModel.logOff(phone, password, baseCallbackInterface);
        // Uses the same event name as login, likewise recorded at dispatch rather than on a
        // result.
        Monitor.instance().onEvent("activity_login_ok");
    }

    /**
     * 修改密码
     *
     * @param context  当前activity
     * @param password  密码
     * @param phone     手机号
     * @param baseCallbackInterface 回调函数
     */
    public static void modifyPassword(Activity context, String password,
                                      String phone,
                                      BaseCallbackInterface<UserModifyPwdPackage> baseCallbackInterface) {
        showLoading(context, R.string.loading_hint);
        modifyPwdModel = new UserModifyPwdModel(context);
        modifyPwdModel.modifyPassword(password,phone,baseCallbackInterface);
    }


    /**
     * 注销
     *
     * @param context  当前activity
     * @param baseCallbackInterface 回调
     */
    public static void loginOut(Activity context, BaseCallbackInterface<UserLoginOutPackage> baseCallbackInterface) {
        showLoading(context,R.string.login_out);
        loginOutModel = new UserLoginOutModel(context);
        loginOutModel.logOut(baseCallbackInterface);
    }

    /**
     * Signs out from a screen that reports the outcome to its logoutObserver: user/logout, then the observer clears the
     * local state on success and on failure alike.
     */
    public static void logout(cn.com.elrotor.loginutil.setting.NewSettingActivity activity) {
        // Passes the screen's own logoutObserver field, so that screen receives the outcome
        // directly.
        logout(activity, activity.logoutObserver);
    }

    public static void logout(cn.com.elrotor.loginutil.activity.UserManagementActivity activity) {
        // Same as the NewSettingActivity overload, for the user management screen's observer.
        logout(activity, activity.logoutObserver);
    }

    public static void logout(Activity activity,
                              final cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver<UserLoginOutPackage> observer) {
        loginOut(activity, new BaseCallbackInterface<UserLoginOutPackage>() {
            @Override
            public void onSuccess(UserLoginOutPackage data) {
                // Success maps to onResult with true as the second argument.
                observer.onResult(data, true);
            }

            @Override
            public void onFailure(UserLoginOutPackage data) {
                // A failed logout becomes a ResponseThrowable carrying the server message and
                // statecode; a null package gives an empty message and code 0, so the observer
                // still gets an error object.
                observer.onError(new cn.com.elrotor.composebase.mvvm.model.ResponseThrowable(
                        data == null ? "" : data.message, null, data == null ? 0 : data.statecode));
            }

            @Override
            public void onFinish() {
                // Runs after either outcome, closing the dialog that loginOut opened through
                // showLoading.
                dismissLoading();
            }
        });
    }

    /** Forgets this process's sign-in state: the pending requests of the last calls and the screen they report to. */
    public static void clearLoginState() {
        // Nulling currentActivity afterwards makes dismissLoading do nothing until the next
        // showLoading or authorize call sets it again.
        destroyModels();
        callback = null;
        currentActivity = null;
    }

    /**
     * 注册
     *
     * @param context  当前activity
     * @param phone    手机号
     * @param smsCode  验证码
     * @param password 密码
     * @param inviteCode   推荐码
     * @param baseCallbackInterface 回调
     */
    public static void register(Activity context, String phone,
                                String smsCode, String password,
                                String inviteCode, BaseCallbackInterface<UserRegisterPackage> baseCallbackInterface) {
        showLoading(context, R.string.loading_hint);
        registerModel = new UserRegisterModel(context);
        registerModel.register(phone, smsCode, password, inviteCode, baseCallbackInterface);
        Monitor.instance().onEvent("activity_login_ok");
    }

    /**
     * 第三方登录接口
     *
     * @param context      当前activity
     * @param phone        手机号
     * @param smsCode      验证码
     * @param accessToken  第三方返回的token
     * @param openId       第三方返回的用户标识
     * @param userName     第三方返回的用户昵称
     * @param userPhotoURL 第三方用户头像
     * @param baseCallbackInterface 回调函数
     */
    public static void socialLogin(Activity context, String phone, String smsCode,
                                   String accessToken, String openId,
                                   String userName, String userPhotoURL,
                                   BaseCallbackInterface<UserLoginPackage> baseCallbackInterface) {
        showLoading(context, R.string.loading_hint);
        socialLoginModel = new UserSocialLoginModel(context);
        // Unlike the thirdLoginCallback path, this call sends a phone number and SMS code along
        // with the third-party token and openId.
        socialLoginModel.login(phone, smsCode, accessToken, openId, userName, userPhotoURL, baseCallbackInterface);
    }

    /**
     * 找回密码
     *
     * @param context  当前activity
     * @param phone    手机号
     * @param smsCode  验证码
     * @param password 密码
     * @param baseCallbackInterface 回调
     */
    public static void findPassword(Activity context, String phone, String smsCode, String password, BaseCallbackInterface<UserFindPwdPackage> baseCallbackInterface) {
        showLoading(context, R.string.loading_hint);
        findPwdModel = new UserFindPwdModel(context);
        findPwdModel.findPassword(phone, smsCode, password, baseCallbackInterface);
    }

    /**
     * 友盟第三方授权接口
     *
     * @param context  当前activity
     * @param platform 第三方平台
     * @param authListener 回调函数
     */
    public static void authorize(Activity context, SHARE_MEDIA platform, UMAuthListener authListener) {
        // No loading dialog or static callback is set here; the caller's listener receives the
        // Umeng result directly, while currentActivity is still updated so later dismissLoading
        // calls target this screen.
        currentActivity = context;
        UmengLogins.authorize(context, platform, authListener);
    }

    /**
     * 友盟第三方授权接口
     *
     * @param context  当前activity
     * @param platform 第三方平台
     * @param handler  发起者的handler
     */
    public static void authorizeWithHandler(Activity context, SHARE_MEDIA platform, Handler handler) {
        currentActivity = context;
        LoginUtil.handler = handler;
        // The social login's outcome goes to this handler as the login handlers read it: the
        // server's message in obj, arg1 1 on success and 0 on failure.
        callback = new BaseCallbackInterface<UserLoginPackage>() {
            @Override
            public void onSuccess(UserLoginPackage data) {
                // what is 0 in both cases and arg2 is always 0, so the receiver tells the outcomes
                // apart by arg1 alone.
                handler.obtainMessage(0, 1, 0, data.message).sendToTarget();
            }

            @Override
            public void onFailure(UserLoginPackage data) {
                handler.obtainMessage(0, 0, 0, data.message).sendToTarget();
            }

            @Override
            public void onFinish() {
            }
        };
        // The dialog opens after the callback is in place; the shared authListener then carries
        // the flow on to thirdLoginCallback.
        showLoading(context, R.string.login);
        UmengLogins.authorize(context, platform, authListener);
    }

    /**
     * 友盟第三方授权接口
     *
     * @param context  当前activity
     * @param platform 第三方平台
     * @param baseCallback  回调函数
     */
    public static void authorizeWithCallback(Activity context, SHARE_MEDIA platform, BaseCallbackInterface baseCallback) {
        currentActivity = context;
        // Stored raw; thirdLoginCallback later hands it to UserSocialLoginModel, whose login
        // result is a UserLoginPackage.
        callback = baseCallback;
        showLoading(context, R.string.login);
        UmengLogins.authorize(context, platform, authListener);
    }

    /**
     * 统一显示loading框
     *
     * @param activity activity
     * @param titleRes 标题
     */
    public static void showLoading(Activity activity, int titleRes) {
        currentActivity = activity;
        // currentActivity is assigned before this check, so a finishing activity that gets no
        // dialog still becomes the target that dismissLoading later skips.
        if (activity.isFinishing()) return;
        CommonDialog.Companion.showLoading(activity, titleRes,true);
    }

    /**
     * 统一隐藏loading
     */
    public static void dismissLoading() {
        // With currentActivity null, finishing or destroyed, the call does nothing and
        // CommonDialog is left untouched.
        if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            CommonDialog.Companion.dismissLoading();
        }
    }

    /**
     * 友盟第三方登录回调
     */
    public static UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            // Logs the authorization data, then asks UmengThirdLogins to fetch the account for the
            // recorded currentActivity; its reply arrives in thirdLoginCallback.
            Logcat.I(map.toString());
            UmengThirdLogins.login(currentActivity, platform, thirdLoginCallback);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            Logcat.I(throwable.toString());
            // Error and cancel both toast on currentActivity and close the dialog; the static
            // callback is not notified of either.
            MyToast.show(currentActivity, throwable.toString());
            dismissLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Logcat.I("取消授权");
            MyToast.show(currentActivity, "取消授权");
            dismissLoading();
        }
    };

    /**
     * 第三方登录返回逻辑
     */
    private static ThirdLoginCallback thirdLoginCallback = new ThirdLoginCallback() {
        @Override
        public void onSuccess(String accessToken, String userName, String openId, String imgUrl) {
            // READ_PHONE_STATE is checked before any server call; if it is denied, checkFail only
            // closes the dialog and callback gets no result.
            DexterExt.checkMethodPermission(currentActivity,
                    Manifest.permission.READ_PHONE_STATE,new DexterExt.CheckPermissionCallback() {
                        @Override
                        public void checkSuccess() {
                        // Both token and openId must be non-empty; otherwise a toast replaces the
                        // request and callback is not called.
                        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)) {
                            socialLoginModel = new UserSocialLoginModel(currentActivity);
                            // Phone and SMS code are passed empty here because this path logs in
                            // by token and openId alone; the result goes to the static callback
                            // set by authorizeWithCallback or authorizeWithHandler, so callers of
                            // authorize get no callback from this step.
                            socialLoginModel.login("", "", accessToken, openId, userName, imgUrl, callback);
                        } else {
                            MyToast.show(currentActivity, "获取第三方账号信息失败！");
                            dismissLoading();
                        }
                    }

                            @Override
                            public void checkFail() {
                                dismissLoading();
                            }

                        });
        }

        @Override
        public void onFailure(String errorcode) {
            if (!TextUtils.isEmpty(errorcode)) {
                // Shown through the application instance rather than currentActivity; an empty
                // error code shows nothing but the dialog still closes.
                MyToast.show(BaseApplication.INSTANCE, errorcode);
            }
            dismissLoading();
        }
    };

    @SuppressLint("CheckResult")
    @Override
    public void loadAvatarResource(Context context, ImageView imageView, int defaultRoundWidth, int defaultAvatarRes) {
        if (imageView != null) {
            // Signed-in users get their stored photo URL; a defaultAvatarRes of 0 selects
            // ic_icon_user_head as both placeholder and error image.
            if (SharedPreferencesTools.isLogin()) {
                String photoUrl = SharedPreferencesTools.getUserInfo("photo");
                if (defaultAvatarRes == 0) {
                    CommonTools.loadUserHeadHasBorder(context, photoUrl, imageView, R.drawable.ic_icon_user_head, R.drawable.ic_icon_user_head, defaultRoundWidth);
                } else {
                    CommonTools.loadUserHeadHasBorder(context, photoUrl, imageView, defaultAvatarRes, defaultAvatarRes, defaultRoundWidth);
                }
            } else {
                // Signed-out users get the stored top-background icon when present and non-empty,
                // otherwise a local drawable chosen by the same 0 rule.
                NewsTopBg newsTopBg = getNewsTopBg();
                if (newsTopBg != null && !TextUtils.isEmpty(newsTopBg.iconHeadUser)) {
                    CommonTools.loadUserHeadHasBorder(context, newsTopBg.iconHeadUser, imageView, defaultAvatarRes, defaultAvatarRes, defaultRoundWidth);
                } else {
                    if (defaultAvatarRes == 0) {
                        Glide.with(context).load(R.drawable.ic_icon_user_head).into(imageView);
                    } else {
                        Glide.with(context).load(defaultAvatarRes).into(imageView);
                    }
                }
            }
        }
    }

    public NewsTopBg getNewsTopBg() {
        // The isUsed fallback is returned only when nothing is stored; stored JSON is parsed as
        // is, and loadAvatarResource also checks the result for null.
        NewsTopBg defaultData = new NewsTopBg();
        defaultData.isUsed = true;
        String newsTopbg = SharedPreferencesTools.getNewsTopbg(context);
        if (TextUtils.isEmpty(newsTopbg)) {
            return defaultData;
        } else {
            NewsTopBg topbg = GsonUtils.fromLocalJson(newsTopbg, NewsTopBg.class);
            return topbg;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadAvatarUrl(Context context, ImageView imageView, String avatarUrl) {
        if (imageView != null) {
            // Nothing is loaded when the has_head_icon resource is false, leaving whatever the
            // view already shows.
            if (context.getResources().getBoolean(R.bool.has_head_icon)) {
                if (SharedPreferencesTools.isLogin()) {
                    // For signed-in users the avatarUrl argument is ignored in favour of the
                    // stored photo, with -1 placeholders and border width 0.
                    CommonTools.loadUserHeadHasBorder(context, SharedPreferencesTools.getUserInfo("photo"), imageView, -1, -1, 0);
                } else {
                    CommonTools.loadImage(context, avatarUrl, imageView);
                }
            }
        }
    }
}
