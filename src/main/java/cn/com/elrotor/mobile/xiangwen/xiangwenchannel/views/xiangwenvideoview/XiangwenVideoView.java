/*
 * Shows one list item with two video cards and routes taps from it. setDataToView gives the model
 * to the layout binding and puts one shared listener on both cards, which tells them apart by view
 * id and opens the tapped entry's router target. A tap on the rest of the item reaches
 * onRootClick, which opens a column route keyed by parentId.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenvideoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwTousuVideoBinding;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Only a Context constructor exists, so this view is built in code rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class XiangwenVideoView extends BaseNewsListItemView<ItemXwTousuVideoBinding, XiangWenVideoViewModel> {
    public XiangwenVideoView(Context context) {
        super(context, false);
    }

    @Override
    public void onRootClick(View view) {
        // Both extras are fixed at tap time: ParentID comes from the bound model, and ParentName
        // is a constant label.
        ARouter.getInstance().build("/xhnnews/cloumn/first")
                .withString("ParentID", viewModel.parentId).withString("ParentName", "视频投诉").navigation();
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_xw_tousu_video;
    }

    @Override
    public void setDataToView(XiangWenVideoViewModel dataObj) {
        dataBinding.setViewModel(dataObj);
        dataBinding.video1Cardview.setOnClickListener(clickListener);
        dataBinding.video2Cardview.setOnClickListener(clickListener);
    }

    //视频卡片点击事件
    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tapped card's entry must be non-null, since getRouter is called on it without a
            // check.
            if (R.id.video1_cardview == view.getId()) {
                IntentUtil.navigate(getContext(), (viewModel.video1).getRouter());
            } else if (R.id.video2_cardview == view.getId()) {
                IntentUtil.navigate(getContext(), (viewModel.video2).getRouter());
            }
            CommonTools.setEnableDelay(view);

        }
    };
}
