/*
 * Supplies ViewPager pages for editor banner items, each showing a cover image and a title. Every
 * entry must be an EditorBannerItemViewModel, or instantiateItem throws ClassCastException. A page
 * click opens the item's router target and then records the item in browse history.
 */
package cn.com.elrotor.mobile.common.commonview.editorview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner.EditorBannerItemViewModel;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.router.xhnnews.INewsService;
import cn.com.elrotor.mobile.common.utils.CommonTools;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ZbtjPagerAdapter extends PagerAdapter {

    /**
     * Holds the constructor's list itself, so replaceData also changes the caller's list.
     */
    private List<BaseViewModel> viewModels;
    private Context context;
    private LayoutInflater inflater;
    private INewsService newsService = VocServiceLoader.load(INewsService.class);

    public ZbtjPagerAdapter(final Context context, List<BaseViewModel> mData) {
        this.viewModels = mData;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    private void onItemClick(EditorBannerItemViewModel model, View self) {

        IntentUtil.openRouter(context, model.router);
        // 添加浏览记录
        newsService.addBrowseHistory(GsonUtils.fromLocalJson(model.newsListString, News_list.class));

    }

    /**
     * Replaces the contents in place without notifying the pager; EditorView2List sets the adapter
     * again right after calling this.
     */
    public void replaceData(ArrayList<BaseViewModel> data) {
        viewModels.clear();
        viewModels.addAll(data);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return viewModels.size();
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull final ViewGroup container, final int position) {
        final EditorBannerItemViewModel itemViewModel = (EditorBannerItemViewModel) viewModels.get(position);

        View view = inflater.inflate(R.layout.item_zbtj_pager_view, container, false);
        ImageView iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        CommonTools.loadImage(context, itemViewModel.ypic, iv_cover, R.drawable.default_pic, R.drawable.default_pic, false, false, 0);
        tv_title.setText(itemViewModel.title);
        view.setOnClickListener(self -> onItemClick(itemViewModel, self));
        // The inflated page is added to the container and returned as its own page key, which
        // isViewFromObject and destroyItem rely on.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view.equals(object);
    }

    @Override
    public int getItemPosition(@NotNull final Object object) {
        // POSITION_NONE makes ViewPager discard and re-create every page on a data-set change, so
        // replaced items are never shown from old views.
        return POSITION_NONE;
    }
}
