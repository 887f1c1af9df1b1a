/*
 * Builds the adapters for two RecyclerViews and keeps the lists they were built with, refilling
 * those lists in place and then notifying the adapters. setupZwRecycler and setupBanshiAdapters
 * must run first: updateZwItems silently does nothing before its adapter exists, and
 * updateServices dereferences the list adapter. Service packages become one titled row per
 * non-empty service type, each with its own grid adapter.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.zhengwu.views.ZWItemViewModel;
import cn.com.elrotor.mobile.zhengwu.views.ZhengWuBanShiListItemViewMode;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.NewsNormalViewModel;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter.ZhengWuBanshiRecyclerViewAdapter;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter.ZhengWuRecyclerViewAdapter;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter.ZhengwuBanshiGridAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cncoderx.recyclerviewhelper.RecyclerViewHelper;
import com.cncoderx.recyclerviewhelper.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import model.services.ServiceItem;
import model.services.ServicePackage;
import model.services.adapter.ServicesGridAdapter;

public class AdapterHelper {
    private Context context;
    private ZhengWuRecyclerViewAdapter zhengwuAdapter;
    private ZhengwuBanshiGridAdapter banshiGridAdapter;
    private ZhengwuBanshiGridAdapter banshiSecondGridAdapter;
    private ZhengWuBanshiRecyclerViewAdapter banshiListAdapter;


    private boolean dataLoaded = false;
    private int displayMode = 0;

    private List<ZWItemViewModel> zwItems = new ArrayList<>();

    private List<NewsNormalViewModel> banshiNewsItems = new ArrayList<>();
    private List<NewsNormalViewModel> banshiSecondNewsItems = new ArrayList<>();

    List<ZhengWuBanShiListItemViewMode> banshiListItems = new ArrayList<>();

    public AdapterHelper(Context context) {
        this.context=context;
    }

    public void setDisplayMode(int mode) {
        // Any mode other than 0 turns updateZwItems into a no-op.
        displayMode = mode;
    }

    public void updateServices(ServicePackage raw_services) {
        // The shared list is rebuilt before the notify, so the list adapter is told to redraw
        // after its rows change.
        buildBanshiItems(raw_services);
        banshiListAdapter.notifyDataSetChanged();
    }

    public boolean isDataLoaded(){
        return  dataLoaded;
    }

    public void updateZwItems(List<ZWItemViewModel> items) {
        if (displayMode == 0) {
            if(zhengwuAdapter!=null) {
                // The list is cleared and refilled rather than replaced, because the adapter was
                // built with it and the click handler reads this same field.
                zwItems.clear();
                zwItems.addAll(items);
                zhengwuAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setupBanshiAdapters(List<ZhengWuBanShiListItemViewMode> items, RecyclerView recyclerView) {
        banshiGridAdapter = new ZhengwuBanshiGridAdapter(context, banshiNewsItems);
        banshiSecondGridAdapter = new ZhengwuBanshiGridAdapter(context, banshiSecondNewsItems);

        // Appends to the existing list, so a second setup call keeps the old rows next to the new
        // ones and replaces the adapter.
        banshiListItems.addAll(items);
        banshiListAdapter = new ZhengWuBanshiRecyclerViewAdapter(banshiListItems);
        RecyclerViewHelper.setAdapter(recyclerView, banshiListAdapter);
    }

    public List<ZhengWuBanShiListItemViewMode> buildBanshiItems(ServicePackage raw_services) {
        List<ZhengWuBanShiListItemViewMode> raw_banshi_items = new ArrayList<>();
        // Clearing here rebuilds banshiListItems on every call, even one whose return value is
        // ignored; datas must not be null.
        banshiListItems.clear();

        for (ServicePackage.ServiceData data : raw_services.datas) {
            // Types with null or empty items produce no row, so the returned list can be shorter
            // than datas.
            if (data.items == null || data.items.isEmpty()) continue;
            ZhengWuBanShiListItemViewMode item = new ZhengWuBanShiListItemViewMode();
            ServicesGridAdapter gridAdapter = new ServicesGridAdapter(context, data.items);
            item.setTitle(data.type);
            item.setServicesGridAdapter(gridAdapter);
            raw_banshi_items.add(item);
        }

        banshiListItems.addAll(raw_banshi_items);
        return raw_banshi_items;
    }


    public void setupZwRecycler(final List<ZWItemViewModel> items, RecyclerView recyclerView) {
        // Items are appended, not cleared, so repeated calls accumulate items.
        zwItems.addAll(items);
        zhengwuAdapter = new ZhengWuRecyclerViewAdapter(zwItems);
        RecyclerViewHelper.setAdapter(recyclerView, zhengwuAdapter);

        RecyclerViewHelper.setOnItemClickListener(recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position, long id) {
                // The click reads zwItems, so it follows the items set by updateZwItems.
                if (zwItems != null && zwItems.size() > 0) {
                    // Opens the web route with the clicked item's detail_url as the url extra;
                    // position indexes the same list the adapter was built with.
                    ARouter.getInstance().build("/social_sdk_library/web")
                            .withString("url", zwItems.get(position).detail_url)
                            .navigation();
                }
            }
        });
    }
}
