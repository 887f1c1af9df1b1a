/*
 * Drives a personal-center screen that switches between a logged-in and a logged-out layout, based
 * on the stored login state, and sends taps on its rows to other screens. onCreateView inflates
 * the layout once, reads the fragment arguments and the cached promotion config, calls initViews
 * to find views and attach click handlers, and registers for bus events. refreshUserInfo is the
 * main repaint path and always ends by refreshing the points and sign-in widgets. It runs from
 * onResume, from the login and user-info callbacks, and from bus events for login and profile
 * updates, so the screen first shows cached preferences and is painted again when a fetch result
 * arrives.
 */
package cn.com.elrotor.loginutil.activity.xhncloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.loginutil.activity.UserManagerActivity;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.loginutil.model.UserInfoModel;
import cn.com.elrotor.loginutil.setting.SettingActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.config.Global;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CircleTransform;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfoUpdateEvent;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySignUpdateEvent;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangAppInfoBean;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * View fields are filled by initViews and can stay null when the layout lacks that view or a
 * gating condition is false. Every click is handled by the single onClick below.
 */
public class XhnCloudPersonalCenterFragment extends BaseFragment implements View.OnClickListener {

    private Button loginButton;
    private ImageView backButton;
    private TextView usernameText;
    private LinearLayout myPointsLayout;
    private TextView pointsText;
    private RelativeLayout pushListLayout;
    private RelativeLayout videoLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout privacyLayout;
    private RelativeLayout userAgreementLayout;
    private ImageView headImage;
    private SharedPreferences pushPreferences;
    /**
     * Starts true and is overwritten on first inflate from the "isPush" key of the private "push"
     * preferences, which also defaults to true.
     */
    private boolean isPushEnabled = true;
    /**
     * Reloaded from the stored nickname on every onCreateView call, even when the existing view is
     * reused.
     */
    private String userName;
    private UserInfoModel userInfoModel;
    private RelativeLayout collectLayout;
    private RelativeLayout changeInfoLayout;
    private RelativeLayout baoliaoLayout;
    private LinearLayout changeInfoUnderline;
    private LinearLayout pushListUnderline;
    private RelativeLayout commentLayout;
    private ImageView logoImage;
    private String tempString;
    private RelativeLayout promoteLayout;
    private RelativeLayout pointsRedeemLayout;
    /**
     * Parsed from the promotion app-info JSON, and left null when that JSON is empty. Its promote
     * and points flags must equal 1 for the matching rows to be shown, and its URLs are opened
     * when those rows are tapped.
     */
    private TuiGuangAppInfoBean.DataBean promoteInfo;
    private String tuiGuangInfoJson;
    private TuiGuangManager tuiGuangManager;
    private ViewFlipper signFlipper;

    /**
     * Read from the "isAct" argument. True makes the back button visible and lets it finish the
     * host activity. False leaves the button INVISIBLE, so it still takes up space.
     */
    boolean isAct = false;
    /**
     * Receives third-party sign-in results started from onClick. On success it records the last
     * user name, repaints, and broadcasts the new login state.
     */
    private BaseCallbackInterface loginCallback = new BaseCallbackInterface<UserLoginPackage>() {
        @Override
        public void onFailure(UserLoginPackage data) {
            // The loading indicator is dismissed in both outcome branches because onFinish here
            // does nothing.
            LoginUtil.dismissLoading();
            MyToast.show(getActivity(), data.message);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(UserLoginPackage data) {
            LoginUtil.dismissLoading();
            MyToast.show(getActivity(), data.message);
            // Prefers the nickname read when the view was created. The server's uname is stored
            // only when that nickname is null or empty.
            if (userName != null && !userName.isEmpty()) {
                SharedPreferencesTools.setLastUserName(getActivity(), userName);
            } else {
                SharedPreferencesTools.setLastUserName(getActivity(), data.uname);
            }
            refreshUserInfo();
            // This fragment also subscribes to LoginEvent, so this post causes a second
            // refreshUserInfo after the direct call above.
            RxBus.getDefault().post(new LoginEvent(true));
        }
    };
    /**
     * Handles login results sent as messages. obj must be a String (or null) for the cast to
     * succeed, and arg1 == 1 is the only value that stores the name and repaints; any other value
     * only shows the toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler loginHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginUtil.dismissLoading();
            String message = (String) msg.obj;
            MyToast.show(getActivity(), message);
            if (msg.arg1 == 1) {
                SharedPreferencesTools.setLastUserName(getActivity(), userName);
                refreshUserInfo();
                RxBus.getDefault().post(new LoginEvent(true));
            }
        }
    };
    /**
     * Passed to fetchUserInfo in onResume, so it runs after each resume while the model exists.
     */
    private BaseCallbackInterface userInfoCallback = new BaseCallbackInterface<UserInfoPackage>() {
        @Override
        public void onFailure(UserInfoPackage data) {
            // Only this error code is acted on. It clears stored user info, broadcasts a logout
            // and a profile update, shows a toast and repaints as logged out. Any other failure
            // code leaves the cached logged-in state on screen.
            if (data.ErrorID == 20001) {
                SharedPreferencesTools.clearUserInfo(getContext());
                RxBus.getDefault().post(new LoginEvent(false));
                RxBus.getDefault().post(new UpdateInfoEvent(true));
                MyToast.show(getContext(), "登陆状态失效，请重新登陆");
                refreshUserInfo();
            }
        }

        @Override
        public void onFinish() {
            // The custom dialog is dismissed from the finish signal, not from the success or
            // failure branches.
            dismissCustomDialog();
        }

        @Override
        public void onSuccess(UserInfoPackage data) {
            // The returned data is ignored here; the repaint reads everything from stored
            // preferences.
            refreshUserInfo();
        }
    };

    /**
     * Runs once per inflate, from onCreateView. It does nothing when contentView is null. It must
     * run after isAct and promoteInfo are set, because both decide which controls appear. It ends
     * with a first paint of the login state.
     */
    private void initViews() {
        if (contentView != null) {
            backButton = contentView.findViewById(R.id.top_left_btn);
            if (backButton != null) {
                if (!isAct)
                    backButton.setVisibility(View.INVISIBLE);
                else {
                    backButton.setOnClickListener(this);
                    backButton.setImageResource(R.mipmap.icon_back_white);
                }
            }
            loginButton = (Button) contentView.findViewById(R.id.pc_login_btn);
            if (null != loginButton) {
                loginButton.setOnClickListener(this);
            }
            contentView.findViewById(R.id.login_text).setOnClickListener(this);
            changeInfoLayout = contentView.findViewById(R.id.change_info_layout);
            if (null != changeInfoLayout) {
                changeInfoLayout.setOnClickListener(this);
            }
            changeInfoUnderline = contentView.findViewById(R.id.change_info_underline);
            pushListUnderline = contentView.findViewById(R.id.my_pushlist_underline);
            feedbackLayout = contentView.findViewById(R.id.feedback_layout);
            if (null != feedbackLayout) {
                feedbackLayout.setOnClickListener(this);
            }

            privacyLayout = contentView.findViewById(R.id.privacy_layout);
            if (null != privacyLayout) {
                privacyLayout.setOnClickListener(this);
            }

            userAgreementLayout = contentView.findViewById(R.id.user_agreement_layout);
            if (null != userAgreementLayout) {
                userAgreementLayout.setOnClickListener(this);
            }

            promoteLayout = contentView.findViewById(R.id.tuiguangdashi_layout);
            // Example: with isPromote 1 the row is shown and made clickable. With isPromote 0, or
            // with no cached JSON (promoteInfo null), the row is set to GONE and gets no listener.
            if (promoteInfo != null && promoteInfo.getIsPromote() == 1) {
                if (null != promoteLayout) {
                    promoteLayout.setVisibility(View.VISIBLE);
                    promoteLayout.setOnClickListener(this);
                }
            } else {
                promoteLayout.setVisibility(View.GONE);
            }

            pointsRedeemLayout = contentView.findViewById(R.id.jifen_layout);
            // Same gating as the promote row, but using the points flag and the points row.
            if (promoteInfo != null && promoteInfo.getIsPoints() == 1) {
                if (null != pointsRedeemLayout) {
                    pointsRedeemLayout.setVisibility(View.VISIBLE);
                    pointsRedeemLayout.setOnClickListener(this);
                }
            } else {
                pointsRedeemLayout.setVisibility(View.GONE);
            }

            collectLayout = contentView.findViewById(R.id.shoucang_layout);
            if (null != collectLayout) {
                collectLayout.setOnClickListener(this);
            }
            contentView.findViewById(R.id.setting_layout).setOnClickListener(this);
            commentLayout = contentView.findViewById(R.id.my_comment_layout);
            if (null != commentLayout) {
                commentLayout.setOnClickListener(this);
            }
            baoliaoLayout = contentView.findViewById(R.id.my_baoliao_layout);
            if (null != baoliaoLayout) {
                baoliaoLayout.setOnClickListener(this);
            }

            aboutLayout = contentView.findViewById(R.id.about_newhn);
            if (null != aboutLayout) {
                aboutLayout.setOnClickListener(this);
            }
            pushListLayout = contentView.findViewById(R.id.my_pushlist_layout);
            pushListLayout.setOnClickListener(this);


            // The short-video row is looked up and shown only when the short-video nav list has
            // entries. Otherwise videoLayout stays null and the row keeps the visibility set in
            // the layout.
            if (!AppConfigInstance.getShortVideoNavList().isEmpty()) {
                videoLayout = contentView.findViewById(R.id.duanshipin_layout);
                videoLayout.setVisibility(View.VISIBLE);
                videoLayout.setOnClickListener(this);
            }

            usernameText = contentView.findViewById(R.id.pc_username);
            headImage = contentView.findViewById(R.id.center_head_img);
            if (null != headImage)
                headImage.setOnClickListener(this);
            pointsText = contentView.findViewById(R.id.my_jifen_tv);
            myPointsLayout = contentView.findViewById(R.id.my_jifen_layout);
            if (myPointsLayout != null) {
                myPointsLayout.setOnClickListener(this);
            }

            signFlipper = contentView.findViewById(R.id.vf_sign_btn);
            if (signFlipper != null) {
                signFlipper.setOnClickListener(this);
            }
            // When points are not enabled, the flipper keeps whatever visibility the layout gives
            // it.
            if (TuiGuangManager.Companion.isPointsEnabled()) {
                signFlipper.setVisibility(View.VISIBLE);
            }
            // Paints the login state right away, so the first frame does not wait for onResume.
            refreshUserInfo();
        }
    }

    /**
     * A count above -1 is shown as text, so 0 displays as "0" and 120 as "120". -1 (or lower)
     * hides the whole points row.
     */
    public void refreshPoints() {
        if (PointsInfo.getInstance().getPointsCount() > -1) {
            pointsText.setText(PointsInfo.getInstance().getPointsCount() + "");
            myPointsLayout.setVisibility(View.VISIBLE);
        } else {
            myPointsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Child index 1 is the signed-today face and 0 is the not-yet-signed face, so the flipper's
     * children must stay in that order.
     */
    public void refreshSign() {
        if (TodaySign.getInstance().isSignedToday()) {
            signFlipper.setDisplayedChild(1);
        } else {
            signFlipper.setDisplayedChild(0);
        }
    }

    /**
     * Branches on the stored login flag. Logged in: show the nickname and avatar, hide the arrow
     * and the login button, and show the change-info row and its underlines. Logged out: reverse
     * all of that and show the default avatar. Points and sign-in state are refreshed after either
     * branch.
     */
    public void refreshUserInfo() {
        if (SharedPreferencesTools.isLogin()) {
            String photoUrl = SharedPreferencesTools.getUserInfo("photo");
            // login_text is looked up on each call instead of being cached in a field, so it must
            // exist in the layout.
            TextView nickText = contentView.findViewById(R.id.login_text);
            nickText.setText(SharedPreferencesTools.getUserInfo("nickname"));
            /**
             * 加载用户头像
             */
            CommonTools.loadUserHeadHasBorder(mContext, photoUrl, contentView.findViewById(R.id.center_head_img), R.mipmap.icon_user_head_personal, R.mipmap.icon_user_head_personal, 0);

            contentView.findViewById(R.id.login_arrow).setVisibility(View.GONE);
            if (pushListUnderline != null) {
                pushListUnderline.setVisibility(View.VISIBLE);
            }
            if (changeInfoUnderline != null)
                changeInfoUnderline.setVisibility(View.VISIBLE);
            if (changeInfoLayout != null)
                changeInfoLayout.setVisibility(View.VISIBLE);
            if (loginButton != null)
                loginButton.setVisibility(View.GONE);
        } else {
            // Only the logged-out branch changes usernameText; the logged-in branch leaves its
            // visibility as it was.
            if (usernameText != null) {
                usernameText.setText("");
                usernameText.setVisibility(View.GONE);
            }
            if (null != headImage) {
                // The default drawable is used as the load source, the placeholder and the error
                // image, so every outcome shows the same round avatar. dontAnimate skips the fade
                // between placeholder and result.
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.ic_pc_user_avatar);
                options.error(R.drawable.ic_pc_user_avatar);
                options.transform(new CircleTransform(getContext()));
                options.dontAnimate();
                // Passing the fragment binds the image request to this fragment's lifecycle.
                Glide.with(this)
                        .load(R.drawable.ic_pc_user_avatar)
                        .apply(options)
                        .into(headImage);
            }
            TextView nickText = contentView.findViewById(R.id.login_text);
            nickText.setText(R.string.pc_login_register_text);
            contentView.findViewById(R.id.login_arrow).setVisibility(View.VISIBLE);
            if (loginButton != null)
                loginButton.setVisibility(View.VISIBLE);
            if (changeInfoLayout != null)
                changeInfoLayout.setVisibility(View.GONE);
            if (changeInfoUnderline != null)
                changeInfoUnderline.setVisibility(View.GONE);
            if (pushListUnderline != null)
                pushListUnderline.setVisibility(View.GONE);

        }
        // These run in both branches, so points and sign-in faces update even on logout.
        refreshPoints();
        refreshSign();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (contentView != null) {
            // Pads the top bar for the immersive status bar; this needs contentView to exist,
            // which onCreateView ensures before this callback.
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), contentView.findViewById(R.id.top_bar));
        }
    }

    @Override
    public void onClick(View v) {
        // R.id values of a library module are not constants, so no switch here
        int id = v.getId();
        // Only reachable when isAct is true, because only then is the back listener attached.
        if (id == R.id.top_left_btn) {
            getActivity().finish();
        } else if (id == R.id.setting_layout) {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
            Monitor.instance().onEvent("personal_setting");
        } else if (id == R.id.center_head_img || id == R.id.login_text) {
            // Logged-in users go to user management, others to login. Both screens receive
            // isCallBack=true and return through startActivityForResult with different request
            // codes.
            if (SharedPreferencesTools.isLogin()) {
                Intent intent = new Intent(getActivity(), UserManagerActivity.class);
                intent.putExtra("isCallBack", true);
                // Request codes USER_MANAGER and CENTER_TO_LOGIN are checked in result
                // handling; keep them in step.
                startActivityForResult(intent, Global.USER_MANAGER);
                Monitor.instance().onEvent("personal_user", Monitor.getParamMap(new Pair<>("user_id", SharedPreferencesTools.getUserInfo("uid"))));
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("isCallBack", true);
                startActivityForResult(intent, Global.CENTER_TO_LOGIN);
            }
        } else if (id == R.id.third_login_weixin) {
            // Sign-in results for WeChat, Weibo and QQ all go to loginCallback.
            LoginUtil.authorizeWithCallback(getActivity(), SHARE_MEDIA.WEIXIN, loginCallback);
        } else if (id == R.id.third_login_weibo) {
            LoginUtil.authorizeWithCallback(getActivity(), SHARE_MEDIA.SINA, loginCallback);
        } else if (id == R.id.third_login_qq) {
            LoginUtil.authorizeWithCallback(getActivity(), SHARE_MEDIA.QQ, loginCallback);
        } else if (id == R.id.change_info_layout) {
            // Uses the same screen and request code as tapping the avatar while logged in.
            Intent changeInfoIntent = new Intent(getActivity(), UserManagerActivity.class);
            changeInfoIntent.putExtra("isCallBack", true);
            startActivityForResult(changeInfoIntent, Global.USER_MANAGER);
        } else if (id == R.id.duanshipin_layout) {
            ARouter.getInstance()
                    .build("/witness/personal_home_page")
                    .withString("title", "个人作品集")
                    .withBoolean("isFromPersonalCenter", true)
                    .navigation();
        } else if (id == R.id.shoucang_layout) {
            ARouter.getInstance().build("/shoucang/act").navigation();
        } else if (id == R.id.my_comment_layout) {
            // The comment and report rows require login. A logged-out tap shows a toast and routes
            // to the login screen using the activity as the navigation context.
            if (!SharedPreferencesTools.isLogin()) {
                MyToast.show(BaseApplication.INSTANCE, "您还未登录,请先登录");
                ARouter.getInstance().build("/user/login").navigation(getActivity());
            } else {
                ARouter.getInstance().build("/comment/my").navigation();
                // The transition override is applied after navigation starts, so the new page
                // slides in from the right.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            }
        } else if (id == R.id.my_baoliao_layout) {
            if (!SharedPreferencesTools.isLogin()) {
                MyToast.show(BaseApplication.INSTANCE, "您还未登录,请先登录");
                ARouter.getInstance().build("/user/login").navigation(getActivity());
            } else {
                ARouter.getInstance().build("/zhengwu/mycomplaint").withBoolean("isNeedUid", true).navigation();
            }
        } else if (id == R.id.my_pushlist_layout) {
            ARouter.getInstance().build("/xhnnews/pushlist").navigation();
        } else if (id == R.id.feedback_layout) {
            // Opens feedback in the system web view with an animated entry and a fixed title.
            ARouter.getInstance()
                    .build("/common/systemwebview")
                    .withBoolean("bAnim", true)
                    .withString("url", "https://feedback.newsapp.example/qrsys/index.php")
                    .withString("title", "意见反馈")
                    .navigation();
        } else if (id == R.id.privacy_layout) {
            // Both the privacy and the agreement URLs append the app id from resources. The
            // privacy URL also adds a platform parameter.
            ARouter.getInstance()
                    .build("/social_sdk_library/web")
                    .withBoolean("bAnim", true)
                    .withString("url", "https://api.newsapp.example/api/agreement/policy?appid=" + getResources().getString(R.string.appid) + "&ph=and")
                    .withString("title", "隐私条款")
                    .navigation();
        } else if (id == R.id.user_agreement_layout) {
            ARouter.getInstance()
                    .build("/social_sdk_library/web")
                    .withBoolean("bAnim", true)
                    .withString("url", "https://api.newsapp.example/api/agreement/index?appid=" + getResources().getString(R.string.appid))
                    .withString("title", "用户协议")
                    .navigation();
        } else if (id == R.id.tuiguangdashi_layout) {
            // The listener for this row is attached only when promoteInfo is non-null with the
            // promote flag set, so promoteInfo is present when this runs.
            String url = promoteInfo.getPromoteUrl();
            ARouter.getInstance()
                    .build("/social_sdk_library/web")
                    .withString("url", url)
                    .navigation();
        } else if (id == R.id.jifen_layout) {
            // As with the promote row, this listener exists only when promoteInfo is non-null with
            // the points flag set.
            String pointsUrl = promoteInfo.getPointsUrl();
            ARouter.getInstance()
                    .build("/social_sdk_library/web")
                    .withString("url", pointsUrl)
                    .navigation();
        } else if (id == R.id.about_newhn) {
            Monitor.instance().onEvent("activity_about");
            // The about URL is the resource prefix followed directly by the app id, so the prefix
            // must end where the id should go.
            ARouter.getInstance()
                    .build("/social_sdk_library/web")
                    .withBoolean("bAnim", true)
                    .withString("url", getString(R.string.xhncloud_about_url) + getResources().getString(R.string.appid))
                    .withString("title", "关于我们")
                    .navigation();
        } else if (id == R.id.vf_sign_btn) {
            // Tapping either flipper face opens the points web page held by the sign-in state.
            ARouter.getInstance()
                    .build("/social_sdk_library/web")
                    .withString("url", TodaySign.getInstance().getPointsWebUrl())
                    .navigation();
        } else if (id == R.id.my_jifen_layout) {
            // The points row opens the detail page held by the sign-in state, not the one from
            // promoteInfo.
            ARouter.getInstance()
                    .build("/social_sdk_library/web")
                    .withString("url", TodaySign.getInstance().getDetailUrl())
                    .navigation();
        }
        // Applied after every click, including ids that none of the branches matched.
        CommonTools.setEnableDelay(v);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before the inflate guard, so a reused view still picks up a nickname changed
        // elsewhere.
        userName = SharedPreferencesTools.getUserInfo("nickname");
        // The view is inflated, configured and bus-registered only once. Later calls return the
        // same view without rebinding.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.xhncloud_personal_center_fragment, container, false);
            pushPreferences = getActivity().getSharedPreferences("push", Context.MODE_PRIVATE);
            isPushEnabled = pushPreferences.getBoolean("isPush", true);
            SharedPreferencesTools.getCommonDataString("tg_appinfo", "");
            // getArguments() is dereferenced directly, so the fragment must be created with an
            // arguments Bundle.
            isAct = getArguments().getBoolean("isAct", false);
            tuiGuangManager = new TuiGuangManager(getContext());
            tuiGuangInfoJson = tuiGuangManager.getAppInfo();
            // An empty or null cached JSON leaves promoteInfo null, which hides both promotion
            // rows.
            if (!TextUtils.isEmpty(tuiGuangInfoJson)) {
                promoteInfo = GsonUtils.fromLocalJson(tuiGuangInfoJson, TuiGuangAppInfoBean.DataBean.class);
            }
            initViews();
            // Created after initViews, so the first paint uses only stored preferences. onResume
            // checks for null before fetching.
            userInfoModel = new UserInfoModel(getActivity());
            // Bus subscription happens inside the inflate guard, so the @Subscribe handlers are
            // registered once per fragment view.
            bindRxBus();
        }
        return contentView;
    }

    /**
     * Releases the login models when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginUtil.destroyModels();
    }

    /**
     * Starts a user-info fetch and repaints from cache at once. The fetch callback repaints again,
     * or logs out on an expired session.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (userInfoModel != null) {
            userInfoModel.fetchUserInfo(userInfoCallback);
        }
        refreshUserInfo();
    }

    @Subscribe
    public void onUpdateInfoEvent(UpdateInfoEvent event) {
        // Update events with a false flag are ignored.
        if (event.getUpdated()) {
            refreshUserInfo();
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Repaints whether the event reports login or logout, since refreshUserInfo reads the
        // stored flag itself.
        refreshUserInfo();
    }

    @Subscribe
    public void onPointsInfoUpdate(PointsInfoUpdateEvent event) {
        // Only the points row is redrawn; the login and sign-in widgets are untouched.
        refreshPoints();
    }

    @Subscribe
    public void onTodaySignUpdate(TodaySignUpdateEvent event) {
        // Only the sign-in flipper's face changes in response to this event.
        refreshSign();
    }
}
