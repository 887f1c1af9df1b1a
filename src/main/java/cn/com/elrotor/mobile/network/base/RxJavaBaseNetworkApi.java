/*
 * Builds a Gson-based Retrofit for RxJava calls next to the Retrofit the superclass provides, and
 * joins the two behind one dynamic proxy per service interface. The constructor calls the
 * overridable buildClient, getBaseUrl and getErrorHandler, so in a subclass these run before that
 * subclass's own field initializers. getErrorHandler returns null unless it is overridden, and its
 * result goes to the RxJava call adapter factory.
 */
package cn.com.elrotor.mobile.network.base;

import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi;

import com.hjq.gson.factory.GsonFactory;

import io.reactivex.functions.Function;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import kotlin.coroutines.Continuation;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RxJavaBaseNetworkApi extends KotlinCoroutineBaseNetworkApi {
    public Retrofit retrofit2;

    public RxJavaBaseNetworkApi() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .client(buildClient())
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()));

        final Function errorHandler = getErrorHandler();
        retrofitBuilder.addCallAdapterFactory(VocRxJava2CallAdapterFactory.create(errorHandler));
        retrofit2 = retrofitBuilder.build();
    }

    public <T> Function<T, T> getErrorHandler() {
        return null;
    }

    /**
     * One interface may mix suspend calls (answered as NetworkResponse through the Moshi retrofit of the
     * super class) and RxJava calls (through retrofit2): each method goes to the retrofit that serves it.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T createService(Class<T> service) {
        // Both services are created once per createService call, and the proxy only chooses
        // between them on each invocation.
        final T coroutineService = getRetrofit().create(service);
        final T rxService = retrofit2.create(service);
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    // Object methods such as toString and equals go straight to the RxJava
                    // service.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(rxService, args);
                    }
                    Object target = isSuspend(method) ? coroutineService : rxService;
                    try {
                        return method.invoke(target, args);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        // Unwrapping rethrows the service's own exception instead of the
                        // reflection wrapper.
                        throw e.getCause();
                    }
                });
    }

    /**
     * Kotlin compiles a suspend function with a trailing Continuation parameter, and that
     * parameter marks coroutine methods; a method with no parameters is never treated as suspend.
     */
    private static boolean isSuspend(Method method) {
        Class<?>[] types = method.getParameterTypes();
        return types.length > 0 && types[types.length - 1] == Continuation.class;
    }
}
