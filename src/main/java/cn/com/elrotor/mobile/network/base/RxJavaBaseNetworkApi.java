package cn.com.elrotor.mobile.network.base;

import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi;

import com.hjq.gson.factory.GsonFactory;

import io.reactivex.functions.Function;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RxJavaBaseNetworkApi extends KotlinCoroutineBaseNetworkApi {
    public Retrofit retrofit2;

    public RxJavaBaseNetworkApi() {
        // buildClient() and baseUrl are read during construction.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .client(buildClient())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()));

        // This override runs inside the constructor, before subclass fields are set. The default
        // null is passed to the adapter factory as it is.
        final Function errorHandler = getErrorHandler();
        retrofitBuilder.addCallAdapterFactory(new VocRxJava2CallAdapterFactory(errorHandler));
        retrofit2 = retrofitBuilder.build();
    }

    public <T> Function<T, T> getErrorHandler() {
        return null;
    }
}
