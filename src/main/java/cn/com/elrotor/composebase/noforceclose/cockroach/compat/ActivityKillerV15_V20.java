/*
 * Finishes an activity whose lifecycle message failed by reflectively calling finishActivity on
 * the object returned from ActivityManagerNative.getDefault. The launch hook reads the private
 * "token" field from the message's record object. The pause, pause-finishing and resume hooks cast
 * the message object itself to the binder token. Each hook catches and prints any exception, so a
 * missing class, method or field, or an unexpected message object, leaves the activity running and
 * never propagates to the caller.
 */
package cn.com.elrotor.composebase.noforceclose.cockroach.compat;

import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityKillerV15_V20 implements IActivityKiller {

    @Override
    public void finishLaunchActivity(Message msg) {
        try {
            Object activityClientRecord = msg.obj;
            Field tokenField = activityClientRecord.getClass().getDeclaredField("token");
            tokenField.setAccessible(true);
            IBinder token = (IBinder) tokenField.get(activityClientRecord);
            finishActivity(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishPauseActivity(Message msg) {
        try {
            finishActivity((IBinder) msg.obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishPauseFinishingActivity(Message msg) {
        try {
            finishActivity((IBinder) msg.obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishResumeActivity(Message msg) {
        try {
            finishActivity((IBinder) msg.obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the three-argument finishActivity(token, resultCode, resultData) signature with result
     * code 0 and no result Intent; a different signature raises NoSuchMethodException, which the
     * hooks print.
     */
    public final void finishActivity(IBinder token) throws Exception {
        Class<?> activityManagerNativeClass = Class.forName("android.app.ActivityManagerNative");
        Method getDefaultMethod = activityManagerNativeClass.getDeclaredMethod("getDefault");
        Object am = getDefaultMethod.invoke(null);
        Method finishActivityMethod = am.getClass().getDeclaredMethod(
            "finishActivity", IBinder.class, int.class, Intent.class
        );
        finishActivityMethod.invoke(am, token, 0, null);
    }
}
