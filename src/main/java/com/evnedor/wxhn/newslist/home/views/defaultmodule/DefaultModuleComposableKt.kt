/*
 * Renders a fixed card that asks the user to upgrade the app: a stretched background image with a
 * hint line and a red "upgrade now" label, followed by a thin grey divider. Tapping the text area
 * calls startAppUpdate on an UpdateAppService obtained once at file level from VocServiceLoader.
 * Sizes go through intDpToDimen and intSpToDimen, apart from the divider's plain 0.8 dp.
 */
package com.evnedor.wxhn.newslist.home.views.defaultmodule

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noRippleClickable
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.intSpToDimen
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.UpdateAppService
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import com.evnedor.wxhn.newslist.R

/**
 * This is a top-level property, so it is looked up when the file's properties are first
 * initialised rather than on each recomposition. It is nullable, but the click handler
 * dereferences it with !!, so a null result only throws, as a NullPointerException, once the user
 * taps.
 */
val updateAppService: UpdateAppService? = VocServiceLoader.load(UpdateAppService::class.java)

/**
 * The outer Column stacks the card above the divider, and the only value the body reads is the
 * current context.
 */
@Composable
fun DefaultModuleComposable(
    viewModel: DefaultModuleComposableModel
) {
    // The context is captured here because startUpdate cannot read LocalContext itself. It is
    // later cast to Activity, and that cast throws ClassCastException if the composition is hosted
    // by a context that is not an Activity.
    val context = LocalContext.current
    Column {
        // The card's vertical footprint is 17 + 102 + 13 = 132 scaled units, and its horizontal
        // padding sits outside the image, so the image is inset 13 units on each side.
        Box(
            modifier = Modifier
                .padding(horizontal = 13.intDpToDimen())
                .padding(top = 17.intDpToDimen(), bottom = 13.intDpToDimen())
                .fillMaxWidth()
                .height(102.intDpToDimen())
        ) {
            //背景图片
            VocAsyncImage(
                R.mipmap.default_module_background,
                "",
                Modifier.matchParentSize(),
                scale = ContentScale.FillBounds
            )
            // Passes the stored update preference plus the fixed flags false, true, false.
            val startUpdate: () -> Unit = {
                updateAppService!!.startAppUpdate(
                    context as Activity,
                    SharedPreferencesTools.getUpdatePreference(),
                    false,
                    true,
                    false
                )
            }
            // The whole text column is the tap target, with no ripple. Its own 13-unit padding
            // puts the text 13 units inside the image edge, or 26 units from the card's outer
            // edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(115.intDpToDimen())
                    .padding(horizontal = 13.intDpToDimen())
                    .noRippleClickable(
                        onClick = startUpdate
                    )
            ) {
                //提示
                VocText(
                    text = "该功能需升级到最新版本",
                    modifier = Modifier
                        .padding(top = 43.intDpToDimen()),
                    color = Color(0xFF4F2323),
                    fontSize = 14.intSpToDimen(),
                )
                // Leaves a 12-unit gap between the hint and the button label, which itself starts
                // 43 units below the column top.
                Spacer(modifier = Modifier.height(12.intDpToDimen()))
                //立即升级
                VocText(
                    text = "立即升级",
                    modifier = Modifier
                        .background(Color(0xFFE32416))
                        .padding(horizontal = 7.intDpToDimen(), vertical = 2.intDpToDimen()),
                    color = Color.White,
                    fontSize = 10.intSpToDimen(),
                    lineHeight = 14.intSpToDimen(),
                )
            }
        }
        //分割线
        Spacer(
            modifier = Modifier
                .height(0.8.dp)
                .fillMaxWidth()
                .background(Color(0xFFECECEC))
        )
    }
}
