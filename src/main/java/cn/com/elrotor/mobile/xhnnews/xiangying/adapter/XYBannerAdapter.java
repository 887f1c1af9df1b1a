/*
 * Builds banner pages for a ViewPager from a list of XY_home_head entries. Each page is inflated
 * on demand with a title, an abstract and an image, and its click handler picks a route from the
 * entry's isNews value. getItemPosition reports POSITION_NONE, so notifyDataSetChanged makes the
 * pager rebuild every page from the current list.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_head;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class XYBannerAdapter extends PagerAdapter {

    private List<XY_home_head> items;
    private LayoutInflater inflater;
    private Context context;

    public XYBannerAdapter(Context context, List<XY_home_head> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Matches instantiateItem, which adds the view to the container and returns that same view
        // as the page key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.fragment_xiangying_header_item, container, false);
        TextView titleText = view.findViewById(R.id.fragment_xiangying_banner_title);
        TextView contentText = view.findViewById(R.id.fragment_xiangying_banner_content);
        ImageView bigSlide = view.findViewById(R.id.head_main_img);
        XY_home_head item = items.get(position);
        titleText.setText(item.getTitle());
        contentText.setText(item.getAbsContent());
        CommonTools.loadImage(context, item.getPicUrl(), bigSlide
                , R.drawable.default_pic, R.drawable.default_pic);
        view.setOnClickListener(clickedView -> {
            // isNews 0 opens the column list for the entry's channel. For 1 or 2, a non-empty DID
            // is required. Any other value does nothing on tap.
            if (item.getIsNews() == 0) {
                //打开栏目列表页
                ARouter.getInstance()
                        .build("/xhnnews/xiangying/show")
                        .withString("classId", item.getChannel())
                        .withString("title", item.getTitle())
                        .navigation();
            } else if (item.getIsNews() == 1 || item.getIsNews() == 2) {
                //有栏目时先打开栏目列表页，再按路由跳转
                if (!TextUtils.isEmpty(item.getDID())) {
                    // A channel that is empty or "0" skips the column list, and only the router
                    // target opens.
                    if (!TextUtils.isEmpty(item.getChannel()) && !item.getChannel().equals("0")) {
                        ARouter.getInstance()
                                .build("/xhnnews/xiangying/show")
                                .withString("classId", item.getChannel())
                                .withString("title", item.getTitle())
                                .navigation();
                    }
                    // When a channel is set, both navigations fire: first the column list, then
                    // the router target on top of it.
                    IntentUtil.navigate(context, item.getRouter());
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so identity equality is enough to match them.
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed on notifyDataSetChanged, so stale pages are destroyed and
        // rebuilt rather than reused.
        return POSITION_NONE;
    }


}
