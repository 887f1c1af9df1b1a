/*
 * Keeps one list of personal-page videos in step with a WitnessPersonalVideoListModelV2 built for
 * a status, or for a status and a uid. The presenter registers itself as the model's listener in
 * start(), asks for pages through refreshList() and loadMore(), and removes itself and cancels the
 * model in release(). Each delivered page arrives in onLoadFinish, which rebuilds or extends
 * viewModels and then picks the view state; failures arrive in onLoadFail. The getters read paging
 * data the model keeps from its last response.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.model.WitnessPersonalVideoListModelV2;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the personal home page: the user's own videos of one review status, or another user's videos, loaded
 * page by page through WitnessPersonalVideoListModelV2 and shown as list, empty, no-more-data or error states.
 */
public class WitnessPersonalListPresenter extends BasePresenter<WitnessPersonalListPresenter.IWitnessListView>
        implements IBaseModelListener<ArrayList<BaseViewModel>> {

    private final WitnessPersonalVideoListModelV2 videoModel;
    /**
     * Rows from every page loaded so far, in arrival order; getViewModels hands out this same
     * list, so a caller holding it sees later clears and appends.
     */
    private final List<BaseViewModel> viewModels = new ArrayList<>();

    public WitnessPersonalListPresenter(String status) {
        videoModel = new WitnessPersonalVideoListModelV2(status);
    }

    public WitnessPersonalListPresenter(String status, String uid) {
        videoModel = new WitnessPersonalVideoListModelV2(status, uid);
    }

    /**
     * Registers before loading so that results of getCachedDataAndLoad already have this presenter
     * as a listener when they arrive.
     */
    public void start() {
        videoModel.register(this);
        videoModel.getCachedDataAndLoad();
    }

    public void refreshList() {
        videoModel.refresh();
    }

    public void loadMore() {
        videoModel.loadNextPage();
    }

    public List<BaseViewModel> getViewModels() {
        return viewModels;
    }

    /** The user's video count from the last response. */
    public String getPageToken() {
        return videoModel.getTotal();
    }

    public boolean hasMore() {
        return videoModel.isHasMore();
    }

    /** The cursor (last time) of the first page, which the detail page pages on from. */
    public String getPagingKey() {
        return videoModel.getCursor();
    }

    public ArrayList<Witness> getWitnessList() {
        return videoModel.getWitnesses();
    }

    /**
     * A missing, empty or non-numeric total gives 0: for example "35" gives 35, and "abc" gives 0
     * instead of throwing.
     */
    public int getTotalCount() {
        String total = videoModel.getTotal();
        try {
            return TextUtils.isEmpty(total) ? 0 : Integer.parseInt(total);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Reloads the like state of each shown video when the list comes back into view. */
    public void pauseVideos() {
        // Only WitnessVideoViewModel rows have a like state; rows of other types are skipped.
        for (BaseViewModel viewModel : viewModels) {
            if (viewModel instanceof WitnessVideoViewModel) {
                ((WitnessVideoViewModel) viewModel).loadLikeState();
            }
        }
    }

    /**
     * Undoes start(): it removes the listener that start() added, then cancels the model's
     * loading.
     */
    public void release() {
        videoModel.unRegister(this);
        videoModel.cancel();
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, ArrayList<BaseViewModel> list, PagingResult... pagingResult) {
        // A result without paging info counts as a first page. For example, two pages of 10 give
        // 20 rows, and a later result with isFirstPage set drops them and keeps only the new page.
        if (pagingResult.length == 0 || pagingResult[0].isFirstPage) {
            viewModels.clear();
        }
        // A null page adds nothing, and the earlier rows stay in place.
        if (list != null) {
            viewModels.addAll(list);
        }
        // The rows are updated even with no view attached, so getViewModels is current when it is
        // next read.
        if (view == null) {
            return;
        }
        if (viewModels.isEmpty()) {
            view.showEmpty3();
        } else {
            view.showList(viewModels);
            // Rows exist but this page added none, which is taken as the end of the data.
            if (list == null || list.isEmpty()) {
                view.showNoMoreData();
            }
        }
    }

    @Override
    public void onLoadFail(MvvmBaseModel model, String message, PagingResult... pagingResult) {
        if (view == null) {
            return;
        }
        // With nothing shown yet the whole page shows the error; otherwise the rows stay, and the
        // error goes to the refresh or the load-more state depending on whether the model was
        // refreshing.
        if (viewModels.isEmpty()) {
            view.showFirstPageError(message);
        } else if (model.isRefresh()) {
            view.showRefreshError(message);
        } else {
            view.showLoadMoreError(message);
        }
    }

    /**
     * The states that onLoadFinish and onLoadFail choose between; showNoMoreData is only called
     * right after showList.
     */
    public interface IWitnessListView extends BaseViewInterface {
        void showList(List<BaseViewModel> items);

        void showNoMoreData();

        void showEmpty3();

        void showFirstPageError(String errMsg);

        void showRefreshError(String errMsg);

        void showLoadMoreError(String errMsg);
    }
}
