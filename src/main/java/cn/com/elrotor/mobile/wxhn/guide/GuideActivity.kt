/*
 * Shows the guide screen in the app theme and closes itself once guideVisible becomes false, a
 * state it shares with GuideComposable, and it plays a slide-out animation on finish.
 */
package cn.com.elrotor.mobile.wxhn.guide

import android.os.Bundle
import android.view.Window
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.loginutil.R
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.wxhn.splash.tasks.GuideComposable

class GuideActivity : AppCompatActivity() {
    /**
     * Starts as true; setting it to false makes the LaunchedEffect below finish the activity.
     */
    val guideVisible = mutableStateOf(true)

    override fun finish() {
        super.finish()
        // Applied after super.finish, so every finish, including the one from the effect, uses
        // these exit animations.
        overridePendingTransition(R.anim.anim_non, R.anim.anim_act_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersedStatusbarUtils.initAfterSetContentView(this, true)
        // Must run before setContent, because window features cannot be requested once content has
        // been added.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContent {
            XhnTheme {
                //引导页
                GuideComposable(guideVisible)  //引导页面
            }
            // Keyed on the current value, the effect restarts whenever the value changes and
            // finishes only once it is false; the initial launch with true does nothing.
            LaunchedEffect(key1 = guideVisible.value) {
                if(!guideVisible.value)
                    finish()
            }
        }
    }
}
