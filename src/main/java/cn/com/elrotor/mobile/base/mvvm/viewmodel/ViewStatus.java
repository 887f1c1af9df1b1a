package cn.com.elrotor.mobile.base.mvvm.viewmodel;

/**
 * 用于公共View控制状态控制的数据结构
 */
public enum ViewStatus {
    /**
     * Shown before the first result arrives.
     */
    LOADING, //正在获取数据
    EMPTY, //没有数据
    SHOW_CONTENT, //有数据
    NO_MORE_DATA, //没有更多数据
    REFRESH_ERROR, //刷新错误
    LOAD_MORE_FAILED; //加载错误
}
