/*
 * Runs a callback on the Android main thread either once after a delay or repeatedly at a fixed
 * period, using RxJava timers. Both start methods keep their subscription in the single disposable
 * field. A later start overwrites that handle, so dispose() only cancels the timer started most
 * recently.
 */
package cn.com.elrotor.mobile.wxhn.welcome;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimer {
    /**
     * 结果回调
     */
    public interface RxAction {
        /**
         * Receives the emitted count: always 0 from startTimer, and 0, 1, 2 and so on from
         * startInterval.
         */
        void onTick(long tick);
    }

    private Disposable disposable;


    /**
     * milliseconds毫秒后执行next操作
     */
    public void startTimer(long milliseconds, final RxAction callback) {

        // Observable.timer emits one 0L after the delay and then completes; observeOn moves the
        // callback onto the main thread.
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // A null callback is allowed; the timer still runs and completes.
                        if (callback != null) {
                            callback.onTick(aLong);
                        }
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dispose();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Called before any emission, so the handle is stored before onNext can
                        // run.
                        disposable = d;
                    }
                });
    }

    /**
     * 每隔milliseconds毫秒后执行next操作
     */
    public void startInterval(long initialDelay, long milliseconds, final RxAction callback) {
        // Interval never completes on its own. With initialDelay 0 and milliseconds 1000, ticks 0,
        // 1 and 2 arrive at about 0, 1000 and 2000 ms, and ticks keep coming until dispose() is
        // called.
        Observable.interval(initialDelay,milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (callback != null) {
                            callback.onTick(aLong);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 取消订阅
     */
    public void dispose() {
        // The null check covers dispose() before any start, and the isDisposed check makes
        // repeated calls do nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
