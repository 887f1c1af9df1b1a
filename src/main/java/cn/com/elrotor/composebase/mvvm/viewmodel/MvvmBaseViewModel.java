/*
 * Links a composebase model to the superclass's LiveData. The first loadNextPage, refresh or
 * onResume builds the model, and later calls are passed on to it. Results come back through
 * onLoadFinish and onLoadFail. Only the main model's results rebuild dataList, from
 * dataListForMainModel plus other models' data added by addOtherModelsDataAfterWholeListCleared.
 * Every update goes out through postValue, so these callbacks may run on any thread.
 */
package cn.com.elrotor.composebase.mvvm.viewmodel;

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.ViewStatus;

import java.util.List;

/**
 * List view model for the View-era screens (MvvmFragment / MvvmActivity) whose data comes from a composebase model.
 * The model gets this view model as its listener when createModel builds it, and starts loading as it is built.
 */
public abstract class MvvmBaseViewModel<D> extends cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel<MvvmBaseModel<?, ?>, D>
        implements IBaseModelListener<List<D>> {

    /** The main model has answered at least once (other models' data waits for it). */
    public boolean isMainModelDataReturned = false;

    @Override
    public abstract MvvmBaseModel<?, ?> createModel();

    @Override
    public void loadNextPage() {
        // Only builds the model, because building it already starts the first load and loading
        // again here would ask for the page twice.
        if (model == null) {
            model = createModel();
        } else {
            model.loadNextPage();
        }
    }

    @Override
    public void refresh() {
        if (model == null) {
            model = createModel();
        } else {
            model.refresh();
        }
        // Runs on every refresh, including the first one that only builds the model.
        onRefresh();
    }

    @Override
    protected void onCleared() {
        if (model != null) {
            model.clearDisposables();
        }
    }

    @Override
    public void onResume() {
        // With no data yet, builds the model or auto-refreshes it. With data, the same list and
        // status are posted again so observers receive them again.
        if (dataList.getValue() == null || dataList.getValue().size() == 0) {
            if (model == null) {
                model = createModel();
            } else if (isAutoRefreshAfterResume()) {
                model.refresh();
            }
        } else {
            dataList.postValue(dataList.getValue());
            viewStatusLiveData.postValue(viewStatusLiveData.getValue());
        }
    }

    @Override
    public void onLoadFinish(MvvmBaseModel<?, ?> subModel, List<D> models, PagingResult... pagingResult) {
        // Results from other models are ignored here and do not mark the main model as answered.
        if (subModel != model) {
            return;
        }
        isMainModelDataReturned = true;
        // Paging is used only when the model supports it and a PagingResult was passed. Otherwise
        // the whole list is replaced.
        if (model.supportsPaging() && pagingResult.length > 0) {
            // An empty page clears everything when it is the first page. A later empty page only
            // marks that no more data follows.
            if (pagingResult[0].isEmpty || models == null) {
                if (pagingResult[0].isFirstPage) {
                    dataListForMainModel.clear();
                    dataList.getValue().clear();
                    addOtherModelsDataAfterWholeListCleared();
                    dataList.postValue(dataList.getValue());
                } else {
                    viewStatusLiveData.postValue(ViewStatus.NO_MORE_DATA);
                }
            } else if (pagingResult[0].isFirstPage) {
                // The copy keeps later appends from changing the list the model passed in.
                dataListForMainModel = new java.util.ArrayList<>(models);
                dataList.getValue().clear();
                dataList.getValue().addAll(models);
                addOtherModelsDataAfterWholeListCleared();
                dataList.postValue(dataList.getValue());
            } else {
                // A later page is appended after what is shown, and other models' data is not
                // added again.
                dataListForMainModel.addAll(models);
                dataList.getValue().addAll(models);
                dataList.postValue(dataList.getValue());
            }
            // Example: an empty first page with no other-model data leaves size 0, which gives
            // EMPTY. A later empty page skips SHOW_CONTENT, so its NO_MORE_DATA stays the last
            // status posted.
            if (dataList.getValue().size() <= 0) {
                viewStatusLiveData.postValue(ViewStatus.EMPTY);
            } else if (!(pagingResult[0].isEmpty && !pagingResult[0].isFirstPage)) {
                viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
            }
        } else {
            // A null result from a model without paging shows an empty list with status
            // SHOW_CONTENT.
            dataListForMainModel = models == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(models);
            dataList.getValue().clear();
            dataList.getValue().addAll(dataListForMainModel);
            addOtherModelsDataAfterWholeListCleared();
            dataList.postValue(dataList.getValue());
            viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
        }
    }

    @Override
    public void onLoadFail(MvvmBaseModel<?, ?> subModel, VocBaseResponse err, PagingResult... pagingResult) {
        // A failure from any model is reported, but only the main model's failure counts as its
        // answer. A null err gives an empty message.
        if (subModel == model) {
            isMainModelDataReturned = true;
        }
        handleApiError(err != null ? err.message : "");
    }
}
