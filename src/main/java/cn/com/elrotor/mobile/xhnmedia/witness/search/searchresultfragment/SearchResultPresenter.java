/*
 * Links the search view to WitnessSearchModel and owns the list of view models that the adapter
 * shows. refresh starts a search for the stored keyword, and loadMore asks the model for its next
 * page. The loading flag is set only by refresh. While it is set, onSuccess clears the old list
 * before appending, and handleFailure reports a refresh failure rather than a load-more failure.
 * Results and failures come back through BaseCallbackInterface from the model's network observer.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.search.searchresultfragment;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPresenter extends BasePresenter<SearchResultPresenter.IWitnessSearchView> implements BaseCallbackInterface {
    private WitnessSearchModel model;
    /**
     * Created once and never replaced, only cleared and appended. The adapter holds this same
     * instance.
     */
    private List<BaseViewModel> resultList;
    private boolean loading;
    private String keyword;

    public SearchResultPresenter(String type) {
        super();
        model = new WitnessSearchModel(type, this);
        resultList = new ArrayList<>();
        loading = false;
        keyword = "";
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<BaseViewModel> getResults() {
        return resultList;
    }

    public ArrayList<Witness> getWitnesses() {
        return model.getWitnesses();
    }

    /**
     * The loading indicator is requested first. No request is sent while an earlier refresh is
     * pending, or when the keyword is null or empty.
     */
    public void refresh() {
        if (view != null) {
            view.showLoading(true);
        }
        if (loading || (TextUtils.isEmpty(keyword))) {
            return;
        }
        loading = true;
        model.search(keyword);
    }

    /**
     * loading is not set here, so the reply is appended to the existing list and a failure is
     * reported as a load-more failure.
     */
    public void loadMore() {
        model.loadMore();
    }

    public int getPage() {
        return model.getPage();
    }

    public void resumeVideos() {
        for (BaseViewModel model : resultList) {
            if (model instanceof WitnessVideoViewModel) {
                ((WitnessVideoViewModel) model).loadLikeState();
            }
        }
    }

    @Override
    public void onFailure(Object e) {
        // A failure that is not a BaseBean, such as a null bean passed on by the model, yields an
        // empty message.
        String message = "";
        if (e instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) e;
            message = baseBean.message;
        }
        handleFailure(message);
        // Cleared only after handleFailure, because handleFailure reads loading to choose the
        // callback.
        loading = false;
    }

    @Override
    public void onSuccess(Object viewModels) {
        // Example: a refresh with 20 items listed clears them and a 10-item reply leaves 10; a
        // later load-more with loading false appends 10 more, giving 20.
        if (loading) {
            resultList.clear();
        }
        boolean isList = viewModels instanceof List;
        // With no view attached, the new items are still kept but not shown, and loading is cleared.
        if (isList) {
            resultList.addAll((List<BaseViewModel>) viewModels);
            if (view != null) {
                view.showSearchResults(resultList);
            }
        }
        // An empty page counts as no success. When the list still holds items, updateEmptyState
        // reports no more data; when the list is empty, it shows the empty view.
        boolean isSearchSuccess = isList && ((List) viewModels).size() > 0;
        updateEmptyState(isSearchSuccess);
        loading = false;
    }

    @Override
    public void onFinish() {

    }

    public interface IWitnessSearchView extends BaseViewInterface {

        void showSearchResults(List<BaseViewModel> resultList);

        void onNoMoreData();

        void onRefreshFailed(String error);

        void onLoadMoreFailed(String error);

        void showFullScreenError(String error);
    }


    /**
     * With nothing listed, the failure takes the whole screen. Otherwise loading separates a
     * failed refresh from a failed load-more.
     */
    private void handleFailure(String message) {
        if (view != null) {
            view.hideLoading();
            view.hideEmpty();
            if (resultList == null || resultList.size() == 0) {
                view.showFullScreenError(message);
            } else {
                if (loading) {
                    view.onRefreshFailed(message);
                } else {
                    view.onLoadMoreFailed(message);
                }
            }
        }

    }

    /**
     * Both states are hidden first. Then the empty view or the no-more-data notice is shown, and
     * the two list-size conditions cannot both hold.
     */
    private void updateEmptyState(boolean isSuc) {
        if (view != null) {
            view.hideLoading();
            view.hideEmpty();
        }
        if (resultList == null || resultList.size() == 0) {
            if (view != null) {
                view.showEmpty();
            }
        }

        if (resultList != null && resultList.size() > 0 && !isSuc) {
            if (view != null) {
                view.onNoMoreData();
            }
        }
    }

}
