/*
 * Builds the settings screen for SettingActivityV3 with Compose. mainView first loads current
 * values into the SettingViewModel, then lays out a header and a column of tap rows and switch
 * rows separated by dividers. Tap rows (functionLayout) run a callback. Switch rows
 * (switchFunctionLayout) keep their own checked state and report each flip, so the caller can
 * write it to SharedPreferencesTools and the view model. Clearing the cache goes through a
 * confirmation dialog kept in the top-level dialog variable, runs on a background thread, and
 * writes the new size back on the UI thread.
 */
package cn.com.elrotor.loginutil.setting

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.vocbottomsheet.isLight
import cn.com.elrotor.loginutil.R
import cn.com.elrotor.loginutil.setting.viewModel.SettingViewModel
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.UpdateAppService
import cn.com.elrotor.mobile.common.services.speech.ISpeechTtsToolsService
import cn.com.elrotor.mobile.common.utils.Tools
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs

@Composable
fun headerView() {
    // The cast throws ClassCastException unless this is composed inside SettingActivityV3, and the
    // back button needs that activity.
    val context = LocalContext.current as SettingActivityV3
    val systemUiController = rememberSystemUiController()
    // The status bar is made transparent, and its icons are drawn dark only when the current color
    // scheme is light.
    systemUiController.setStatusBarColor(
        Color.Transparent,
        MaterialTheme.colorScheme.isLight()
    )
    // The header's total height is the absolute value from Tools.getStatusBarHeight, used as dp,
    // so a negative return still gives a positive height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(abs(Tools.getStatusBarHeight(LocalContext.current)).dp),
        verticalArrangement = Arrangement.Center) {
        // This spacer takes the header height minus x41, which pushes the x41-tall row to the
        // bottom. For example, a height of 80 with x41 at 41dp leaves a 39dp spacer above a 41dp
        // row.
        Spacer(modifier = Modifier
            .height(abs(Tools.getStatusBarHeight(LocalContext.current)).dp -
                dimensionResource(R.dimen.x41))
            .fillMaxWidth()
        )
        Row(modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth()) {
            // The back icon sits in an x41 square, and the padding shrinks the drawn icon inside
            // it.
            Image(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.x41))
                    .width(dimensionResource(R.dimen.x41))
                    .align(Alignment.CenterVertically)
                    .padding(
                        start = dimensionResource(R.dimen.x9),
                        top = dimensionResource(R.dimen.x9),
                        end = dimensionResource(R.dimen.x10),
                        bottom = dimensionResource(R.dimen.x9)
                    )
                    .align(Alignment.CenterVertically)
                    .clickable {
                        // Tapping the icon goes through the activity's normal back handling.
                        context.onBackPressed()
                    },
                contentScale = ContentScale.Inside,
                contentDescription =  "back_btn",
                painter = painterResource(R.mipmap.icon_back))
            // With weight 1f the title takes all width left between the icon and the trailing
            // spacer, and centers its text there. The font size reuses the numeric value of dimen
            // x15 as sp.
            VocText(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                text = "设置",
                fontSize = dimensionResource(R.dimen.x15).value.sp,
                color = colorResource(R.color.dark_gray),
                textAlign = TextAlign.Center,
            )
            // This x41-wide spacer matches the back icon's width on the right, so the centered
            // title lands in the middle of the whole row.
            Spacer(modifier = Modifier
                .fillMaxHeight()
                .width(dimensionResource(R.dimen.x41))
                .padding(
                    start = dimensionResource(R.dimen.x9),
                    top = 0.dp,
                    end = dimensionResource(R.dimen.x9),
                    bottom = 0.dp
                ))
        }
    }
}

/**
 * Holds the clear-cache confirmation dialog while it is shown, and is shared with dismissDialog;
 * it is null when no dialog has been kept.
 */
var dialog: Dialog? = null

/**
 * On confirm, a wait dialog is shown and AppCacheManager.clearAllCaches runs off the main thread.
 * Then, back on the UI thread, the wait dialog is dismissed and the new formatted size is stored
 * in viewModel.cacheSize, which the first row of mainView shows as its label.
 */
private fun SettingActivityV3.showClearCacheDialog() {
    val builder = AlertDialog.Builder(this)
    builder.setTitle("确定删除？")
    builder.setMessage("您确定删除所有的缓存吗?")
    builder.setPositiveButton("确定", DialogInterface.OnClickListener { dialogInterface, i ->
        showCustomDialog(R.string.please_wait)
        // A new single-thread executor is created on every confirm tap.
        val es: ExecutorService = Executors.newSingleThreadExecutor()
        es.execute(Runnable {
            AppCacheManager.clearAllCaches(this)
            runOnUiThread(Runnable {
                dismissCustomDialog()
                viewModel?.cacheSize = AppCacheManager.getFormattedCacheSize(this)
            })
        })
        // shutdown still lets the task already submitted finish, but accepts no more, so the
        // thread ends once clearing and posting are done.
        es.shutdown()
        // The confirmation dialog closes at once; only the wait dialog stays up until the
        // background work posts back.
        dismissDialog()
    })
    builder.setNegativeButton("取消", DialogInterface.OnClickListener { dialogInterface, i ->
        dismissDialog()
    })
    // The dialog returned by create() is not kept; show() builds and shows the dialog that is
    // stored in dialog.
    builder.create()
    dialog = builder.show()
    // The listener sees both key-down and key-up. The first BACK event dismisses the dialog and
    // clears the reference, and the second finds it null and does nothing. Returning false leaves
    // the event unconsumed, so default key handling still runs.
    dialog!!.setOnKeyListener { _, keyCode, _ ->
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            dismissDialog()
        }
        false
    }
}

/**
 * The reference is cleared only when the dialog is showing, so a non-null dialog that is already
 * hidden stays stored.
 */
fun dismissDialog() {
    if (dialog != null) {
        if (dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
    }
}

/**
 * Scoped to the activity, so repeated calls during one activity lifetime return the same
 * SettingViewModel. The non-null assertion throws if ComposeBaseApplication.instance is null.
 */
fun getSettingViewModel(context: SettingActivityV3): SettingViewModel {
    val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(ComposeBaseApplication.instance!!)
    return ViewModelProvider(context, factory).get(SettingViewModel::class.java)
}

/**
 * Opens the clear-cache dialog whenever this is composed, not on a tap.
 */
@Composable
private fun requestMyPermissions(context: SettingActivityV3) {
    context.showClearCacheDialog()
}

/**
 * Recomputes the formatted cache size each time it is composed and stores it in
 * viewModel.cacheSize.
 */
@Composable
private fun getCacheSize(viewModel: SettingViewModel, context: SettingActivityV3) {
    viewModel.cacheSize = AppCacheManager.getFormattedCacheSize(context)
}

@Composable
private fun checkPermissions(viewModel: SettingViewModel, context: SettingActivityV3) {
    getCacheSize(viewModel, context)
}

/**
 * When appVersion is null no update starts, yet the tracking event below is still sent. With
 * needRemind and showToast true, the user sees the result of the manual check.
 */
private fun checkForUpdates(
    context: SettingActivityV3,
    appVersion: UpdateAppService?
) {
    appVersion?.startAppUpdate(
        context,
        /* needRemind = */ true,
        /* forceModel = */ false,
        /* showToast = */ true,
        /* commonIcon = */ false
    )
    SPIInstance.monitor
        .trackEvent("activity_personal_center_update", null)
}

fun showCopyright() {
    SPIInstance.umeng.sendEvent(
        ComposeBaseApplication.instance,
        "https://news.example/copyright.html",
        "版权声明"
    )
}

fun showAbout() {
    SPIInstance.umeng.sendEvent(
        ComposeBaseApplication.instance!!,
        ComposeBaseApplication.instance!!.resources.getString(
            R.string.about_url
        ),
        "关于示例新闻"
    )
}

/**
 * The privacy-policy string and the appid string are joined with no separator to form the URL that
 * is sent.
 */
fun sharePrivacyPolicy() {
    SPIInstance.umeng.sendEvent(
        ComposeBaseApplication.instance!!,
        ComposeBaseApplication.instance!!.resources.getString(
            R.string.xhn_privacy_policy
        ) + ComposeBaseApplication.instance!!.resources.getString(
            R.string.appid
        ),
        "隐私政策"
    )
}

/**
 * Builds its URL the same way as sharePrivacyPolicy, from the user-agreement string followed
 * directly by appid.
 */
fun shareUserAgreement() {
    SPIInstance.umeng.sendEvent(
        ComposeBaseApplication.instance!!,
        ComposeBaseApplication.instance!!.resources.getString(
            R.string.xhn_user_agreement_url
        ) + ComposeBaseApplication.instance!!.resources.getString(
            R.string.appid
        ),
        "用户协议"
    )
}

/**
 * A single row with a label on the left and a Switch on the right; the thumb is red when checked
 * and white when not.
 */
@Composable
fun switchFunctionLayout(
    name: String,
    select: Boolean,
    ashenChecked: (Boolean) -> Unit,
) {
    // remember reads select only on the first composition, so later changes to select do not reset
    // the switch. Only a user flip changes it, and the new value goes to ashenChecked after the
    // local state is set.
    val checkedState = remember { mutableStateOf(select) }
    Row(
        modifier = Modifier
            .height(dimensionResource(R.dimen.x50))) {
        VocText(
            text = name,
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.x18),
                    top = dimensionResource(R.dimen.x10),
                    end = dimensionResource(R.dimen.x18),
                    bottom = dimensionResource(R.dimen.x10)
                )
                .align(Alignment.CenterVertically),
            fontSize = dimensionResource(R.dimen.pc_setting_text_size).value.sp,
        )
        Spacer(modifier = Modifier.weight(1f))
        val interactionSource = remember {
            MutableInteractionSource()
        }
        Switch(
            modifier = Modifier
                .height(dimensionResource(R.dimen.x22))
                .width(dimensionResource(R.dimen.x42))
                .align(Alignment.CenterVertically)
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = dimensionResource(R.dimen.x15),
                    bottom = 0.dp
                )
                .align(Alignment.CenterVertically),
            checked = checkedState.value,
            enabled = true,
            onCheckedChange =
            {
                checkedState.value = it
                ashenChecked.invoke(checkedState.value)
            }, colors = SwitchDefaults.colors(
                checkedThumbColor = Color.Red,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Color.White
            ),
        )
    }
}

/**
 * The whole x50-tall row is clickable. The weighted spacer pushes the arrow icon to the right edge
 * whatever the label length.
 */
@Composable
fun functionLayout(
    name: String,
    clickable: () -> Unit,
) {
    Row(
        modifier = Modifier
            .height(dimensionResource(R.dimen.x50))
            .clickable { clickable.invoke() }) {
        VocText(
            text = name,
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.x18),
                    top = dimensionResource(R.dimen.x10),
                    end = dimensionResource(R.dimen.x18),
                    bottom = dimensionResource(R.dimen.x10)
                )
                .align(Alignment.CenterVertically),
            fontSize = dimensionResource(R.dimen.pc_setting_text_size).value.sp,
        )
        Spacer(modifier = Modifier.weight(1f))
        Image(
            modifier = Modifier
                .height(dimensionResource(R.dimen.x12))
                .width(dimensionResource(R.dimen.x22))
                .align(Alignment.CenterVertically)
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = dimensionResource(R.dimen.x10),
                    bottom = 0.dp
                )
                .align(Alignment.CenterVertically),
            contentDescription = "image_arrow",
            painter = painterResource(R.mipmap.pc_arrow)
        )
    }
}

/**
 * All loading steps before Column run on every composition: reporter name, a silent update check,
 * and four preference reads. As the code maps them, autoUpdate holds "privacy_policy_pref_key_v2",
 * wifiOnly holds the function-lab flag, and notifyEnabled holds the auto-update flag.
 */
@Composable
fun mainView(
    viewModel: SettingViewModel,
    updateAppService: UpdateAppService,
) {
    val context = LocalContext.current as SettingActivityV3
    loadReporterName(context,viewModel = viewModel)
    showVersion(context, updateAppService, viewModel)
    viewModel.pushEnabled = SharedPreferencesTools.isDirectionalPushEnabled()
    viewModel.autoUpdate = SharedPreferencesTools.getBoolean(
        "privacy_policy_pref_key_v2",
        false)
    viewModel.wifiOnly = SharedPreferencesTools.isFunctionLabEnabled()
    viewModel.notifyEnabled = SharedPreferencesTools.isAutoUpdateEnabled()
    Column(modifier = Modifier) {
        headerView()
        Divider(modifier = Modifier
            .height(0.5.dp)
            .fillMaxWidth(),
            color = colorResource(id = R.color.tab_bar_line_bg))
        // The first row shows cacheSize as its label and opens the clear-cache dialog on tap.
        functionLayout(
            name = viewModel.cacheSize,
            clickable = { context.showClearCacheDialog() })
        Divider(modifier = Modifier
            .height(dimensionResource(R.dimen.x4))
            .fillMaxWidth(),
            color = Color(0xFFF8F8F7))
        // Each tap registers one more listener with the speech service; it does not reload the
        // name right away.
        functionLayout(viewModel.reporterName, { registerSpeechCallback(context, viewModel) })
        Divider(modifier = Modifier
            .height(0.3.dp)
            .fillMaxWidth(),
            color = Color(0xFFF8F8F7))
        // Opens AutoPlaySettingActivity with no options bundle.
        functionLayout("视频自动播放", clickable = {
            context.startActivity(
                Intent(
                    context,
                    AutoPlaySettingActivity::class.java
                ), null
            )
        })
        Divider(modifier = Modifier
            .height(dimensionResource(R.dimen.x4))
            .fillMaxWidth(),
            color = Color(0xFFF8F8F7))
        functionLayout("隐私条款", clickable = {
            sharePrivacyPolicy()
        })
        Divider(modifier = Modifier
            .height(0.3.dp)
            .fillMaxWidth(),
            color = Color(0xFFF8F8F7))
        functionLayout("用户协议", clickable = {
            shareUserAgreement()
        })
        Divider(modifier = Modifier
            .height(0.3.dp)
            .fillMaxWidth(),
            color = Color(0xFFF8F8F7))
        functionLayout("版本声明", clickable = {
            showCopyright()
        })
        Divider(modifier = Modifier
            .height(0.3.dp)
            .fillMaxWidth(),
            color = Color(0xFFF8F8F7))
        // Each switch callback writes the preference before the view model. This matters because
        // the next composition of mainView reads the preferences again and overwrites the view
        // model fields from them.
        switchFunctionLayout(name = "内容定向推送", viewModel.pushEnabled, ashenChecked = {
            SharedPreferencesTools.setDirectionalPushEnabled(it)
            viewModel.pushEnabled = it
        })
        // This switch reads and writes the raw "privacy_policy_pref_key_v2" key, with the same
        // literal used at load time, so the two must stay equal.
        switchFunctionLayout(name = "隐私政策授权", viewModel.autoUpdate, ashenChecked = {
            SharedPreferencesTools.putBoolean("privacy_policy_pref_key_v2", it)
            viewModel.autoUpdate = it
        })
        Divider(modifier = Modifier
            .height(0.3.dp)
            .fillMaxWidth(),
            color = Color(0xFFF8F8F7))
        switchFunctionLayout(name = "功能实验室", viewModel.wifiOnly, ashenChecked = {
            SharedPreferencesTools.setFunctionLabEnabled(it)
            viewModel.wifiOnly = it
        })
        Divider(modifier = Modifier
            .height(dimensionResource(R.dimen.x4))
            .fillMaxWidth(),
            color = Color(0xFFF8F8F7))
        functionLayout("关于我们", clickable = {
            showAbout()
        })
        Divider(modifier = Modifier
            .height(0.3.dp)
            .fillMaxWidth(),
            color = Color(0xFFF8F8F7))
        // Tapping the version row runs the manual update check with reminders and a toast.
        functionLayout(
            name = viewModel.versionName,
            clickable = { checkForUpdates(context, updateAppService) })
        Divider(modifier = Modifier
            .height(0.3.dp)
            .fillMaxWidth(),
            color = Color(0xFFF8F8F7))
        // The switch labeled 自动更新 is bound to notifyEnabled, which mirrors the auto-update
        // preference.
        switchFunctionLayout("自动更新", viewModel.notifyEnabled, ashenChecked = {
            SharedPreferencesTools.setAutoUpdateEnabled(it)
            viewModel.notifyEnabled = it
        })
        Divider(modifier = Modifier
            .height(dimensionResource(R.dimen.x4))
            .fillMaxWidth(),
            color = Color(0xFFF8F8F7))
    }
}

/**
 * Uses only the first voice from the speech service; an empty array throws
 * ArrayIndexOutOfBoundsException. For example, "X—Y" gives "X", and "X" without the dash stays
 * "X".
 */
fun loadReporterName(
    context: Context,
    viewModel: SettingViewModel
) {
    val dataList: Array<String> =
        VocServiceLoader.load(ISpeechTtsToolsService::class.java).getVoices()
    // keep only the part before the dash (the whole name when there is none)
    val data = dataList[0].substringBefore("—")
    viewModel.reporterName = "新闻播报员：$data"
}

// Reloads the reporter name whenever the speech service reports a change.
private fun registerSpeechCallback(
    context: Context,
    viewModel: SettingViewModel
) {
    // Both callback arguments are ignored; every notification just reloads the first voice's name
    // into the view model.
    VocServiceLoader.load(ISpeechTtsToolsService::class.java)
        ?.registerListener { _, _ -> loadReporterName(context, viewModel) }
}

/**
 * All four flags are false, so this update check runs without reminder, forced mode or toast. The
 * label is then built from channelName and versionCode; for example, "1.2" and 5 give "当前版本 V1.2
 * (5)".
 */
private fun showVersion(context: SettingActivityV3, service: UpdateAppService, viewModel: SettingViewModel) {
    service.startAppUpdate(context, false, false, false, false)
    viewModel.versionName =
        "当前版本 V${ComposeBaseApplication.channelName} (${ComposeBaseApplication.versionCode})"
}
