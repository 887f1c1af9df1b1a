/*
 * A list row that ignores its view model and binds no data, showing only its fixed layout. When
 * tapped, it loads the XiangWenService through VocServiceLoader and calls its initialize method.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.gotocomplaint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.autoservice.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.XiangwenChannelListItemGoToComplaintBinding;

@SuppressLint("ViewConstructor")
public class GoToComplaintView extends BaseNewsListItemView<XiangwenChannelListItemGoToComplaintBinding, BaseViewModel> {
    public GoToComplaintView(Context context) {
        // The false second argument is shared with the load-more and title rows. The reply and
        // headline cards use the one-argument base constructor instead.
        super(context, false);
    }

    @Override
    public void onRootClick(View v) {
        final XiangWenService xiangWenService = VocServiceLoader.load(XiangWenService.class);
        // A null result from the loader is checked, so in that case the tap does nothing.
        if (xiangWenService != null) {
            xiangWenService.initialize();
        }
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.xiangwen_channel_list_item_go_to_complaint;
    }


    @Override
    public void setDataToView(BaseViewModel viewModel) {

    }
}
