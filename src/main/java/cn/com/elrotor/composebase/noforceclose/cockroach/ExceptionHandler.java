/*
 * Abstract crash-handling callbacks: subclasses implement onUncaught, onError and restartApp, and
 * may override onThrowable and onMayBeBlackScreen, which do nothing by default. Callers do not
 * invoke these hooks directly but go through the final wrappers notifyException, handleException
 * and handleUncaughtException. Each wrapper calls one hook inside try/catch and only prints
 * whatever that hook throws. A faulty hook therefore cannot send a second exception back into the
 * crash-handling path that called it.
 */
package cn.com.elrotor.composebase.noforceclose.cockroach;

public abstract class ExceptionHandler {

    /**
     * 当系统抛出异常的时候，如果是线程，会回调此方法
     */
    public abstract void onUncaught(Thread thread, Throwable throwable);

    /**
     * 当程序主线程抛出异常的时候，此方法会被回调
     */
    public abstract void onError(Throwable e);

    /**
     * 这里是你应该做的事情，如果不结束，程序可能不断的回调onError、onUncaught
     */
    public abstract void restartApp();

    /**
     * 发现异常，就通知
     */
    public final void notifyException(Throwable e) {
        // Catching Throwable here also covers Errors raised by the override, so the caller never
        // sees them.
        try {
            onThrowable(e);
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 发现异常，就通知。如果你需要对异常进行打印收集，覆盖此方法
     */
    public void onThrowable(Throwable e) {
    }

    /**
     * 生命周期消息或绘制帧时出现异常，界面可能黑屏。需要时覆盖此方法
     */
    public void onMayBeBlackScreen(Throwable e) {
    }

    public final void reset() {
    }

    /**
     * 主线程异常，交给 onError 处理
     */
    public final void handleException(final Throwable e) {
        try {
            onError(e);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 发现线程异常，进行处理
     */
    public final void handleUncaughtException(Thread thread, Throwable throwable) {
        try {
            onUncaught(thread, throwable);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }
}
