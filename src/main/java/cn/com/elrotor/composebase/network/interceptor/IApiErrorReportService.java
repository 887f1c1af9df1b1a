package cn.com.elrotor.composebase.network.interceptor;

import org.jetbrains.annotations.Nullable;

/**
 * All four arguments may be null.
 */
public interface IApiErrorReportService {

    /**
     * 上报网络错误
     * @param host
     * @param pathList
     * @param method
     * @param body
     */
    void report(@Nullable String host,@Nullable Object pathList,@Nullable Object method,@Nullable Object body);

}
