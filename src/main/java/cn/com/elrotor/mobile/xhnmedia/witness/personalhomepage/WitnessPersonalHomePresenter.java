/*
 * Registers itself as listener on a WitnessVideoListModelV2 built from the class id, so each page
 * the model loads comes back through onLoadFinish or onLoadFail. It keeps all loaded view models
 * in one list, replacing it on a first page and appending later pages, and tells the view which
 * state to show. The model's page number, cursor and witnesses are exposed for callers.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomePresenter;
import cn.com.elrotor.mobile.xhnmedia.witness.home.models.WitnessVideoListModelV2;

import java.util.ArrayList;
import java.util.List;

/**
 * The witness column page (WitnessColumnActivity, written from its calls): the short videos of one column (class id),
 * loaded page by page through WitnessVideoListModelV2 and shown as list, empty, no-more-data or error states.
 */
public class WitnessPersonalHomePresenter extends BasePresenter<WitnessPersonalHomePresenter.IWitnessHomeView>
        implements IBaseModelListener<ArrayList<BaseViewModel>> {

    /**
     * Kept only for getUid; the list is chosen by classId alone.
     */
    private final String uid;
    private final WitnessVideoListModelV2 videoModel;
    private final List<BaseViewModel> viewModels = new ArrayList<>();

    public WitnessPersonalHomePresenter(String uid, String classId) {
        this.uid = uid;
        videoModel = new WitnessVideoListModelV2(classId);
        videoModel.register(this);
    }

    /**
     * Returns the live list, not a copy, so callers see later loads.
     */
    public List<BaseViewModel> getViewModels() {
        return viewModels;
    }

    public void refreshList() {
        videoModel.refresh();
    }

    public void reload() {
        // Asks the model for its next page.
        videoModel.loadNextPage();
    }

    public String getUid() {
        return uid;
    }

    public String getSortType() {
        // Read from a static of WitnessHomePresenter, so the value is shared with that presenter.
        return WitnessHomePresenter.orderType;
    }

    public int getTotalCount() {
        // Returns the model's page number.
        return videoModel.getPageNumber();
    }

    public String getPagingKey() {
        return videoModel.getCursor();
    }

    public ArrayList<Witness> getWitnessList() {
        return videoModel.getWitnesses();
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, ArrayList<BaseViewModel> list, PagingResult... pagingResult) {
        // No paging result, or a first page, clears the list first, so a refresh replaces it and
        // later pages append.
        if (pagingResult.length == 0 || pagingResult[0].isFirstPage) {
            viewModels.clear();
        }
        if (list != null) {
            viewModels.addAll(list);
        }
        // With no view the data is still kept, and a later caller sees it through getViewModels.
        if (view == null) {
            return;
        }
        // Page 1 with 10 items gives showList(10); page 2 with none gives showList(10) and
        // showNoMoreData; a first page with none gives showEmpty2.
        if (viewModels.isEmpty()) {
            view.showEmpty2();
        } else {
            view.showList(viewModels);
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
        // The loaded list is left as it was; the error kind depends on whether anything is loaded
        // and whether the model is refreshing.
        if (viewModels.isEmpty()) {
            view.showFirstPageError(message);
        } else if (model.isRefresh()) {
            view.showRefreshError(message);
        } else {
            view.showLoadMoreError(message);
        }
    }

    public interface IWitnessHomeView extends BaseViewInterface {
        void showChannels();

        void addHeader(BaseViewModel viewModel);

        void hideHeader();

        void showTitleRes(int titleRes);

        void showList(List<BaseViewModel> viewModelList);

        void showRefreshError(String error);

        void showLoadMoreError(String error);

        void showFirstPageError(String error);

        void showNoMoreData();

        void showEmpty2();
    }
}
