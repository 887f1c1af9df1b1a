/*
 * Binds WitnessManageItemViewModel rows into the item_witness_manage_video layout. Each bind fills
 * the text fields, loads a rounded thumbnail when a picture URL exists, and shows the play icon
 * only for rows that have a video. The checkbox listener writes the new state back into the row's
 * model and posts a WitnessManageCheckBoxEvent on RxBus. Other code therefore learns about
 * selection changes through that event rather than through a direct call.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.manage.item;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.common.rxbusevent.WitnessManageCheckBoxEvent;
import cn.com.elrotor.mobile.xhnmedia.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WitnessManageVideoItemAdapter extends BaseQuickAdapter<WitnessManageItemViewModel, BaseViewHolder> {

    /**
     * Copied unchanged into every WitnessManageCheckBoxEvent this adapter posts.
     */
    private int checkEventType;

    public WitnessManageVideoItemAdapter( int checkEventType,List<WitnessManageItemViewModel> models) {
        super(R.layout.item_witness_manage_video, models);
        this.checkEventType = checkEventType;
    }


    @Override
    protected void convert(BaseViewHolder helper, WitnessManageItemViewModel item) {

        helper.setText(R.id.tv_title_item_witness_manage, item.title);
        helper.setText(R.id.tv_class_item_witness_manage, item.className);
        helper.setText(R.id.tv_time_item_witness_manage, item.addTime);
        if (TextUtils.isEmpty(item.picture) == false) {
            ImageView iv = (ImageView) helper.getView(R.id.iv_item_witness_manage);
            CommonTools.loadImageWithRound(iv.getContext(), item.picture, iv, R.drawable.default_pic, R.drawable.default_pic, iv.getResources().getDimensionPixelOffset(R.dimen.x5));
        }
        if (TextUtils.isEmpty(item.video) == false) {
            helper.setVisible(R.id.iv_item_witness_manage_play, true);
            // Registers the play icon with the adapter's child-click handling; rows without a
            // video get no registration here.
            helper.addOnClickListener(R.id.iv_item_witness_manage_play);
        } else {
            helper.setVisible(R.id.iv_item_witness_manage_play, false);
        }
        // The old listener is cleared and the checked state is set before the new listener is
        // attached, so binding a recycled row does not post an event for the old listener.
        helper.setOnCheckedChangeListener(R.id.cb_item_witness_manage, null);
        helper.setChecked(R.id.cb_item_witness_manage, item.checked);
        // The row's model is stored as the checkbox tag, and the listener reads it back from
        // there.
        helper.itemView.findViewById(R.id.cb_item_witness_manage).setTag(item);
        helper.setOnCheckedChangeListener(R.id.cb_item_witness_manage, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Setting checked on the shared model is what code that scans these models, such
                // as a checked count, will see.
                WitnessManageItemViewModel itemViewModel = (WitnessManageItemViewModel) buttonView.getTag();
                itemViewModel.checked = isChecked;
                // The event carries only the type and the new state, not which row changed.
                RxBus.getDefault().post(new WitnessManageCheckBoxEvent(checkEventType,isChecked));
            }
        });
    }

}
