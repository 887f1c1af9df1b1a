/*
 * Pages through a list of live items, inflating one cover image per page and opening that item's
 * player page URL when the page is tapped. instantiateItem adds each inflated layout to the
 * container and returns it as the page key, so isViewFromObject compares by view equality and
 * destroyItem removes that same view. setData refills the list in place, and getItemPosition
 * returns POSITION_NONE so that every page is rebuilt once notifyDataSetChanged is called.
 */
package cn.com.elrotor.mobile.xhnmedia.live.views.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.xhnmedia.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LivePagerAdapter extends PagerAdapter {
    public List<LiveListViewModel> items;
    public LayoutInflater inflater;
    public Context context;

    public LivePagerAdapter(Context context, List<LiveListViewModel> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, final int position) {
        View imageLayout = inflater.inflate(R.layout.item_live_pager_view, container, false);
        ImageView imageView = imageLayout.findViewById(R.id.live_cover);
        // default_pic serves as both the placeholder and the error image.
        CommonTools.loadImageSized(context, items.get(position).getCover(), imageView, R.drawable.default_pic, R.drawable.default_pic);
        // Only the position is captured, so a tap reads whichever item sits at that index at click
        // time, including after setData.
        imageLayout.setOnClickListener(view -> openPlayerPage(position, view));

        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    public void setData(List<LiveListViewModel> items) {
        // The list given to the constructor is cleared and refilled rather than replaced, so the
        // caller's list object changes too.
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getItemPosition(@NotNull Object object) {
        return POSITION_NONE;
    }
    public final void openPlayerPage(int i, View view) {
        SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, items.get(i).getPlayerPageUrl());
    }
}
