/*
 * Builds the channel list from two models. The paged model comes from createModel. The header
 * model (cgiModel) fills the top of the list through the listener. The latest header items are
 * kept in otherModels so they can be put back above the list after the whole list is cleared.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel;

import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.models.XiangWenChannelHomeCgiModel;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.models.XiangWenChannelHomeTsModel;

import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListViewModel;

import java.util.ArrayList;
import java.util.List;

public class XiangWenChannelHomeViewModel extends BaseNewsListViewModel<XiangWenChannelHomeTsModel> {

    /**
     * Produces the header items, such as banners and menus, and reports them only through the
     * listener registered in the constructor.
     */
    XiangWenChannelHomeCgiModel cgiModel = new XiangWenChannelHomeCgiModel();
    List<BaseViewModel> otherModels = new ArrayList<>();

    /**
     * A non-empty result is pushed to the top of the list and remembered. A null or empty result
     * removes the header items and empties the remembered list, so a later full clear restores
     * nothing.
     */
    IBaseModelListener listener = new IBaseModelListener<List<BaseViewModel>>() {
        @Override
        public void onLoadFinish(MvvmBaseModel model, List<BaseViewModel> viewModels, PagingResult... results) {
            if (viewModels != null && viewModels.size() > 0) {
                addOtherModelsDataToTop(viewModels);
                otherModels = viewModels;
            } else {
                clearOtherModelsData();
                otherModels.clear();
            }
        }

        @Override
        public void onLoadFail(MvvmBaseModel model, String message, PagingResult... results) {
            handleApiError(message);
        }
    };

    /**
     * The listener has to be registered here, before any load is started, or header results would
     * be lost.
     */
    public XiangWenChannelHomeViewModel(SavedStateHandle savedStateHandle) {
        cgiModel.register(listener);
    }

    /**
     * Called after the whole list is cleared. It re-inserts the last header items so the header
     * survives a reload of the paged content.
     */
    @Override
    protected void addOtherModelsDataAfterWholeListCleared() {
        addOtherModelsDataToTop(otherModels);
    }

    /**
     * Both cache-then-network loading and refresh go to the header model; its result comes back
     * through the listener.
     */
    @Override
    public void onLoadCacheAndLoad() {
        cgiModel.getCachedDataAndLoad();
    }

    @Override
    public void onRefresh() {
        cgiModel.refresh();
    }

    @Override
    public XiangWenChannelHomeTsModel createModel() {
        return new XiangWenChannelHomeTsModel();
    }
}
