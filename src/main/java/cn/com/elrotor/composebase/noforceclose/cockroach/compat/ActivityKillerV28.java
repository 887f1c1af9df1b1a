/*
 * Finishes a failing launching activity through ActivityManager.getService and its four-argument
 * finishActivity(token, int, Intent, int). finishLaunchActivity tries three ways of getting the
 * token, stopping at the first one that does not throw. It first casts the message object to
 * ClientTransaction, then calls a getActivityToken method on it reflectively, and finally reads
 * its mActivityToken field. Each failure is printed before the next way is tried, and a failure of
 * the last way is only printed. The pause, pause-finishing and resume hooks are empty, so those
 * messages are not handled here.
 */
package cn.com.elrotor.composebase.noforceclose.cockroach.compat;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import android.app.servertransaction.ClientTransaction;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Finishes the launching activity through ActivityManager#getService, trying
 * several ways of obtaining the activity token one after another.
 */
public class ActivityKillerV28 implements IActivityKiller {

  private void finishActivity(IBinder token) throws Exception {
    // getService is static, so it is invoked with a null receiver.
    Method serviceGetter = ActivityManager.class.getDeclaredMethod("getService");
    Object am = serviceGetter.invoke(null);
    Method finishActivityMethod = am.getClass().getDeclaredMethod(
        "finishActivity", IBinder.class, int.class, Intent.class, int.class
    );
    finishActivityMethod.setAccessible(true);
    // Passes result code 0, no result Intent and 0 for the final int argument.
    finishActivityMethod.invoke(am, token, 0, null, 0);
  }

  @Override
  public void finishLaunchActivity(Message msg) {
    try {
      killByTransaction(msg);
    } catch (Throwable e) {
      e.printStackTrace();
      try {
        killByActivityToken(msg);
      } catch (Throwable e1) {
        e1.printStackTrace();
        try {
          killByFieldToken(msg);
        } catch (Throwable e2) {
          e2.printStackTrace();
        }
      }
    }
  }

  @Override
  public void finishPauseActivity(Message msg) {

  }

  @Override
  public void finishPauseFinishingActivity(Message msg) {

  }

  @Override
  public void finishResumeActivity(Message msg) {

  }

  public final void killByTransaction(Message msg) throws Throwable{
    // fails with ClassCastException unless the message carries a ClientTransaction
    ClientTransaction clientTransaction = (ClientTransaction) msg.obj;
    finishActivity(clientTransaction.getActivityToken());
  }

  public final void killByActivityToken(Message msg)  throws Throwable {
    Object object = msg.obj;
    // getDeclaredMethod only finds a method declared on the runtime class itself, not an inherited
    // one, so a subclass object makes this way throw and the field way runs next.
    java.lang.reflect.Method getActivityTokenMethod =
        object.getClass().getDeclaredMethod("getActivityToken");
    IBinder activityToken = (IBinder) getActivityTokenMethod.invoke(object);

    finishActivity(activityToken);
  }

  public final void killByFieldToken(Message msg) throws Throwable {
    Object object = msg.obj;
    Field declaredField =
        object.getClass().getDeclaredField("mActivityToken");
    IBinder activityToken = (IBinder) declaredField.get(object);

    finishActivity(activityToken);
  }
}
