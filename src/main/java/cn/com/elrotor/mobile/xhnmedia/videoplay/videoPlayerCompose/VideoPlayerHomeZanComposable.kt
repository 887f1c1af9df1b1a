/*
 * Shows a video's like button, an icon over a count, that a tap can switch from unliked to liked.
 * The starting liked flag is read from shared preferences and the starting count from the view
 * model, both held in remembered state. A tap asks the model to like only while not yet liked. A
 * successful response flips the icon, raises the count and records the news id in preferences. A
 * failed one changes nothing.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools

import coil.compose.AsyncImage

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.home.views.video.zan.VideoZanModel

@Composable
fun VideoPlayerHomeZanComposable(viewModel: VideoViewModel) {
    // Read once when first composed. After that, only the success callback changes it.
    val isZan = remember {
        mutableStateOf(SharedPreferencesTools.isNewsZanned(viewModel.news_id))
    }
    val zancount = remember {
        mutableStateOf(viewModel.zanCount)
    }
    // Built anew on each recomposition. Its listener writes into the remembered states, so a
    // result still reaches the UI.
    val zanModel = VideoZanModel(object : IBaseModelListener<VocBaseResponse> {
        override fun onLoadFinish(
            dataModel: MvvmBaseModel<VocBaseResponse, *>?,
            data: VocBaseResponse?,
            vararg extraData: PagingResult?,
        ) {
            // Either stateCode or oldStateCode equal to 1 counts as success. Null data or any
            // other code is ignored.
            if (data != null && (data.stateCode == 1 || data.oldStateCode == 1 )) {
                isZan.value = true
                // Worked from viewModel.zanCount rather than the current state: "12" becomes "13",
                // and an empty count becomes "1".
                zancount.value = (if (viewModel.zanCount.isNotEmpty()) {
                    viewModel.zanCount.toInt() + 1
                } else {
                    1
                }).toString()
                SharedPreferencesTools.saveNewsZanned(viewModel.news_id)
            }
        }

        // Failure leaves isZan false, so a later tap sends the request again.
        override fun onLoadFail(
            dataModel: MvvmBaseModel<VocBaseResponse, *>?,
            data: VocBaseResponse?,
            vararg extraData: PagingResult?,
        ) {
        }
    })

    Column(
        modifier = Modifier.noAnimateClick {
            // Only send a like request when the news has not been liked yet
            if (!isZan.value) {
                // No local state changes here. The icon and count update only once onLoadFinish
                // reports success.
                zanModel.setVideoId(viewModel.news_id)
            }
        },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        AsyncImage(
            model = if (isZan.value) {
                R.mipmap.ic_witness_detail_like
            } else {
                R.mipmap.ic_witness_detail_unlike
            },
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = intDpToDimen(3))
                .size(intDpToDimen(25))
        )

        // A null or empty count shows the placeholder label. The non-null assertion below holds
        // because that case is handled first.
        VocText(text = if (zancount.value.isNullOrEmpty()) {
            "点赞"
        } else {
            zancount.value!!
        }, color = Color.White,
            fontSize = sp(11), textAlign = TextAlign.Center)
    }
}
