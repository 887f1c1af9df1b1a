/*
 * Account screen for the logged-in user: it shows the nickname, phone number, avatar and linked
 * third-party login states read from SharedPreferencesTools, and lets the user edit the nickname,
 * replace the avatar from the camera or gallery, log out, or open related account screens. An
 * avatar change runs through onActivityResult, which downscales and recompresses the image, writes
 * it as a PNG with saveBitmap and passes that path to uploadAvatar. Server replies arrive in
 * BaseCallbackInterface callbacks. A successful nickname change fetches user info again, and a
 * successful fetch calls refreshUserInfo to redraw from the stored preferences. UpdateInfoEvent
 * and LoginEvent handlers re-fetch info or close the screen.
 */
package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.UpdateAvatarBean;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.bean.UserLoginOutPackage;
import cn.com.elrotor.loginutil.bean.UserModifyNickNamePackage;
import cn.com.elrotor.loginutil.model.UserInfoModel;
import cn.com.elrotor.loginutil.model.UserLogOffModel;
import cn.com.elrotor.loginutil.model.UserModifyNickNameModel;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CircleTransform;
import cn.com.elrotor.mobile.base.util.CommonDialog;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One onClick handles every view registered in initViews and branches on the view id, so a newly
 * clickable view needs both a setOnClickListener(this) call and a matching id branch there.
 */
public class UserManagerActivity extends BaseSlideBackActivity implements View.OnClickListener {
    ImageView topLeftBtn;
    ImageView topRightBtn;
    TextView topTitleView;

    TextView saveTextView;

    ImageView avatarImage;

    TextView nicknameText;
    EditText nicknameEdit;
    RelativeLayout nicknameLayout;

    RelativeLayout resetPwLayout;
    RelativeLayout phoneLayout;

    TextView phoneNumText;
    TextView bindPhoneText;
    Button logoutButton;
    LinearLayout logoffLayout;
    private ImageView wxLoginIcon;
    private ImageView sinaLoginIcon;
    private ImageView qqLoginIcon;
    /**
     * Request codes let onActivityResult tell a gallery pick, a camera capture and a return from
     * the login page (loginRequestCode) apart, so the three values must stay distinct.
     */
    public static final int REQUEST_PICK_PHOTO = 50002;
    public static final int REQUEST_CAPTURE_PHOTO = 50003;
    private RelativeLayout thirdLoginLayout;
    /**
     * Set to this in initViews. The camera path on Android N and above reads its content resolver
     * through this field, so initViews must run before openCamera can be reached.
     */
    private UserManagerActivity activity;

    private UserInfoModel userInfoModel;
    private UserModifyNickNameModel nicknameModel;
    private UserLogOffModel logOffModel;

    /**
     * Passed to the login route in userInfoCallback; onActivityResult matches it to decide whether
     * to refresh or log out after the login page closes.
     */
    private final int loginRequestCode = 11112;

    /**
     * Below Android M it launches the camera at once; from M on it first asks for the CAMERA
     * permission and launches only from checkSuccess. Both paths need mounted external storage and
     * toast otherwise. Below N the output target is a file Uri. From N on, a MediaStore row whose
     * DATA column is the planned path is inserted, and its content Uri becomes the target. In
     * every case the planned file path goes into capturedImagePath, so onActivityResult can read
     * the photo from disk afterward.
     */
    private void openCamera() {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hnrb";
                File temDir = new File(dir);
                if (!temDir.exists()) {
                    temDir.mkdirs();
                }
                // The file name is the current millisecond time plus ".jpg". It has to be stored
                // before startActivityForResult because the capture result carries no path back.
                // When storage is not mounted, this line is skipped and the field keeps its
                // earlier value.
                capturedImagePath = dir + "/" + System.currentTimeMillis() + ".jpg";
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturedImagePath)));
                intent.putExtra("reture-data", true);
                startActivityForResult(intent, REQUEST_CAPTURE_PHOTO);
            } else {
                MyToast.show(this, "请确认已经插入SD卡");
            }
        } else {
            DexterExt.checkMethodPermission(mContext, Manifest.permission.CAMERA, new DexterExt.CheckPermissionCallback() {
                @Override
                public void checkSuccess() {
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hnrb";
                            File temDir = new File(dir);
                            if (!temDir.exists()) {
                                temDir.mkdirs();
                            }
                            capturedImagePath = dir + "/" + System.currentTimeMillis() + ".jpg";
                            intent.putExtra("orientation", 0);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturedImagePath)));
                            intent.putExtra("reture-data", true);
                            startActivityForResult(intent, REQUEST_CAPTURE_PHOTO);
                        }else{
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hnrb";
                            File temDir = new File(dir);
                            if (!temDir.exists()) {
                                temDir.mkdirs();
                            }
                            capturedImagePath = dir + "/" + System.currentTimeMillis() + ".jpg";
                            intent.putExtra("orientation", 0);
                            intent.putExtra("reture-data", true);
                            // Inserting a row that names the target path gives the camera app a
                            // content Uri to write into, in place of the file Uri used on older
                            // releases.
                            ContentValues contentValues = new ContentValues(1);
                            contentValues.put(MediaStore.Images.Media.DATA, capturedImagePath);
                            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent, REQUEST_CAPTURE_PHOTO);
                        }
                    } else {
                        MyToast.show(UserManagerActivity.this, "请确认已经插入SD卡");
                    }
                }
            });
        }
    }

    /**
     * Opens the system picker on external images; the chosen Uri comes back under
     * REQUEST_PICK_PHOTO.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                REQUEST_PICK_PHOTO);
    }

    /**
     * Called before leaving the screen. The last call, hideSoftInputFromWindow on the nickname
     * field's window token, is what leaves the keyboard closed, whatever the showSoftInput call
     * before it did.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(nicknameEdit, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 0);
    }

    /**
     * Must run before refreshUserInfo, the model callbacks or the text watcher touch any of these
     * views, because each of them uses the fields assigned here.
     */
    private void initViews() {
        activity = this;

        // 标题栏封装
        topLeftBtn = findViewById(R.id.top_left_btn);
        topLeftBtn.setOnClickListener(this);

        topRightBtn = findViewById(R.id.top_right_btn);
        topRightBtn.setVisibility(View.INVISIBLE);

        topTitleView = findViewById(R.id.top_title_view);
        topTitleView.setText("账户管理");

        saveTextView = findViewById(R.id.tv_top_right_btn);
        saveTextView.setText("保存");
        saveTextView.setOnClickListener(this);

        avatarImage = findViewById(R.id.im_avatar);
        avatarImage.setOnClickListener(this);

        nicknameLayout = findViewById(R.id.user_nickname_layout);
        nicknameText = findViewById(R.id.tv_user_nickname);
        nicknameText.setOnClickListener(this);

        nicknameEdit = findViewById(R.id.et_user_nickname);

        // Keeps the Save button visible only while the edited text differs from the stored
        // nickname. With a stored "Tom", typing "Tom1" shows it, and deleting back to "Tom" hides
        // it again. beforeTextChanged sees the text before the edit, so afterTextChanged is the
        // call that sets the final state.
        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(!SharedPreferencesTools.getUserInfo("nickname").equals(nicknameEdit.getText().toString())) {
                    saveTextView.setVisibility(View.VISIBLE);
                }else{
                    saveTextView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!SharedPreferencesTools.getUserInfo("nickname").equals(nicknameEdit.getText().toString())) {
                    saveTextView.setVisibility(View.VISIBLE);
                }else{
                    saveTextView.setVisibility(View.GONE);
                }

            }
        });

        phoneNumText = findViewById(R.id.tv_user_phonenum);

        bindPhoneText = findViewById(R.id.tv_bind_user_phonenum);
        bindPhoneText.setOnClickListener(this);

        logoutButton = findViewById(R.id.loginout_btn);
        logoutButton.setOnClickListener(this);
        logoffLayout = findViewById(R.id.logoff_btn);
        logoffLayout.setOnClickListener(this);
        wxLoginIcon = findViewById(R.id.im_third_login_wx);
        // Each third-party icon is shown or hidden by a boolean resource. refreshUserInfo later
        // only enables or disables the icons, so a hidden one stays hidden.
        wxLoginIcon.setVisibility(getResources().getBoolean(R.bool.isShowWeiXin) ? View.VISIBLE : View.GONE);
        sinaLoginIcon = findViewById(R.id.im_third_login_wb);
        sinaLoginIcon.setVisibility(getResources().getBoolean(R.bool.isShowSina) ? View.VISIBLE : View.GONE);
        qqLoginIcon = findViewById(R.id.im_third_login_qq);
        qqLoginIcon.setVisibility(getResources().getBoolean(R.bool.isShowQQ) ? View.VISIBLE : View.GONE);

        thirdLoginLayout = findViewById(R.id.third_login_layout);
        thirdLoginLayout.setOnClickListener(this);

        resetPwLayout = findViewById(R.id.reset_pw_layout);
        resetPwLayout.setOnClickListener(this);

    }

    /**
     * Also runs from the async callbacks, so it returns early once the activity is destroyed. When
     * no user is logged in it changes nothing, and the views keep what they last showed.
     */
    @SuppressLint("CheckResult")
    private void refreshUserInfo() {
        if(isDestroyed()) {
            return ;
        }
        if (SharedPreferencesTools.isLogin()) {
            String url = SharedPreferencesTools.getUserInfo("photo");
            nicknameText.setText(SharedPreferencesTools.getUserInfo("nickname"));
            nicknameEdit.setText(SharedPreferencesTools.getUserInfo("nickname"));
            nicknameEdit.setTag(SharedPreferencesTools.getUserInfo("nickname"));
            phoneNumText.setText(SharedPreferencesTools.getUserInfo("mobile"));
            // An empty stored mobile number swaps the number text for the bind-phone link. Once a
            // number exists, the link is hidden and the number is shown.
            if(SharedPreferencesTools.getUserInfo("mobile").isEmpty() || SharedPreferencesTools.getUserInfo("mobile") == null){
                phoneNumText.setVisibility(View.GONE);
                bindPhoneText.setVisibility(View.VISIBLE);
            }else{
                phoneNumText.setVisibility(View.VISIBLE);
                phoneNumText.setText(SharedPreferencesTools.getUserInfo("mobile"));
                bindPhoneText.setVisibility(View.GONE);
            }
            // The default personal icon serves both as the placeholder and as the error image, so
            // a missing or broken avatar URL still shows a circle-cropped icon.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.icon_personal);
            options.error(R.mipmap.icon_personal);
            options.transform(new Transformation[]{new CircleTransform(this)});
            Glide.with(this).load(url).apply(options).into(avatarImage);
            // The value "1" marks a linked account, so its icon is enabled. Any other stored value
            // disables it.
            if (SharedPreferencesTools.getUserInfo("qq").equals("1")) {
                qqLoginIcon.setEnabled(true);
            } else {
                qqLoginIcon.setEnabled(false);
            }

            if (SharedPreferencesTools.getUserInfo("wechat").equals("1")) {
                wxLoginIcon.setEnabled(true);
            } else {
                wxLoginIcon.setEnabled(false);
            }

            if (SharedPreferencesTools.getUserInfo("sina").equals("1")) {
                sinaLoginIcon.setEnabled(true);
            } else {
                sinaLoginIcon.setEnabled(false);
            }
        }
    }

    /**
     * Sends the saved PNG to the server through userInfoModel. onFinish closes the loading dialog
     * that onActivityResult opened, after either success or failure. The failure path prefers the
     * server's message and falls back to a fixed text when the bean or its message is empty.
     */
    private void uploadAvatar(String path) {
        File avatarFile = new File(path);
        if (!avatarFile.exists()) {
            MyToast.show(this, "图片获取失败！");
        } else {
            userInfoModel.uploadAvatar(avatarFile, new BaseCallbackInterface<UpdateAvatarBean>() {
                @Override
                public void onFailure(final UpdateAvatarBean updateAvatarBean) {
                    String msg = "头像上传失败";
                    if (updateAvatarBean != null && !TextUtils.isEmpty(updateAvatarBean.message)) {
                        msg = updateAvatarBean.message;
                    }

                    MyToast.show(UserManagerActivity.this, msg);
                }

                @Override
                public void onSuccess(final UpdateAvatarBean updateAvatarBean) {
                    // The new avatar URL is taken from the bean's top-level url first, then from
                    // avatar.url, and otherwise stays the empty string.
                    if (updateAvatarBean != null) {
                        String avatarPath = "";
                        if (!TextUtils.isEmpty(updateAvatarBean.url)) {
                            avatarPath = updateAvatarBean.url;
                        } else {
                            if (updateAvatarBean.avatar != null && !TextUtils.isEmpty(updateAvatarBean.avatar.url)) {
                                avatarPath = updateAvatarBean.avatar.url;
                            }
                        }

                        // A statecode of 1 counts as success. The URL is then written as "photo"
                        // into the USERINFO preferences file and shown at once, the result is set
                        // to OK for the caller, and an UpdateInfoEvent asks listeners, including
                        // onUpdateInfoEvent here, to fetch user info again.
                        if (updateAvatarBean.statecode == 1) {
                            SharedPreferences sp = getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("photo", avatarPath);
                            editor.commit();
                            RequestOptions options = new RequestOptions();
                            options.placeholder(R.mipmap.icon_personal);
                            options.error(R.mipmap.icon_personal);
                            options.transform(new Transformation[]{new CircleTransform(UserManagerActivity.this)});
                            Glide.with(UserManagerActivity.this).load(avatarPath).apply(options).into(avatarImage);
                            setResult(Activity.RESULT_OK);
                            RxBus.getDefault().post(new UpdateInfoEvent(true));
                        } else {
                            MyToast.show(UserManagerActivity.this, updateAvatarBean.message);
                        }
                    } else {
                        MyToast.show(UserManagerActivity.this, "头像设置失败");
                    }
                }

                @Override
                public void onFinish() {
                    dismissCustomDialog();
                }
            });
        }

    }

    /**
     * Every way of closing this screen posts UpdateInfoEvent(true), so subscribers get a refresh
     * request even when nothing changed. The slide animation is applied after super.finish so it
     * replaces the default exit transition.
     */
    @Override
    public void finish() {
        super.finish();
        RxBus.getDefault().post(new UpdateInfoEvent(true));
        overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);
    }

    /**
     * Empty until openCamera plans a capture file. The capture branch of onActivityResult does
     * nothing while it is still empty.
     */
    private String capturedImagePath = "";

    /**
     * Handles three request codes. Gallery and camera results show the avatar loading dialog,
     * build a scaled PNG under the "/wxhn" directory and upload it. The login result either
     * refreshes the screen or finishes logging out. Results that are not RESULT_OK for the photo
     * codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_PHOTO) {
            if (resultCode == RESULT_OK) {
                showCustomDialog(R.string.set_headimg);
                Uri uri = data.getData();
                String uriStr = uri+"";
                ContentResolver mContentResolver = getContentResolver();
                // When the picked Uri has no content provider, the query returns null and the code
                // falls back to reading a file Uri directly. Otherwise the file path is looked up
                // in the cursor's columns.
                Cursor mCursor = mContentResolver.query(uri,null,null,null,null);
                if(mCursor==null) {
                    if(uriStr.startsWith("file:///storage/")) {
                        String imgPath = uriStr.replace("file://","");
                        String imgDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wxhn";
                        File tem = new File(imgDir);
                        if (!tem.exists()) {
                            tem.mkdirs();
                        }
                        // Each upload copy gets a millisecond-time name ending in ".png" under the
                        // "/wxhn" directory, which is created first if it does not exist.
                        String path = imgDir + "/" + System.currentTimeMillis() + ".png";
                        try {
                            // If decoding fails, loadScaledBitmap returns null and saveBitmap
                            // throws IOException. The catch then closes the dialog, so no upload
                            // starts.
                            saveBitmap(path, loadScaledBitmap(imgPath, 480, 320));
                            uploadAvatar(path);
                        } catch (IOException e) {
                            dismissCustomDialog();
                            e.printStackTrace();
                        }
                    } else {
                        dismissCustomDialog();
                        MyToast.show(this, "设置头像失败!");
                    }
                } else {
                    mCursor.moveToFirst();
                    // If no column is named "_data", the loop ends without uploading, and the
                    // dialog shown above is dismissed after it.
                    boolean found = false;
                    for (int i = 0; i < mCursor.getColumnCount(); i++) {
                        String columnName = mCursor.getColumnName(i);
                        if (columnName.equals("_data")) {
                            // The "_data" column holds the picked image's file path, which is then
                            // decoded from disk the same way as the file-Uri case.
                            String filePath = mCursor.getString(i);
                            String imgDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wxhn";
                            File tem = new File(imgDir);
                            if (!tem.exists()) {
                                tem.mkdirs();
                            }
                            String path = imgDir + "/" + System.currentTimeMillis() + ".png";
                            try {
                                saveBitmap(path, loadScaledBitmap(filePath, 480, 320));
                                uploadAvatar(path);
                            } catch (IOException e) {
                                dismissCustomDialog();
                                e.printStackTrace();
                            }
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        dismissCustomDialog();
                        MyToast.show(this, "设置头像失败!");
                    }
                }
            }
        } else if (requestCode == REQUEST_CAPTURE_PHOTO) {
            if (resultCode == RESULT_OK) {
                showCustomDialog(R.string.set_headimg);
                // Reads the full-size photo that the camera wrote at capturedImagePath, then
                // scales, saves and uploads it like a gallery pick.
                if (!TextUtils.isEmpty(capturedImagePath)) {
                    String path = "";
                    String imgDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wxhn";
                    File tem = new File(imgDir);
                    if (!tem.exists()) {
                        tem.mkdirs();
                    }
                    path = imgDir + "/" + System.currentTimeMillis() + ".png";
                    try {
                        saveBitmap(path, loadScaledBitmap(capturedImagePath, 480, 320));
                        uploadAvatar(path);
                    } catch (IOException e) {
                        dismissCustomDialog();
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == loginRequestCode) {
            // This branch handles the return from the login page opened in userInfoCallback. If a
            // login happened there, the screen is redrawn. Otherwise the normal logout flow runs,
            // and its onFinish clears state and closes this screen.
            if (resultCode == Activity.RESULT_CANCELED) {//从登录页返回
                if (SharedPreferencesTools.isLogin()) {//仍是登录状态,刷新界面
                    refreshUserInfo();
                } else {//未登录，则正常退出
                    LoginUtil.loginOut(this, logoutCallback);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.top_left_btn) {
            onBackPressed();
        } else if (view.getId() == R.id.tv_top_right_btn) {
            // The nickname request is sent only when the edit differs from the stored value. The
            // keyboard is closed first so the loading dialog is not covered. The analytics event
            // fires on every Save tap either way.
            if(!SharedPreferencesTools.getUserInfo("nickname").equals(nicknameEdit.getText().toString())) {
                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(nicknameEdit, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 0);

                showCustomDialog(R.string.modify_nickname);

                nicknameModel.modifyNickName(nicknameEdit.getText().toString(), nicknameCallback);
            }

            Monitor.instance().onEvent("personal_update_name", Monitor.getParamMap(new Pair<>("user_id", SharedPreferencesTools.getUserInfo("uid"))));
        } else if (view.getId() == R.id.im_avatar) {
            // Storage permission is requested before the photo menu opens. The menu appears only
            // for a logged-in user, and its item order must match the positions handled in
            // bottomMenuListener: 0 is the camera, 1 is the gallery.
            DexterExt.checkMethodPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, new DexterExt.CheckPermissionCallback() {
                @Override
                public void checkSuccess() {
                    if (SharedPreferencesTools.isLogin()) {
                        CommonDialog.Companion.showBottomMenuDialog(mContext, new String[]{"拍照", "选择照片"}, bottomMenuListener);
                    }
                }
            });

            Monitor.instance().onEvent("personal_update_head", Monitor.getParamMap(new Pair<>("user_id", SharedPreferencesTools.getUserInfo("uid"))));
        } else if (view.getId() == R.id.loginout_btn) {
            // logoutCallback does its cleanup in onFinish, so the screen closes whether the server
            // call succeeds or fails.
            LoginUtil.loginOut(this, logoutCallback);
            Monitor.instance().onEvent("personal_center_loginout");

        } else if (view.getId() == R.id.logoff_btn) {
            startActivity(new Intent(this, LogOffActivity.class));
        } else if (view.getId() == R.id.tv_user_nickname) {
            // Switches from display mode to edit mode by hiding the label and showing the edit
            // field filled with the current nickname. The cursor goes to the end; for "Tom" the
            // selection index is 3.
            nicknameText.setVisibility(View.GONE);
            nicknameEdit.setText(nicknameText.getText());
            nicknameEdit.setVisibility(View.VISIBLE);

            nicknameEdit.setFocusable(true);
            nicknameEdit.setFocusableInTouchMode(true);
            nicknameEdit.requestFocus();
            nicknameEdit.requestFocusFromTouch();
            nicknameEdit.setSelection(nicknameEdit.getText().toString().length());
            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(nicknameEdit, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else if (view.getId() == R.id.third_login_layout) {
            startActivity(new Intent(this, RelationThirdLoginActivity.class));
        } else if (view.getId() == R.id.reset_pw_layout) {
            startActivity(new Intent(this, PasswordModifyActivity.class));
        }else if(view.getId() == R.id.tv_bind_user_phonenum){
            startActivity(new Intent(this,BandlePhone.class));
        }
    }

    /**
     * On success it switches back to display mode, hides Save, and fetches user info so the stored
     * nickname and the rest of the screen catch up through refreshUserInfo. onFinish closes the
     * dialog shown by the Save click, after either outcome.
     */
    private BaseCallbackInterface nicknameCallback = new BaseCallbackInterface<UserModifyNickNamePackage>() {

        @Override
        public void onFailure(final UserModifyNickNamePackage userModifyNickNamePackage) {
            MyToast.show(UserManagerActivity.this, userModifyNickNamePackage.message);
        }

        @Override
        public void onSuccess(final UserModifyNickNamePackage userModifyNickNamePackage) {
            setResult(Activity.RESULT_OK);
            nicknameText.setText(nicknameEdit.getText().toString());
            nicknameText.setVisibility(View.VISIBLE);
            // refreshUserInfo runs again once this fetch succeeds and rewrites both nickname views
            // from the stored value, replacing the text set from the edit field just above.
            userInfoModel.fetchUserInfo(userInfoCallback);
            nicknameEdit.setVisibility(View.GONE);
            saveTextView.setVisibility(View.GONE);
            MyToast.show(UserManagerActivity.this, "修改成功！");
        }

        @Override
        public void onFinish() {
            dismissCustomDialog();
        }
    };

    /**
     * ErrorID 20001 is handled as an ended session. Stored user info is cleared, logged-out and
     * update events are posted, and the login route opens with loginRequestCode so
     * onActivityResult can react when it closes. The server message is toasted for every failure.
     */
    private BaseCallbackInterface userInfoCallback = new BaseCallbackInterface<UserInfoPackage>() {

        @Override
        public void onFailure(final UserInfoPackage userInfoPackage) {
            if (userInfoPackage.ErrorID == 20001) {
                SharedPreferencesTools.clearUserInfo(UserManagerActivity.this);
                RxBus.getDefault().post(new LoginEvent(false));
                RxBus.getDefault().post(new UpdateInfoEvent(true));
                ARouter.getInstance().build("/user/login").navigation(UserManagerActivity.this, loginRequestCode);
            }
            MyToast.show(mContext, userInfoPackage.message);
        }

        @Override
        public void onSuccess(final UserInfoPackage userInfoPackage) {
            refreshUserInfo();
        }

        @Override
        public void onFinish() {
            dismissCustomDialog();
        }

    };

    /**
     * Order matters here. The layout must be set before initViews looks up its views, and the
     * models must exist before any click or event can use them. The fetch starts asynchronously,
     * while refreshUserInfo right after it draws the cached values at once.
     */
    @Override
    @SuppressLint("InflateParams")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_user_manager);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.activity_user_manager_main));
        initViews();
        userInfoModel = new UserInfoModel(this);
        userInfoModel.fetchUserInfo(userInfoCallback);
        nicknameModel = new UserModifyNickNameModel(mContext);
        logOffModel = new UserLogOffModel(this);
        refreshUserInfo();
        bindRxBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. Later callbacks that reach refreshUserInfo return early
        // because isDestroyed is then true.
        LoginUtil.destroyModels();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Redraws from the stored preferences each time the screen comes back, so values saved
        // while another screen, such as phone binding or password change, was on top are shown.
        super.onResume();
        refreshUserInfo();
    }

    /**
     * 保存方法
     */
    private void saveBitmap(String path, Bitmap bm) throws IOException {
        if (bm == null) {
            throw new IOException("bitmap is null");
        }
        File myCaptureFile = new File(path);
        myCaptureFile.createNewFile();
        FileOutputStream bos = null;
        try {
            bos = new FileOutputStream(myCaptureFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
        try {
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据图片路径和指定的界面大小来加载适当的图片
     *
     * @param imgPath    图片路径
     * @param viewWidth  指定界面的宽度
     * @param viewHeight 指定界面的高度
     */
    private Bitmap loadScaledBitmap(String imgPath, int viewWidth, int viewHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        options.inJustDecodeBounds = false;

        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        int scale = 1;
        if (imageWidth > imageHeight && imageWidth > viewWidth) {
            scale = imageWidth / viewWidth;
        } else if (imageWidth < imageHeight && imageHeight > viewHeight) {
            scale = options.outHeight / viewHeight;
        }
        if (scale <= 0) {
            scale = 1;
        }
        options.inSampleSize = scale;
        Bitmap decoded = BitmapFactory.decodeFile(imgPath, options);
        if (decoded == null) {
            return null;
        }
        return compressBitmap(decoded);
    }

    /**
     * Encodes the bitmap as JPEG until the size limit in the loop is met, then decodes those bytes
     * into a new bitmap. The input is recycled before returning, so callers must use only the
     * returned bitmap afterward.
     */
    private Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        int quality = 100;
        // Loop ends once the JPEG is at most 100 KB (e.g. 150 KB gives 150 / 1024 = 146 > 100, so
        // it keeps going) or quality 0 has been tried. Quality starts at 100 and drops by 10 each
        // pass, so the first retry can come out larger than the 80-quality first try.
        while (baos.toByteArray().length / 1024 > 100 && quality >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }

        // Decoding the final JPEG bytes gives a bitmap with the lossy compression already applied.
        // saveBitmap then stores it losslessly as PNG.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        image.recycle();
        return bitmap;
    }


    /**
     * Positions follow the order of the menu strings passed at the avatar click. Any other
     * position does nothing.
     */
    private OnSelectListener bottomMenuListener = (position, text) -> {
        switch (position) {
            case 0:
                openCamera();
                break;
            case 1:
                openGallery();
                break;
        }
    };

    /**
     * Success and failure are left empty, so all logout work happens in onFinish. There it closes
     * the loading shown by LoginUtil, clears the stored user info, posts logged-out and update
     * events, records the analytics event, redraws and closes the screen.
     */
    private BaseCallbackInterface logoutCallback = new BaseCallbackInterface<UserLoginOutPackage>() {
        @Override
        public void onFailure(UserLoginOutPackage loginOutPackage) {
        }

        @Override
        public void onSuccess(UserLoginOutPackage loginOutPackage) {
        }

        @Override
        public void onFinish() {
            LoginUtil.dismissLoading();
            SharedPreferencesTools.clearUserInfo(UserManagerActivity.this);
            RxBus.getDefault().post(new LoginEvent(false));
            RxBus.getDefault().post(new UpdateInfoEvent(true));
            Monitor.instance().onEvent("activity_personal_center_outlogin");
            refreshUserInfo();
            finish();
        }
    };

    /**
     * Does the same cleanup as logoutCallback and also sets the last nickname to an empty string.
     */
    private BaseCallbackInterface logOffCallback = new BaseCallbackInterface<UserLoginOutPackage>() {
        @Override
        public void onFailure(UserLoginOutPackage loginOutPackage) {
        }

        @Override
        public void onSuccess(UserLoginOutPackage loginOutPackage) {
        }

        @Override
        public void onFinish() {
            LoginUtil.dismissLoading();
            SharedPreferencesTools.clearUserInfo(UserManagerActivity.this);
            SharedPreferencesTools.setLastNickName(UserManagerActivity.this, "");
            RxBus.getDefault().post(new LoginEvent(false));
            RxBus.getDefault().post(new UpdateInfoEvent(true));
            Monitor.instance().onEvent("activity_personal_center_log_off");
            refreshUserInfo();
            finish();
        }
    };

    /**
     * Fetches user info again only when the event reports an update and a user is still logged in,
     * so events posted after logout trigger no request.
     */
    @Subscribe
    public void onUpdateInfoEvent(UpdateInfoEvent event) {
        if ((event.getUpdated()) && (SharedPreferencesTools.isLogin())) {
            userInfoModel.fetchUserInfo(userInfoCallback);
        }
    }

    /**
     * Any logged-out event closes this screen, including events posted by this activity's own
     * logout and session-error paths.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (!event.loggedIn) {
            finish();
        }
    }
}
