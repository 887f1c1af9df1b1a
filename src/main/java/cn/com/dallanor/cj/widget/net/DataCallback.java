package cn.com.dallanor.cj.widget.net;

import java.util.List;

/**
 * 天气数据回调
 *
 * @param <T> 指定返回类型
 */
public interface DataCallback<T> {
    /**
     * 天气请求成功
     *
     * @param data 天气数据
     */
    void onSuccess(List<T> data);

    /**
     * 天气请求失败
     *
     * @param e 请求失败Throwable
     */
    void onError(Throwable e);
}
