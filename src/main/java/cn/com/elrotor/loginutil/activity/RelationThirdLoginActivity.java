/*
 * Shows whether WeChat, Sina Weibo and QQ accounts are linked to the signed-in user, and lets the
 * user link one that is not yet linked. A tap on a row starts Umeng authorization through
 * LoginUtil.authorize. authListener then runs UmengThirdLogins.login, and its result reaches
 * loginCallback, which stores openId, unionId and nickname in fields and calls bindUser. On
 * success, or after the user confirms the error-1000 dialog, bindAccount sends those fields with
 * the bindType chosen at tap time. A successful bind calls fetchBindInfo, and refreshCallback then
 * redraws the rows from the stored "wechat", "sina" and "qq" flags, where "1" means linked.
 * Because bindType and the account fields are shared, each bind request carries the values of the
 * most recent tap and login.
 */
package cn.com.elrotor.loginutil.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.UserBindPackage;
import cn.com.elrotor.loginutil.model.UserBindModel;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CommonDialog;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.WindowFlagConfig;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elrotor.xhn.social_sdk_library.ThirdLoginCallback;
import com.elrotor.xhn.social_sdk_library.UmengThirdLogins;

import java.util.Map;

public class RelationThirdLoginActivity extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * Platform code set in onClick before authorization starts: "3" for WeChat, "2" for QQ, "4"
     * for Sina. Both bindAccount calls read it later.
     */
    private String bindType;
    private UserBindModel bindModel;

    private ImageView wxIcon;
    private ImageView wbIcon;
    private ImageView qqIcon;

    private TextView wxStatus;
    private TextView wbStatus;
    private TextView qqStatus;

    private RelativeLayout wxLayout;
    private RelativeLayout wbLayout;
    private RelativeLayout qqLayout;

    public FontTextView titleText;
    public ImageView backView;
    public ImageButton rightButton;
    /**
     * The three account fields stay empty strings until saveAndBind fills them from a successful
     * third-party login. The direct success path and the conflict dialog both reuse them for
     * bindAccount.
     */
    String openId = "";
    String nickname = "";
    String unionId = "";

    /**
     * Looks up the shared title bar views, so it can only run after setContentView has inflated a
     * layout that contains them.
     */
    public void initTitleBar(String title) {
        backView = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleText = (FontTextView) findViewById(R.id.common_center);
        titleText.setText(title);
    }

    private void initViews() {
        initTitleBar("社交账号关联");
        // INVISIBLE hides the right button but keeps its space in the bar.
        rightButton.setVisibility(View.INVISIBLE);
        backView.setOnClickListener(this);

        //绑定之后的状态图标
        wxIcon = (ImageView) findViewById(R.id.im_bundle_wx);
        wbIcon = (ImageView) findViewById(R.id.im_bundle_wb);
        qqIcon = (ImageView) findViewById(R.id.im_bundle_qq);

        //绑定之后的状态文字
        wxStatus = (TextView) findViewById(R.id.tv_bundle_wx);
        wbStatus = (TextView) findViewById(R.id.tv_bundle_wb);
        qqStatus = (TextView) findViewById(R.id.tv_bundle_qq);

        wxLayout = (RelativeLayout) findViewById(R.id.bundle_wx_layout);
        wxLayout.setOnClickListener(this);
        // Each platform row is shown only when its boolean resource is true. A GONE row takes no
        // space and cannot be tapped.
        wxLayout.setVisibility(getResources().getBoolean(R.bool.isShowWeiXin) ? View.VISIBLE : View.GONE);

        wbLayout = (RelativeLayout) findViewById(R.id.bundle_wb_layout);
        wbLayout.setOnClickListener(this);
        wbLayout.setVisibility(getResources().getBoolean(R.bool.isShowSina) ? View.VISIBLE : View.GONE);

        qqLayout = (RelativeLayout) findViewById(R.id.bundle_qq_layout);
        qqLayout.setOnClickListener(this);
        qqLayout.setVisibility(getResources().getBoolean(R.bool.isShowQQ) ? View.VISIBLE : View.GONE);
    }

    /**
     * An icon is enabled and its label reads "已绑定" only when the stored flag equals "1". Any other
     * value shows the unlinked state.
     */
    private void refreshBindStatus(){
       wxIcon.setEnabled(SharedPreferencesTools.getUserInfo("wechat").equals("1")?true:false);
       wbIcon.setEnabled(SharedPreferencesTools.getUserInfo("sina").equals("1")?true:false);
       qqIcon.setEnabled(SharedPreferencesTools.getUserInfo("qq").equals("1")?true:false);
       wxStatus.setText(SharedPreferencesTools.getUserInfo("wechat").equals("1")?"已绑定":"未绑定");
       wbStatus.setText(SharedPreferencesTools.getUserInfo("sina").equals("1")?"已绑定":"未绑定");
       qqStatus.setText(SharedPreferencesTools.getUserInfo("qq").equals("1")?"已绑定":"未绑定");
    }

    /**
     * The passed action repeats bindAccount with the fields stored by saveAndBind, so the dialog
     * must only be shown after a login has filled them.
     */
    private void showBindConflictDialog(String message){
        CommonDialog.Companion.showConfirmDialog(mContext, message, "取消", "继续", () -> {
            bindModel.bindAccount(openId,unionId, nickname, bindType, bindResultCallback);
        });
    }

    /**
     * Given to LoginUtil.authorize. On completion it only logs the returned map, then runs
     * UmengThirdLogins.login for the same platform, which reports to loginCallback.
     */
    public UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
            Logcat.I(data.toString());
            {
                UmengThirdLogins.login(RelationThirdLoginActivity.this, share_media, loginCallback);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int action, final Throwable t) {
            // Errors and cancels only log and toast, so no bind request is made.
            Logcat.I(t.toString());
            MyToast.show(RelationThirdLoginActivity.this, t.toString());
        }

        /**
         * @desc 授权取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            Logcat.I("取消授权");
            MyToast.show(RelationThirdLoginActivity.this, "取消授权");
        }

    };

    /**
     * On success it hands the identity and access token to saveAndBind. On failure it shows the
     * message only when it is non-empty, then dismisses the progress dialog.
     */
    private ThirdLoginCallback loginCallback = new ThirdLoginCallback() {
        @Override
        public void onSuccess(String openId, String userName, String unionId, String accessToken) {
            saveAndBind(openId, unionId, userName, accessToken);
        }

        @Override
        public void onFailure(String msg) {
            if (!TextUtils.isEmpty(msg)){
                MyToast.show(BaseApplication.INSTANCE, msg);
            }
            dismissCustomDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so the Umeng SDK can handle results from the
        // authorization screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_left) {
            finish();
        }else if (v.getId() == R.id.bundle_wx_layout) {// 绑定微信
            // A row that is already linked returns early. No authorization runs, no analytics
            // event is sent, and setEnableDelay below is skipped.
            if (SharedPreferencesTools.getUserInfo("wechat").equals("1")) {
                return;
            }
            // bindType is set before authorization because the asynchronous bind steps read it
            // once the login completes.
            bindType = "3";
            LoginUtil.authorize(RelationThirdLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            // Analytics event with the stored uid and the platform name. The Sina row reports
            // "weibo".
            Monitor.instance().onEvent("personal_update_bind",
                    Monitor.getParamMap(new Pair<>("user_id", SharedPreferencesTools.getUserInfo("uid")),
                            new Pair<>("bind_type", "wechat")));
        }else if (v.getId() == R.id.bundle_qq_layout) {// 绑定qq
            if (SharedPreferencesTools.getUserInfo("qq").equals("1")) {
                return;
            }
            bindType = "2";
            LoginUtil.authorize(RelationThirdLoginActivity.this, SHARE_MEDIA.QQ, authListener);
            Monitor.instance().onEvent("personal_update_bind",
                    Monitor.getParamMap(new Pair<>("user_id", SharedPreferencesTools.getUserInfo("uid")),
                            new Pair<>("bind_type", "qq")));
        }else if (v.getId() == R.id.bundle_wb_layout) {// 绑定新浪
            if (SharedPreferencesTools.getUserInfo("sina").equals("1")) {
                return;
            }
            bindType = "4";
            LoginUtil.authorize(RelationThirdLoginActivity.this, SHARE_MEDIA.SINA, authListener);
            Monitor.instance().onEvent("personal_update_bind",
                    Monitor.getParamMap(new Pair<>("user_id", SharedPreferencesTools.getUserInfo("uid")),
                            new Pair<>("bind_type", "weibo")));
        }
        // Reached for the back button and for each row that starts authorization, but not for the
        // early returns above.
        CommonTools.setEnableDelay(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowFlagConfig.setSecure(this);
        setContentView(R.layout.activity_relation_third_login);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false,findViewById(R.id.third_login_layout));
        // The model must exist before refreshBindStatus and fetchBindInfo run. The screen first
        // shows the stored flags, and refreshCallback redraws them when the server replies.
        bindModel = new UserBindModel(mContext);
        initViews();
        refreshBindStatus();
        bindModel.fetchBindInfo(refreshCallback);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On destroy the activity calls LoginUtil.destroyModels.
        LoginUtil.destroyModels();
    }


    /**
     * Handles the bindUser reply. Error code 1000 opens a continue/cancel dialog with the server
     * message; any other failure only toasts it.
     */
    private BaseCallbackInterface bindCallback = new BaseCallbackInterface<UserBindPackage>() {
        @Override
        public void onFailure(UserBindPackage data) {
            dismissCustomDialog();
            if (data.errorcode == 1000){
                //message 提示用户已经绑定，点“继续”继续绑定，“取消”取消绑定
                showBindConflictDialog(data.message);
            }else {
                MyToast.show(mContext,data.message);
            }
        }

        @Override
        public void onSuccess(UserBindPackage data) {
            // The progress dialog stays open here. bindResultCallback dismisses it once
            // bindAccount replies.
            bindModel.bindAccount(openId,unionId, nickname, bindType, bindResultCallback);
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Handles the bindAccount reply. On success it shows a toast and fetches bind info again, so
     * refreshCallback redraws the rows.
     */
    BaseCallbackInterface bindResultCallback = new BaseCallbackInterface<BaseBean>() {

        @Override
        public void onFailure(BaseBean data) {
            dismissCustomDialog();
            MyToast.show(RelationThirdLoginActivity.this,data.message);
        }

        @Override
        public void onSuccess(BaseBean data) {
            dismissCustomDialog();
            MyToast.show(RelationThirdLoginActivity.this,"绑定成功！");
            bindModel.fetchBindInfo(refreshCallback);
        }

        @Override
        public void onFinish() {

        }
    };

    // remember the account and then bind it on the server
    private void saveAndBind(String openId,String unionId, String nickname, String token) {
        // The fields must be set before bindUser, because both later bindAccount paths read them.
        // The token goes only to bindUser and is not kept.
        this.openId = openId;
        this.unionId = unionId;
        this.nickname = nickname;
        bindModel.bindUser(openId,token, bindCallback);
    }

    /**
     * Handles the fetchBindInfo reply. Success re-reads the stored flags through
     * refreshBindStatus, and failure toasts the server message.
     */
    BaseCallbackInterface refreshCallback = new BaseCallbackInterface<UserBindPackage>() {
        @Override
        public void onFailure(UserBindPackage userBindPackage) {
            dismissCustomDialog();
            MyToast.show(RelationThirdLoginActivity.this,userBindPackage.message);
        }

        @Override
        public void onSuccess(UserBindPackage userBindPackage) {
            dismissCustomDialog();
            refreshBindStatus();
        }

        @Override
        public void onFinish() {

        }
    };
}
