/*
 * Detects a promotion code that the user has copied and resolves it through the network.
 * registerListeners must run first: it gets the clipboard service, makes each clipboard change set
 * shouldShow back to true, subscribes to foreground changes and then calls showPromptToast.
 * showPromptToast only acts while shouldShow is true; it posts checkCode to run after a short
 * delay and clears the flag. checkCode reads the clipboard, pulls out a code and sends it to
 * getPromoteUserInfo. On success the clipboard is cleared and the returned URL is opened, either
 * at once or after the user confirms in TuiGuangDialogV2; on error the clipboard is also cleared.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.tuiguang

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundListener
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.loginutil.R
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangBean
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangDialogV2
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import java.util.HashMap
import java.util.regex.Pattern

object TuiGuangManager : ForegroundListener {
    private lateinit var mClipboardManager: ClipboardManager
    /**
     * Set to false by showPromptToast, and set back to true by resetShowFlag or a clipboard
     * change, so only one check is posted between resets.
     */
    private var shouldShow:Boolean = true // 是否允许读取剪切板并弹出提示

    // 重置弹窗标志
    @JvmStatic
    fun resetShowFlag() {
        shouldShow = true
    }

    @JvmStatic
    private fun checkCode() {
        val text = readClipboardText()

        if(!TextUtils.isEmpty(text)){
            var code = ""
            // 3个字母加4位数字的口令
            if (text.length == 7 && Pattern.matches("^[a-zA-Z]{3}\\d{4}$", text)) {
                code = text
            } else if (text.contains("##")) {
                // 截取两个 ## 之间的口令，格式不对时口令为空
                var parsed = ""
                try {
                    // For "xx##AB12##yy", rest is "AB12##yy" and the code becomes "AB12". If only
                    // one ## is present, indexOf returns -1 and substring throws; the exception is
                    // swallowed and the code stays empty.
                    val rest = text.substring(text.indexOf("##") + 2)
                    parsed = rest.substring(0, rest.indexOf("##"))
                } catch (ignored: Exception) {
                }
                code = parsed
            }

            if (!TextUtils.isEmpty(code)) {
                // The shared request parameters get the extracted code and this device's id, and
                // the call is sent with the "v2" version argument.
                val params: HashMap<String, String> = TuiGuangApi.prepareParams()
                params["user_code"] = code
                params["device_id"] = Tools.getDeviceId()

                TuiGuangApi.getService(UserGrowApiInterface::class.java).getPromoteUserInfo(
                    "v2", params
                )
                    .subscribe(
                        BaseObserver(null, object : MvvmNetworkObserver<TuiGuangBean> {
                            // The clipboard is cleared before anything else, so a later check
                            // finds no text and the same code is not sent again.
                            override fun onResult(t: TuiGuangBean, isPrevious: Boolean) {
                                /**
                                 * 口令正确
                                 */
                                CommonTools.clearClipboard()
                                if (t.data.jumpNow == 1) {
                                    // 获取到的分享数据结果
                                    SPIInstance.umeng.openUrl(
                                        ComposeBaseApplication.instance,
                                        t.data.url
                                    )
                                } else {
                                    showTuiGuangDialog(code,t)
                                }
                            }

                            // A rejected or failed code is also removed from the clipboard, so it
                            // is not retried.
                            override fun onError(e: ResponseThrowable) {
                                CommonTools.clearClipboard()
                            }
                        })

                    )

            }
        }

    }

    @SuppressLint("CheckResult")
    private fun showTuiGuangDialog(
        code:String,
        t:TuiGuangBean
    ) {
        // With no current activity the method returns without a dialog. The clipboard has already
        // been cleared, so the code is dropped.
        TuiGuangDialogV2.show(
            ForegroundManager.getCurrentActivity() ?: return, code, t,
            object : TuiGuangDialogV2.TuiGuangConfirm{
                override fun confirm() {
                    // 获取到的分享数据结果
                    SPIInstance.umeng.openUrl(
                        ComposeBaseApplication.instance,
                        t.data.url
                    )
                }
            })
    }

    @SuppressLint("CheckResult")
    fun showPromptToast() {
        if (shouldShow) {
            // The flag is cleared in the same call that posts the check, so repeated calls before
            // the 200 ms delay ends post nothing more.
            Handler(Looper.getMainLooper()).postDelayed({ checkCode() }, 200)
            shouldShow = false
            // The check runs in every case; the toast that explains the clipboard read is skipped
            // only when isChannelNine is true.
            if (!ComposeBaseApplication.isChannelNine){
                val toast = Toast.makeText(
                    ComposeBaseApplication.instance, "为方便你获取信息，" + ComposeBaseApplication.versionName + "需要读取剪切板内容",
                    Toast.LENGTH_LONG
                )
                toast.setGravity(
                    Gravity.TOP,
                    0,
                    ComposeBaseApplication.instance!!.resources.getDimensionPixelOffset(R.dimen.x20)
                )
                toast.show()
            }
        }
    }

    /**
     * 读取剪切板文本内容
     * @return 剪切板文本内容
     */
    fun readClipboardText(): String {
        // Reading before registerListeners has set mClipboardManager throws. That exception, like
        // any other, is caught and gives "".
        try {
            //判断剪切板是否有内容
            if (mClipboardManager.hasPrimaryClip()
                && mClipboardManager.getPrimaryClip() != null
            ) {
                var primaryclip = mClipboardManager.getPrimaryClip()
                if (primaryclip != null && primaryclip.itemCount > 0) {
                    var primaryText = mClipboardManager.getPrimaryClip()!!
                        .getItemAt(0).text
                        .toString()
                    if (!TextUtils.isEmpty(primaryText)) {
                        return primaryText
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return ""
    }

    // 注册剪切板变化与前后台切换的监听器
    fun registerListeners() {
        mClipboardManager = ComposeBaseApplication.instance!!
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 剪切板内容变化后允许再次检查口令
        mClipboardManager.addPrimaryClipChangedListener { shouldShow = true }
        // Registers this object so that onEnterBackground triggers another check.
        ForegroundManager.addListener(this)

        showPromptToast()

    }

    override fun onEnterForeground() {
    }

    override fun onEnterBackground() {
        showPromptToast()
    }

    override fun canRunTask(): Boolean {
        return false
    }
}
