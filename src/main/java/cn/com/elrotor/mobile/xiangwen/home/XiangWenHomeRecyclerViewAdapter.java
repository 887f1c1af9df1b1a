/*
 * Adapter for the home list: it maps each row view model to a view type by its class and creates
 * the matching custom view for that type. refreshItems replaces the whole list and redraws it.
 * onCreateViewHolder wraps a new view of the chosen kind in a BaseViewHolder, and onBindViewHolder
 * passes the row's view model to that holder. Only the banner view is given explicit full-width,
 * wrap-content layout params.
 */
package cn.com.elrotor.mobile.xiangwen.home;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintView;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiView;
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.banner.XiangwenBannerView;
import cn.com.elrotor.mobile.xiangwen.home.views.banner.XiangwenBannerViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastView;
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.GridViewPagerView;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.GridViewPagerViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.summaryview.SummaryView;
import cn.com.elrotor.mobile.xiangwen.home.views.summaryview.SummaryViewModel;

import java.util.ArrayList;
import java.util.List;

public class XiangWenHomeRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter  {
    /**
     * getItemViewType and onCreateViewHolder both use these codes, so the two must change
     * together.
     */
    private static final int TYPE_SUMMARY = 1;
    private static final int TYPE_GRID_PAGER = 2;
    private static final int TYPE_BROADCAST = 3;
    private static final int TYPE_COMPLAINT = 4;
    private static final int TYPE_HUATI = 5;
    private static final int TYPE_BANNER = 6;

    /**
     * Public and replaced by reference in refreshItems, so the list a caller passes in is the one
     * the adapter reads from.
     */
    public List<BaseViewModel> items = new ArrayList<>();

    @Override
    public void refreshItems(List<BaseViewModel>list) {
        // The list is stored as given rather than copied, and notifyDataSetChanged rebinds every
        // row because no per-item diff is made.
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView requests no rows.
        if(items != null && items.size() > 0){
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order and stop at the first match, so a view model matching more than
        // one of these classes gets the earlier type.
        if(items.get(position) instanceof SummaryViewModel){
            return TYPE_SUMMARY;
        } else  if(items.get(position) instanceof GridViewPagerViewModel){
            return TYPE_GRID_PAGER;
        } else  if(items.get(position) instanceof BroadcastViewModel){
            return TYPE_BROADCAST;
        } else  if(items.get(position) instanceof ComplaintViewModel){
            return TYPE_COMPLAINT;
        } else  if(items.get(position) instanceof HuatiViewModel){
            return TYPE_HUATI;
        } else  if(items.get(position) instanceof XiangwenBannerViewModel){
            return TYPE_BANNER;
        }
        // -1 matches no branch in onCreateViewHolder, which then returns null for that row.
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Skips binding when the list is null or the position is past its end, instead of
        // throwing.
        if(items !=null && position<items.size() && holder!=null){
            holder.bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These params are built on every call but applied only to the banner view.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if(viewType == TYPE_SUMMARY){
            SummaryView summaryView = new SummaryView(parent.getContext());
            return new BaseViewHolder(summaryView);
        } else  if(viewType == TYPE_GRID_PAGER){
            GridViewPagerView gridViewPagerView = new GridViewPagerView(parent.getContext());
            return new BaseViewHolder(gridViewPagerView);
        } else  if(viewType == TYPE_BROADCAST){
            BroadcastView broadcastView = new BroadcastView(parent.getContext());
            return new BaseViewHolder(broadcastView);
        } else  if(viewType == TYPE_COMPLAINT){
            ComplaintView complaintView = new ComplaintView(parent.getContext());
            return new BaseViewHolder(complaintView);
        } else  if(viewType == TYPE_HUATI){
            HuatiView huatiView = new HuatiView(parent.getContext());
            return new BaseViewHolder(huatiView);
        } else  if(viewType == TYPE_BANNER) {
            XiangwenBannerView xiangwenBannerView = new XiangwenBannerView(parent.getContext());
            xiangwenBannerView.setLayoutParams(params);
            return new BaseViewHolder(xiangwenBannerView);
        }
        // Reached only for a type with no branch above, such as the -1 from getItemViewType.
        return null;
    }
}
