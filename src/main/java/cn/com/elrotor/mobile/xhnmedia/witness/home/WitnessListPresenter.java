/*
 * Presenter for one video channel list. It owns a WitnessVideoListModelV2 for a classId, gathers
 * loaded pages in dataList and shows them on an IWitnessListView. start() must run first: it
 * registers this presenter as the model listener and then loads cached data. loadNextPage and
 * reload start further loads. Results come back through onLoadFinish or onLoadFail, which pick the
 * empty view, the "no more data" state or one of three failure displays.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.xhnmedia.witness.home.models.WitnessVideoListModelV2;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.ArrayList;
import java.util.List;

public class WitnessListPresenter extends BasePresenter<WitnessListPresenter.IWitnessListView> implements IBaseModelListener<ArrayList<BaseViewModel>> {

    private WitnessVideoListModelV2 videoModel;
    private List<BaseViewModel> dataList = new ArrayList<>();
    private String classId;
    /**
     * Copied from the static WitnessHomePresenter.orderType at construction. loadNextPage reads
     * the static again instead of this field.
     */
    private String order = WitnessHomePresenter.orderType;
    /**
     * Set by loadNextPage and cleared after every finish or failure, so repeated loadNextPage
     * calls are ignored while one is pending.
     */
    private boolean loading = false;  //标志是否正在刷新

    public WitnessListPresenter(String classId) {
        this.classId = classId;
        videoModel = new WitnessVideoListModelV2(this.classId);
    }

    private void showMessage(String message) {
        if (view != null) {
            // With nothing on screen yet, a failure becomes a retryable error page. Otherwise it
            // is shown as a refresh failure if loadNextPage started the load, and as a load-more
            // failure if not.
            if (dataList == null || dataList.size() == 0) {//加载失败
                view.showErrorPage(message);
            } else {
                if (loading) {//下拉刷新失败
                    view.showRefreshFailure(message);
                } else {//上拉加载更多失败
                    view.showLoadMoreFailure(message);
                }
            }
        }
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, ArrayList<BaseViewModel> list, PagingResult... isFirst) {
        // Expects the model to pass at least one PagingResult. A first page replaces everything
        // gathered so far.
        if (isFirst[0].isFirstPage) {
            dataList.clear();
        }
        // The instanceof test is false for null, so a null list adds nothing. Items are added only
        // while a view is attached.
        if (list instanceof List && view != null) {
            dataList.addAll(list);
            view.showItems(dataList);
        }
        // Example: a later page with zero items leaves dataList non-empty with loaded false, so
        // updateViewState shows "no more data".
        updateViewState(list != null && list.size() > 0);  //更新View的状态
        loading = false;
    }

    public String getOrder() {
        return order;
    }

    public int getPageNumber() {
        return videoModel.getPageNumber();
    }

    public String getCursor() {
        return videoModel.getCursor();
    }

    public List<BaseViewModel> getItems() {
        return dataList;
    }

    public ArrayList<Witness> getWitnesses() {
        return videoModel.getWitnesses();
    }

    @Override
    public void onLoadFail(MvvmBaseModel model, String message, PagingResult... isFirst) {
        showMessage(message);
        loading = false;
    }

    public void start() {
        // Registering before loading ensures the first result, cached or fetched, reaches
        // onLoadFinish.
        videoModel.register(this);
        videoModel.getCachedDataAndLoad();
    }

    public void reload() {
        // Calls the model's load directly with its current page state, unlike loadNextPage, which
        // goes through reloadWith.
        videoModel.load();
    }

    public void release() {
        unBindRxBus();
    }

    public void loadNextPage() {
        if (!loading){
            loading = true;
            videoModel.reloadWith(classId, WitnessHomePresenter.orderType);
        }
    }

    public void stopVideos() {
        for (BaseViewModel baseViewModel : dataList) {
            if (baseViewModel instanceof WitnessVideoViewModel) {
                ((WitnessVideoViewModel) baseViewModel).loadLikeState();
            }
        }
    }

    public String getClassId() {
        return classId;
    }

    /**
     * 更新震惊体View的状态, 是empty view, 还是没有更多数据
     */
    private void updateViewState(boolean loaded) {
        // Nothing gathered after a load means the empty view, whether or not the last response had
        // items.
        if ((dataList == null || dataList.size() == 0) && view != null) {
            view.showEmptyView();
        }
        // Reached only with items already shown and an empty last response.
        if ((dataList != null && dataList.size() > 0) && !loaded && view != null) {
            // view is null-checked here, like the branch above.
            view.showNoMoreData();
        }
    }

    public interface IWitnessListView extends BaseViewInterface {

        /**
         * 显示可重试加载的错误提示
         */
        void showErrorPage(String msg);

        /**
         * 没有更多数据
         */
        void showNoMoreData();

        /**
         * 显示新闻
         */
        void showItems(List<BaseViewModel> items);

        /**
         * 加载更多失败
         */
        void showLoadMoreFailure(String toastMessage);

        /**
         * 刷新失败
         */
        void showRefreshFailure(String toastMessage);

        /**
         * 没有数据
         */
        void showEmptyView();

    }

}
