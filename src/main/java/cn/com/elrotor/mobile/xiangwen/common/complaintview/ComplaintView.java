/*
 * Custom view for one complaint item. It inflates complaint_view and passes its ComplaintViewModel
 * to the data binding. A click on the root either shows a toast while the item is under review or
 * opens the complaint detail through the XiangWen service.
 */
package cn.com.elrotor.mobile.xiangwen.common.complaintview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.services.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.common.databinding.ComplaintViewBinding;

public class ComplaintView extends BaseCustomView<ComplaintViewBinding, ComplaintViewModel> {


    public ComplaintView(Context context) {
        super(context);
    }

    @Override
    
    public void onRootClick(View v) {
        // 状态为 "0" 表示仍在审核中，不允许查看详情
        if (!TextUtils.isEmpty(viewModel.status) && "0".equals(viewModel.status)) {
            MyToast.INSTANCE.show(getContext(), "您发布的内容因处于审核中，请您在审核通过后再查看");
        } else {
            // data is sent as its toString() text, so it must be non-null here. id, title and type
            // are passed on unchanged.
            VocServiceLoader.load(XiangWenService.class).startComplaintDetail(viewModel.id, viewModel.title, viewModel.type, viewModel.data.toString());

        }

    }

    @Override
    public int setViewLayoutId() {
        return R.layout.complaint_view;
    }

    @Override
    public void setDataToView(ComplaintViewModel data) {
        // Sets the layout's viewModel binding variable so the layout's expressions read from this
        // model.
        dataBinding.setViewModel(data);
    }

    public ComplaintView(Context context, int type) {
        super(context);
    }
}
