package cn.com.elrotor.mobile.base.customview;

public interface IView<S extends BaseViewModel> {
    /**
     * 为当前设置一个让外界处理事件的监听器
     *
     * @param listener listener
     */
    void setActionListener(IActionListener listener);

    /**
     * @param viewStyle 设置的样式，integer类型的标识，便于为view的字段设置相关的值
     */
    void setStyle(int viewStyle);

    /**
     * 设置view的相关数据，本质上就是调用setDataToView()来为databinding类型的属性赋值
     *
     * @param viewModel S 对象
     */
    void setData(S viewModel);

}
