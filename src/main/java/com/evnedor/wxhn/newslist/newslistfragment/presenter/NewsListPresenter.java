/*
 * Backs one news list screen as a presenter that the view renders from a single ordered viewModels
 * list. Three sources fill that list: a banner model, a paging model built by
 * NewsListModelFactory, and local rows for labels, function menus and an area-subscription column.
 * Both remote models report to this object's onLoadFinish and onLoadFail. There, banners are
 * swapped at index 0, and each first page rebuilds the rest of the list behind any banner. The
 * isLoading flag gates onResume, loadMore and refresh; page results and failures clear it, but
 * banner results do not.
 */
package com.evnedor.wxhn.newslist.newslistfragment.presenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.common.api.BannerModel;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.NewsMenu;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.video.IVideoManagerService;
import cn.com.elrotor.mobile.common.rxbusevent.AiRefreshButtonUpdateEvent;
import cn.com.elrotor.mobile.common.views.banner.BannerViewModel;

import com.evnedor.wxhn.newslist.newslistfragment.model.NewsListModelFactory;
import com.evnedor.wxhn.newslist.newslistfragment.model.apimodels.AiRefreshModel;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.utils.NewsUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsListPresenter extends BasePresenter<NewsListPresenter.INewsListView>
        implements IBaseModelListener<List<BaseViewModel>> {
    public static final int VIEW_TYPE_ITEM = 11;
    public static final int VIEW_TYPE_HEADER = 2;
    private static final String TAG = "NewsListPresenter";
    private String columnId;
    private boolean isLocalOnly;
    /**
     * Rendered rows in display order. Other methods index into it directly, and a banner, when
     * present, sits at index 0.
     */
    private List<BaseViewModel> viewModels = new ArrayList<>();
    private NewsListModelFactory modelFactory;
    private String labelIds;
    private BannerModel bannerModel;
    private String bannerId;
    /**
     * Number of content items in the latest AI-refresh page, as counted by
     * NewsListConverterUtil.countContentItems.
     */
    private int aiRefreshCount = 0;
    private String cacheKey;
    /**
     * isVideoPlaying treats a null provider as not playing.
     */
    private IVideoManagerService videoManagerService = RouteServiceManager.getProvider(IVideoManagerService.class, "/video_manager/service");
    private String logPrefix;

    public NewsListPresenter(int listType, String classIds, String columnId, String adCodes,
                             boolean isLocalOnly, String labelIds, String keywords, String entryFrom, String logPrefix) {
        this.columnId = columnId;
        this.isLocalOnly = isLocalOnly;
        this.labelIds = labelIds;
        this.bannerId = adCodes;
        this.cacheKey = entryFrom;
        // The factory's second argument is the class ids (a column page's classIds); without them the list is the column's (columnId)
        modelFactory = new NewsListModelFactory(listType, classIds, columnId, keywords, cacheKey, this);
        bannerModel = new BannerModel(adCodes, cacheKey);
        // Registering this presenter routes banner results into onLoadFinish, which tells them
        // apart from page results by the BannerModel type check.
        bannerModel.register(this);
        this.logPrefix = logPrefix;
    }

    public static class NewsListViewModelFactory implements ViewModelProvider.Factory {

        private NewsListParams params;

        public NewsListViewModelFactory(NewsListParams params) {
            this.params = params;
        }

        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // params.classId becomes the presenter's columnId, and params.adCodes also serves as
            // the banner id. The unchecked cast relies on modelClass being NewsListPresenter.
            return (T) new NewsListPresenter(params.listType, params.classIds, params.classId, params.adCodes,
                    params.isLocalOnly, params.labelIds, params.keyword, params.entryFrom, params.logPrefix);
        }
    }

    /**
     * 刷新footer view 的状态：
     *
     * @param isEmpty -----本次加载是否返回了数据（为 false 时添加结束视图）
     * @param isLast----------是否为最后一页
     */
    private void updateFooter(boolean isEmpty, boolean isLast) {
        // Shows the empty view whenever the list holds nothing, whatever the flags say.
        if (viewModels == null || viewModels.size() == 0) {
            if (view != null) {
                view.showEmptyView();
            }
        }
        // The end marker is added only when a view is attached, the list is non-empty and isEmpty
        // is false. The view is told before the EndViewModel row is appended.
        if (isLast) {
            if (viewModels != null && viewModels.size() > 0 && !isEmpty) {
                if (view != null) {
                    view.showEndView(true);
                    viewModels.add(new EndViewModel());
                }
            }
        }
    }

    private void loadColumnFromDb() {
        if (!isLocalOnly && !TextUtils.isEmpty(columnId)) {
            // When the list is not local-only, columnId must parse as an int, otherwise
            // Integer.parseInt throws NumberFormatException.
            Dingyue_list dingyue_list = NewsDBHelper.getColumnById(Integer.parseInt(columnId));
            // Only an area subscription contributes city rows; any other column adds nothing.
            if (NewsUtil.isAreaSubscription(dingyue_list)) {
                viewModels.addAll(NewsListConverterUtil.toCityViewModels(dingyue_list));
            }
        }
    }

    private void loadMenuFromDb() {
        if (!TextUtils.isEmpty(columnId)) {
            List<NewsMenu> newsMenuList = NewsMenu.getNewsMenuList(columnId);
            if (newsMenuList != null && newsMenuList.size() > 0) {
                viewModels.addAll(NewsListConverterUtil.toFunctionMenuViewModels((ArrayList<NewsMenu>) NewsMenu.getNewsMenuList(columnId)));
            }
        }
    }

    /**
     * Appends local rows in a fixed order (labels, then function menus, then city rows) after
     * whatever the list already holds. A fresh first page clears the list before calling this, so
     * the rows are not duplicated.
     */
    private void loadAllData() {
        loadLabelData();
        loadMenuFromDb();
        loadColumnFromDb();
    }

    private void loadLabelData() {
        if (!TextUtils.isEmpty(labelIds)) {
            viewModels.addAll(NewsListConverterUtil.toTopPicViewModels(labelIds));
        }
    }

    /**
     * Returns the didForAiRefresh of the row at index. It returns an empty string when the index
     * is out of range or the row has no router.
     */
    public String getDidByIndex(int index) {
        if (index >= 0 && index < viewModels.size() && viewModels.get(index).router != null) {
            Log.d("getDidByIndex", "" + viewModels.get(index).router.title);
            return viewModels.get(index).router.didForAiRefresh;
        } else {
            return "";
        }
    }

    /**
     * Returns the position of the first BannerViewModel, or -1 if there is none. After a
     * successful banner load this is 0.
     */
    public int getBannerIndex() {
        for (BaseViewModel baseViewModel : viewModels) {
            if (baseViewModel instanceof BannerViewModel) {
                return viewModels.indexOf(baseViewModel);
            }
        }
        return -1;
    }

    public List<BaseViewModel> getViewModels() {
        return viewModels;
    }

    /**
     * Paging further is allowed only while a view is attached and the last page came from the
     * AI-refresh model. It is refused when NewsListConverterUtil.isSingleItemWithTrailingTitle
     * accepts the current list.
     */
    public boolean canLoadMore() {
        return view != null && isAiRefreshing &&
                !NewsListConverterUtil.isSingleItemWithTrailingTitle(viewModels);
    }

    public boolean isAiRefreshing() {
        return isAiRefreshing;
    }

    /**
     * True when the last row is a TitleLabelViewModel; false for a null or empty list.
     */
    public boolean endsWithTitleLabel() {
        return viewModels != null && viewModels.size() > 0 && viewModels.get(viewModels.size() - 1) instanceof TitleLabelViewModel;
    }

    @Override
    public void onLoadFail(MvvmBaseModel model, String errorMessage, PagingResult... pagingResult) {
        // With no view attached, no error is shown, but isLoading is still reset at the end.
        if (view != null) {
            // An empty list gets the full-screen error and returns early, so the AI refresh button
            // event below is not posted in that case.
            if (viewModels == null || viewModels.size() == 0) {
                view.showEmptyError(errorMessage);
                isLoading = false;
                return;
            }
            // pagingResult[0] is read without a length check. A model that fails while the list is
            // non-empty must therefore pass at least one PagingResult.
            if (pagingResult[0].isFirstPage) {
                view.showRefreshError(errorMessage);
            } else {
                view.showLoadMoreError(errorMessage);
            }
        }
        if (view != null && model instanceof AiRefreshModel) {
            RxBus.getDefault().post(new AiRefreshButtonUpdateEvent(true));
        }
        isLoading = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // The first resume with an empty list starts all three sources: cached-then-network
        // banners, local rows and the first page. Later resumes only redraw, and only when the
        // fragment is visible.
        if (viewModels == null || viewModels.size() == 0) {
            if (!isLoading) {
                isLoading = true;
                bannerModel.getCachedDataAndLoad();
                loadAllData();
                modelFactory.loadInitial();
            }
        } else {
            if (view != null && viewModels.size() > 0 && view.isFragmentVisible()) {
                view.notifyDataChanged();
            }
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Ignored while any load is running. The flag is cleared again in onLoadFail or in the page
     * branch of onLoadFinish.
     */
    public void loadMore() {
        if (!isLoading) {
            isLoading = true;
            modelFactory.loadData();
        }
    }

    public boolean isVideoPlaying() {
        if (null != videoManagerService) {
            return videoManagerService.isVideoEnabled();
        }
        return false;
    }

    /**
     * Releases the paging model, then reloads banners. isLoading stays true until a page result or
     * a failure arrives, because banner results leave it untouched.
     */
    public void refresh() {
        if (!isLoading) {
            isLoading = true;
            //将banner和ai数据刷新的重点统一放在这里
            modelFactory.release();
            bannerModel.refresh();
        }

    }

    /**
     * Stops auto-scroll on each banner row whose banner view exists; resumeBanners turns it back
     * on.
     */
    public void pauseBanners() {
        for (BaseViewModel viewModel : viewModels) {
            if (viewModel instanceof BannerViewModel && ((BannerViewModel) viewModel).getBannerView() != null) {
                ((BannerViewModel) viewModel).getBannerView().setAutoScrollStatus(false);
            }
        }
    }

    public void resumeBanners() {
        for (BaseViewModel viewModel : viewModels) {
            if (viewModel instanceof BannerViewModel && ((BannerViewModel) viewModel).getBannerView() != null) {
                ((BannerViewModel) viewModel).getBannerView().setAutoScrollStatus(true);
            }
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

    }

    /**
     * Shared load guard. onResume, loadMore and refresh set it; onLoadFail and the non-banner
     * branch of onLoadFinish clear it.
     */
    private boolean isLoading = false;
    /**
     * True when the latest page came from AiRefreshModel. A successful banner insert resets it to
     * false.
     */
    private boolean isAiRefreshing = false;

    @Override
    public void onLoadFinish(MvvmBaseModel model, List<BaseViewModel> tops, PagingResult... pagingResult) {
        //判断是否为广告返回的结果，如果是需要移除
        if (model instanceof BannerModel) {
            //获取到广告，insert到集合头部
            Log.d(TAG, logPrefix + "mBannerCallback onSuccess" + view);
            // The old banner at index 0 is dropped before the new result is checked, so an empty
            // banner response removes the banner entirely.
            if (viewModels.size() > 0 && viewModels.get(0) instanceof BannerViewModel) {
                viewModels.remove(0);
                if (view != null) {
                    view.notifyDataChanged();
                }
            }
            // The whole result is inserted at the front only if its first element is a banner with
            // at least one news entry.
            if (null != tops && tops instanceof List && tops.size() > 0 && tops.get(0) instanceof BannerViewModel
                    && ((BannerViewModel) tops.get(0)).getNewsList().size() > 0) {
                Log.d(TAG, logPrefix + "Get banner view network data. ");
                viewModels.addAll(0, tops);
                isAiRefreshing = false;
                if (view != null) {
                    view.notifyDataChanged();
                }
            }
        } else {
            // A page result without any PagingResult changes nothing in the list but still clears
            // isLoading below.
            if (pagingResult != null && pagingResult.length > 0) {
                isAiRefreshing = model instanceof AiRefreshModel;
                // A first page keeps only the banner at index 0 and rebuilds the rest. For
                // example, [Banner, Label, NewsA, NewsB] becomes [Banner]; then the local rows are
                // re-added, followed by the new page.
                if (pagingResult[0].isFirstPage) {
                    if (viewModels.size() > 0 && viewModels.get(0) instanceof BannerViewModel) {
                        List<BaseViewModel> banners = new ArrayList<>();
                        // subList is a view over viewModels, so it must be copied out before clear
                        // modifies the backing list.
                        banners.addAll(viewModels.subList(0, 1));
                        viewModels.clear();
                        viewModels.addAll(banners);
                    } else {
                        viewModels.clear();
                    }
                    loadAllData();
                }

                // An empty page appends nothing. A first page that comes back empty therefore
                // leaves only the banner and the local rows.
                if (!pagingResult[0].isEmpty) {
                    viewModels.addAll(tops);
                }
                // Only AI-refresh pages update aiRefreshCount; other pages keep the previous
                // count.
                if (isAiRefreshing) {
                    aiRefreshCount = NewsListConverterUtil.countContentItems(tops);
                }
                if (null != view)
                    view.notifyDataChanged();
                updateFooter(!pagingResult[0].isEmpty, true);
            }
            isLoading = false;
        }
    }

    /**
     * Uses the same bounds and null-router checks as getDidByIndex, but returns null instead of an
     * empty string.
     */
    public BaseRouter getRouterByIndex(int index) {
        if (index >= 0 && index < viewModels.size() && viewModels.get(index).router != null) {
            Log.d("getRouterByIndex", "" + viewModels.get(index).router.title);
            return viewModels.get(index).router;
        } else {
            return null;
        }
    }

    /**
     * Callbacks the presenter drives. Every call site checks for a null view first.
     */
    public interface INewsListView extends BaseViewInterface {
        void notifyDataChanged();

        void showEmptyError(String message);

        void showLoadMoreError(String message);

        void showRefreshError(String message);

        void showEndView(boolean isAutoHide);

        boolean isFragmentVisible();

        void showEmptyView();
    }

    /**
     * Matches by identity. The break leaves the loop right after the removal, because continuing a
     * for-each over a modified ArrayList would throw ConcurrentModificationException.
     */
    public void removeItem(BaseViewModel item) {
        for (BaseViewModel viewModel : viewModels) {
            if (item == viewModel) {
                viewModels.remove(item);
                if (view != null) {
                    if (viewModels.size() > 0) {
                        view.notifyDataChanged();
                    } else {
                        view.showEmptyView();
                    }
                }
                // The removed row is handed to the model factory after the view has been updated.
                modelFactory.dispatchViewModel(item);
                break;
            }
        }
    }

    public int getAiRefreshCount() {
        return aiRefreshCount;
    }
}
