/*
 * install makes two hooks once per process: the default uncaught-exception handler, and, through
 * reflection, the callback of ActivityThread's mH handler. The callback runs lifecycle messages
 * itself inside try/catch and returns true, so the handler does not run them again. When the main
 * thread dies, the default handler enters safeMode, which loops forever and never returns. If
 * sExceptionHandler is null, exceptions are only recorded in crashed.
 */
package cn.com.elrotor.composebase.noforceclose.cockroach;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import cn.com.elrotor.composebase.noforceclose.cockroach.compat.ActivityKillerV15_V20;
import cn.com.elrotor.composebase.noforceclose.cockroach.compat.ActivityKillerV21_V23;
import cn.com.elrotor.composebase.noforceclose.cockroach.compat.ActivityKillerV28;
import cn.com.elrotor.composebase.noforceclose.cockroach.compat.IActivityKiller;

/**
 * Keeps the app alive after uncaught exceptions. A crash on a worker thread is reported to the
 * handler; a crash on the main thread puts the main looper into a safe mode that keeps looping and
 * reports each further exception. Failures of activity lifecycle messages finish that activity
 * (IActivityKiller) instead of killing the process, and are reported as a possible black screen.
 */
public final class Cockroach {

    // ActivityThread.H message codes
    private static final int LAUNCH_ACTIVITY = 100;
    /**
     * From Android 9 on, lifecycle steps arrive as EXECUTE_TRANSACTION, which is why it shares the
     * launch branch below.
     */
    private static final int PAUSE_ACTIVITY = 101;
    private static final int PAUSE_ACTIVITY_FINISHING = 102;
    private static final int RESUME_ACTIVITY = 107;
    private static final int EXECUTE_TRANSACTION = 159;

    /** Set once any uncaught exception has been seen in this process. */
    public static volatile boolean crashed = false;

    private static ExceptionHandler sExceptionHandler;
    private static IActivityKiller sActivityKiller;
    /**
     * Read and written only inside the synchronized install, so a second install returns without
     * changing the handler.
     */
    private static boolean sInstalled = false;
    private static boolean sIsSafeMode = false;

    private Cockroach() {
    }

    public static synchronized void install(Context context, ExceptionHandler exceptionHandler) {
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        sExceptionHandler = exceptionHandler;
        initActivityKiller();
        // Runs on the thread that crashed. A worker thread simply ends after the report, because
        // this handler does not end the process.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            crashed = true;
            if (sExceptionHandler != null) {
                sExceptionHandler.notifyException(throwable);
                sExceptionHandler.handleUncaughtException(thread, throwable);
            }
            if (thread == Looper.getMainLooper().getThread()) {
                isChoreographerException(throwable);
                // Called on the main thread from inside the handler, so the handler never returns
                // there and the main thread keeps processing messages.
                safeMode();
            }
        });
    }

    /**
     * Replaces ActivityThread's handler callback so a failing lifecycle message finishes its
     * activity. Where the hidden fields can't be reached, this step is skipped.
     */
    private static void initActivityKiller() {
        // Chooses the killer by SDK level. The V21_V23 class serves every level from 21 up to 27.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            sActivityKiller = new ActivityKillerV28();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sActivityKiller = new ActivityKillerV21_V23();
        } else {
            sActivityKiller = new ActivityKillerV15_V20();
        }
        try {
            // If any of these hidden lookups fails, the exception is printed and only the
            // uncaught-exception hook stays in place.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            Object activityThread = currentActivityThread.invoke(null);
            Field mhField = activityThreadClass.getDeclaredField("mH");
            mhField.setAccessible(true);
            final Handler mhHandler = (Handler) mhField.get(activityThread);
            Field callbackField = Handler.class.getDeclaredField("mCallback");
            callbackField.setAccessible(true);
            callbackField.set(mhHandler, (Handler.Callback) msg -> handleLifecycleMessage(mhHandler, msg));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static boolean handleLifecycleMessage(Handler mhHandler, Message msg) {
        switch (msg.what) {
            case EXECUTE_TRANSACTION:
            case LAUNCH_ACTIVITY:
                try {
                    // Handler.dispatchMessage skips handleMessage when the callback returns true,
                    // so the callback calls it here to do the normal work inside the try.
                    mhHandler.handleMessage(msg);
                } catch (Throwable throwable) {
                    // The killer finishes the activity named by this message instead of letting
                    // the exception reach the looper.
                    sActivityKiller.finishLaunchActivity(msg);
                    notifyLifecycleException(throwable);
                }
                return true;
            case RESUME_ACTIVITY:
                try {
                    mhHandler.handleMessage(msg);
                } catch (Throwable throwable) {
                    sActivityKiller.finishResumeActivity(msg);
                    notifyLifecycleException(throwable);
                }
                return true;
            case PAUSE_ACTIVITY_FINISHING:
                try {
                    mhHandler.handleMessage(msg);
                } catch (Throwable throwable) {
                    sActivityKiller.finishPauseFinishingActivity(msg);
                    notifyLifecycleException(throwable);
                }
                return true;
            case PAUSE_ACTIVITY:
                try {
                    mhHandler.handleMessage(msg);
                } catch (Throwable throwable) {
                    sActivityKiller.finishPauseActivity(msg);
                    notifyLifecycleException(throwable);
                }
                return true;
            default:
                // Returning false lets dispatchMessage run handleMessage as usual, outside any
                // try.
                return false;
        }
    }

    private static void notifyLifecycleException(Throwable throwable) {
        crashed = true;
        if (sExceptionHandler != null) {
            sExceptionHandler.notifyException(throwable);
            // Reported through handleException, not handleUncaughtException, because the main
            // thread goes on running.
            sExceptionHandler.handleException(throwable);
            sExceptionHandler.onMayBeBlackScreen(throwable);
        }
    }

    /**
     * An exception thrown while drawing a frame leaves the window without content.
     */
    private static void isChoreographerException(Throwable e) {
        if (e == null || sExceptionHandler == null) {
            return;
        }
        StackTraceElement[] elements = e.getStackTrace();
        if (elements == null) {
            return;
        }
        // Walks from the outermost frame inward and checks at most 20 frames. Example: with 50
        // frames, indexes 49 down to 30 are checked, and at 29 the difference is 21 and the search
        // stops.
        for (int i = elements.length - 1; i > -1; i--) {
            if (elements.length - i > 20) {
                return;
            }
            StackTraceElement element = elements[i];
            if ("android.view.Choreographer".equals(element.getClassName())
                    && "Choreographer.java".equals(element.getFileName())
                    && "doFrame".equals(element.getMethodName())) {
                sExceptionHandler.onMayBeBlackScreen(e);
                return;
            }
        }
    }

    /**
     * Runs the main looper again after a main-thread crash; each exception that escapes it is
     * reported and the loop resumes.
     */
    private static void safeMode() {
        sIsSafeMode = true;
        if (sExceptionHandler != null) {
            // Called once when safe mode starts, before the loop begins.
            sExceptionHandler.restartApp();
        }
        while (true) {
            try {
                // Runs the main looper again. A message that throws ends loop() with that
                // exception, which is reported, and the while loop starts the looper once more.
                Looper.loop();
            } catch (Throwable e) {
                isChoreographerException(e);
                if (sExceptionHandler != null) {
                    sExceptionHandler.notifyException(e);
                    sExceptionHandler.handleException(e);
                }
            }
        }
    }
}
