/*
 * Binds each XhnRmtLeader into a recycler row showing the name, the position, a sized avatar with
 * a default head image, and up to two related news entries inflated into a LinearLayout. Text
 * sizes are recomputed on every bind from a dimension resource plus the global font-size offset.
 * The constructor subscribes to font-size changes so that a change rebinds all rows. Tapping a
 * news entry routes to it through a router built from that item.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem;
import cn.com.elrotor.mobile.common.services.IntentUtil;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.utils.FontSizeUtil;
import cn.com.elrotor.mobile.common.views.marqueeview.Utils;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.api.XhnRmtLeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil;

import java.util.List;

/**
 * @类描述："相政"领袖风采RvAdapter
 */
public class XhnRmtLeaderRvAdapter extends BaseQuickAdapter<XhnRmtLeader, BaseViewHolder> {

    public XhnRmtLeaderRvAdapter(int layoutResId, List<XhnRmtLeader> data, LifecycleOwner lifecycleOwner) {
        super(layoutResId, data);
        FontSizeUtil.Companion companion = FontSizeUtil.Companion;
        companion.observeFontSizeChange(lifecycleOwner, new Observer<Float>() {
            @Override
            public void onChanged(Float fontSize) {
                // A full refresh is needed because every row's text sizes depend on the offset,
                // and convert reapplies them on each bind.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void convert(BaseViewHolder helper, XhnRmtLeader item) {
        // A null item leaves the recycled row showing whatever it last displayed.
        if (item != null) {
            helper.setText(R.id.tv_name, item.getKeywords());
            helper.setText(R.id.tv_desc, item.getPosition());
            helper.f(R.id.leader_ll);
            CommonTools.loadImageSized(mContext,item.getPictureUrl(), (ImageView) helper.getView(R.id.iv_leader),R.mipmap.icon_defult_xz_leader_head,R.mipmap.icon_defult_xz_leader_head);
            List<XhnRmtNewsItem> newsItems = item.getRelated();
            if (newsItems != null && newsItems.size() > 0) {
                // Rows are recycled, so news views from an earlier bind are cleared first; without
                // this, entries would pile up across binds.
                LinearLayout linearLayout = (LinearLayout) helper.getConvertView().findViewById(R.id.ll_news);
                if (linearLayout.getChildCount() > 0) {
                    linearLayout.removeAllViews();
                }
                // Caps the list at two entries; with a single related item the loop runs once.
                for (int i = 0; i < 2 && i < item.getRelated().size(); i++) {
                    // Declared final so the click listener below can capture it.
                    final XhnRmtNewsItem newsItem = item.getRelated().get(i);
                    View itemNewsView = View.inflate(mContext, R.layout.item_xz_leader_news, null);
                    ((TextView) itemNewsView.findViewById(R.id.tv_title)).setText(newsItem.getTitle());
                    
                    TextView titleTextView = itemNewsView.findViewById(R.id.tv_title);
                    // getDimension yields pixels, and the offset is added to that pixel value
                    // before px2sp turns the sum into sp for setTextSize. For example, 30 px plus
                    // an offset of 3 gives 33, which is then converted.
                    float titleSize = ComposeBaseApplication.instance.getResources().getDimension(R.dimen.x15);
                    titleSize += FontSizeUtil.Companion.getFontSizeOffset();
                    titleTextView.setTextSize(Utils.px2sp(ComposeBaseApplication.instance, titleSize));

                    itemNewsView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentUtil.route(mContext, XhnRmtNewsListConverterUtil.INSTANCE.createBaseRouter(newsItem));
                            CommonTools.disableViewBriefly(v);
                        }
                    });
                    // Hides the divider on the last entry shown. That is index 1 when two or more
                    // items exist and index 0 when only one does; with three items, index 1 hides
                    // it even though index 2 is never shown.
                    if (i == 1 || i == item.getRelated().size() - 1) {
                        itemNewsView.findViewById(R.id.leader_bottom_line).setVisibility(View.GONE);
                    }
                    linearLayout.addView(itemNewsView);
                }
            } else {
                // With no related news, views left over from a previously bound leader are removed
                // so the row shows none.
                LinearLayout linearLayout = (LinearLayout) helper.getConvertView().findViewById(R.id.ll_news);
                if (linearLayout.getChildCount() > 0) {
                    linearLayout.removeAllViews();
                }
            }

            // The name uses x15, the description x13 and the more label x11, each plus the same
            // font-size offset as the news titles.
            TextView nameTextView = helper.getView(R.id.tv_name);
            float nameSize = ComposeBaseApplication.instance.getResources().getDimension(R.dimen.x15);
            nameSize += FontSizeUtil.Companion.getFontSizeOffset();
            nameTextView.setTextSize(Utils.px2sp(ComposeBaseApplication.instance, nameSize));

            TextView descTextView = helper.getView(R.id.tv_desc);
            float descSize = ComposeBaseApplication.instance.getResources().getDimension(R.dimen.x13);
            descSize += FontSizeUtil.Companion.getFontSizeOffset();

            descTextView.setTextSize(Utils.px2sp(ComposeBaseApplication.instance, descSize));
            
            TextView moreTextView = helper.getView(R.id.get_more);
            float moreSize = ComposeBaseApplication.instance.getResources().getDimension(R.dimen.x11);
            moreSize += FontSizeUtil.Companion.getFontSizeOffset();
            moreTextView.setTextSize(Utils.px2sp(ComposeBaseApplication.instance, moreSize));
        }

    }

}
