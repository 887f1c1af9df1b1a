/*
 * Binds XZ_leader records into RecyclerView rows: name, description, head image, and up to two
 * news titles inflated into a nested LinearLayout, each opening its route on click. Every text
 * size is a dimension in pixels plus the global sTextSizeProgress value, converted to sp. For
 * example, if x15 resolves to 30 px and the progress is 4, px2sp converts 34 px. The adapter
 * listens to that observable only while attached, so a change rebinds every visible row.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.widget.marqueeview.Utils;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.xhnnews.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LeaderRvAdapter extends BaseQuickAdapter<XZ_leader, BaseViewHolder> {
    public LeaderRvAdapter(int layoutResId, List<XZ_leader> xzleaders) {
        super(layoutResId, xzleaders);
    }

    // The callback is registered on a global observable while the adapter is attached to its RecyclerView.
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        BaseApplication.sTextSizeProgress.addOnPropertyChangedCallback(textSizeCallback);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Unregistering here stops the global observable from holding this adapter after the list
        // is gone.
        BaseApplication.sTextSizeProgress.removeOnPropertyChangedCallback(textSizeCallback);
    }
    // Redraws the list when the text size setting changes
    Observable.OnPropertyChangedCallback textSizeCallback = new Observable.OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Rebinding all rows makes convert recompute each text size from the new progress
            // value.
            notifyDataSetChanged();
        }
    };
    @Override
    protected void convert(BaseViewHolder helper, XZ_leader item) {

        // A null item leaves the row showing whatever it was last bound to.
        if (item != null) {
            helper.setText(R.id.tv_name, item.getKeyWords());
            helper.setText(R.id.tv_desc, item.getAbsContent());

            // The tap is reported through BaseQuickAdapter's child-click listener rather than
            // handled in this adapter.
            helper.addOnClickListener(R.id.leader_ll);

            // The same default head resource is passed for both the placeholder and the fallback.
            CommonTools.loadImage(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.iv_leader), R.mipmap.icon_defult_xz_leader_head,R.mipmap.icon_defult_xz_leader_head);
            if (item.newsList != null && item.newsList.size() > 0) {
                // The full size is passed, so a leader with 5 news items yields items 0 and 1, and
                // one with 1 item yields just that item.
                List<News_list> news_lists = limitNews(item.newsList, item.newsList.size());
                LinearLayout linearLayout = (LinearLayout) helper.getConvertView().findViewById(R.id.ll_news);
                // Rows are recycled, so views added for an earlier leader must be cleared or they
                // would pile up under the new ones.
                if (linearLayout.getChildCount() > 0) {
                    linearLayout.removeAllViews();
                }
                for (int i = 0; i < news_lists.size(); i++) {
                    final News_list newsItem = news_lists.get(i);
                    // Inflated without a parent and attached below, one view per news item.
                    View view = View.inflate(this.mContext, R.layout.item_xz_leader_news, null);
                    ((TextView)view.findViewById(R.id.tv_title)).setText(newsItem.title);
                    ((TextView)view.findViewById(R.id.tv_title)).setTextSize(Utils.px2sp(BaseApplication.INSTANCE,BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x15) + BaseApplication.sTextSizeProgress.get()));
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // The final newsItem captured here ties each click to its own news
                            // route.
                            IntentUtil.navigate(mContext, newsItem.getRouter());
                            CommonTools.setEnableDelay(view);
                        }
                    });

                    linearLayout.addView(view);
                }

            } else {
                // Clearing here keeps a recycled row from showing a previous leader's news when
                // this leader has none.
                LinearLayout linearLayout = (LinearLayout) helper.getConvertView().findViewById(R.id.ll_news);
                if (linearLayout.getChildCount() > 0) {
                    linearLayout.removeAllViews();
                }
            }
            ((TextView) helper.getView(R.id.tv_name)).setTextSize(Utils.px2sp(BaseApplication.INSTANCE,BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x15) + BaseApplication.sTextSizeProgress.get()));
            ((TextView) helper.getView(R.id.tv_desc)).setTextSize(Utils.px2sp(BaseApplication.INSTANCE,BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x13) + BaseApplication.sTextSizeProgress.get()));
            ((TextView) helper.getView(R.id.get_more)).setTextSize(Utils.px2sp(BaseApplication.INSTANCE,BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x11) + BaseApplication.sTextSizeProgress.get()));

        }
    }




    // Keeps at most the first two news items
    private List<News_list> limitNews(List<News_list> newsLists, int size) {
        // Always a new list, so the caller never changes the leader's own newsList; the size
        // argument picks the branch, while the else loop uses the list's real length.
        List<News_list> resultList = new ArrayList<>();
        if (size > 2) {
            resultList.add(newsLists.get(0));
            resultList.add(newsLists.get(1));
        } else {
            for (int i = 0; i< newsLists.size(); i++) {
                resultList.add(newsLists.get(i));
            }
        }

        return resultList;
    }
}
