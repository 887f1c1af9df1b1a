/*
 * Two placeholder composables for a list's empty state and its failed state. Both are a
 * full-width, centred column with 40 dp of vertical padding. The caller owns the reload action:
 * each reload button only invokes the refresh lambda passed in, so retrying and any state change
 * happen outside. The error variant also takes a Context, which it uses only to launch
 * NoNetworkActivity. Sizes go through intDpToDimen and sp rather than raw dp, so they follow that
 * scaling.
 */
package cn.com.elrotor.composebase.tips

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import cn.com.elrotor.composebase.R
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp

/**
 * 空数据：a hint and a reload button that calls [refresh].
 */
@Composable
fun RefreshItem(refresh: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = intDpToDimen(40)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Same grey and size as the message in RefreshErrorItem, so the empty and error states
        // look alike.
        VocText(text = "暂无内容", color = Color(0xFF999999), fontSize = sp(13))
        Spacer(modifier = Modifier.height(intDpToDimen(15)))
        // A click runs the caller's refresh directly; the button's label comes from a shared
        // composable lambda.
        OutlinedButton(onClick = refresh, content = ComposableSingletons.TipsComposableKt.`lambda-1`)
    }
}

/**
 * 加载失败：the no-network picture, a reload button that calls [refresh], and a button that opens
 * the network hint page ([NoNetworkActivity]).
 */
@Composable
fun RefreshErrorItem(refresh: () -> Unit, context: Context) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = intDpToDimen(40)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // A null contentDescription marks the picture as decorative; the text below carries the
        // message.
        Image(
            painter = painterResource(R.mipmap.image_no_network),
            contentDescription = null,
            modifier = Modifier.size(intDpToDimen(120))
        )
        Spacer(modifier = Modifier.height(intDpToDimen(10)))
        VocText(text = "网络不给力，请稍后重试", color = Color(0xFF999999), fontSize = sp(13))
        Spacer(modifier = Modifier.height(intDpToDimen(15)))
        // The reload button and the network-hint button sit side by side, 15 dp apart, centred
        // vertically against each other.
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedButton(onClick = refresh, content = ComposableSingletons.TipsComposableKt.`lambda-2`)
            Spacer(modifier = Modifier.width(intDpToDimen(15)))
            // FLAG_ACTIVITY_NEW_TASK is always added because context need not be an Activity, and
            // startActivity from a non-activity Context requires a new task.
            OutlinedButton(
                onClick = {
                    context.startActivity(
                        Intent(context, NoNetworkActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                },
                content = ComposableSingletons.TipsComposableKt.`lambda-3`
            )
        }
    }
}
