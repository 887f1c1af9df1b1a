/*
 * Binds rows of the show list, which carry a title, an image, and, for some types, a bottom bar
 * with the view count, the like count and a video marker. While the adapter is attached to a
 * RecyclerView, it listens to the global text-size value and rebinds all rows when it changes, so
 * the title size follows it. increaseViews and updateZan patch one on-screen row in place from its
 * item view, without a full rebind. The like container's click goes out through the base adapter's
 * child-click listener.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.marqueeview.Utils;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean;
import cn.com.elrotor.mobile.xhnnews.xiangying.model.XiangYingShowMode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class XYShowRvAdapter extends BaseQuickAdapter<XiangYingShowBean.XYShowDataBean.XYShowValue, BaseViewHolder> {

    /**
     * Any change to the text-size value redraws all rows so convert applies the new title size.
     */
    Observable.OnPropertyChangedCallback fontSizeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            notifyDataSetChanged();
        }
    };

    public XYShowRvAdapter(int layoutResId, List<XiangYingShowBean.XYShowDataBean.XYShowValue> data) {
        super(layoutResId, data);
    }

    //设置字体大小监听
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The callback is added here and removed in onDetachedFromRecyclerView, so the shared
        // observable holds the adapter only while it is attached.
        BaseApplication.sTextSizeProgress.addOnPropertyChangedCallback(fontSizeCallback);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        BaseApplication.sTextSizeProgress.removeOnPropertyChangedCallback(fontSizeCallback);
    }

    @Override
    protected void convert(BaseViewHolder helper, XiangYingShowBean.XYShowDataBean.XYShowValue item) {
        helper.setText(R.id.xiangying_show_item_title, item.getTitle());
        // isAtlas must be a numeric string; anything else makes Integer.parseInt throw while the
        // row is bound.
        int i = Integer.parseInt(item.getIsAtlas());
        // Types 1, 3, 6 and 7 hide the bottom bar; all others show it. In BaseViewHolder,
        // setGone(id, true) means visible and false means gone.
        if (i != 1 && i != 3 && i != 6 && i !=7) {
            helper.setGone(R.id.xiangying_show_item_bottom_divider, true);
            helper.setGone(R.id.xiangying_show_item_bottom, true);
            //浏览量与浏览量图片
            if (TextUtils.isEmpty(item.getVhits()) || item.getVhits().equals("0")) {
                helper.setGone(R.id.ll_xiangying_show_item_views, false);
            } else {
                helper.setText(R.id.xiangying_show_item_views, item.getVhits());
                helper.setGone(R.id.ll_xiangying_show_item_views, true);
            }
            //点赞
            helper.setText(R.id.xiangying_show_item_zan, item.getSupport());
            // The liked state is looked up by the numeric item ID, so ID must parse as an integer.
            if (XiangYingShowMode.Companion.isZan(mContext,Integer.valueOf(item.getID()))) {
                helper.setImageResource(R.id.xiangying_show_item_zan_img, R.mipmap.icon_xw_zan_focus);
            } else {
                helper.setImageResource(R.id.xiangying_show_item_zan_img, R.mipmap.icon_xw_zan_normal);
            }
            // Type 14 falls into this branch because it is not in the excluded set, so only it
            // shows the play icon.
            if (i == 14) {//视频新闻
                helper.setGone(R.id.iv_video_play, true);
            } else {
                helper.setGone(R.id.iv_video_play, false);
            }
        } else {
            helper.setGone(R.id.xiangying_show_item_bottom_divider, false);
            helper.setGone(R.id.xiangying_show_item_bottom, false);//隐藏底部浏览数与点赞
        }
        helper.addOnClickListener(R.id.xiangying_show_item_zan_ll);
        //设置文字大小
        TextView textView = helper.getView(R.id.xiangying_show_item_title);
        // The size is the x14 dimension in pixels plus the global progress value, converted to sp
        // by px2sp, so raising the progress enlarges every title by the same pixel amount.
        textView.setTextSize(Utils.px2sp(BaseApplication.INSTANCE, BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x14) + BaseApplication.sTextSizeProgress.get()));
        //加载图片
        CommonTools.loadImage(mContext, item.getPicUrl(), helper.getView(R.id.xiangying_show_item_iv), R.drawable.default_pic, cn.com.elrotor.mobile.common.R.drawable.default_pic);
    }

    /*增加浏览量*/
    public void increaseViews(int position, String vhits, View convertView) {
        // The count grows only when vhits is numeric, the view exists, and the bottom bar is
        // visible. For example, "41" becomes "42" and is written to both mData and the label, so a
        // later rebind keeps it.
        boolean isNumber = Tools.isNumber(vhits);
        if (convertView == null) {
            return;
        }
        // Wraps the given row view so its helpers can set text; it does not look the row up by
        // position.
        BaseViewHolder baseViewHolder = createBaseViewHolder(convertView);
        /*浏览量是数字,convertView不为空,convertView显示浏览量一项时做浏览量+1处理*/
        RelativeLayout relativeLayout = convertView.findViewById(R.id.xiangying_show_item_bottom);
        if (isNumber && convertView != null && relativeLayout.getVisibility() == View.VISIBLE) {
            String new_vhits = String.valueOf(Long.valueOf(vhits) + 1);
            mData.get(position).setVhits(new_vhits);
            baseViewHolder.setText(R.id.xiangying_show_item_views, new_vhits);
        }
    }

    /**
     * Sets the count text and the liked icon on the given view only; mData is not changed here, so
     * the next convert shows the item's stored support value.
     */
    public void updateZan(String supportCount, View convertView) {
        /*点赞量不为空,同时convertView不为空*/
        if (!TextUtils.isEmpty(supportCount) && convertView != null) {
            BaseViewHolder baseViewHolder = createBaseViewHolder(convertView);
            baseViewHolder.setText(R.id.xiangying_show_item_zan, supportCount);
            baseViewHolder.setImageResource(R.id.xiangying_show_item_zan_img, R.mipmap.icon_xw_zan_focus);
        }
    }
}
