package cn.com.elrotor.composebase.mvvm.model;

/**
 * 拦截应用全局默认基类(BaseResponse)返回后回调
 */
public interface MvvmNetworkObserver<NETWORK_DATA>{
    /**
     * 错误回调，必须实现
     */
    void onError(ResponseThrowable e);

    /**
     * @param data      接口返回数据
     * @param log       是否记录数据
     */
    void onResult(NETWORK_DATA data,boolean log);
}
