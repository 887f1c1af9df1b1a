/*
 * Pages one category's witness videos from WitnessManageModel into two parallel lists, the raw
 * Witness records and checkable item view models, and deletes the checked ones. refresh and
 * loadNextPage both go through loadPage, which drops a call while a request is in flight and marks
 * page 0 as a refresh. The shared listCallback then either replaces both lists and resets page, or
 * appends and advances page, and its onFinish clears the flags that loadPage checks. Rows are
 * removed from both lists by id only after the server reports a successful delete, and the view is
 * told to redraw through notifyDataChanged after each change.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.manage;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseListCallbackInterface;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.manage.item.WitnessManageItemViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WitnessManagePresenter extends BasePresenter<WitnessMangeView> {

    /**
     * witnesses holds the records handed out by getWitnesses; items holds one view model per
     * record in the same order, built by toItemModels from the same response.
     */
    private List<Witness> witnesses = new ArrayList<>();
    private List<WitnessManageItemViewModel> items = new ArrayList<>();
    //item当前的页数
    private int page = 0;
    private int categoryId = 0;
    //item是否正在刷新
    private boolean refreshing = false;
    //是否正在加载
    private boolean loading = false;
    private WitnessManageModel model;

    public WitnessManagePresenter(int categoryId) {
        this.model = new WitnessManageModel();
        this.categoryId = categoryId;
    }

    /**
     * One callback serves every loadPage call; it reads refreshing to tell a first-page load from
     * an append, so loadPage must set that flag before the request starts.
     */
    private BaseListCallbackInterface listCallback = new BaseListCallbackInterface() {

        @Override
        public void onNoData() {
            // Both lists are cleared here whether the request was a refresh or a next page.
            witnesses.clear();
            items.clear();
            view.showEmpty();
        }

        @Override
        public void onSuccess(Object model) {
            // A refresh drops the old rows and sets page back to 0; any other success advances
            // page, e.g. from 1 to 2 after loadNextPage. page changes only on success, so after a
            // failed next-page request loadNextPage asks for the same number again.
            if (refreshing) {
                witnesses.clear();
                items.clear();
                page = 0;
            } else {
                page++;
            }

            // The unchecked casts expect the model to deliver a List<Witness>; the same list feeds
            // both collections, so their order matches.
            witnesses.addAll((List<Witness>) model);
            items.addAll(toItemModels((List<Witness>) model));
            view.notifyDataChanged();
        }

        @Override
        public void onFailure(Object model) {
            if (model instanceof BaseBean) {
                BaseBean baseBean = (BaseBean) model;
                view.showToast(baseBean.message);
            }
            // The full error state appears only while page is 0, that is when no next page has
            // loaded since the last refresh; later failures get just the toast.
            if (page == 0) {
                view.showError(true);
            }
        }

        @Override
        public void onFinish() {
            // Only this method resets loading, so until it runs every later loadPage call returns
            // without sending a request.
            refreshing = false;
            loading = false;

            view.hideLoading();
            view.notifyDataChanged();

        }

        @Override
        public void onNoMore() {
            view.showToast("没有更多了");
        }

    };


    /**
     * Hands out the live list rather than a copy, so an adapter built on it sees every add and
     * remove; the cast holds because items is created as an ArrayList.
     */
    public ArrayList<WitnessManageItemViewModel> getItems() {
        return (ArrayList) items;
    }

    /**
     * Counts by scanning every item on each call, so the result always matches the current
     * checkbox states.
     */
    public int getCheckedCount() {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            WitnessManageItemViewModel temp = items.get(i);
            if (temp.checked) {
                count++;
            }
        }
        return count;
    }

    /**
     * The number loadNextPage would request now, e.g. 3 when page is 2.
     */
    public int getNextPage() {
        return page + 1;
    }

    public void loadNextPage() {
        loadPage(page + 1);
    }

    public void refresh() {
        loadPage(0);
    }

    public ArrayList<Witness> getWitnesses() {
        return (ArrayList) witnesses;
    }

    /**
     * The parameter shadows the page field; the field is only updated later, in the callback.
     */
    private void loadPage(int page) {

        if (loading == true) {
            return;
        }

        loading = true;
        // Page 0 sets refreshing so the callback replaces the lists instead of appending to them.
        if (page == 0) {
            refreshing = true;
        }

        // The full loading indicator is requested only for a refresh with no rows yet, such as the
        // first load; otherwise false is passed.
        view.showLoading(refreshing && items.size() == 0);
        model.loadVideoList(page, categoryId, listCallback);

    }

    /**
     * 设置全部条目的选中状态
     *
     * @param checked 目标选中状态
     * @return 是否有条目的选中状态发生变化
     */
    public boolean selectAll(boolean checked) {
        // The flag turns true at the first item whose state differs, so calling with the state
        // every item already has returns false, as does an empty list.
        boolean selectedStatusChanged = false;
        for (int i = 0; i < items.size(); i++) {
            WitnessManageItemViewModel temp = items.get(i);
            if (temp.checked != checked) {
                selectedStatusChanged = true;
                temp.checked = checked;
            }
        }
        return selectedStatusChanged;
    }

    /**
     * 删除被选中的视频
     */
    public void deleteSelected() {
        view.showCustomDialog(R.string.waiting);
        // Builds a comma-separated id string, e.g. checked ids "12" and "15" give "12,15"; the
        // first id gets no leading comma because ids is still empty at that point.
        String ids = "";
        for (int i = 0; i < items.size(); i++) {
            WitnessManageItemViewModel model = items.get(i);
            if (model.checked) {
                ids += (TextUtils.isEmpty(ids) ? "" : ",") + model.id;
            }
        }
        // With nothing checked no request is sent, and the waiting dialog opened above is closed
        // at once.
        if (TextUtils.isEmpty(ids)) {
            view.dismissCustomDialog();
            view.showToast("请选择要删除的视频");
        } else {
            model.deleteWitness(ids, new BaseCallbackInterface<BaseBean>() {

                @Override
                public void onSuccess(BaseBean model) {
                    if (!TextUtils.isEmpty(model.message)) {
                        view.showToast(model.message);
                    }
                    // Local removal waits for success and uses iterators so items can be removed
                    // during the scan; each removed item also removes every witness with the same
                    // id.
                    Iterator<WitnessManageItemViewModel> itemViewModelIterator = items.iterator();
                    while (itemViewModelIterator.hasNext()) {
                        WitnessManageItemViewModel itemViewModel = itemViewModelIterator.next();
                        if (itemViewModel.checked) {
                            itemViewModelIterator.remove();
                            Iterator<Witness> witnessIterator = witnesses.iterator();
                            while (witnessIterator.hasNext()) {
                                Witness witness = witnessIterator.next();
                                if (itemViewModel.id.equals(witness.id)) {
                                    witnessIterator.remove();
                                }
                            }
                        }
                    }
                    view.notifyDataChanged();
                }

                @Override
                public void onFailure(BaseBean model) {
                    if (!TextUtils.isEmpty(model.message)) {
                        view.showToast(model.message);
                    }
                }


                @Override
                public void onFinish() {
                    // Closes the waiting dialog opened at the start of deleteSelected.
                    view.dismissCustomDialog();
                }
            });
        }
    }

    /**
     * Copies the display fields of each Witness into a new unchecked item; a null input gives an
     * empty list.
     */
    private List<WitnessManageItemViewModel> toItemModels(List<Witness> witnesses) {
        List<WitnessManageItemViewModel> itemViewModels = new ArrayList<>();
        if (witnesses != null) {
            for (int i = 0; i < witnesses.size(); i++) {
                Witness witness = witnesses.get(i);
                WitnessManageItemViewModel itemViewModel = new WitnessManageItemViewModel();
                itemViewModel.id = witness.id;
                itemViewModel.title = witness.title;
                itemViewModel.className = witness.classname;
                itemViewModel.addTime = witness.addtime;
                itemViewModel.picture = witness.picture;
                itemViewModel.video = witness.video;
                itemViewModel.checked = false;
                itemViewModels.add(itemViewModel);
            }
        }
        return itemViewModels;
    }


}
