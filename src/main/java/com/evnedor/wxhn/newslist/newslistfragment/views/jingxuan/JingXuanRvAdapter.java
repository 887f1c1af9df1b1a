/*
 * Adapts News_list rows for a BaseQuickAdapter, filling each row with a title, a channel-entry
 * label, a flag for the video_play view and a background picture. While attached to a RecyclerView
 * it watches the shared sTextSizeProgress observable and redraws every row on change, which
 * re-runs convert and recomputes the title size.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.jingxuan;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.widget.marqueeview.Utils;
import cn.com.elrotor.mobile.common.db.tables.News_list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnedor.wxhn.newslist.R;

import java.util.List;

public class JingXuanRvAdapter extends BaseQuickAdapter<News_list, BaseViewHolder> {

    public JingXuanRvAdapter(int layoutResId, List<News_list> content) {
        super(layoutResId, content);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Listen to the global text size only while attached to a RecyclerView.
        BaseApplication.sTextSizeProgress.addOnPropertyChangedCallback(textSizeCallback);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Removed before super so the static observable stops calling this adapter once it leaves
        // its RecyclerView; removal needs the same callback instance that was added, which is why
        // it is held in a field.
        BaseApplication.sTextSizeProgress.removeOnPropertyChangedCallback(textSizeCallback);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    // 监听字体大小改变
    Observable.OnPropertyChangedCallback textSizeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            notifyDataSetChanged();
        }
    };

    @Override
    protected void convert(BaseViewHolder helper, News_list item) {
        helper.a(R.id.jingxuan_title_tv, item.title);
        // Wraps ClassCn in fixed text, e.g. ClassCn 体育 gives 进入体育频道.
        helper.a(R.id.channel_name_tv, "进入" + item.ClassCn + "频道");

        TextView bingTextView = (TextView) helper.c(R.id.jingxuan_title_tv);
        // The size comes from the x14 dimension in pixels combined with sTextSizeProgress,
        // converted to sp on every bind.
        bingTextView.setTextSize(Utils.px2sp(BaseApplication.INSTANCE, BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x14) + BaseApplication.sTextSizeProgress.a()));

        // The flag is true only when IsAtlas is 14 or 21; a value of 3 gives false.
        helper.b(R.id.video_play, item.IsAtlas == 14 || item.IsAtlas == 21);
        helper.a(R.id.channel_ll);

        CommonTools.loadImageWithoutCenterCrop(this.z, item.pic, (ImageView) helper.c(R.id.jingxuan_bg), R.drawable.default_pic, R.drawable.default_pic);
    }
}
