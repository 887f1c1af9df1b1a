/*
 * A Retrofit call adapter factory that delegates to RxJava2CallAdapterFactory. For Observable and
 * Flowable return types it wraps the adapter so that each stream subscribes on the io scheduler,
 * delivers on the Android main thread, applies the mapper and routes errors to HttpErrorHandler.
 * BaseNetworkApi.createApi builds it with the subclass's response transformer.
 */
package cn.com.elrotor.mobile.network.base;

import androidx.annotation.NonNull;

import cn.com.elrotor.mobile.network.errorhandler.HttpErrorHandler;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 统一 Observable / Flowable 的线程调度、结果变换和网络异常处理
 */

public class VocRxJava2CallAdapterFactory extends CallAdapter.Factory {
    //Rxjava回调工厂
    private CallAdapter.Factory rxFactory;

    /**
     * This raw Function is applied to every emitted item; when it is null, the map step is
     * skipped.
     */
    Function mapper;

    private VocRxJava2CallAdapterFactory(Function mapper) {
        this.mapper = mapper;
        rxFactory = RxJava2CallAdapterFactory.create();
    }

    public static VocRxJava2CallAdapterFactory create(Function mapper) {
        return new VocRxJava2CallAdapterFactory(mapper);
    }

    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit
            retrofit) {
        //获取 RxJava2 的 CallAdapter
        CallAdapter callAdapter = rxFactory.get(returnType, annotations, retrofit);
        Class<?> rawType = CallAdapter.Factory.getRawType(returnType);
        if (callAdapter != null) {
            if (rawType == Observable.class) {
                return CallAdapterFactory.wrap(callAdapter, new Function<Observable<?>, Observable<?>>() {
                    @Override
                    public Observable<?> apply(@NonNull Observable<?> upstream) throws Exception {
                        Observable<?> observable = upstream
                                //设置被观察事件发生在哪个线程
                                .subscribeOn(Schedulers.io())
                                // 切换到Android主线程，把获取的数据发送给下游执行响应操作
                                .observeOn(AndroidSchedulers.mainThread());
                        // map runs after observeOn, so the mapper executes on the main thread.
                        // Because onErrorResumeNext comes last, exceptions thrown by the mapper
                        // also go to HttpErrorHandler.
                        if (mapper != null) {
                            return observable.map(mapper).onErrorResumeNext(new HttpErrorHandler());
                        } else {
                            return observable.onErrorResumeNext(new HttpErrorHandler());
                        }
                    }
                });
            }
            // This is the same chain as the Observable branch, applied to Flowable return types.
            if (rawType == Flowable.class) {
                return CallAdapterFactory.wrap(callAdapter, new Function<Flowable<?>, Flowable<?>>() {
                    @Override
                    public Flowable<?> apply(@NonNull Flowable<?> upstream) throws Exception {
                        Flowable<?> flowable = upstream
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                        if (mapper != null) {
                            return flowable.map(mapper).onErrorResumeNext(new HttpErrorHandler());
                        } else {
                            return flowable.onErrorResumeNext(new HttpErrorHandler());
                        }
                    }
                });
            }
        }
        // Single, Maybe and Completable adapters reach this line unwrapped, with no scheduler
        // switch and no error handling.
        return callAdapter;
    }
}
