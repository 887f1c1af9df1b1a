/*
 * Builds a recommended-video model for Compose from a JSON string saved in the SavedStateHandle
 * under "benVideoParams".
 */
package cn.com.elrotor.mobile.xhnmedia.video.model

import androidx.lifecycle.SavedStateHandle
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import com.evnedor.wxhn.newslist.recommendedVideos.RecommendedVideoModelForXhnRmt

class RecommendedVideoXhnRmtComposeModel(
        savedStateHandle: SavedStateHandle?
) : MvvmBaseComposableModel<BaseViewModel>(savedStateHandle) {


    /**
     * Overrides the base class's model factory and passes this holder as the model's first
     * argument.
     */
    override fun createModel(): RecommendedVideoModelForXhnRmt {
        // The saved JSON is decoded into BenVideoDetailParams, whose videoId and classId are
        // passed on to the model together with the flag true.
        val params = GsonUtils.fromJson(savedStateHandle?.get<String>("benVideoParams"), BenVideoDetailParams::class.java)
        return RecommendedVideoModelForXhnRmt(this
                , params.videoId
                , params.classId
                ,true
        )
    }

    fun loadNextPageForTid(tid: String) {
        loadNextPage()
    }
}
