/*
 * Adapter that builds one of four view classes for each item from the type of its view model, and
 * hands any other model to NewsListRecyclerViewAdapter. A Hot24NewsNormalViewModel at position 0
 * becomes a CityNewsView when cityHeaderEnabled is set. On every bind, the current showCityTag
 * value is copied into each Hot24NewsViewModel before holder.bind runs. The constructors derive
 * both flags from their arguments, so that either the top city header or the per-item city tags
 * are active, never both.
 */
package com.evnedor.wxhn.newslist.newslistfragment.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;

import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.CityNewsView;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24BigPicView;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24BigPicViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24NewsNormalView;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24NewsNormalViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24NewsViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24VideoView;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24VideoViewModel;

import java.util.List;

public class Hot24NewsAdapter extends NewsListRecyclerViewAdapter {
    /**
     * These codes must not clash with view types returned by the parent adapter, or
     * onCreateViewHolder would build the wrong view.
     */
    private static final int TYPE_CITY = 100;
    private static final int TYPE_NORMAL = 101;
    private static final int TYPE_BIG_PIC = 102;
    private static final int TYPE_VIDEO = 103;

    /**
     * The one-argument constructor leaves both flags false: no city header and no city tags.
     */
    private boolean cityHeaderEnabled = false;
    private boolean showCityTag;

    public Hot24NewsAdapter(List<BaseViewModel> items) {
        super(items);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // A position beyond the list, or a null list, is skipped without binding.
        if (items != null  && position<items.size()) {
            if(holder.itemView instanceof CityNewsView){
                ((Hot24NewsViewModel) items.get(position)).isCityNews = true;
            }
            if (holder.itemView instanceof Hot24VideoView) {
                ((Hot24VideoView) holder.itemView).setPositionInRecyclerView(position);
            }
            if(items.get(position) instanceof Hot24NewsViewModel){
                ((Hot24NewsViewModel) items.get(position)).showCityTag = showCityTag;
            }
            holder.bind(items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof Hot24NewsNormalViewModel) {
            // Only position 0 can become the city header; a normal item elsewhere stays
            // TYPE_NORMAL.
            if (position == 0 && cityHeaderEnabled) {
                return TYPE_CITY;
            }
            return TYPE_NORMAL;
        } else if (items.get(position) instanceof Hot24BigPicViewModel) {
            return TYPE_BIG_PIC;
        }else if (items.get(position) instanceof Hot24VideoViewModel) {
            return TYPE_VIDEO;
        }
        // Any unmatched model type falls back to the parent's view type.
        return super.getItemViewType(position);
    }
    public Hot24NewsAdapter(List<BaseViewModel> list, boolean showCityTag) {
        super(list);
        this.showCityTag = showCityTag;
        // For example, showCityTag true gives cityHeaderEnabled false, so the header and the tags
        // exclude each other.
        this.cityHeaderEnabled =  !showCityTag;
    }

    /** The city header at the top in the hncity channel only (when enabled), city tags elsewhere. */
    public Hot24NewsAdapter(List<BaseViewModel> list, boolean topCityEnabled, boolean isHnCityChannel) {
        // Traced: isHnCityChannel true with topCityEnabled true gives showCityTag false and the
        // header on. With isHnCityChannel false, showCityTag is true and the header stays off
        // whatever topCityEnabled is.
        this(list, !isHnCityChannel);
        this.cityHeaderEnabled = topCityEnabled && isHnCityChannel;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // With a null or empty list, even this adapter's own types are created by the parent.
        if (items != null && items.size()>0) {
            if (viewType == TYPE_CITY) {
                CityNewsView  v = new CityNewsView(parent.getContext());
                v.setLayoutParams(layoutParams);
                return new BaseViewHolder(v);
            }
            else if (viewType == TYPE_NORMAL){
                Hot24NewsNormalView v  = new Hot24NewsNormalView(parent.getContext());
                v.setLayoutParams(layoutParams);
                return new BaseViewHolder(v);
            }else if (viewType == TYPE_BIG_PIC) {
                Hot24BigPicView    v = new Hot24BigPicView(parent.getContext());
                v.setLayoutParams(layoutParams);
                return new BaseViewHolder(v);
            }else if (viewType == TYPE_VIDEO) {
                Hot24VideoView v = new Hot24VideoView(parent.getContext());
                v.setLayoutParams(layoutParams);
                return new BaseViewHolder(v);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
