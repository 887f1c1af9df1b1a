/*
 * Decorates a Retrofit CallAdapter. responseType passes straight through to the wrapped adapter,
 * while adapt first lets that adapter build the result and then runs the transformer on it.
 */
package cn.com.elrotor.mobile.network.base;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * 包装 RxJava2CallAdapterFactory 里的 CallAdapter，
 * 在 adapt 之后再对结果应用变换，变换失败时返回原结果
 */
public class CallAdapterFactory<R, W> implements  CallAdapter<R, W> {
    private CallAdapter<R, W> delegate;

    private Function<W, W> transformer;

    private CallAdapterFactory(@NonNull CallAdapter<R, W> delegate, @NonNull Function<W, W> transformer) {
        this.delegate = delegate;
        this.transformer = transformer;
    }

    @Override
    public Type responseType() {
        return delegate.responseType();
    }
    public static <R, W> CallAdapterFactory<R, W> wrap(@NonNull CallAdapter<R, W> delegate, @NonNull Function<W, W> transformer) {
        return new CallAdapterFactory<>(delegate, transformer);
    }

    @Override
    public W adapt(Call<R> call) {

        W adapted = delegate.adapt(call);
        // If the transformer throws, the stack trace is printed and the untransformed adapter
        // result is returned, so the call still works without the extra steps.
        try {
            return transformer.apply(adapted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adapted;
    }
}
