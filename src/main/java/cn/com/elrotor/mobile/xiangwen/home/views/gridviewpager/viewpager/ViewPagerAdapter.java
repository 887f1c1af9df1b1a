/*
 * Splits one flat list of item view models into ViewPager pages of eight. Each page is a
 * four-column GridView fed by its own GridViewAdapter over a slice of the list. Because
 * getItemPosition reports every page as gone, any notifyDataSetChanged rebuilds all pages from the
 * current list.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.viewpager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview.GridViewAdapter;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview.GridViewPagerItemViewModel;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Every page's adapter reads a subList view of this list, not a copy.
     */
    private List<GridViewPagerItemViewModel> items;
    public ViewPagerAdapter(List<GridViewPagerItemViewModel> items){
        this.items = items;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the GridView that instantiateItem returned, so it can be removed as a
        // View.
        container.removeView((View)object);
    }
    @Override
    public int getCount() {
        //每页只显示8个图标，所以viewpager中page的数量 = item总数/8个（向上取整）
        return (int) Math.ceil(items.size() / 8.f);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        /**
         * 每个page里面放置一个GridView，给GridView分配一个Adapter，并把对应的items子集传给Adapter
         */
        GridView gridView = new GridView(container.getContext());
        int firstIndex = position * 8,
                lastIndex = (position + 1) * 8;
        // Clamps the end of the last, partial page. With 10 items, page 1 spans 8 to 16 and is cut
        // to 8 to 10, so it holds two items.
        lastIndex = lastIndex >= items.size() ? items.size() : lastIndex;
        GridViewAdapter adapter = new GridViewAdapter(items.subList(firstIndex, lastIndex));
        gridView.setNumColumns(4);
        gridView.setAdapter(adapter);
        container.addView(gridView);
        return gridView;
    }
    @Override
    public int getItemPosition(Object object) {
        //返回POSITION_NONE，数据刷新时重建所有page
        return POSITION_NONE;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        //instantiateItem()中返回的Object就是page的view
        return view == object;
    }
}
