/*
 * Data-bound list item for an activity search result: it shows the model, sets the status badge,
 * reports an analytics event on a root tap and posts a JumpToActivityEvent when the jump button is
 * tapped.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchActivityViewBinding;

public class ActivityView extends BaseCustomView<SearchActivityViewBinding, ActivityViewModel> {
    public ActivityView(Context context) {
        super(context, false);
    }

    @Override
    public void onRootClick(View view) {
        // Sends the model's eventId to the Umeng analytics instance.
        SPIInstance.INSTANCE.getUmeng().onEvent(ComposeBaseApplication.instance,viewModel.eventId);
    }


    @Override
    public int setViewLayoutId() {
        return R.layout.search_activity_view;
    }

    @Override
    public void setDataToView(ActivityViewModel data) {
        dataBinding.setViewModel(data);
        // The listener is set again on each bind; the posted event carries no fields, so it does
        // not say which item was tapped.
        dataBinding.jumpButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getDefault().post(new JumpToActivityEvent(0));
            }
        });
        // Status 1 shows the ongoing image; any other value, including 0, shows the stopped one.
        dataBinding.activityStatus.setImageResource(data.status==(1)?R.mipmap.activity_ongoing:R.mipmap.activity_stopped);
    }

    public ActivityView(Context context, boolean flag) {
        super(context, flag);
    }
}
