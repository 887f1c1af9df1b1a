/*
 * Binds home-list items: an optional tag image, an abstract split into its first character and the
 * rest, and a main picture. Both abstract parts take their sizes from the global text-size value.
 * While the adapter is attached to a RecyclerView, a callback on that value rebinds all rows so
 * the sizes update.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.adapter;

import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.widget.marqueeview.Utils;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_item;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class XiangYingRvAdapter extends BaseQuickAdapter<XY_home_item, BaseViewHolder> {
    public XiangYingRvAdapter(int layoutResId, List<XY_home_item> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XY_home_item item) {
        //标签图片
        if (item.getTagPic() != null && !(item.getTagPic().isEmpty())) {
            // The tag view is shown only when the tag URL is non-null and non-empty; otherwise it
            // is gone, so recycled rows do not keep an old tag.
            helper.setGone(R.id.fragment_xiangying_tag,true);
            CommonTools.loadImage(mContext,item.getTagPic(),helper.getView(R.id.fragment_xiangying_tag));
        }else{
            helper.setGone(R.id.fragment_xiangying_tag,false);
        }
        // 拆分摘要：首字单独显示，其余部分另行显示
        String abs = item.getAbsContent();
        // For example, "Hello" shows "H" and "ello". A one-character abstract goes wholly into the
        // second view, and an empty one leaves both blank. The abstract must not be null.
        if(abs.length() >= 2){
            helper.setText(R.id.fragment_xiangying_item_abs0, abs.substring(0, 1));
            helper.setText(R.id.fragment_xiangying_item_abs1, abs.substring(1, abs.length()));
        } else {
            helper.setText(R.id.fragment_xiangying_item_abs0, "");
            helper.setText(R.id.fragment_xiangying_item_abs1, abs);
        }
        //设置字体大小
        TextView item_abs0 = helper.getView(R.id.fragment_xiangying_item_abs0);
        // The first character uses the larger x18 base and the rest uses x12. The same pixel
        // progress is added to each before px2sp, so both grow by equal pixel amounts.
        item_abs0.setTextSize(Utils.px2sp(BaseApplication.INSTANCE,BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x18)+BaseApplication.sTextSizeProgress.get()));
        TextView item_abs1 = helper.getView(R.id.fragment_xiangying_item_abs1);
        item_abs1.setTextSize(Utils.px2sp(BaseApplication.INSTANCE,BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x12)+BaseApplication.sTextSizeProgress.get()));

        CommonTools.loadImage(mContext,item.getPicUrl(),helper.getView(R.id.fragment_xiangying_item_img),R.drawable.default_pic, R.drawable.default_pic);
    }

    //设置字体大小监听
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Added on attach and removed on detach, so the shared text-size observable holds this
        // adapter only while it is in use.
        BaseApplication.sTextSizeProgress.addOnPropertyChangedCallback(fontSizeCallback);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        BaseApplication.sTextSizeProgress.removeOnPropertyChangedCallback(fontSizeCallback);
    }

    /*字体大小监听  提取成一个属性值   在构造方法中进行监听*/
    Observable.OnPropertyChangedCallback fontSizeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            notifyDataSetChanged();
        }
    };

}
