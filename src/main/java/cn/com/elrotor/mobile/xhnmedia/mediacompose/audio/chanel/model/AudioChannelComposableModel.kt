/*
 * Wires the news-list base view model to an AudioChanelModel for one channel, so the base class
 * drives paging and receives results as a listener.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.chanel.model

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class AudioChannelComposableModel(var channelId:String): BaseNewsListViewModel(null) {

    /**
     * 创建数据模型
     */
    override fun createModel(): MvvmBaseModel<*, *> {
        // Passes itself as the listener, so the base class receives the model's results.
        return AudioChanelModel(channelId, this as IBaseModelListener<List<BaseViewModel>>)
    }
    override fun onScrollEnded() {

    }
}
