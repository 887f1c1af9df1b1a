/*
 * Builds a personal-center screen inside a Fragment by hosting a Compose tree in a ComposeView.
 * The screen has a header with avatar, name, points and sign-in badge, a bar of three shortcuts,
 * and a scrolling list of function rows. Login state and a refresh counter live in remembered
 * Compose state. An object registered on RxBus for as long as the tree is composed is handed both
 * of them, and when they change, the name and the login-dependent parts are composed again. Click
 * handlers are private methods taking the fragment. They either start activities with request
 * codes from Global or open pages through SPIInstance services, and some of them first send
 * logged-out users to login.
 */
package cn.com.elrotor.loginutil.activity.xhncloud

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import androidx.compose.foundation.clickable
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.loginutil.R
import cn.com.elrotor.loginutil.activity.LoginActivity
import cn.com.elrotor.loginutil.activity.UserManagementActivity
import cn.com.elrotor.loginutil.setting.NewSettingActivity
import cn.com.elrotor.mobile.base.config.Global
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.basicdata.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.UserPointsInfo
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.MonitorService
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.common.services.benshipin.BenShiPinService
import cn.com.elrotor.mobile.common.utils.FontSizeUtil
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity
import java.util.ArrayList

/**
 * The fragment owns no view hierarchy beyond one ComposeView. All UI state is kept in Compose
 * state inside PersonalContent, not in fragment fields, so it is rebuilt whenever onCreateView
 * runs again.
 */
class XhnCloudPersonalFragmentComposable : Fragment() {

    /**
     * Holds the ComposeView last returned by onCreateView.
     */
    private var rootView: View? = null
    /**
     * Set from the "isAct" argument in onCreateView before composition starts. PersonalContent
     * reads it to decide whether the back button is drawn.
     */
    private var actMode: Boolean = false

    /**
     * Reads the mode flag first, so it is set before setContent composes anything that checks it.
     * requireArguments throws when the fragment was created without an arguments Bundle, so
     * callers must always supply one, even if it lacks "isAct", which then defaults to false.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        actMode = requireArguments().getBoolean("isAct", false)
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            // The trailing lambda is passed as the content parameter.
            PersonalContent {  }
        }

        rootView = composeView
        return composeView
    }

    /**
     * Composes the whole screen top to bottom and wires the RxBus listener. Login-dependent
     * branches read isLogin.value, so a write to that state composes them again. Values such as
     * points, sign-in status and app info flags are read directly from their holders during
     * composition.
     */
    @Composable
    fun PersonalContent(content: @Composable () -> Unit) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // Read from preferences only on first composition. After that it changes only when
        // something writes the state object, which is the holder passed to the RxBus object
        // further down.
        val isLogin = remember {
            mutableStateOf(SharedPreferencesTools.isLogin())
        }

        // A counter with no meaning of its own. Incrementing it forces the nickname to be re-read
        // even when the login flag stays true.
        val refreshUserInfo = remember {
            mutableIntStateOf(0)
        }
        // The remember keys are isLogin.value and refreshUserInfo.intValue, so the block runs
        // again when either key changes. For example, if isLogin stays true and the counter goes
        // from 0 to 1, the nickname is fetched again. A logged-out state always yields the fixed
        // "登录/注册" label.
        val name = remember(isLogin.value, refreshUserInfo.intValue) {
            mutableStateOf(if (isLogin.value) {
                SharedPreferencesTools.getUserInfo("nickname")
            } else {
                "登录/注册"
            })
        }
        // The root Box stacks its children. The background image, the optional back button and the
        // main Column all start at the top-left and overlap.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // A 187 dp header image. The main Column starts 80 dp down, so the avatar row and the
            // start of the shortcut bar are drawn over it, which is why the name and points text
            // are white.
            VocAsyncImage(
                data = R.mipmap.xhncloud_pc_bg,
                scale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(187.dp),
            )


            // 活动模式(活动模式启动才展示返回按钮)
            if (actMode) {
                // A back button that closes the host activity. It is composed only when the
                // fragment was opened with "isAct" true.
                VocAsyncImage(
                    data = R.mipmap.icon_back_white,
                    scale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(start = 15.dp, top = 35.dp)
                        .width(25.dp)
                        .height(25.dp)
                        .clickable { finishHost(this@XhnCloudPersonalFragmentComposable) },
                )
            }

            // The top padding of 80 dp places the header row over the lower part of the 187 dp
            // background.
            Column(
                modifier = Modifier
                    .padding(top = 80.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The avatar/name Row sits at the start and the sign-in badge is aligned to
                // CenterEnd of the same Box, so both share one line.
                Box(modifier = Modifier.fillMaxWidth()) {
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 15.dp)
                    ) {
                        // The data type switches with login state: a drawable resource id when
                        // logged out, and the stored "photo" value when logged in. The modifier
                        // order draws the gray circular border inside a 1 dp inset and then clips
                        // the image to a circle.
                        VocAsyncImage(
                            data = if(!isLogin.value) R.mipmap.icon_personal else SharedPreferencesTools.getUserInfo("photo") ,
                            scale = ContentScale.Crop,
                            modifier = Modifier
                                .width(51.dp)
                                .height(51.dp)
                                .padding(1.dp)
                                .border(Dp(1f), Color.Gray, CircleShape)
                                .clip(CircleShape)
                                .clickable {
                                    // Goes through openUserAvatarOrLogin, which only forwards to
                                    // openUserOrLogin. The avatar and the name row therefore
                                    // behave the same.
                                    openUserAvatarOrLogin(this@XhnCloudPersonalFragmentComposable)
                                },
                        )
                        Column (
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                        ){
                            // The whole name row is the click target. When logged out it also
                            // includes the arrow, whose 100 dp end padding widens the tappable
                            // area.
                            Row(
                                modifier = Modifier
                                    .clickable {
                                        openUserOrLogin(this@XhnCloudPersonalFragmentComposable)
                                    }
                            ) {
                                // Shows the remembered name. It holds the "nickname" preference
                                // value when logged in and the login prompt label otherwise.
                                VocText(
                                    text = name.value,
                                    modifier = Modifier
                                        .padding(start = 15.dp)
                                        .align(Alignment.CenterVertically),
                                    color = Color.White,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center,
                                )
                                // The arrow hint appears only in the logged-out state, next to the
                                // login prompt.
                                if (!isLogin.value) {
                                    VocAsyncImage(
                                        data = R.drawable.ic_login_arrow,
                                        scale = ContentScale.Crop,
                                        modifier = Modifier
                                            .padding(start = 10.dp, end = 100.dp)
                                            .size(6.dp, 10.dp)
                                            .align(Alignment.CenterVertically),
                                    )
                                }
                            }

                            // Points are shown only to logged-in users.
                            if (isLogin.value) {
                                // A value of -1 or lower hides the points row, while 0 still shows
                                // it as "积分 0". The value is read twice, once here for the check
                                // and once for the label.
                                if (UserPointsInfo.getValidPoints() > -1) {
                                    Row(
                                        modifier = Modifier
                                            .padding(top = 4.dp)
                                            .clickable {
                                                // Clicking opens the points URL from app info.
                                                // Nothing happens if app info or its pointsUrl is
                                                // missing or empty.
                                                openPointsUrl()
                                            }
                                    ) {
                                        VocAsyncImage(
                                            data = R.mipmap.pc_my_jifen,
                                            scale = ContentScale.Crop,
                                            modifier = Modifier
                                                .padding(start = 15.dp)
                                                .size(11.dp, 11.dp)
                                                .align(Alignment.CenterVertically),
                                        )
                                        // The label is rebuilt from getValidPoints at composition
                                        // time.
                                        VocText(
                                            text = "积分 ${UserPointsInfo.getValidPoints()}",
                                            modifier = Modifier
                                                .padding(start = 4.dp)
                                                .align(Alignment.CenterVertically),
                                            color = Color.White,
                                            fontSize = 10.sp,
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // The sign-in badge needs both a logged-in user and points enabled in app
                    // info.
                    if (isLogin.value) {
                        // The app info flag is read through its .value during composition.
                        if (AppInfoManager.pointsEnabledState.value) {
                            Box(modifier = Modifier
                                .size(68.dp, 24.dp)
                                .align(Alignment.CenterEnd)
                                .clickable {
                                    // Both badge images lead to openPointsShop. Only the picture
                                    // differs with today's sign-in status.
                                    openPointsShop()
                                }) {
                                // The image is chosen from TodaySign's answer at composition time:
                                // the sign-in prompt if the user has not signed today, the
                                // signed-in image otherwise.
                                if (!TodaySign.getInstance().isSignedToday()) {
                                    VocAsyncImage(
                                        data = R.mipmap.sign_in,
                                        scale = ContentScale.Crop,
                                        modifier = Modifier
                                            .fillMaxSize(),
                                    )
                                } else {
                                    VocAsyncImage(
                                        data = R.mipmap.signed_in,
                                        scale = ContentScale.Crop,
                                        modifier = Modifier
                                            .fillMaxSize(),
                                    )
                                }
                            }
                        }
                    }
                }

                // The 15 dp top padding leaves 88 dp of the fixed 103 dp height for the white
                // background image and the shortcut Row inside it.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(103.dp)
                    .padding(top = 15.dp)) {
                    // The background's 5 dp end padding leaves a strip at the end that this image
                    // does not cover.
                    VocAsyncImage(
                        data = R.mipmap.pc_white_bg,
                        scale = ContentScale.Crop,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(end = 5.dp),
                    )
                    // Each of the three shortcut columns has weight 1f, so they split the width
                    // equally regardless of label length.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(103.dp)
                            .padding(horizontal = 15.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 收藏
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .clickable {
                                    // Favorites open for any user. No login check is made here.
                                    openNewsList()
                                },
                            horizontalAlignment = Alignment.CenterHorizontally) {
                            VocAsyncImage(
                                data = R.mipmap.pc_shoucang,
                                scale = ContentScale.Crop,
                                modifier = Modifier
                                    .size(24.dp)
                            )
                            // The label size is 11 scaled by the user font setting.
                            // FontSizeUtil.fontSize.value must be non-null here, because the !!
                            // throws otherwise.
                            VocText(
                                text = "收藏",
                                modifier = Modifier
                                    .padding(top = 9.dp),
                                color = Color.Black,
                                fontSize = 11.scaledSp(FontSizeUtil.fontSize.value!!.toInt()),
                            )
                        }

                        // 评论
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .clickable {
                                    // Receives the screen's isLogin state, so the check uses what
                                    // the screen shows, not a fresh preference read.
                                    openCommentOrLogin(isLogin, this@XhnCloudPersonalFragmentComposable)
                                },
                            horizontalAlignment = Alignment.CenterHorizontally) {
                            VocAsyncImage(
                                data = R.mipmap.pc_comment,
                                scale = ContentScale.Crop,
                                modifier = Modifier
                                    .size(24.dp)
                            )
                            // Uses the same font scaling and non-null requirement as the favorites
                            // label.
                            VocText(
                                text = "我的评论",
                                modifier = Modifier
                                    .padding(top = 9.dp),
                                color = Color.Black,
                                fontSize = 11.scaledSp(FontSizeUtil.fontSize.value!!.toInt()),
                            )
                        }

                        // 报料
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .clickable {
                                    // Also gated on the screen's login state. When logged in,
                                    // which complaint page opens depends on a boolean resource.
                                    openComplaintOrLogin(isLogin, this@XhnCloudPersonalFragmentComposable)
                                },
                            horizontalAlignment = Alignment.CenterHorizontally) {
                            VocAsyncImage(
                                data = R.mipmap.pc_baoliao,
                                scale = ContentScale.Crop,
                                modifier = Modifier
                                    .size(24.dp)
                            )
                            // Uses the same font scaling rule as the other two shortcut labels.
                            VocText(
                                text = "我的报料",
                                modifier = Modifier
                                    .padding(top = 9.dp),
                                color = Color.Black,
                                fontSize = 11.scaledSp(FontSizeUtil.fontSize.value!!.toInt()),
                            )
                        }
                    }
                }

                // Only this list scrolls. The header and the shortcut bar above it keep their
                // positions.
                Column(modifier = Modifier
                    .verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top) {

                    // The "学校码" row appears only when the application's appId equals "68".
                    // instance must be non-null here.
                    if (ComposeBaseApplication.instance!!.appId == "68") {
                        FunctionRow(
                            text = "学校码",
                            R.mipmap.pc_xuexiaoma,
                            false,
                             {
                                // The target page depends on the build environment, not on the
                                // user.
                                openParentLearn()
                            }
                        )
                    }

                    // The promoter row is shown only when app info's isPromote equals 1. Any other
                    // value hides it.
                    if (AppInfoManager.data.isPromote == 1) {
                        FunctionRow(
                            text = "推广大使",
                            R.mipmap.pc_tuiguangdashi,
                            false,
                            {
                                // Opens the promoteUrl from app info.
                                openPromote()
                            }
                        )
                    }


                    // 要闻推送
                    FunctionRow(
                        text = "要闻推送",
                        R.mipmap.pc_ywtuisong,
                        false,
                        {
                            // Shown to every user, whatever the login state.
                            openNewsPush()
                        }
                    )

                    // 修改资料
                    if (isLogin.value) {
                        FunctionRow(
                            text = "修改资料",
                            R.mipmap.pc_change_info,
                            false,
                            {
                                // Opens profile management with the same request code that the
                                // avatar path uses.
                                openChangeProfile(this@XhnCloudPersonalFragmentComposable)
                            }
                        )
                    }

                    // With isPoints equal to 1, the tasks row passes true for hideBottomMargin, so
                    // its own 8 dp gray band separates it from the privacy rows. Otherwise the
                    // else branch draws the same 8 dp band alone, so the gap before "隐私政策" exists
                    // in both cases.
                    if (AppInfoManager.data.isPoints == 1) {
                        FunctionRow(
                            text = "积分任务",
                            R.mipmap.pc_jifen,
                            true,
                            {
                                // Opens app info's pointsUrl. AppInfoManager.data must be
                                // non-null, because the !! throws otherwise.
                                openPointsTask()
                            }
                        )
                    } else {
                        Spacer(modifier = Modifier
                            .fillMaxWidth()
                            .height(8.dp)
                            .background(color = Color(0XFFF8F8F8)))
                    }

                    // 隐私政策
                    FunctionRow(
                        text = "隐私政策",
                        R.mipmap.pc_my_privacy,
                        false,
                        {
                            // Each legal page URL is a string resource with the appid resource
                            // appended.
                            openPrivacyPolicy(this@XhnCloudPersonalFragmentComposable)
                        }
                    )
                    // 用户协议
                    FunctionRow(
                        text = "用户协议",
                        R.mipmap.pc_agreement,
                        false,
                        {
                            // Built the same way as the privacy link, with its own URL resource
                            // and title.
                            openUserAgreement(this@XhnCloudPersonalFragmentComposable)
                        }
                    )
                    // 个人信息收集清单
                    FunctionRow(
                        text = "个人信息收集清单",
                        R.mipmap.pc_agreement,
                        false,
                        {
                            // Opened through openWebPage with an extra true argument, unlike the
                            // webview calls used for privacy and agreement.
                            openPersonalInfoList(this@XhnCloudPersonalFragmentComposable)
                        }
                    )
                    // 第三方信息共享清单
                    FunctionRow(
                        text = "第三方信息共享清单",
                        R.mipmap.pc_agreement,
                        false,
                        {
                            // Opened the same way as the personal info list.
                            openThirdPartyInfoList(this@XhnCloudPersonalFragmentComposable)
                        }
                    )
                    // 关于我们
                    FunctionRow(
                        text = "关于我们",
                        R.mipmap.pc_about_us,
                        false,
                        {
                            // Uses the about URL resource plus the appid.
                            openAbout(this@XhnCloudPersonalFragmentComposable)
                        }
                    )

                    // 设置
                    FunctionRow(
                        text = "设置",
                        R.mipmap.pc_my_privacy,
                        false,
                        {
                            // Opens the settings activity and records a tracking event.
                            openSettings(this@XhnCloudPersonalFragmentComposable)
                        }
                    )

                        // The filing text comes from a string resource. The line is composed only
                        // when that resource is non-empty, so a build can hide it by leaving the
                        // resource blank.
                        val ICP = ComposeBaseApplication.instance!!.resources.getString(R.string.ICP_NUM)
                            if (ICP != null && ICP.isNotEmpty()) {
                                // Centered horizontally within the scrolling Column with 20 dp
                                // above and 8 dp below.
                                VocText(
                                    text = ICP,
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .padding(top = 20.dp, bottom = 8.dp),
                                    color = Color.Gray,
                                    fontSize = 10.sp,
                                    textAlign = TextAlign.Center,
                                )
                            }

                        // The second footer line follows the same non-empty rule as the first.
                        // Unlike the first, it is clickable and opens the URL from
                        // XUKEZHENG_NUM_URL.
                        val XUKEZHENG = ComposeBaseApplication.instance!!.resources.getString(R.string.XUKEZHENG_NUM)
                            if (XUKEZHENG != null && XUKEZHENG.isNotEmpty()) {
                                VocText(
                                    text = XUKEZHENG,
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .padding(bottom = 20.dp)
                                        .clickable {
                                            // Opens a webview with an empty title, built from the
                                            // URL resource plus the appid.
                                            openXukezheng(this@XhnCloudPersonalFragmentComposable)
                                        },
                                    color = Color.Gray,
                                    fontSize = 10.sp,
                                    textAlign = TextAlign.Center,
                                )
                            }
                }
            }

        }

        // 登录状态变化时刷新头像、昵称等信息
        val rxBusObject = remember {
            // remember keeps one instance across recompositions. That way register and unregister
            // always act on the same object, and the object keeps the same isLogin and
            // refreshUserInfo holders that the UI reads.
            XhnCloudPersonalFragmentComposablePersonalContentRxBusObjectClosure(isLogin, refreshUserInfo)
        }

        // Keyed on lifecycleOwner: the bus registration starts when this enters composition. If
        // the owner changes, the old registration is disposed and a new one made, and leaving
        // composition runs onDispose.
        DisposableEffect(lifecycleOwner) {
            // Registration must come before any login change is posted, or that change is missed
            // until the next onCreateView.
            RxBus.getDefault().register(rxBusObject)

            onDispose {
                // Unregisters the same remembered object, so the bus no longer holds the state
                // holders after the screen leaves composition.
                RxBus.getDefault().unregister(rxBusObject)
            }
        }
    }


    /**
     * Closes the whole host activity, not just this fragment. requireActivity throws if the
     * fragment is not attached.
     */
    private fun finishHost(it: XhnCloudPersonalFragmentComposable) {
        it.requireActivity().finish()
    }

    // start 设置点击事件
    private fun openPointsTask() {
        // AppInfoManager.data must be non-null, because the !! throws otherwise. A null pointsUrl
        // is still passed on to openUrl, unlike openPointsUrl, which checks first.
        val pointsUrl: String? = AppInfoManager.data!!.pointsUrl

        SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, pointsUrl)
    }

    /**
     * The application context is used to open the page. The fragment is used only to read the
     * appid resource appended to the URL.
     */
    private fun openPrivacyPolicy(it: XhnCloudPersonalFragmentComposable) {
        val url = ComposeBaseApplication.instance!!.resources.getString(R.string.xhncloud_privacy_policy)
        SPIInstance.umeng.openWebView(
            ComposeBaseApplication.instance,
            url + it.resources.getString(R.string.appid),
            "隐私政策"
        )
    }

    /**
     * Follows the same URL-plus-appid pattern with the "用户协议" title.
     */
    private fun openUserAgreement(it: XhnCloudPersonalFragmentComposable) {

        val url = ComposeBaseApplication.instance!!.resources.getString(R.string.xhncloud_user_agreement)
        SPIInstance.umeng.openWebView(
            ComposeBaseApplication.instance,
            url + it.resources.getString(R.string.appid),
            "用户协议"
        )
    }

    /**
     * Uses openWebPage with a trailing true, while the privacy and agreement handlers use
     * openWebView.
     */
    private fun openPersonalInfoList(it: XhnCloudPersonalFragmentComposable) {
        val url = ComposeBaseApplication.instance!!.resources.getString(R.string.xhncloud_user_info_agreement_url)
        SPIInstance.umeng.openWebPage(
            ComposeBaseApplication.instance,
            url + it.resources.getString(R.string.appid),
            "个人信息收集清单",
            true
        )
    }

    /**
     * Follows the same openWebPage pattern as the personal info list.
     */
    private fun openThirdPartyInfoList(it: XhnCloudPersonalFragmentComposable) {
        val url = ComposeBaseApplication.instance!!.resources.getString(R.string.xhncloud_third_info_list_url)
        SPIInstance.umeng.openWebPage(
            ComposeBaseApplication.instance,
            url + it.resources.getString(R.string.appid),
            "第三方信息共享清单",
            true
        )
    }

    /**
     * Reads the about URL through getString on the fragment, which resolves the same resource
     * table as resources.getString.
     */
    private fun openAbout(it: XhnCloudPersonalFragmentComposable) {

        SPIInstance.umeng.openWebView(
            ComposeBaseApplication.instance,
            it.getString(R.string.xhncloud_about_url) + it.resources.getString(R.string.appid),
            "关于我们"
        )
    }

    /**
     * Launches settings without a request code, so no result comes back. Then it records
     * "personal_setting" with no parameters.
     */
    private fun openSettings(it: XhnCloudPersonalFragmentComposable) {
        it.startActivity(Intent(it.activity, NewSettingActivity::class.java))
        SPIInstance.monitor.trackEvent("personal_setting", null)
    }

    /**
     * Passes an empty title to the webview.
     */
    private fun openXukezheng(it: XhnCloudPersonalFragmentComposable) {
        SPIInstance.umeng.openWebView(
            ComposeBaseApplication.instance,
            it.getString(R.string.XUKEZHENG_NUM_URL) + it.resources.getString(R.string.appid),
            ""
        )
    }

    /**
     * isProductionEnvironment picks between two fixed hosts. Both calls use an empty title.
     */
    private fun openParentLearn() {
        if (EnvironmentActivity.isProductionEnvironment()) {
            SPIInstance.umeng.openWebView(
                ComposeBaseApplication.instance,
                "https://growth.example/usergrow/web/pages/parentlearn/index",
                ""
            )
        } else {
            SPIInstance.umeng.openWebView(
                ComposeBaseApplication.instance,
                "https://dev.growth.example/usergrow/web/pages/parentlearn/index",
                ""
            )
        }
    }

    /**
     * Gives no null check on data, so AppInfoManager.data must be loaded before the promoter row
     * can be tapped.
     */
    private fun openPromote() {
        val promoteUrl: String? = AppInfoManager.data!!.promoteUrl
        SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, promoteUrl)
    }

    /**
     * Calls the news service with an empty string argument.
     */
    private fun openNewsPush() {
        SPIInstance.news.openNewsPush("")
    }

    /**
     * Same launch as the logged-in branch of openUserOrLogin, including the "isCallBack" extra,
     * but without the tracking event.
     */
    private fun openChangeProfile(it: XhnCloudPersonalFragmentComposable) {
        val intent = Intent(it.activity, UserManagementActivity::class.java)
        intent.putExtra("isCallBack", true)
        // Request code USER_MANAGER is used for profile editing here and in openUserOrLogin, so any
        // result handler sees both as the same case.
        it.startActivityForResult(intent, Global.USER_MANAGER)
    }

    /**
     * Logged-out users get a toast and are sent to login through the login service, and no
     * complaint page opens.
     */
    private fun openComplaintOrLogin(
        isLogin: MutableState<Boolean>,
        it: XhnCloudPersonalFragmentComposable
    ) {
        if (!isLogin.value) {
            MyToast.show(ComposeBaseApplication.instance, "您还未登录,请先登录")
            SPIInstance.login.toLogin(it.requireContext())
        } else {
            // The isBenShiPin boolean resource decides the route. When true, the page comes from
            // BenShiPinService loaded by VocServiceLoader. Otherwise the zhengWu service, which
            // must be non-null, is called.
            if (it.resources.getBoolean(R.bool.isBenShiPin)) {
                VocServiceLoader.load(BenShiPinService::class.java).openMyBaoLiao()
            } else {
                // Two tab titles are passed along. The first one matches the "我的投诉" title argument
                // passed below.
                val items = ArrayList<String>()
                items.add("我的投诉")
                items.add("政务评论")
                SPIInstance.zhengWu!!.startMyComplaint(
                    true,
                    "",
                    "",
                    "",
                    "",
                    true,
                    "我的投诉",
                    items,
                    ""
                )
            }
        }
    }

    /**
     * Same gate as the complaint handler: a toast and login for logged-out users.
     */
    private fun openCommentOrLogin(
        isLogin: MutableState<Boolean>,
        it: XhnCloudPersonalFragmentComposable
    ) {
        if (!isLogin.value) {
            MyToast.show(ComposeBaseApplication.instance, "您还未登录,请先登录")
            SPIInstance.login.toLogin(it.requireContext())
        } else {
            // Opens the comment page on the current foreground activity rather than on this
            // fragment's activity. ForegroundManager must report an activity, because the !!
            // throws otherwise.
            SPIInstance.common.startMyCommentActivity(ForegroundManager.getCurrentActivity()!!)
        }
    }

    private fun openNewsList() {
        // The favorites page comes from the news list service found through VocServiceLoader, with
        // no login check.
        VocServiceLoader.load(INewsListFragmentService::class.java).openFavorites()
    }

    /**
     * Nothing happens unless app info exists and its pointsUrl is non-empty. This holds even for
     * appId "74", which then opens a fixed shop address and ignores pointsUrl. For example, app
     * "74" with an empty pointsUrl does nothing on tap.
     */
    private fun openPointsShop() {
        val appInfo = AppInfoManager.data
        if (appInfo != null && !TextUtils.isEmpty(appInfo.pointsUrl)) {
            if (ComposeBaseApplication.instance!!.appId.equals("74")) {
                SPIInstance.umeng.openUrl(ComposeBaseApplication.instance,
                    "https://growth.example/points/web/pages/shop/index")
            } else {
                SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, AppInfoManager.data!!.pointsUrl)
            }

        }
    }

    /**
     * Kept as a separate entry so the avatar click has its own handler. It currently behaves
     * exactly like tapping the name.
     */
    private fun openUserAvatarOrLogin(it: XhnCloudPersonalFragmentComposable) {
        openUserOrLogin(it)
    }

    /**
     * The login state is read again from preferences, not from the screen's state. Logged-in users
     * go to profile management with code USER_MANAGER and an event tagged with their uid. Everyone else
     * goes to login with code CENTER_TO_LOGIN.
     */
    private fun openUserOrLogin(it: XhnCloudPersonalFragmentComposable) {
        // The logged-in branch launches the activity first and then records "personal_user" with
        // the uid.
        if (SharedPreferencesTools.isLogin()) {
            val intent = Intent(
                it.activity,
                UserManagementActivity::class.java
            )
            intent.putExtra("isCallBack", true)
            it.startActivityForResult(intent, Global.USER_MANAGER)
            val service: MonitorService = SPIInstance.monitor
            val params: MonitorParams = MonitorParams.create()
            params.put("user_id", SharedPreferencesTools.getUserInfo("uid"))
            service.trackEvent("personal_user", params)
        } else {
            // The login activity also gets "isCallBack" set to true.
            val intent = Intent(it.activity, LoginActivity::class.java)
            intent.putExtra("isCallBack", true)
            it.startActivityForResult(intent, Global.CENTER_TO_LOGIN)
        }
    }
    /**
     * Safe to call before app info loads: a missing data object or an empty pointsUrl simply skips
     * the call.
     */
    private fun openPointsUrl() {
        if (AppInfoManager.data != null) {
            if (!TextUtils.isEmpty(AppInfoManager.data!!.pointsUrl)) {
                SPIInstance.umeng
                    .openUrl(
                        ComposeBaseApplication.instance,
                        AppInfoManager.data!!.pointsUrl
                    )
            }
        }
    }

    /**
     * Draws one 50 dp tappable list row: a 14 dp icon, the label with scaled font size, a weighted
     * Spacer that pushes the gray arrow to the end, and then a separator. hideBottomMargin false
     * gives a 0.5 dp line whose color starts 15 dp in, because the background is applied after the
     * padding. True gives a full-width 8 dp gray band. The label requires a non-null
     * FontSizeUtil.fontSize.value.
     */
    @Composable
    fun FunctionRow(
        text: String,
        iconRes: Int,
        hideBottomMargin: Boolean = false,
        composableInvisibleAction: () -> Unit,
        ) {
            Column {
                // The click area covers the whole row inside its 15 dp horizontal padding, not
                // only the text.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 15.dp)
                        .height(50.dp)
                        .fillMaxWidth()
                        .clickable { composableInvisibleAction() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    VocAsyncImage(
                        data = iconRes,
                        scale = ContentScale.Crop,
                        modifier = Modifier
                            .size(14.dp),
                    )
                    VocText(
                        text = text,
                        modifier = Modifier
                            .padding(start = 7.dp),
                        color = Color.Black,
                        fontSize = 12.scaledSp(FontSizeUtil.fontSize.value!!.toInt()),
                        textAlign = TextAlign.Start,
                    )
                    // Takes all the remaining width, so the arrow stays at the end however long
                    // the label is.
                    Spacer(modifier = Modifier.weight(1f))
                    VocAsyncImage(
                        data = R.drawable.ic_pc_gray_arrow,
                        scale = ContentScale.Crop,
                        modifier = Modifier
                            .size(
                                width = 20.dp,
                                height = 12.dp
                            ),
                    )
                }
                // Chooses between a thin inset divider and a full-width gap band.
                if (!hideBottomMargin) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(Dp(0.5f))
                            .padding(start = 15.dp)
                            .background(Color(0XFFF8F8F8))
                    )
                } else {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(8.dp)
                            .background(Color(0XFFF8F8F8))
                    )
                }
            }
        }

}
