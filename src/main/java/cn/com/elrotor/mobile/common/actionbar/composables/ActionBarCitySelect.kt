/*
 * Builds a row with a city title and, while params.visible is true, a second "县级融媒" title;
 * params.counter decides which of the two is bold, and tapping either one calls the matching
 * params callback. An RxBus subscriber routes navigation events for tab "4" to the same callbacks,
 * so an event and a tap have the same effect. DisposableEffect registers that subscriber when the
 * composable enters composition and unregisters it when the composable leaves or the lifecycle
 * owner changes.
 */
package cn.com.elrotor.mobile.common.actionbar.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.intSpToDimen
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.JumpToNavigationItemPageIndexEvent
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams

/**
 * title: xxx ↓
 * */
@Composable
fun ActionBarCitySelectComposable(
    params: ActionBarParams,
) {

    //接收TabId为4将tab滑动到指定页面的RxBus
    val rxBusObject = object {
        // Page index 0 calls onBackClick, as tapping the city row does; any other index calls
        // onAvatarClick, as tapping the district title does. Other tab ids are ignored, and a null
        // event throws at the !! below.
        @Subscribe
        fun onJumpToPageIndex(event: JumpToNavigationItemPageIndexEvent?) {
            //识别不同tabId并处理
            when (event!!.getTabId()) {
                "4" -> {
                    if (event.getPageIndex() == 0) {
                        params.onBackClick()
                    } else {
                        params.onAvatarClick()
                    }
                }
            }
        }
    }

    val lifeCycleOwner = LocalLifecycleOwner.current

    // IntrinsicSize.Min sizes the outer row to the smallest height its children need.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
    ) {
        Row(
            modifier = Modifier.clickable {
                params.onBackClick()
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            val cityTitleIcon = R.drawable.local_location_grey
            Image(
                painter = painterResource(id = cityTitleIcon),
                modifier = Modifier
                    .height(intDpToDimen(11))
                    .width(intDpToDimen(9)),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(intDpToDimen(3)))

            val cityTitleText = params.title
            // A counter of 0 bolds this title and 1 bolds the district title; any other value
            // leaves both at Medium weight.
            VocText(
                text = cityTitleText.value,
                modifier = Modifier.padding(
                    start = intDpToDimen(0),
                ),
                color = Color.Black,
                fontSize = intSpToDimen(15),
                fontWeight = if (params.counter.intValue == 0) FontWeight.ExtraBold else FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(intDpToDimen(3)))
            // While visible is true, the down arrow shows together with the district title below;
            // when it is false, the up arrow shows and that title is hidden.
            val cityTitleArrowIcon = if (params.visible.value) {
                R.drawable.local_arrow_down
            } else {
                R.drawable.local_arrow_up
            }
            Image(
                painter = painterResource(id = cityTitleArrowIcon),
                modifier = Modifier
                    .height(intDpToDimen(6))
                    .width(intDpToDimen(4)),
                contentDescription = null
            )

        }


        if (params.visible.value) {

            val districtMediaTitleText = "县级融媒"
            VocText(
                text = districtMediaTitleText,
                modifier = Modifier
                    .padding(
                        start = intDpToDimen(22),
                    )
                    .clickable {
                        params.onAvatarClick()
                    },
                color = Color(0xFF505154),
                fontSize = intSpToDimen(15),
                fontWeight = if (params.counter.intValue == 1) FontWeight.ExtraBold else FontWeight.Medium
            )
        }
    }

    // The effect is keyed only on the lifecycle owner, so the registered object is the one built
    // in the composition where the effect started, and its handler calls that composition's
    // params. Objects built on later recompositions are never registered, and onDispose
    // unregisters that same first instance.
    DisposableEffect(
        lifeCycleOwner
    ) {
        //初始化时注册rxBus
        RxBus.getInstance().register(rxBusObject)

        //销毁时反注册rxBus
        onDispose {
            RxBus.getInstance().unregister(rxBusObject)
        }
    }
}
