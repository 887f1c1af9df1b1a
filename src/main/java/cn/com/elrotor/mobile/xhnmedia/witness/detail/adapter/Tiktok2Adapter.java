/*
 * Pages witness items for a ViewPager, keeping a pool of detached page views for reuse and keeping
 * the preload queue in step with the pages that exist. instantiateItem takes a pooled view or
 * inflates one, binds the witness and adds a preload task for its video. destroyItem detaches the
 * view, removes that video's preload task and returns the view to the pool. The page object handed
 * to the pager is the view itself, which is why isViewFromObject compares by identity.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.videoplayer.util.cache.PreloadManager;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.weight.WitnessDetailViewV2;

import java.util.ArrayList;
import java.util.List;

public class Tiktok2Adapter extends PagerAdapter {
    public final List<Witness> witnesses;
    /**
     * Views detached in destroyItem and taken back in first-in-first-out order by instantiateItem;
     * each one carries its ViewHolder in its tag.
     */
    public final List<View> recycledViews = new ArrayList<>();
    public final boolean fromNewsList;

    public Tiktok2Adapter(List<Witness> witnesses, boolean fromNewsList) {
        this.witnesses = witnesses;
        this.fromNewsList = fromNewsList;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        Witness witness = witnesses.get(position);
        PreloadManager preloadManager = PreloadManager.getInstance(container.getContext());
        // Drops the preload task for a page that is leaving, so the preload queue does not keep
        // pages the pager has let go.
        preloadManager.removePreloadTask(witness.video);
        recycledViews.add(itemView);
    }

    @Override
    public int getCount() {
        return witnesses == null ? 0 : witnesses.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView = null;
        if (recycledViews.size() > 0) {
            itemView = recycledViews.get(0);
            recycledViews.remove(0);
        }
        ViewHolder viewHolder;
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            viewHolder = new ViewHolder(itemView);
        } else {
            // The ViewHolder constructor already stored itself as this view's tag, so a pooled
            // view needs no new findViewById lookups.
            viewHolder = (ViewHolder) itemView.getTag();
        }
        Witness witness = witnesses.get(position);
        // Writes the adapter's flag onto the shared Witness object before it is bound to the view.
        witness.isFromNewsList = this.fromNewsList;
        PreloadManager preloadManager = PreloadManager.getInstance(context);
        preloadManager.addPreloadTask(witness.video, position);
        viewHolder.detailView.setData(witness);
        viewHolder.position = position;
        container.addView(itemView);
        return itemView;
    }

    public static class ViewHolder {
        public WitnessDetailViewV2 detailView;
        public FrameLayout container;
        public int position;

        public ViewHolder(View itemView) {
            detailView = itemView.findViewById(R.id.tiktok_View);
            container = itemView.findViewById(R.id.container);
            itemView.setTag(this);
        }

        public boolean isVideoReady() {
            return detailView.commentShowing == true;
        }
    }
}
