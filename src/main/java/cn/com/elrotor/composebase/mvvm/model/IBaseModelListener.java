package cn.com.elrotor.composebase.mvvm.model;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 数据加载监听接口
 */
public interface IBaseModelListener<RESULT_DATA> {

    /**
     * 加载数据成功
     *
     * @param model            数据加载仓库(接口等)
     * @param networkData      响应数据
     * @param pagingResult    paging数据
     */
    void onLoadFinish(@Nullable MvvmBaseModel<?, ?> model, @Nullable RESULT_DATA networkData, PagingResult... pagingResult);

    /**
     * 数据加载失败
     *
     * @param model           数据加载仓库(接口等)
     * @param err             error info
     * @param pagingResult    paging数据
     */
    void onLoadFail(@Nullable MvvmBaseModel<?, ?> model, @Nullable VocBaseResponse err, PagingResult... pagingResult);

}
