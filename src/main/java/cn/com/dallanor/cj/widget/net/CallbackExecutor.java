/*
 * Hands each command to a Handler on the main looper, so callbacks run in posting order on the UI
 * thread whichever thread calls execute. The single instance is created eagerly when the class
 * loads.
 */
package cn.com.dallanor.cj.widget.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 在主线程执行天气请求的回调
 */
public class CallbackExecutor implements Executor {
    private static final CallbackExecutor instance = new CallbackExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private CallbackExecutor() {
    }

    public static CallbackExecutor getInstance() {
        return instance;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
