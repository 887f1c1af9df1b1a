/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks and notifies
 * registered listeners when that changes. A resume marks the app foreground at once and notifies
 * listeners only on a background-to-foreground change. A pause only schedules a check CHECK_DELAY
 * ms later, which declares the app backgrounded if no resume came in between. This keeps a switch
 * between two activities (one pauses, the next resumes) from firing a background event. The
 * singleton comes from getInstance, which must run before init because init registers the static
 * instance.
 */
package cn.com.elrotor.mobile.base.foreground;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundManager implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = "ForegroundManager";
    private static ForegroundManager instance;
    /**
     * These two flags are read by the delayed check and written by the pause and resume callbacks.
     */
    private boolean          foreground = false;
    private boolean          paused     = true;
    /**
     * new Handler() binds to the Looper of the thread that first calls getInstance, and the
     * delayed checks run on that thread.
     */
    private Handler             handler = new Handler();
    /**
     * A copy-on-write list lets listeners be added or removed while a notification loop is
     * iterating, without a ConcurrentModificationException.
     */
    private List<Listener>listeners = new CopyOnWriteArrayList();
    private Runnable check;

    public static ForegroundManager getInstance() {
        if (instance == null) {
            instance = new ForegroundManager();
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void init(Application application) {
        // This registers the static instance field, not the receiver, so getInstance must already
        // have created it.
        application.registerActivityLifecycleCallbacks(instance);
    }

    public boolean isBackground() {
        return !foreground;
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        // Cancelling the previous pending check means only the check from the latest pause can
        // run.
        if (check != null)
            handler.removeCallbacks(check);

        handler.postDelayed(check = new Runnable() {
            @Override
            public void run() {
                // Example: A pauses (paused=true, check posted), and B resumes within 500 ms
                // (paused=false, check removed), so nothing fires. If no resume follows within 500
                // ms, the check sees foreground and paused both true and notifies background.
                if (foreground && paused) {
                    foreground = false;
                    Log.i(TAG, "went background");
                    for (Iterator i = listeners.iterator(); i.hasNext(); ) {
                        ((Listener) i.next()).onBecameBackground();
                    }
                } else {
                    Log.d(TAG, "still foreground");
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // The previous state is captured before overwriting, so onBecameForeground fires only on
        // the transition and not on every resume.
        boolean wasBackground = !foreground;
        foreground = true;

        if (check != null)
            handler.removeCallbacks(check);

        if (wasBackground) {
            Log.i(TAG, "went foreground");
            for (Listener l : listeners) {
                l.onBecameForeground();
            }
        } else {
            Log.d(TAG, "still foreground");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public interface Listener {
        void onBecameBackground();

        void onBecameForeground();
    }

    /**
     * Delay in milliseconds that a pause must last before the app is treated as backgrounded.
     */
    public static final long CHECK_DELAY = 500;

}
