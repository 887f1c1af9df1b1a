/*
 * Serves as an RxJava Function from Throwable to Observable, so it can stand where a failing
 * stream is swapped for another. The stream it returns emits nothing and fails at once with the
 * mapped throwable.
 */
package cn.com.elrotor.mobile.network.errorhandler;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Turns any error of a request into the app's ResponeThrowable (see {@link ExceptionHandle#handle}).
 */
public class HttpErrorHandler<T> implements Function<Throwable, Observable<T>> {
    @Override
    public Observable<T> apply(Throwable throwable) throws Exception {
        return Observable.error(ExceptionHandle.handle(throwable));
    }
}
