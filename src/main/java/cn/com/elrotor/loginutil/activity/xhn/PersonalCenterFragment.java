/*
 * Builds the personal-center screen: onCreateView inflates the layout or reuses it, reads the
 * stored promotion settings and nickname, calls init to look up the views and attach this fragment
 * as their click listener, and sets the font-size label. Login state is kept in
 * SharedPreferencesTools. refreshLoginState reads it and switches between the logged-out views
 * (login and register buttons, third-party login) and the logged-in views (nickname, round
 * avatar). onResume rebinds the unread-message badge and fetches user info again, and that
 * callback either refreshes the view or clears the session. Third-party logins and the RxBus
 * events handled by the @Subscribe methods all lead back to refreshLoginState or
 * updateWordSizeLabel, which depend on the views init has already found.
 */
package cn.com.elrotor.loginutil.activity.xhn;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.loginutil.activity.RegisterActivity;
import cn.com.elrotor.loginutil.activity.SettingFontSizeActivity;
import cn.com.elrotor.loginutil.activity.UserManagerActivity;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.loginutil.model.UserInfoModel;
import cn.com.elrotor.loginutil.setting.SettingActivity;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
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
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.autoservice.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.router.xhnmessage.IMessageService;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent;
import cn.com.elrotor.mobile.common.rxbusevent.message.MessageRefreshEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangAppInfoBean;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kyleduo.switchbutton.SwitchButton;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One onClick method handles every entry on the screen and picks its action by view id. The
 * fromActivity flag, taken from the "isAct" argument, decides whether the header icon acts as a
 * back button.
 */
public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener {
    private TextView titleView;
    private ImageView headBackIcon;
    private ImageView topRightBtn;

    // 登陆/注册按钮
    private Button loginButton;
    private Button registerButton;

    // 第三方登陆
    private LinearLayout weixinLayout;
    private LinearLayout weiboLayout;
    private LinearLayout qqLayout;

    // 意见反馈
    private RelativeLayout feedbackLayout;

    // 字体大小
    private RelativeLayout wordSizeLayout;

    // 关于我们
    private RelativeLayout aboutLayout;

    // 喜欢就推荐
    private RelativeLayout promotionLayout;

    // 积分兑换
    private RelativeLayout jifenLayout;

    // 见证频道
    private RelativeLayout witnessLayout;

    // 曝光台
    private RelativeLayout exposureLayout;

    // 生活服务
    private RelativeLayout lifeLayout;

    // 精彩活动
    private RelativeLayout hotLayout;

    /**
     * Advertising-post entry; onClick opens a fixed web address through the shared web route.
     */
    private RelativeLayout publicizeLayout;

    private SwitchButton switchButton;

    // ”我要爆料“子组件
    private RelativeLayout baoliaoLayout;
    // 我的收藏
    private LinearLayout myCollectionLayout;

    //我的评论
    private LinearLayout commentLayout;

    // 我的消息
    private LinearLayout myMessageLayout;

    // 阅读历史
    private LinearLayout readHistoryLayout;

    // 用户协议
    private RelativeLayout userAgreementLayout;

    // 隐私政策
    private RelativeLayout privacyLayout;

    // 用户帮助协议
    private RelativeLayout userHelpLayout;

    // 消息中心数目
    private TextView messageNumText;
    // 消息中心红点
    private TextView messageRedDot;

    // 24小时新消息推送子组件
    private RelativeLayout pushLayout;

    // 已登录，显示fragment主页
    private LinearLayout loginLayout;
    /**
     * Shown together with loginLayout only in the logged-out state and hidden once a session
     * exists.
     */
    private LinearLayout thirdLoginLayout;
    /**
     * The opposite of loginLayout: visible only when SharedPreferencesTools reports a login.
     */
    private RelativeLayout loggedLayout;
    private TextView usernameText;
    private TextView introText;
    /**
     * Looked up with the same id as headImage (center_head_img), so both fields point at one view.
     */
    private ImageView avatarImage;
    private ImageView headImage;
    /**
     * Holds the login and register buttons. It is visible when logged out and gone when logged in.
     */
    private LinearLayout buttonLayout;

    // 读者活动布局
    private RelativeLayout readerLayout;
    private LinearLayout readerLine;

    // 用户登陆控制及响应
    private SharedPreferences.Editor prefsEditor;
    /**
     * Set in onCreateView from the stored nickname. After a successful third-party login it is
     * saved as the last user name, and result.uname is used only when it is null or empty.
     */
    private String lastUserName;
    private String userNameCache;
    /**
     * Created in onCreateView. onResume uses it to fetch the profile with userInfoCallback each
     * time the fragment returns to the foreground.
     */
    private UserInfoModel userInfoModel;
    /**
     * Found by route path and may be null, so every badge binding checks it first.
     */
    private IMessageService messageService;

    /**
     * Public constant; passed as the "url" extra when the privacy row opens the shared web route.
     */
    public static final String POLICY_URL = "https://m.newsapp.example/app/policy.html";

    // 字体大小类别显示标签
    private TextView wordSizeText;
    /**
     * Parsed from tuiGuangInfo when that string is non-empty, and otherwise left null. A value of
     * 1 from getIsPromote or getIsPoints shows the promotion or points row.
     */
    private TuiGuangAppInfoBean.DataBean promoteData;
    private String tuiGuangInfo;
    /**
     * Stays false unless the "isAct" argument is true. init reads it to decide whether the header
     * icon is shown as a back arrow.
     */
    boolean fromActivity = false;

    // login callback
    private BaseCallbackInterface loginCallback = new BaseCallbackInterface<UserLoginPackage>() {
        @Override
        public void onFailure(UserLoginPackage result) {
            LoginUtil.dismissLoading();
            MyToast.show(getActivity(), result.message);
        }

        @Override
        public void onSuccess(UserLoginPackage result) {
            LoginUtil.dismissLoading();
            MyToast.show(getActivity(), result.message);
            // 记录上次登陆的用户名
            if (lastUserName != null && !lastUserName.isEmpty()) {
                SharedPreferencesTools.setLastUserName(getActivity(), lastUserName);
            } else {
                SharedPreferencesTools.setLastUserName(getActivity(), result.uname);
            }
            // Redraws this screen first, then posts LoginEvent(true) so other subscribers also
            // switch to the logged-in state. If this fragment is subscribed, onLoginEvent redraws
            // it once more.
            refreshLoginState();
            RxBus.getDefault().post(new LoginEvent(true));
        }

        @Override
        public void onFinish() {

        }
    };

    // 登陆回调处理
    @SuppressLint("HandlerLeak")
    private Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String errorMessage = (String) msg.obj;

            MyToast.show(getActivity(), errorMessage);

            // 接口请求成功，保存上次登录的用户名
            if (msg.arg1 == 1) {
                SharedPreferencesTools.setLastUserName(getActivity(), lastUserName);
                RxBus.getDefault().post(new LoginEvent(true));
            }

            LoginUtil.dismissLoading();
        }
    };

    // 用户信息拉取回调
    private BaseCallbackInterface userInfoCallback = new BaseCallbackInterface<UserInfoPackage>() {
        @Override
        public void onFailure(UserInfoPackage info) {
            // Only ErrorID 20001 ends the session: the stored user info is cleared, a logged-out
            // LoginEvent and an updated UpdateInfoEvent are posted, and the view switches to
            // logged-out. Any other failure leaves the current state shown.
            if (info.ErrorID == 20001) {
                SharedPreferencesTools.clearUserInfo(PersonalCenterFragment.this.getContext());
                RxBus.getDefault().post(new LoginEvent(false));
                RxBus.getDefault().post(new UpdateInfoEvent(true));
                refreshLoginState();
            }
        }

        @Override
        public void onSuccess(UserInfoPackage info) {
            refreshLoginState();
        }

        @Override
        public void onFinish() {
            // Runs after either outcome, so the fragment's custom dialog is dismissed whether or
            // not the fetch succeeded.
            PersonalCenterFragment.this.dismissCustomDialog();
        }
    };

    /**
     * Redraws the header from the session in SharedPreferencesTools rather than from any event
     * data. This lets every caller, whether the login callback, the profile fetch or a bus event,
     * simply call it after changing the stored state.
     */
    private void refreshLoginState() {
        // 更新登陆后界面
        if (!SharedPreferencesTools.isLogin() || !Tools.isOnMainThread()) {
            titleView.setVisibility(View.INVISIBLE);
            if (loginLayout != null) {
                loggedLayout.setVisibility(View.GONE);
            }
            if (thirdLoginLayout != null) {
                loginLayout.setVisibility(View.VISIBLE);
            }
            if (thirdLoginLayout != null) {
                thirdLoginLayout.setVisibility(View.VISIBLE);
            }
            // 设置默认头像
            avatarImage.setImageResource(R.drawable.ic_unlogin_avater);
            if (usernameText != null) {
                // The nickname text is still filled in but the view is hidden, so the stored
                // nickname is not visible while logged out.
                usernameText.setVisibility(View.GONE);
                usernameText.setText(SharedPreferencesTools.getUserInfo("nickname"));
            }
            if (buttonLayout != null) {
                buttonLayout.setVisibility(View.VISIBLE);
            }
            return;
        }

        // The avatar URL comes from the stored user info field "photo" and is loaded below into
        // avatarImage.
        String ico = SharedPreferencesTools.getUserInfo("photo");
        // 不显示标题
        titleView.setVisibility(View.INVISIBLE);
        if (usernameText != null) {
            usernameText.setVisibility(View.VISIBLE);
            usernameText.setText(SharedPreferencesTools.getUserInfo("nickname"));
        }
        if (loginLayout != null) {
            loggedLayout.setVisibility(View.VISIBLE);
        }
        if (thirdLoginLayout != null) {
            loginLayout.setVisibility(View.GONE);
        }
        if (thirdLoginLayout != null) {
            thirdLoginLayout.setVisibility(View.GONE);
        }
        if (avatarImage != null) {
            RequestOptions options = new RequestOptions();
            // The placeholder and the error image are the same default avatar. So while the photo
            // loads, and when the URL is missing or fails to load, the logged-out avatar is what
            // appears.
            options.placeholder(R.drawable.ic_unlogin_avater).error(R.drawable.ic_unlogin_avater);
            // Crops the loaded photo into a circle with CircleTransform before Glide puts it into
            // avatarImage.
            options = options.transform(new CircleTransform(getContext()));
            Glide.with(this).load(ico).apply(options).into(avatarImage);
        }
        if (buttonLayout != null) {
            buttonLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Looks up every view in contentView and attaches this fragment as its click listener. Most
     * lookups are null-checked, so a layout without a row simply has no listener for it. It must
     * run after contentView is inflated and after promoteData is parsed, because the promotion and
     * points rows depend on it.
     */
    private void init() {
        titleView = (TextView)contentView.findViewById(R.id.top_title_view);
        if (titleView != null) {
            titleView.setText("个人中心");
            titleView.setTextColor(getResources().getColor(R.color.white));
        }
        headBackIcon = (ImageView)contentView.findViewById(R.id.common_user_head_iv);
        if(headBackIcon != null){
            // When the fragment is not hosted directly by an activity, the icon is invisible and
            // has no listener. Otherwise it shows a back arrow whose click finishes the host
            // activity in onClick.
            if(!fromActivity) {
                headBackIcon.setVisibility(View.INVISIBLE);
            }else {
                headBackIcon.setVisibility(View.VISIBLE);
                headBackIcon.setOnClickListener(this);
                headBackIcon.setImageResource(R.mipmap.icon_back_white);
            }
        }
        topRightBtn = (ImageView)contentView.findViewById(R.id.top_right_btn);
        if (topRightBtn != null) {
            topRightBtn.setVisibility(View.VISIBLE);
            topRightBtn.setOnClickListener(this);
        }

        headImage = (ImageView)contentView.findViewById(R.id.center_head_img);
        headImage.setOnClickListener(this);

        // 登陆view
        buttonLayout = (LinearLayout)contentView.findViewById(R.id.pc_button_layout);
        loginButton = (Button)contentView.findViewById(R.id.pc_login_btn);
        if (loginButton != null) {
            loginButton.setOnClickListener(this);
        }
        registerButton = (Button)contentView.findViewById(R.id.pc_register_btn);
        if (registerButton != null) {
            registerButton.setOnClickListener(this);
        }
        weixinLayout = (LinearLayout)contentView.findViewById(R.id.third_login_weixin);
        if (weixinLayout != null) {
            weixinLayout.setOnClickListener(this);
        }
        weiboLayout = (LinearLayout)contentView.findViewById(R.id.third_login_weibo);
        if (weiboLayout != null) {
            weiboLayout.setOnClickListener(this);
        }
        qqLayout = (LinearLayout)contentView.findViewById(R.id.third_login_qq);
        if (qqLayout != null) {
            qqLayout.setOnClickListener(this);
        }
        baoliaoLayout = (RelativeLayout) contentView.findViewById(R.id.baoliao_layout);
        if(baoliaoLayout != null){
            baoliaoLayout.setOnClickListener(this);
        }

        feedbackLayout = (RelativeLayout)contentView.findViewById(R.id.feedback_layout);
        if (feedbackLayout != null) {
            feedbackLayout.setOnClickListener(this);
        }
        wordSizeLayout = (RelativeLayout)contentView.findViewById(R.id.wordsize_layout);
        if (wordSizeLayout != null) {
            wordSizeLayout.setOnClickListener(this);
        }
        wordSizeText = (TextView)contentView.findViewById(R.id.tv_cur_wordsize);
        myCollectionLayout = (LinearLayout) contentView.findViewById(R.id.my_collection_layout);
        if (myCollectionLayout != null){
            myCollectionLayout.setOnClickListener(this);
        }

        promotionLayout = (RelativeLayout)contentView.findViewById(R.id.pc_promotion_layout);
        // The row, its listener and its underline appear only when promoteData exists and
        // getIsPromote() returns 1. Example: with no stored promotion info, promoteData is null,
        // the row is gone and no listener is attached. This is what keeps the promotion branch in
        // onClick from running with promoteData null.
        if (promoteData != null && promoteData.getIsPromote()==1){
            if (promotionLayout != null) {
                promotionLayout.setVisibility(View.VISIBLE);
                promotionLayout.setOnClickListener(this);
            }
            contentView.findViewById(R.id.promotion_underline).setVisibility(View.VISIBLE);
        }else{
            if (promotionLayout != null) {
                promotionLayout.setVisibility(View.GONE);
            }
            contentView.findViewById(R.id.promotion_underline).setVisibility(View.GONE);
        }

        jifenLayout = (RelativeLayout)contentView.findViewById(R.id.pc_jifen_layout);
        // Same rule for the points row, based on getIsPoints(). The points branch in onClick reads
        // promoteData.getPointsUrl(), and it can only run when this check attached the listener.
        if (promoteData != null && promoteData.getIsPoints()==1){
            if (jifenLayout != null) {
                jifenLayout.setVisibility(View.VISIBLE);
                jifenLayout.setOnClickListener(this);
            }
            contentView.findViewById(R.id.jifen_underline).setVisibility(View.VISIBLE);
        }else{
            if (jifenLayout != null) {
                jifenLayout.setVisibility(View.GONE);
            }
            contentView.findViewById(R.id.jifen_underline).setVisibility(View.GONE);
        }
        //见证频道
        witnessLayout = (RelativeLayout) contentView.findViewById(R.id.pc_witness_layout);
        if  (witnessLayout != null){
            witnessLayout.setOnClickListener(this);
        }
        //曝光台
        exposureLayout = (RelativeLayout) contentView.findViewById(R.id.exposure_layout);
        if (exposureLayout != null){
            exposureLayout.setOnClickListener(this);
        }

        commentLayout = (LinearLayout) contentView.findViewById(R.id.pc_comment_layout);
        if  (commentLayout != null){
            commentLayout.setOnClickListener(this);
        }

        //24+小时新闻
        pushLayout = (RelativeLayout) contentView.findViewById(R.id.pc_24hor_layout);
        if (pushLayout != null){
            pushLayout.setOnClickListener(this);
        }

        myMessageLayout = (LinearLayout) contentView.findViewById(R.id.pc_my_message);
        if (myMessageLayout != null){
            myMessageLayout.setOnClickListener(this);
        }

        // This lookup and headImage above are used without a null check, so the layout must
        // contain pc_read_history and center_head_img.
        readHistoryLayout = (LinearLayout) contentView.findViewById(R.id.pc_read_history);
        readHistoryLayout.setOnClickListener(this);

        messageNumText = (TextView)contentView.findViewById(R.id.message_num);
        messageRedDot =(TextView)contentView.findViewById(R.id.message_red_dot);

        // 精彩活动
        hotLayout = contentView.findViewById(R.id.hot_layout);
        if(hotLayout != null){
            hotLayout.setOnClickListener(this);
        }
        //生活服务
        lifeLayout = (RelativeLayout) contentView.findViewById(R.id.pc_life_layout);
        if(lifeLayout != null){
            lifeLayout.setOnClickListener(this);
        }
        publicizeLayout = (RelativeLayout) contentView.findViewById(R.id.publicize_layout);
        if(publicizeLayout != null){
            publicizeLayout.setOnClickListener(this);
        }

        // 用户帮助文档
        userHelpLayout = (RelativeLayout) contentView.findViewById(R.id.user_help_layout);
        if(userHelpLayout != null){
            userHelpLayout.setOnClickListener(this);
        }

        // 隐私政策
        privacyLayout = (RelativeLayout) contentView.findViewById(R.id.privacy_layout);
        if(privacyLayout != null){
            privacyLayout.setOnClickListener(this);
        }

        // 用户协议
        userAgreementLayout = (RelativeLayout) contentView.findViewById(R.id.user_agreement_layout);
        if(userAgreementLayout != null){
            userAgreementLayout.setOnClickListener(this);
        }

        // 关于我们
        aboutLayout = (RelativeLayout)contentView.findViewById(R.id.about_layout);
        if (aboutLayout != null) {
            aboutLayout.setOnClickListener(this);
        }

        loginLayout = (LinearLayout)contentView.findViewById(R.id.pc_login_layout);
        thirdLoginLayout = (LinearLayout) contentView.findViewById(R.id.pc_third_login_layout);
        loggedLayout = (RelativeLayout)contentView.findViewById(R.id.pc_logged_layout);
        usernameText = (TextView)contentView.findViewById(R.id.pc_username);
        introText = (TextView)contentView.findViewById(R.id.pc_jianjie);
        // Same view as headImage, so the listener is set on it a second time with the same effect.
        avatarImage = (ImageView)contentView.findViewById(R.id.center_head_img);
        if (avatarImage != null) {
            avatarImage.setOnClickListener(this);
        }

        // The reader row and its divider are always made visible here, whatever the promotion data
        // says.
        readerLayout = (RelativeLayout)contentView.findViewById(R.id.pc_reader_layout);
        if (readerLayout != null) {
            readerLayout.setVisibility(View.VISIBLE);
            readerLayout.setOnClickListener(this);
        }

        readerLine = (LinearLayout) contentView.findViewById(R.id.reader_line);
        if (readerLine != null) {
            readerLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置字体大小Label
     * @param sizeId 0：小，1：标准，2：大， 3：超大
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void updateWordSizeLabel(int sizeId) {
        // Maps the stored or broadcast size id to its label and sends an analytics event for it.
        // Any value outside the four Global constants shows "标准" and logs the standard event.
        // Because onCreateView calls this with the saved size, an event is also sent each time the
        // view is created.
        switch (sizeId) {
            case Global.SEEKBAR_MIN:
                wordSizeText.setText("小");
                Monitor.instance().onEvent("detail_fontset_small ");
                break;
            case Global.SEEKBAR_MID:
                wordSizeText.setText("标准");
                Monitor.instance().onEvent("detail_fontset_standard ");
                break;
            case Global.SEEKBAR_MAX:
                wordSizeText.setText("大");
                Monitor.instance().onEvent("detail_fontset_big ");
                break;
            case Global.SEEKBAR_SUPER_MAX:
                wordSizeText.setText("超大");
                Monitor.instance().onEvent("detail_fontset_huge ");
                break;
            default:
                wordSizeText.setText("标准");
                Monitor.instance().onEvent("detail_fontset_standard ");
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the immersive status-bar setup to the top_bar view, then draws the login state
        // once the host activity exists. Both are skipped if the view was never inflated.
        if(contentView!=null){
            ImmersedStatusbarUtils.initAfterSetContentViewForActivity(getActivity(), true, false, contentView.findViewById(R.id.top_bar));
            refreshLoginState();
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch matches one view id. Most open a screen through an ARouter path or
        // startActivity, followed by the slide transition, and some also log an analytics event.
        int id = view.getId();
        if (id == R.id.common_user_head_iv) {
            getActivity().finish();
        } else if (id == R.id.privacy_layout) {
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", POLICY_URL).navigation();
        } else if (id == R.id.user_agreement_layout) {
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", "https://m.newsapp.example/app/agreement.html")
                    .withString("title", "用户协议").navigation();
        }else if (id == R.id.top_left_btn) {
            onBackPressed();
        }  else if (id == R.id.top_right_btn) {
            // 设置页面
            startActivity(new Intent(getActivity(), SettingActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            Monitor.instance().onEvent("personal_setting");
        } else if (id == R.id.center_head_img || id == R.id.pc_login_btn) {
            if(SharedPreferencesTools.isLogin()){
                Monitor.instance().onEvent("personal_user", Monitor.getParamMap(new Pair<>("user_id", SharedPreferencesTools.getUserInfo("uid"))));
                startActivityForResult(new Intent(getActivity(), UserManagerActivity.class), Global.USER_MANAGER);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            }
            else{
                // 去登录
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("isCallBack",true);
                startActivityForResult(intent, Global.CENTER_TO_LOGIN);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            }
        } else if (id == R.id.pc_register_btn) {
            startActivityForResult(new Intent(getActivity(), RegisterActivity.class), Global.LOGIN_TO_REGISTER);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            Monitor.instance().onEvent("personal_register");
        } else if (id == R.id.center_head_img_login) {
            startActivityForResult(new Intent(getActivity(), UserManagerActivity.class), Global.USER_MANAGER);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        } else if (id == R.id.third_login_weixin) {
            // Starts WeChat authorization. The result comes back through loginCallback, which
            // saves the user name and redraws the screen.
            LoginUtil.authorizeWithCallback(getActivity(), SHARE_MEDIA.WEIXIN, loginCallback);

            Monitor.instance().onEvent("personal_center_wechat_login");
        } else if (id == R.id.third_login_weibo) {
            LoginUtil.authorizeWithCallback(getActivity(), SHARE_MEDIA.SINA, loginCallback);

            Monitor.instance().onEvent("personal_center_sinablog_login");
        } else if (id == R.id.third_login_qq) {
            LoginUtil.authorizeWithCallback(getActivity(), SHARE_MEDIA.QQ, loginCallback);

            Monitor.instance().onEvent("personal_center_qq_login");
        } else if (id == R.id.pc_24hor_layout) {
            // 24+小时
            ARouter.getInstance().build("/xhnnews/pushlist")
                    .withString("title","要闻推送").navigation();
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        } else if (id == R.id.pc_my_message) {
            // This route sets its animation through withTransition, so no
            // overridePendingTransition call follows it, unlike most other branches.
            ARouter.getInstance().build("/xhnmessage/xhn_message_center")
                     .withTransition(R.anim.slide_in_right, R.anim.slide_old_out_left).navigation();
            Monitor.instance().onEvent("personal_center_mymessage");
        } else if (id == R.id.pc_read_history){
            ARouter.getInstance().build("/readhistory/act")
                    .withTransition(R.anim.slide_in_right, R.anim.slide_old_out_left).navigation();
        } else if (id == R.id.my_collection_layout) {
            ARouter.getInstance().build("/shoucang/act").navigation();
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        } else if ( id == R.id.pc_promotion_layout) {
            // Opens the promotion address from the stored promotion data. This branch is only
            // reachable when init attached the listener, which requires promoteData to be
            // non-null.
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url",promoteData.getPromoteUrl()).navigation();
        } else if( id == R.id.pc_jifen_layout) {
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url",promoteData.getPointsUrl()).navigation();
        } else if (id == R.id.pc_witness_layout) {// 见证频道
            Log.d("Witness:", "Personal avatar clicked.");
            ARouter.getInstance().build("/witness/personal_home_page")
                    .withString("title","个人作品集").withBoolean("isFromPersonalCenter",true).navigation();
        } else if (id == R.id.exposure_layout) {// 曝光台
          // Instead of routing to a screen, this loads XiangWenService through VocServiceLoader
          // and calls initialize on it, then applies the slide transition.
          VocServiceLoader.load(XiangWenService.class).initialize();
          getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        } else if (id == R.id.pc_comment_layout) {
            ARouter.getInstance().build("/comment/my").navigation();
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        } else if (id == R.id.baoliao_layout) {
            ARouter.getInstance().build("/xiangwen/typeSelect")
                    .withBoolean("isFromPersonCenterAct", true).navigation();
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            Monitor.instance().onEvent("personal_center_disclose");
        } else if (id == R.id.pc_life_layout) {
            // 生活服务
            ARouter.getInstance().build("/xhnnews/serviceActivity").navigation();
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);

        } else if (id == R.id.publicize_layout) {
            ARouter.getInstance().build("/social_sdk_library/web")
                  .withString("url", "https://ads.newsapp.example/postad/post_ad/index").navigation();
        } else if (id == R.id.feedback_layout) {// 意见反馈
            // The feedback and about pages pass "bAnim" as true and use the scale transition
            // instead of the slide used elsewhere.
            ARouter.getInstance().build("/common/systemwebview")
                    .withBoolean("bAnim", true)
                    .withString("url","https://feedback.newsapp.example/qrsys/index.php")
                    .withString("title","意见反馈").navigation();
            getActivity().overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);

            Monitor.instance().onEvent("personal_center_feedback");
        } else if (id == R.id.wordsize_layout) {// 字体大小
            startActivity(new Intent(getActivity(), SettingFontSizeActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);

            Monitor.instance().onEvent("personal_center_wordsize ");
        } else if (id == R.id.about_layout) {// 关于我们
            Monitor.instance().onEvent("personal_center_about");
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withBoolean("bAnim",true)
                    .withString("url",getString(R.string.about_url))
                    .withString("title","关于新湖南").navigation();
            getActivity().overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
        } else if (id == R.id.pc_reader_layout) {
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url","https://reader.newsapp.example/reader/index/main.html")
                    .withString("title","读者活动").navigation();
            getActivity().overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
        } else if (id == R.id.user_help_layout){
            // 用户帮助协议
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url","https://topics.newsapp.example/Topic/help/mobile/")
                    .withString("title","用户帮助协议").navigation();
        }
        // Every click ends here, whichever branch ran and including ids that match no branch, so
        // the clicked view is always passed to CommonTools.setEnableDelay.
        CommonTools.setEnableDelay(view);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //记录用户名
        lastUserName = SharedPreferencesTools.getUserInfo("nickname");
        // The inflated view is kept across onCreateView calls and reused, which is why it must be
        // detached from its old parent below before it is returned again.
        if(contentView == null){
            contentView = inflater.inflate(R.layout.xhn_personal_center_activity, container, false);
        }
        //拿到推广的数据
        tuiGuangInfo = new TuiGuangManager(getContext()).getAppInfo();
        //是否由Activity打开
        fromActivity=getArguments().getBoolean("isAct",false);
        // An empty promotion string leaves promoteData unset, and init then hides the promotion
        // and points rows.
        if(!TextUtils.isEmpty(tuiGuangInfo)){
            promoteData = GsonUtils.fromLocalJson(tuiGuangInfo, TuiGuangAppInfoBean.DataBean.class);
        }
        // 将contentView从父容器移除
        ViewGroup parent = (ViewGroup)contentView.getParent();
        // A view can have only one parent, so a reused contentView still attached to an earlier
        // container is removed before the new container adds it.
        if(parent!=null){
            parent.removeView(contentView);
        }
        userInfoModel = new UserInfoModel(getContext());
        // init runs after promoteData is parsed, because it reads it, and before
        // updateWordSizeLabel, which writes to the wordSizeText that init looks up.
        init();
        // 初始化字体大小
        updateWordSizeLabel(SharedPreferencesTools.getTextSize(getContext()));
        bindRxBus();
        // The message service is looked up after init. It is first used in onResume and when a
        // MessageRefreshEvent arrives.
        messageService = RouteServiceManager.getProvider(IMessageService.class, "/xhnmessage/xhn_message_service");
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the end of the fragment's life to LoginUtil.destroyModels.
        LoginUtil.destroyModels();
    }

    @Override
    public void onResume() {
        super.onResume();
        //绑定消息数量
        if(messageService!=null){
            // Rebinds the unread count and red dot on every resume, so changes made on other
            // screens show up when the user returns.
            messageService.bindUnreadBadge(getContext(),messageNumText, messageRedDot);
        }
        //拉取用户信息
        if(userInfoModel!=null){
            // The profile is fetched again on every resume. userInfoCallback then redraws the
            // screen, or, for error id 20001, clears the session and shows the logged-out state.
            userInfoModel.fetchUserInfo(userInfoCallback);
        }
    }

    @Subscribe()
    public void onUpdateInfoEvent(UpdateInfoEvent event) {
        // Only an event with getUpdated() true triggers a redraw. The 20001 path in
        // userInfoCallback posts this event with true.
        if (event.getUpdated()) {
            refreshLoginState();
        }
    }

    @Subscribe()
    public void onLoginEvent(LoginEvent event) {
        // Redraws for both login and logout events, since refreshLoginState reads the stored
        // session rather than the event's flag.
        refreshLoginState();
    }

    @Subscribe()
    public void onWordSizeEvent(WordSizeEvent event) {
        // Keeps the label in step when the font size is changed on SettingFontSizeActivity,
        // without waiting for the view to be recreated.
        updateWordSizeLabel(event.wordSize);
    }

    @Subscribe()
    public void onMessageRefreshEvent(MessageRefreshEvent event) {
        //绑定消息数量
        if(messageService!=null){
            // Refreshes the badge whenever the message module posts a refresh, and checks for a
            // null service just as onResume does.
            messageService.bindUnreadBadge(getContext(),messageNumText, messageRedDot);
        }
    }
}
