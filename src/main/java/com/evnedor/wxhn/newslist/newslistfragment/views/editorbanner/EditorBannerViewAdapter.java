/*
 * Builds each banner page in code for a ViewPager. instantiateItem makes a vertical layout with a
 * cropped cover image above a title and adds it to the container. It returns the view itself as
 * the page key, which isViewFromObject compares and destroyItem removes.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.utils.CommonTools;

import com.evnedor.wxhn.newslist.R;

import java.util.List;

/**
 * Pages of the editor recommendation banner: each EditorBannerItemViewModel shows its picture and title and opens its
 * router when tapped.
 */
public class EditorBannerViewAdapter extends PagerAdapter {
    /**
     * Public and shared with the caller. Every entry must be an EditorBannerItemViewModel, or
     * instantiateItem throws ClassCastException.
     */
    public final List<BaseViewModel> dataList;
    private final Context context;

    public EditorBannerViewAdapter(Context context, List<BaseViewModel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final EditorBannerItemViewModel item = (EditorBannerItemViewModel) dataList.get(position);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Height 0 with weight 1 lets the cover take all the height the title leaves.
        page.addView(cover, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView title = new TextView(context);
        // title is used when it is set; otherwise titleText.
        title.setText(item.title != null ? item.title : item.titleText);
        page.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Uses the first non-null of pic, ypic and imageUrl; default_pic is passed for both
        // drawable arguments.
        String pic = item.pic != null ? item.pic : item.ypic != null ? item.ypic : item.imageUrl;
        CommonTools.loadImageSized(context, pic, cover, R.drawable.default_pic, R.drawable.default_pic);
        page.setOnClickListener(v -> IntentUtil.navigate(context, item.router));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager rebuild every page after notifyDataSetChanged instead
        // of keeping the old ones.
        return POSITION_NONE;
    }
}
