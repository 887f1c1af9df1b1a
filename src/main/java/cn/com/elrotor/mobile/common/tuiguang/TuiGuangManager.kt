/*
 * Fetches and caches app settings, and reads the clipboard for a code that it turns into a dialog.
 * getAppInfo stores the fetched settings as JSON under one preference key, which isPointsEnabled
 * later reads back. checkClipboard waits one second and tests the clipboard text against a code
 * pattern. On a match it asks the model for details on an IO thread and, on success, passes them
 * to showDialog. showDialog switches to the main thread to bind and show the single dialog this
 * manager owns.
 */
package cn.com.elrotor.mobile.common.tuiguang

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

class TuiGuangManager(val context: Context) {

    companion object {
        /**
         * Returns false when nothing is stored under the key; otherwise it is true only when the
         * stored isPoints equals 1, so 0 or 2 both give false.
         */
        fun isPointsEnabled():Boolean{
            val jsonStr = SharedPreferencesTools.getCommonDataString(
                "tg_appinfo",
                ""
            )
            if (!TextUtils.isEmpty(jsonStr)){
                val bean = GsonUtils.fromLocalJson(jsonStr, TuiGuangAppInfoBean.DataBean::class.java) as TuiGuangAppInfoBean.DataBean
                return bean.isPoints == 1
            }
            return false
        }
    }

    private var model = TuiGuangModel()
    /**
     * Created once with the manager and reused by every showDialog call, so each bind overwrites
     * the previous texts and listeners.
     */
    private var dialog = TuiGuangDialog(context)

    fun getAppInfo(): String{
        model.getAppInfo(object : BaseCallbackInterface<TuiGuangAppInfoBean> {
            override fun onSuccess(data: TuiGuangAppInfoBean) {
                // Only the inner data object is stored, which matches the DataBean type that
                // isPointsEnabled parses; the theme and points refreshes run after this write.
                SharedPreferencesTools.setCommonDataString("tg_appinfo",GsonUtils.toJson(data.data))
                ThemeManager.getInstance().refreshTodaySign()
                AppPointsInfo.getInstance().refresh()
            }

            override fun onFailure(cacheAndError: TuiGuangAppInfoBean) {
                Log.e("TuiGuangManager", " onFailure : ${cacheAndError.message}")
            }

            override fun onFinish() {

            }
        })
        // Read right after the request is started, so the result is whatever is stored at that
        // moment, or an empty string when nothing was ever stored.
        val jsonStr = SharedPreferencesTools.getCommonDataString(
            "tg_appinfo",
            ""
        )
        return jsonStr
    }

    @SuppressLint("CheckResult")
    fun checkClipboard(){
        Handler().postDelayed(Runnable {
            val ret = CommonTools.getClipContent().trim()
            // Accepts exactly three ASCII letters followed by four digits, after trimming:
            // "abc1234" matches, while "ab12345" and "abcd123" do not.
            if (!TextUtils.isEmpty(ret) && Pattern.matches("^[a-zA-Z]{3}\\d{4}\$", ret)){
                Observable.just(ret)
                    .observeOn(Schedulers.io())
                    .subscribe {
                        val code: String = it
                        model.getTuiGuangInfo(code, object : BaseCallbackInterface<TuiGuangBean> {
                            override fun onSuccess(data: TuiGuangBean) {
                                showDialog(code,data)
                                // The clipboard is cleared only after a successful lookup, so a
                                // failed request leaves the code in place for a later check.
                                CommonTools.clearClipboard()
                            }

                            override fun onFailure(cacheAndError: TuiGuangBean) {
                                Log.e("TuiGuangManager", " onFailure : ${cacheAndError.message}")
                            }

                            override fun onFinish() {

                            }
                        })
                    }
            }
        },1000)
    }

    @SuppressLint("CheckResult")
    private fun showDialog(code: String, bean: TuiGuangBean){
        Observable.just(bean)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The confirm listener dismisses the dialog, then opens the web route with the url
                // taken from this same bean.
                dialog.bind(code,it, object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        dialog.dismiss()
                        ARouter.getInstance().build("/social_sdk_library/web")
                            .withString("url", bean.data.url)
                            .navigation()
                    }
                })
                dialog.show()
            }
    }
}
