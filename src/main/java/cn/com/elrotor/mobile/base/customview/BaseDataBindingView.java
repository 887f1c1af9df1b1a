/*
 * Contract for data-binding views: a layout id (0 skips binding), a hook run when the root is
 * clicked, and a method that copies a view model into bound fields.
 */
package cn.com.elrotor.mobile.base.customview;

import android.view.View;

import androidx.annotation.LayoutRes;

public interface BaseDataBindingView<S extends BaseViewModel> {
    /**
     * 用于动态设置view布局ID的资源
     * <p>
     * 如果返回0，将不会初始化databinding
     *
     * @return 被设置的layoutId
     */
    @LayoutRes
    int setViewLayoutId();

    void onRootClick(View v);

    /**
     * 数据绑定使用的数据赋值
     * 本质是ViewModel转为本地的属性的ObeserverableField.set()
     *
     * @param viewModel
     */
    void setDataToView(S viewModel);
}
