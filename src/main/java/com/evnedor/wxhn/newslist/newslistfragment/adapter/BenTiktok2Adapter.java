/*
 * Pages a list of video models for a ViewPager, one BenVideoDetailViewV2 per page. Pages removed
 * by destroyItem go into a pool, and instantiateItem reuses a pooled page before it inflates a new
 * layout. Each page registers its video URL with PreloadManager when it is created and removes it
 * when it is destroyed, so preloading follows the pages the pager keeps alive. The ViewHolder is
 * stored as the view's tag, so a recycled view can find its child views again.
 */
package com.evnedor.wxhn.newslist.newslistfragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.elrotor.mobile.video.util.cache.PreloadManager;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.BenVideoDetailViewV2;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;

import java.util.ArrayList;
import java.util.List;

public class BenTiktok2Adapter extends PagerAdapter {
    private final List<VideoViewModel> videoModels;
    private final List<View> recycledViews = new ArrayList<>();
    private final boolean autoPlay;

    public BenTiktok2Adapter(List<VideoViewModel> videos, boolean autoPlay) {
        this.videoModels = videos;
        this.autoPlay = autoPlay;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // The model is looked up by position, so the position must still be valid in videoModels
        // when the page is destroyed.
        VideoViewModel video = videoModels.get(position);
        PreloadManager.getInstance(container.getContext()).removePreloadTask(video.videoPackage.video.url);
        // Kept for reuse by the next instantiateItem call instead of being inflated again.
        recycledViews.add(itemView);
    }

    @Override
    public int getCount() {
        return videoModels == null ? 0 : videoModels.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        // Takes the first pooled view if there is one; a pooled view already carries its
        // ViewHolder as its tag.
        View itemView = recycledViews.size() > 0 ? recycledViews.get(0) : null;
        if (itemView != null) {
            recycledViews.remove(0);
        }
        ViewHolder holder;
        if (itemView == null) {
            itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_ben_tik_tok, container, false);
            holder = new ViewHolder(itemView);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        VideoViewModel video = videoModels.get(position);
        // Registered here and unregistered in destroyItem, using the same URL as the key.
        PreloadManager.getInstance(context).addPreloadTask(video.videoPackage.video.url, position);
        holder.videoView.setData(video);
        holder.position = position;
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the item view itself, as returned by instantiateItem.
        return view == object;
    }

    public static class ViewHolder {
        public FrameLayout container;
        public BenVideoDetailViewV2 videoView;
        public int position;

        ViewHolder(View view) {
            videoView = view.findViewById(R.id.tiktok_View);
            container = view.findViewById(R.id.container);
            // The tag lets instantiateItem recover this holder from a recycled view without
            // looking up the children again.
            view.setTag(this);
        }
    }
}
