/*
 * View model that creates and keeps the XhnVideoListModel used by the player. The model is wired
 * to the listener given at construction, and search text is forwarded to it as the tid.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay;

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnmedia.video.model.XhnVideoListModel;

import java.util.List;

public class VideoPlayerViewModel extends MvvmBaseViewModel<BaseViewModel> {
    public IBaseModelListener<List<BaseViewModel>> listener;
    /**
     * Stays null until createModel runs, so search does nothing before then.
     */
    public XhnVideoListModel videoListModel = null;

    public VideoPlayerViewModel(IBaseModelListener<List<BaseViewModel>> listener){
        this.listener = listener;
    }
    @Override
    public XhnVideoListModel createModel() {
        videoListModel = new XhnVideoListModel(listener, false, true);
        return videoListModel;
    }

    public void search(String newText) {
        if (videoListModel != null) {
            videoListModel.setTid(newText);
        }
    }
}
