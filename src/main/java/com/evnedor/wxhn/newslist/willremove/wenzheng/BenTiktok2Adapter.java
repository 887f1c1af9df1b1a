/*
 * Pager adapter for full-screen short video paging, where each page holds a BenVideoDetailViewV3
 * bound to one VideoViewModel. A destroyed page is removed from the container, its preload task is
 * cancelled, and its view is pooled in recycledViews. instantiateItem reuses a pooled view
 * together with its tagged ViewHolder, or inflates one of two layouts depending on isChannelNine.
 * Each new page adds a preload task for its live or recorded URL and attaches the optional
 * clickListener to the compilation entry.
 */
package com.evnedor.wxhn.newslist.willremove.wenzheng;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.videoplayer.util.cache.PreloadManager;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.home.views.video.BenVideoDetailViewV3;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：短视频播放的adapter
 */
public class BenTiktok2Adapter extends PagerAdapter {
    /**
     * The list is read by position in destroyItem and instantiateItem, so changes to its contents
     * need notifyDataSetChanged to reach the pager.
     */
    public final List<VideoViewModel> videos;

    /**
     * Attached only in instantiateItem, so pages that already exist keep their old listener until
     * they are created again.
     */
    public View.OnClickListener clickListener;
    /**
     * Passed to a holder only when a view is first inflated with isBenShiPin set; pooled views
     * keep the value they were given then.
     */
    public boolean benRecommended;

    public BenTiktok2Adapter(List<VideoViewModel> videos, boolean benRecommended) {
        this.videos = videos;
        this.benRecommended = benRecommended;
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page object is the view itself, because instantiateItem returns the view.
        return view == o;
    }

    public final List<View> recycledViews = new ArrayList<>();

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // Looks up the video at the same position to cancel its preload. The view is pooled only
        // after it is detached, so instantiateItem can add it to the container again.
        VideoViewModel video = videos.get(position);
        PreloadManager.getInstance(container.getContext()).removePreloadTask(video.videoPackage.video.url);
        recycledViews.add(view);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        Context context = container.getContext();
        View view = null;

        // Takes the oldest pooled view first; the ViewHolder constructor stored the holder as its
        // tag.
        if (!recycledViews.isEmpty()) {
            view = recycledViews.get(0);
            recycledViews.remove(0);
        }

        ViewHolder viewHolder;
        if (view == null) {
            View v = null;
            if (ComposeBaseApplication.isChannelNine) {
                v = LayoutInflater.from(context).inflate(R.layout.item_xhn_tik_tok, container, false);
            } else {
                v = LayoutInflater.from(context).inflate(R.layout.item_ben_tik_tok, container, false);
            }
            // isBenShiPin is a boolean resource; when true, the holder also passes benRecommended
            // to the video view.
            if (ComposeBaseApplication.instance.getResources().getBoolean(R.bool.isBenShiPin))
                viewHolder = new ViewHolder(v, benRecommended);
            else
                viewHolder = new ViewHolder(v);
            view = v;
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        VideoViewModel video = videos.get(position);
        //预加载视频
        if (video.router != null && video.isLiveVideo()) {
            PreloadManager.getInstance(context).addPreloadTask(video.livePackage.url, position);
        } else {
            PreloadManager.getInstance(context).addPreloadTask(video.videoPackage.video.url, position);
        }
        viewHolder.videoView.setData(video);

        //合集入口点击事件
        if (clickListener != null) {
            View v = viewHolder.videoView.findViewById(R.id.compilation_ll);
            v.setOnClickListener(clickListener);
        }
        // Set on every bind because a pooled holder may still carry the position of an earlier
        // page.
        viewHolder.position = position;
        container.addView(view);
        return view;
    }

    /**
     * The holder is stored in the item view's tag so a pooled view can be bound again without new
     * findViewById lookups.
     */
    public static class ViewHolder {
        public FrameLayout container;
        public BenVideoDetailViewV3 videoView;
        public int position;

        public ViewHolder(View itemView) {
            videoView = itemView.findViewById(R.id.tiktok_View);
            container = itemView.findViewById(R.id.container);
            itemView.setTag(this);
        }
        public ViewHolder(View itemView,boolean benRecommended) {
            videoView = itemView.findViewById(R.id.tiktok_View);
            videoView.setIsBenRecommended(benRecommended);
            container = itemView.findViewById(R.id.container);
            itemView.setTag(this);
        }

        public boolean isReady() {
            return videoView.getCommentShowing();
        }
    }
}
