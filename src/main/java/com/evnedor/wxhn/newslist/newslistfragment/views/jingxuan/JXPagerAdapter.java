/*
 * Backs a ViewPager with one page per JingXuanItemViewModel: instantiateItem inflates a page,
 * loads the item's picture, toggles a play icon and adds the page to the container, while
 * destroyItem removes it. Each page view is its own key.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.jingxuan;

import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.utils.CommonTools;

import com.evnedor.wxhn.newslist.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JXPagerAdapter extends PagerAdapter {

    /**
     * The same list object the constructor received; setData clears and refills it in place, so
     * the caller's list changes too.
     */
    private List<JingXuanViewModel.JingXuanItemViewModel> items;
    private LayoutInflater inflater;
    private Context context;

    public JXPagerAdapter(Context context, List<JingXuanViewModel.JingXuanItemViewModel> data) {
        this.items = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {

        return view.equals(obj);
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        final View view = inflater.inflate(R.layout.item_jx_pager_view, container, false);
        ImageView pip = (ImageView) view.findViewById(R.id.iv_cover);
        ImageView playIcon = (ImageView) view.findViewById(R.id.iv_play);
        CommonTools.n(context, items.get(position).getPic(), pip, R.drawable.default_pic, R.drawable.default_pic);
        view.setOnClickListener(v -> openItemRouter(position, view, v));
        // The play icon shows only when g() returns 14 or 21; any other value hides it.
        if (items.get(position).g() == 14 || items.get(position).g() == 21) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }
        container.addView(view);
        return view;
    }

    /**
     * The item is looked up by position at click time, so after setData a still-attached page
     * opens whatever item now sits at that index.
     */
    private void openItemRouter(int position, View view, View v) {
        IntentUtil.b(context, items.get(position).getRouter());
        CommonTools.D(view);
    }

    public void setData(List<JingXuanViewModel.JingXuanItemViewModel> data) {
        items.clear();
        items.addAll(data);
    }

    @Override
    public int getItemPosition(@NotNull Object object) {
        // Returning POSITION_NONE makes the ViewPager destroy and rebuild every page on
        // notifyDataSetChanged, which setData leaves to the caller.
        return POSITION_NONE;
    }
}
