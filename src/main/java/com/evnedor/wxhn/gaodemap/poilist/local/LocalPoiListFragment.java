/*
 * Shows a paged list of stores for one service id. init, retry and pull-to-refresh load page 1,
 * and load-more asks for page + 1. Each response either replaces the rows (page 1) or appends to
 * them. page advances only after a page comes back with stores, so a failed or empty load-more
 * asks for the same page again next time. The binding and adapter are created in
 * getDataBindingView and used by every later callback, and serviceId is read in onAttach before
 * any load.
 */
package com.evnedor.wxhn.gaodemap.poilist.local;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.evnedor.wxhn.gaodemap.R;
import com.evnedor.wxhn.gaodemap.databinding.FragmentPoiListBinding;
import com.evnedor.wxhn.gaodemap.poilist.recyclerview.PoiListRecyclerViewAdapter;
import com.evnedor.wxhn.newslist.api.QxrmtApiInterface;
import com.evnedor.wxhn.newslist.newslistfragment.model.beans.LocalPoiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活服务的门店列表：PoiListActivity 以服务 id（"search_id"）打开，门店一页页来自门店列表接口
 * （QxrmtApiInterface.getStoreList，LocalPoiBean），行与高德检索结果的行相同。Written from its caller.
 */
public class LocalPoiListFragment extends BaseMvpFragment {
    public static final String SEARCH_ID_KEY = "search_id";

    /**
     * Assigned in getDataBindingView; every load callback uses it to stop the refresh and
     * load-more spinners.
     */
    private FragmentPoiListBinding binding;
    private PoiListRecyclerViewAdapter adapter;
    /**
     * Holds the rows across pages; the same list is cleared for page 1 and appended to for later
     * pages.
     */
    private final List<BaseViewModel> items = new ArrayList<>();
    private String serviceId;
    /**
     * The last page that returned stores; it starts at 1.
     */
    private int page = 1;

    @Override
    protected int setContentView() {
        return 0;
    }

    @Override
    public boolean isUserDataBinding() {
        return true;
    }

    @Override
    public View getDataBindingView(ViewGroup viewGroup) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_poi_list, viewGroup, false);
        adapter = new PoiListRecyclerViewAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every path to a fresh list, whether the retry callback or pull-to-refresh, loads page 1.
        initTips(binding.refreshLayout, () -> load(1));
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> load(1));
        // With page 3 shown, load-more requests page 4; page becomes 4 only if stores arrive.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> load(page + 1));
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments must be present and carry search_id; getArguments() is dereferenced
        // without a null check.
        serviceId = getArguments().getString(SEARCH_ID_KEY);
    }

    @Override
    public void init() {
        // The loading view covers the first request; show hides it once stores arrive.
        showLoading(true);
        load(1);
    }

    private void load(int pageToLoad) {
        // The page number is sent as a string, together with the app id from resources and the
        // service id.
        ApixhncloudApi.getService(QxrmtApiInterface.class)
                .getStoreList(getString(R.string.appid), serviceId, String.valueOf(pageToLoad))
                .subscribe(bean -> show(bean, pageToLoad), error -> {
                    // Both finish calls run whichever gesture started the load, so each spinner
                    // stops either way.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    // Only a first-page failure shows the error view; a later page's failure keeps
                    // the rows and just shows the message.
                    if (pageToLoad == 1) {
                        showError(true);
                    }
                    MyToast.show(getContext(), error.getMessage());
                });
    }

    private void show(LocalPoiBean bean, int pageToLoad) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // A null body or a null inner list counts as an empty page.
        List<LocalPoiBean.Datum> stores = bean.data == null || bean.data.data == null ? new ArrayList<>() : bean.data.data;
        if (stores.isEmpty()) {
            // An empty first page clears any old rows before showing the empty view, so stale
            // stores never stay under it.
            if (pageToLoad == 1) {
                items.clear();
                adapter.refreshItems(items);
                showEmpty();
            } else {
                // An empty later page leaves page and the rows unchanged, so the next load-more
                // asks for the same page again.
                MyToast.show(getContext(), "没有更多了");
            }
            return;
        }
        if (pageToLoad == 1) {
            items.clear();
        }
        // This is the only place page changes, and it runs only for a non-empty response.
        page = pageToLoad;
        for (LocalPoiBean.Datum store : stores) {
            items.add(toViewModel(store));
        }
        // The adapter is refreshed from the whole accumulated list, not only from the new page.
        adapter.refreshItems(items);
        // A successful page clears all three overlays, whichever was showing.
        hideEmpty();
        hideError();
        hideLoading();
    }

    /** A store as a list row; its detail page gets it as a place (name, address, position and phone). */
    private static PoiItemModel toViewModel(LocalPoiBean.Datum store) {
        // Builds a row with the same fields the map-search rows use, so the shared adapter can
        // draw stores and places alike.
        PoiItemModel row = new PoiItemModel();
        row.title = store.name;
        row.photoUrl = store.picture;
        row.content = store.address;
        row.subtitle = store.serviceCn;
        // the list's rating bar reads distance, where the map search keeps a place's rating too
        row.distance = store.score;
        // The single mobile number goes into the row's phone field unchanged.
        row.phone = store.mobile;
        // The id is the store id as a string. A missing latitude or longitude leaves the place
        // without a point, rather than placing it at zero.
        PoiItem place = new PoiItem(String.valueOf(store.id),
                store.latitude == null || store.longitude == null ? null : new LatLonPoint(store.latitude, store.longitude),
                store.name, store.address);
        // A store has one number, so the detail page's split on " | " yields a one-element list.
        place.setTel(store.mobile);
        // cityName carries the serialized place instead of a city name, so code that reads it from
        // these rows gets JSON.
        row.cityName = GsonUtils.toJson(place);
        return row;
    }
}
