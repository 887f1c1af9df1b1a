/*
 * Finishes an activity whose lifecycle message failed through the activity manager returned by
 * ActivityManagerNative.getDefault, reached entirely by reflection. The launch hook reads the
 * private "token" field of the message's record object. The other hooks treat the message object
 * itself as the binder token. Every hook catches and prints exceptions, so reflective lookup
 * failures never escape.
 */
package cn.com.elrotor.composebase.noforceclose.cockroach.compat;

import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityKillerV21_V23 implements IActivityKiller {

  /**
   * Differs from the three-argument variant by a trailing boolean, passed as false, in the
   * finishActivity signature looked up on the manager.
   */
  private void finishActivity(IBinder token) throws Exception {
    Class<?> activityManagerNativeClass = Class.forName("android.app.ActivityManagerNative");
    Method getDefaultMethod = activityManagerNativeClass.getDeclaredMethod("getDefault");
    Object am = getDefaultMethod.invoke(null);
    Method finishActivityMethod = am.getClass().getDeclaredMethod(
        "finishActivity", IBinder.class, int.class, Intent.class, boolean.class
    );
    finishActivityMethod.invoke(am, token, 0, null, false);
  }

  @Override
  public void finishLaunchActivity(Message msg) {
    try {
      Object obj = msg.obj;
      Field tokenField = obj.getClass().getDeclaredField("token");
      tokenField.setAccessible(true);
      IBinder token = (IBinder) tokenField.get(obj);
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
}
