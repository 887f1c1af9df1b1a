/*
 * Splash step that checks the app's signing fingerprint. A stored flag, true when absent, decides
 * whether the check runs at all. The expected fingerprint is picked by channel flag or appid. A
 * pass clears the flag and moves to the next task. A failure shows a warning dialog: confirming or
 * dismissing it exits the app, and a timer exits it after three seconds anyway.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import android.os.Handler

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.video.R
import cn.com.elrotor.mobile.wxhn.splash.utils.SignCheck

/**
 * App签名验证  用于判断签名是否被盗用
 */
@Composable
fun AppSignatureVerificationComposableSection(viewModel: SplashViewModel) {
    // Read once when first composed; later changes to the preference do not update this state.
    val supposeRun = remember {
        mutableStateOf(SharedPreferencesTools.getPreference(prefKey, true))
    }
    if (supposeRun.value) {
        val context = LocalContext.current
        // Branches are tried in order, so the channel flag wins over any appid. Appid comparisons
        // ignore case, and any other appid uses the last fingerprint.
        val signCheck = when {
            ComposeBaseApplication.isChannelNine -> SignCheck(context,"15:81:0B:26:3E:8B:C1:BB:D7:F7:08:B5:BD:43:9E:CF:F9:97:5E:8D")
            "91".equals(ComposeBaseApplication.instance!!.getString(R.string.appid),true) -> SignCheck(context, "7C:23:C9:39:BD:BA:D0:15:19:F7:57:D7:60:3C:DF:FB:34:75:44:86")
            "115".equals(ComposeBaseApplication.instance!!.getString(R.string.appid),true) -> SignCheck(context,"76:67:48:90:00:D4:8E:BD:71:B3:19:0A:D3:E6:2B:72:9A:1F:92:CA")
            "93".equals(ComposeBaseApplication.instance!!.getString(R.string.appid),true) -> SignCheck(context, "E6:1C:E0:2C:7C:0F:85:C4:B0:DA:29:90:A3:87:7A:DB:3B:28:03:C5")
            else -> SignCheck(context, "0E:A3:AE:D0:8B:A5:90:E6:24:C4:10:2E:E0:7C:8D:EC:D7:CB:91:49")
        }
        if (signCheck.check()) { // 不被篡改
            // Storing false makes later launches take the outer else branch and skip the check.
            SharedPreferencesTools.putBoolean(prefKey, false)
            viewModel.findNextTask()
        } else {
            // Keeps the dialog visible across recompositions until confirm or dismiss hides it.
            val dialog = remember { mutableStateOf(true) }
            if (dialog.value) {
                AlertDialog(
                    modifier = Modifier.fillMaxWidth(0.9f),
                    onDismissRequest = {
                        dialog.value = false
                        viewModel.exitApp()
                    },
                    confirmButton = {
                        Button(onClick = {
                            dialog.value = false
                            viewModel.exitApp()
                        }) {
                            Text(
                                text = "确认"
                            )
                        }
                    },
                    title = {
                        Text(
                            text = "警告",
                            style = TextStyle(
                                fontFamily = FontFamily.SansSerif,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight.Bold,
                                color = Color.Red
                            )
                        )
                    },
                    text = {
                        Text(
                            text = "请在第三方正规平台下载应用，非正版APP运行可能存在用户数据泄露风险问题。将在3秒后强制退出应用。",
                            style = TextStyle(
                                fontFamily = FontFamily.SansSerif,
                                fontSize = 16.sp,
                                textAlign = TextAlign.Justify
                            )
                        )
                    }
                )
                // Exits after 3000 ms whether or not the user acts, matching the three seconds
                // stated in the dialog text.
                Handler().postDelayed({
                    viewModel.exitApp()
                }, 3000)
            }
        }
    } else {
        // A check already passed on an earlier launch, so this step just hands over.
        viewModel.findNextTask()
    }
}

/**
 * Read with default true and written false after a pass, so a fresh install always runs the check
 * once.
 */
const val prefKey = "app_signature_verification_pref_key_v2"
