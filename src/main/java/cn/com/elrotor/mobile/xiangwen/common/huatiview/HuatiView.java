/*
 * Custom list-item view for a topic that inflates `R.layout.huati_view` and binds a
 * `HuatiViewModel` to it through data binding. `BaseNewsListItemView` provides the `dataBinding`
 * instance used in `setDataToView`.
 */
package cn.com.elrotor.mobile.xiangwen.common.huatiview;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.HuatiViewBinding;

/**
 * 话题View
 */
public class HuatiView extends BaseNewsListItemView<HuatiViewBinding, HuatiViewModel> {
    public HuatiView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.huati_view;
    }

    @Override
    public void setDataToView(HuatiViewModel data) {
        dataBinding.setViewModel(data);
    }

    @Override
    public void onRootClick(View view) {

    }

}
