/*
 * Account management screen that shows the signed-in user's profile and lets the user change the
 * nickname and avatar, log out, or open the screens for password, phone binding, third-party
 * accounts and account closing. Profile data comes from LoginApi.getUserInfo, is written by
 * saveUserInfo into the "USERINFO" preferences, and updateUserInfoView then redraws every view
 * from values read back through SharedPreferencesTools. The nickname flow swaps a label for an
 * edit box, and its save button shows only while the typed text differs from the stored nickname.
 * The avatar flow runs from gallery pick to Qiniu upload to updateAvatar to the stored photo URL.
 * RxBus LoginEvent and UpdateInfoEvent link this screen with others, and each network callback
 * closes the progress dialog that the action opened with showCustomDialog.
 */
package cn.com.elrotor.loginutil.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.composebase.qiniuupload.single.QiNiuUploadForSingleFile;
import cn.com.elrotor.composebase.qiniuupload.single.UploadCallbackForSingleFile;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.composebase.utils.ItemKeyFunction;
import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UpdateAvatarBean;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.bean.UserLoginOutPackage;
import cn.com.elrotor.loginutil.bean.UserModifyNickNamePackage;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.permission.DeclarationPermissionManager;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.services.MonitorParams;
import cn.com.elrotor.mobile.common.services.MonitorService;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService;
import cn.com.elrotor.mobile.common.services.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.utils.CircleTransform;
import cn.com.elrotor.mobile.common.utils.GlideEngine;
import cn.com.elrotor.mobile.common.utils.PictureSelectorPathUtils;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * *****************************************************************************
 * 文件名称 : UserManagementActivity.java
 * 功能描述：账户管理
 */
public class UserManagementActivity extends BaseSlideBackActivity implements View.OnClickListener {

    /**
     * View fields are public but stay null until init runs in onCreate, so observers and click
     * handlers rely on onCreate having finished.
     */
    public ImageView topLeftBtn, topRightBtn;
    public TextView topTitleView, saveView;
    public ImageView avatarView;
    public TextView nicknameView;
    public EditText nicknameEdit;
    public RelativeLayout nicknameLayout, resetPwLayout, spareLayout;
    public TextView phoneNumView, bindPhoneView;
    public Button logoutButton;
    public LinearLayout logoffButton;

    public ImageView wechatLoginView, sinaLoginView, qqLoginView;
    public RelativeLayout thirdLoginLayout;

    /**
     * Request code for the login screen; onActivityResult matches it, and userInfoObserver passes
     * the same value 11112 as a literal when it opens login.
     */
    public final int loginRequestCode = 11112;


    /**
     * Order matters: init must find the views before any observer writes to them;
     * updateUserInfoView draws the cached profile at once, and the getUserInfo reply redraws it
     * again when it arrives.
     */
    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_manager);
        // Status bar setup runs after setContentView because it takes a view from the inflated
        // layout.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.activity_user_manager_main));
        init();
        LoginApi.getUserInfo(new BaseObserver<>(null, userInfoObserver));
        updateUserInfoView();
        bindRxBus();
    }

    /**
     * Finds and wires every view. The right icon is hidden and its text slot becomes the "保存" save
     * action, and the third-party icons show or hide according to boolean resources.
     */
    private void init() {
        topLeftBtn = findViewById(R.id.top_left_btn);
        topLeftBtn.setOnClickListener(this);
        topRightBtn = findViewById(R.id.top_right_btn);
        topRightBtn.setVisibility(View.INVISIBLE);
        topTitleView = findViewById(R.id.top_title_view);
        topTitleView.setText("账户管理");
        saveView = findViewById(R.id.tv_top_right_btn);
        saveView.setText("保存");
        saveView.setOnClickListener(this);
        avatarView = findViewById(R.id.im_avatar);
        avatarView.setOnClickListener(this);
        nicknameLayout = findViewById(R.id.user_nickname_layout);
        nicknameView = findViewById(R.id.tv_user_nickname);
        nicknameView.setOnClickListener(this);
        nicknameEdit = findViewById(R.id.et_user_nickname);
        // Both callbacks compare the edit box with the stored nickname. beforeTextChanged sees the
        // old text and afterTextChanged the new, so the later call decides. For example, with
        // "Tom" stored, typing "Tomm" shows save, and deleting back to "Tom" hides it again.
        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!SharedPreferencesTools.getUserInfo("nickname").equals(nicknameEdit.getText().toString())) {
                    saveView.setVisibility(View.VISIBLE);
                } else {
                    saveView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!SharedPreferencesTools.getUserInfo("nickname").equals(nicknameEdit.getText().toString())) {
                    saveView.setVisibility(View.VISIBLE);
                } else {
                    saveView.setVisibility(View.GONE);
                }
            }
        });
        phoneNumView = findViewById(R.id.tv_user_phonenum);
        bindPhoneView = findViewById(R.id.tv_bind_user_phonenum);
        bindPhoneView.setOnClickListener(this);

        logoutButton = findViewById(R.id.loginout_btn);
        logoutButton.setOnClickListener(this);
        logoffButton = findViewById(R.id.logoff_btn);
        logoffButton.setOnClickListener(this);

        wechatLoginView = findViewById(R.id.im_third_login_wx);
        // Resources decide only whether each icon is shown; updateUserInfoView later enables or
        // disables each one according to whether that account is bound.
        wechatLoginView.setVisibility(getResources().getBoolean(R.bool.isShowWeiXin) ? View.VISIBLE : View.GONE);
        sinaLoginView = findViewById(R.id.im_third_login_wb);
        sinaLoginView.setVisibility(getResources().getBoolean(R.bool.isShowSina) ? View.VISIBLE : View.GONE);
        qqLoginView = findViewById(R.id.im_third_login_qq);
        qqLoginView.setVisibility(getResources().getBoolean(R.bool.isShowQQ) ? View.VISIBLE : View.GONE);
        thirdLoginLayout = findViewById(R.id.third_login_layout);
        thirdLoginLayout.setOnClickListener(this);

        resetPwLayout = findViewById(R.id.reset_pw_layout);
        resetPwLayout.setOnClickListener(this);

    }

    /**
     * On success the edited text moves into the label and the screen returns to display mode. The
     * profile is fetched again so the stored nickname catches up, because until that reply saves
     * it the stored value is still the old one. On error the edit box stays open so the user can
     * retry. Both paths close the dialog that updateNickName opened.
     */
    public MvvmNetworkObserver nicknameObserver = new MvvmNetworkObserver<UserModifyNickNamePackage>() {
        @Override
        public void onResult(UserModifyNickNamePackage userModifyNickNamePackage, boolean isEmpty) {
            // RESULT_OK tells the caller that the profile changed.
            setResult(RESULT_OK);
            nicknameView.setText(nicknameEdit.getText().toString());
            nicknameView.setVisibility(View.VISIBLE);
            LoginApi.getUserInfo(new BaseObserver<>(null, userInfoObserver));
            nicknameEdit.setVisibility(View.GONE);
            saveView.setVisibility(View.GONE);
            MyToast.INSTANCE.show(userModifyNickNamePackage.message);
            dismissCustomDialog();
        }

        @Override
        public void onError(ResponseThrowable throwable) {
            MyToast.INSTANCE.show(throwable.getMessage());
            dismissCustomDialog();
        }
    };

    /*修改昵称*/
    private void updateNickName() {
        // The dialog opens before the request, and nicknameObserver closes it on either outcome.
        showCustomDialog(R.string.modify_nickname);
        LoginApi.changeNickname(nicknameEdit.getText().toString(), new BaseObserver<>(null, nicknameObserver));
    }

    /**
     * On success the reply is saved, the views are redrawn and the dialog is closed. On error code
     * 20001 the stored profile is cleared, the logged-out and update events are posted, and the
     * login screen opens. Every error shows its message and closes the dialog.
     */
    public MvvmNetworkObserver userInfoObserver = new MvvmNetworkObserver<UserInfoPackage>() {
        @Override
        public void onResult(UserInfoPackage userInfoPackage, boolean isEmpty) {
            saveUserInfo(userInfoPackage);
            refreshUserView(UserManagementActivity.this);
            dismissCustomDialog();
        }

        @Override
        public void onError(ResponseThrowable throwable) {
            if (throwable.code == 20001) {//需要重新登录
                SharedPreferencesTools.clearUserInfo(UserManagementActivity.this);
                RxBus.getInstance().post(new LoginEvent(false));
                RxBus.getInstance().post(new UpdateInfoEvent(true));
                // 11112 equals loginRequestCode, so a cancelled login comes back through
                // onActivityResult.
                VocServiceLoader.load(ILoginService.class).toLoginForResult(UserManagementActivity.this, 11112);
            }
            MyToast.INSTANCE.show(throwable.getMessage());
            dismissCustomDialog();
        }
    };

    /**
     * Success and failure both run the same local logout, so the device drops its login state even
     * when the server call fails.
     */
    public MvvmNetworkObserver logoutObserver = new MvvmNetworkObserver<UserLoginOutPackage>() {
        @Override
        public void onResult(UserLoginOutPackage userLoginOutPackage, boolean isEmpty) {
            logout();
        }

        @Override
        public void onError(ResponseThrowable throwable) {
            logout();
        }

        // Clears the login state and the stored profile first, then tells other screens and logs
        // the event. updateUserInfoView does nothing once logged out, so the views keep their old
        // values until finish closes the screen.
        public void logout() {
            LoginUtil.clearLoginState();
            SharedPreferencesTools.clearUserInfo(UserManagementActivity.this);
            RxBus.getInstance().post(new LoginEvent(false));
            RxBus.getInstance().post(new UpdateInfoEvent(true));
            SPIInstance.getMonitor().trackEvent("activity_personal_center_outlogin", null);
            refreshUserView(UserManagementActivity.this);
            finish();
        }
    };

    /**
     * Static accessor that gives outside code the instance's profile observer.
     */
    public static MvvmNetworkObserver getUserInfoObserver(UserManagementActivity activity) {
        return activity.userInfoObserver;
    }

    /**
     * Any logged-out event closes this screen.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        if (!loginEvent.loggedIn) {
            finish();
        }
    }

    /**
     * Fetches only when the event asks for it and a user is still logged in, so no profile request
     * goes out after logout.
     */
    @Subscribe
    public void onUpdateInfoEvent(UpdateInfoEvent updateInfoEvent) {
        if (updateInfoEvent.getNeedUpdate() && SharedPreferencesTools.isLogin()) {
            LoginApi.getUserInfo(new BaseObserver<>(null, userInfoObserver));
        }
    }

    /**
     * Returns early on a destroyed activity because Glide refuses to start a load for one. When
     * nobody is logged in nothing is redrawn.
     */
    private void updateUserInfoView() {
        if (isDestroyed()) {
            return;
        }
        if (SharedPreferencesTools.isLogin()) {//有登录
            String imageUrl = SharedPreferencesTools.getUserInfo("photo");
            nicknameView.setText(SharedPreferencesTools.getUserInfo("nickname"));
            nicknameEdit.setText(SharedPreferencesTools.getUserInfo("nickname"));
            nicknameEdit.setTag(SharedPreferencesTools.getUserInfo("nickname"));
            phoneNumView.setText(SharedPreferencesTools.getUserInfo("mobile"));
            // Without a stored mobile number, the number is hidden and the bind-phone link takes
            // its place, for example "" shows only the link.
            if (SharedPreferencesTools.getUserInfo("mobile").isEmpty() || SharedPreferencesTools.getUserInfo("mobile") == null) {
                phoneNumView.setVisibility(View.GONE);
                bindPhoneView.setVisibility(View.VISIBLE);
            } else {
                phoneNumView.setVisibility(View.VISIBLE);
                phoneNumView.setText(SharedPreferencesTools.getUserInfo("mobile"));
                bindPhoneView.setVisibility(View.GONE);
            }

            // The placeholder and the error image are the same default icon, and the avatar is
            // cropped to a circle.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.mipmap.icon_personal);
            requestOptions.error(R.mipmap.icon_personal);
            requestOptions.transform(new CircleTransform());

            Glide.with(this)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .into(avatarView);


            // Only the stored value "1" enables an icon; any other value, such as "0" or "",
            // disables it.
            if (SharedPreferencesTools.getUserInfo("qq").equals("1")) {
                qqLoginView.setEnabled(true);
            } else {
                qqLoginView.setEnabled(false);
            }
            if (SharedPreferencesTools.getUserInfo("wechat").equals("1")) {
                wechatLoginView.setEnabled(true);
            } else {
                wechatLoginView.setEnabled(false);
            }
            if (SharedPreferencesTools.getUserInfo("sina").equals("1")) {
                sinaLoginView.setEnabled(true);
            } else {
                sinaLoginView.setEnabled(false);
            }
        }
    }


    /**
     * Static wrapper that lets callers holding only the activity reference redraw it.
     */
    public static void refreshUserView(UserManagementActivity context) {
        context.updateUserInfoView();
    }

    /**
     * Asks for storage permission through DeclarationPermissionManager; the gallery picker is
     * opened from the callback's onCancel, showing no camera and allowing one picked item.
     */
    private void pickAvatar() {
        DeclarationPermissionManager.requestPermissions("UserManagementActivity_File_Pick", DeclarationPermissionManager.getSTORAGE_PERMISSIONS(), new DeclarationPermissionManager.PermissionClickCallBack() {

            @Override
            public void onCancel() {
                PictureSelectionModel select = PictureSelector.create(UserManagementActivity.this).openGallery(1);
                select.setImageEngine(GlideEngine.Companion.createGlideEngine());
                select.isDisplayCamera(false);
                select.setMaxSelectNum(1);
                select.forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty or null pick returns quietly. The dialog opens only once a
                        // non-empty path exists, so a cancelled pick leaves no dialog open.
                        if (result == null || result.isEmpty())
                            return;
                        String path = PictureSelectorPathUtils.INSTANCE.getMediaPath(UserManagementActivity.this, result.get(0));
                        if (!TextUtils.isEmpty(path)) {
                            showCustomDialog(R.string.set_headimg);
                            uploadAvatar(path);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

        }, false);
    }

    //上传头像
    public final void uploadAvatar(String path) {
        // Uploads the local file to Qiniu under "image"/"avatar", then sends the returned file
        // name to LoginApi.updateAvatar. The caller opens the dialog, and the upload failure,
        // server error and result callbacks close it.
        if (!ItemKeyFunction.isValidPath(path)) {
            MyToast.INSTANCE.show("图片获取失败！");
            return;
        }
        QiNiuUploadForSingleFile.INSTANCE.upload(path, "image", "avatar", new UploadCallbackForSingleFile() {

            @Override
            public void onFailure(String msg) {
                // 上传失败
                MyToast.INSTANCE.show(msg);
                dismissCustomDialog();
            }

            @Override
            public void onProgress(double progress) {
            }

            @Override
            public void onSuccess(String fileName) {
                // 上传成功
                LoginApi.updateAvatar(fileName, new BaseObserver<UpdateAvatarBean>(null, new MvvmNetworkObserver<UpdateAvatarBean>() {

                    @Override
                    public void onError(ResponseThrowable throwable) {
                        // Falls back to a fixed message when the throwable is null or has no text.
                        String msg = (throwable == null || TextUtils.isEmpty(throwable.getMessage())) ? "头像上传失败" : throwable.getMessage();
                        MyToast.INSTANCE.show(msg);
                        dismissCustomDialog();
                    }

                    @Override
                    public void onResult(UpdateAvatarBean bean, boolean isEmpty) {
                        // Success needs a state code of 1 in either of the two fields and a
                        // non-empty URL in bean.url or bean.avatar.url, with bean.url taken first.
                        // For example, empty url and avatar.url "a.jpg" give imageUrl "a.jpg".
                        if (bean != null && (bean.stateCode == 1 || bean.statecode == 1)
                                && (!TextUtils.isEmpty(bean.url) || (bean.avatar != null && !TextUtils.isEmpty(bean.avatar.url)))) {
                            String imageUrl;
                            if (!TextUtils.isEmpty(bean.url)) {
                                imageUrl = bean.url;
                            } else if (bean.avatar != null && !TextUtils.isEmpty(bean.avatar.url)) {
                                imageUrl = bean.avatar.url;
                            } else {
                                imageUrl = "";
                            }
                            if (bean.stateCode == 1 || bean.statecode == 1) {
                                // commit writes the new photo URL at once, before UpdateInfoEvent
                                // makes listeners read the profile again.
                                SharedPreferences sp = getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("photo", imageUrl);
                                editor.commit();
                                RequestOptions requestOptions = new RequestOptions();
                                requestOptions.placeholder(R.mipmap.icon_personal);
                                requestOptions.error(R.mipmap.icon_personal);
                                requestOptions.transform(new CircleTransform());
                                Glide.with(UserManagementActivity.this)
                                        .load(imageUrl)
                                        .apply(requestOptions)
                                        .into(avatarView);
                                // RESULT_OK and the update event tell the caller and other screens
                                // that the avatar changed.
                                setResult(RESULT_OK);
                                RxBus.getInstance().post(new UpdateInfoEvent(true));
                                // appid为143时上传头像成功给出提示
                                if (ComposeBaseApplication.instance.getAppId().equalsIgnoreCase("143")) {
                                    MyToast.INSTANCE.show(bean.message);
                                }
                            } else {
                                MyToast.INSTANCE.show(bean.message);
                            }
                        } else {
                            MyToast.INSTANCE.show("头像设置失败");
                        }
                        // Runs after every result branch, so the dialog closes whether the avatar
                        // was set or not.
                        dismissCustomDialog();
                    }
                }));
            }
        });
    }

    /**
     * Static wrapper that lets outside code start the upload flow for a given path.
     */
    public static void uploadAvatarFor(UserManagementActivity userManagementActivity, String path) {
        userManagementActivity.uploadAvatar(path);
    }

    /**
     * Posted after super.finish on every way out, including back, logout and the logged-out event,
     * so listeners refresh the profile.
     */
    @Override
    public void finish() {
        super.finish();
        RxBus.getInstance().post(new UpdateInfoEvent(true));
    }

    /**
     * Handles only a cancelled result from the login screen. If a login still exists the views are
     * redrawn; otherwise LoginUtil.logout runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == loginRequestCode && resultCode == RESULT_CANCELED) {//取消登录
            if (SharedPreferencesTools.isLogin()) {
                updateUserInfoView();
            } else {
                LoginUtil.logout(this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Redraws from stored values each time the screen comes to the front, so changes saved while
     * other screens were on top appear here.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateUserInfoView();
    }

    @Override
    public void onDestroy() {
        // LoginUtil.destroyModels runs after the base teardown.
        super.onDestroy();
        LoginUtil.destroyModels();
    }

    /**
     * Dispatches by view id; any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.top_left_btn) {
            onBackPressed();
        } else if (id == R.id.tv_top_right_btn) {
            // The request goes out only when the text differs from the stored nickname, but the
            // tracking event is logged on every tap. The keyboard is hidden before the request.
            if (!SharedPreferencesTools.getUserInfo("nickname").equals(nicknameEdit.getText().toString())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(nicknameEdit, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 0);
                updateNickName();
            }
            MonitorService monitorService = SPIInstance.getMonitor();
            MonitorParams params = MonitorParams.create();
            params.put("user_id", SharedPreferencesTools.getUserInfo("uid"));
            monitorService.trackEvent("personal_update_name", params);
        } else if (id == R.id.im_avatar) {
            // Tracking is logged as soon as the picker is requested, whether or not an image is
            // later chosen.
            pickAvatar();
            MonitorService monitorService = SPIInstance.getMonitor();
            MonitorParams params = MonitorParams.create();
            params.put("user_id", SharedPreferencesTools.getUserInfo("uid"));
            monitorService.trackEvent("personal_update_head", params);
        } else if (id == R.id.loginout_btn) {
            LoginUtil.logout(this);
            SPIInstance.getMonitor().trackEvent("personal_center_loginout", null);
        } else if (id == R.id.logoff_btn) {
            startActivity(new Intent(this, LogOffActivity.class));
        } else if (id == R.id.tv_user_nickname) {
            // Switches to edit mode by copying the label into the edit box, focusing it, putting
            // the cursor at the end and showing the keyboard. The values 2 and 1 are Android's
            // SHOW_FORCED and HIDE_IMPLICIT_ONLY.
            nicknameView.setVisibility(View.GONE);
            nicknameEdit.setText(nicknameView.getText());
            nicknameEdit.setVisibility(View.VISIBLE);
            nicknameEdit.setFocusable(true);
            nicknameEdit.setFocusableInTouchMode(true);
            nicknameEdit.requestFocus();
            nicknameEdit.requestFocusFromTouch();
            nicknameEdit.setSelection(nicknameEdit.getText().toString().length());
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(nicknameEdit, 2);
            inputManager.toggleSoftInput(2, 1);
        } else if (id == R.id.third_login_layout) {
            startActivity(new Intent(this, RelationThirdLoginActivity.class));
        } else if (id == R.id.reset_pw_layout) {
            startActivity(new Intent(this, PasswordModifyActivity.class));
        } else if (id == R.id.tv_bind_user_phonenum) {
            startActivity(new Intent(this, BandlePhone.class));
        }
    }

    /**
     * Closes the keyboard before the screen leaves, so it does not stay up over the previous
     * screen.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();
        super.onBackPressed();
    }

    /**
     * Ends with the keyboard hidden, using the edit box's window token.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(nicknameEdit, 2);
        inputManager.hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 0);
    }

    /**
     * Static and tied to the application context, so any caller can store a profile without an
     * activity. When data is null nothing is written and the old values stay. commit is
     * synchronous, so a read right after sees the new values.
     */
    public static void saveUserInfo(UserInfoPackage userInfoPackage) {
        if (userInfoPackage.data != null) {
            SharedPreferences sp = ComposeBaseApplication.instance.getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("uid", userInfoPackage.data.uid);
            editor.putString("nickname", userInfoPackage.data.nickname);
            editor.putString("uname", userInfoPackage.data.uname);
            editor.putString("mobile", userInfoPackage.data.mobile);
            editor.putString("photo", userInfoPackage.data.photo);
            editor.putString("dateline", userInfoPackage.data.dateline);
            editor.putString("qq", userInfoPackage.data.qq);
            editor.putString("wechat", userInfoPackage.data.wechat);
            editor.putString("sina", userInfoPackage.data.sina);
            editor.putString("regtime", userInfoPackage.data.regtime);
            editor.commit();//提交修改
        }
    }
}
