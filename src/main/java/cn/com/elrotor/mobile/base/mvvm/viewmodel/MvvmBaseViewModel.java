/*
 * Base ViewModel that drives a list from one main model and exposes it to the UI as LiveData. The
 * model is created lazily on the first loadNextPage, refresh or onResume, and this object is
 * registered as its listener, so results come back through onLoadFinish or onLoadFail. A single
 * list instance in dataList is rebuilt in place and re-posted on each update. dataListForMainModel
 * keeps the main model's rows apart so subclasses can merge other models' rows above or below
 * them. viewStatusLiveData carries the matching screen state.
 */
package cn.com.elrotor.mobile.base.mvvm.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;

import java.util.ArrayList;
import java.util.List;

public abstract class MvvmBaseViewModel<M, D>
        extends ViewModel implements IBaseModelListener<List<D>>, LifecycleObserver {

    /**
     * Holds the one list set in the constructor; methods clear and refill it in place, then post
     * that same instance to notify observers.
     */
    public MutableLiveData<List<D>> dataList = new MutableLiveData<>();
    //临时列表，存储来自model的数据
    protected List<D> dataListForMainModel = new ArrayList();
    /**
     * Starts as LOADING; later changes go through postValue, so observers receive them on the main
     * thread.
     */
    public MutableLiveData<ViewStatus> viewStatusLiveData = new MutableLiveData<>();
    /**
     * Last message passed to handleApiError; empty until a load fails.
     */
    public String errorMessage;
    protected M model;

    public MvvmBaseViewModel(){
        dataList.setValue(new ArrayList<>());
        viewStatusLiveData.setValue(ViewStatus.LOADING);
        errorMessage = "";
    }

    /**
     * 子类创建Model的匿名类回调函数
     * */
    public abstract M createModel();
    /**
     * 加载下一页数据
     */
    public void loadNextPage() {
        // Creates the model on first use and registers this object as its listener, so later
        // results arrive through onLoadFinish or onLoadFail.
        if(model == null){
            model = createModel();
            ((MvvmBaseModel) model).register(this);
        }
        if(model != null){
            ((MvvmBaseModel) model).loadNextPage();
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        if (model == null) {
            model = createModel();
            ((MvvmBaseModel) model).register(this);
        }
        if (model != null) {
            ((MvvmBaseModel) model).refresh();
            // This hook runs right after the model's refresh is started, not after its data
            // arrives.
            onRefresh();
        }
    }
    /**
     * 刷新时会被调用
     */
    protected void onRefresh() {

    }

    /**
     * 错误处理
     **/
    protected void handleApiError(String message) {
        this.errorMessage = message;
        // Picks the error state by whether anything is shown. With nothing loaded yet, the refresh
        // failed; otherwise a later page failed and the rows already shown stay.
        if (dataList.getValue().isEmpty()) {
            viewStatusLiveData.postValue(ViewStatus.REFRESH_ERROR);
        } else {
            viewStatusLiveData.postValue(ViewStatus.LOAD_MORE_FAILED);
        }
    }

    /**
     * 回收Model资源
     */
    @Override
    protected void onCleared() {
        // Cancels in-flight requests only if a model was ever created.
        if(model != null) {
            //取消正在请求中的请求
            ((MvvmBaseModel) model).cancel();
        }
    }

    @Override
    public void onLoadFail(MvvmBaseModel model, String message, PagingResult... pagingResult) {
        handleApiError(message);
    }

    @Override
    public void onLoadFinish(MvvmBaseModel subModel, List<D> models, PagingResult... pagingResult) {
        // Results from any model other than the main one are ignored here; subclasses merge those
        // through the addOtherModels methods.
        if (subModel == model) {
            if (((MvvmBaseModel) model).isPaging()) {
                // In paging mode the first PagingResult decides the branch: an empty first page
                // clears the view, and an empty later page means there is no more data.
                if (pagingResult[0].isEmpty) {//没有有效数据
                    if (pagingResult[0].isFirstPage) {//没有有效数据后，刷新列表成功，要清除视图
                        dataListForMainModel.clear();
                        dataList.getValue().clear();
                        addOtherModelsDataAfterWholeListCleared();
                        dataList.postValue(dataList.getValue());
                    } else {//没有数据可以单纯的修改ViewStatus
                        viewStatusLiveData.postValue(ViewStatus.NO_MORE_DATA);
                    }
                } else {
                    if (pagingResult[0].isFirstPage) {
                        //首页数据作为主model数据
                        dataListForMainModel = models;
                        dataList.getValue().clear();
                        dataList.getValue().addAll(models);
                        addOtherModelsDataAfterWholeListCleared();
                        dataList.postValue(dataList.getValue());
                    } else {
                        dataListForMainModel.addAll(models);
                        dataList.getValue().addAll(models);
                        dataList.postValue(dataList.getValue());
                    }
                }
                // After any paging branch the final status follows the list size, so a cleared
                // list ends in EMPTY.
                if (dataList.getValue().size() <= 0) {
                    viewStatusLiveData.postValue(ViewStatus.EMPTY);
                } else {
                    viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
                }

            } else {
                // Non-paging models replace the whole list each time and end in SHOW_CONTENT even
                // when the list is empty.
                dataListForMainModel = models;
                dataList.getValue().clear();
                dataList.getValue().addAll(models);
                addOtherModelsDataAfterWholeListCleared();
                dataList.postValue(dataList.getValue());
                viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
            }
        }
    }

    /**
     * whole dataList 清除之后调用，
     * 子类可以重写这个方法，添加其它Model的数据
     */
    protected void addOtherModelsDataAfterWholeListCleared() {

    }

    /**
     * Rebuilds the list with the other models' rows first and the main rows after. Example: 2
     * extra rows and 10 main rows give 12 rows, with the extra rows at positions 0 and 1.
     */
    protected void addOtherModelsDataToTop(List<D> models) {
        dataList.getValue().clear();
        dataList.getValue().addAll(models);
        dataList.getValue().addAll(dataListForMainModel);
        dataList.postValue(dataList.getValue());
        if (dataList.getValue().size() <= 0) {
            viewStatusLiveData.postValue(ViewStatus.EMPTY);
        } else {
            viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
        }
    }

    /**
     * Same rebuild as addOtherModelsDataToTop, but the other models' rows go after the main rows.
     */
    protected void addOtherModelsDataToBottom(List<D> models) {
        dataList.getValue().clear();
        dataList.getValue().addAll(dataListForMainModel);
        dataList.getValue().addAll(models);
        dataList.postValue(dataList.getValue());
        if (dataList.getValue().size() <= 0) {
            viewStatusLiveData.postValue(ViewStatus.EMPTY);
        } else {
            viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
        }
    }

    /**
     * Drops the other models' rows by rebuilding the list from the main rows alone.
     */
    protected void clearOtherModelsData() {
        // The list is rebuilt in place before posting, so the size check below reads the new contents.
        dataList.getValue().clear();
        dataList.getValue().addAll(dataListForMainModel);
        dataList.postValue(dataList.getValue());
        if (dataList.getValue().size() <= 0) {
            viewStatusLiveData.postValue(ViewStatus.EMPTY);
        } else {
            viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
        }
    }

    /**
     * Defaults to true; returning false makes onResume skip the cache-then-network load when the
     * list is empty.
     */
    public boolean isAutoRefreshAfterResume(){
        return true;
    }

    /**
     * onResume方法，如果子类需要重写，就可以重写
     * */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(){
        // Loads only when nothing is shown yet; otherwise it re-posts the current list and status
        // so active observers receive them again.
        if (null == dataList || dataList.getValue() == null || dataList.getValue().size() == 0) {
            if (model == null) {
                model = createModel();
                ((MvvmBaseModel) model).register(this);
            }
            if(isAutoRefreshAfterResume()) {
                // This hook runs before the model is asked for cached data followed by a fresh
                // load.
                onLoadCacheAndLoad();
                ((MvvmBaseModel) model).getCachedDataAndLoad();
            }
        }else{
            dataList.postValue(dataList.getValue());
            viewStatusLiveData.postValue(viewStatusLiveData.getValue());
        }
    }

    /**
     * 加载缓存数据并加载网络数据之前调用，子类可以重写这个方法
     */
    protected void onLoadCacheAndLoad() {
    }
}
