/*
 * The four methods split the work by the lifecycle step that failed. A caller picks the method
 * that matches the message it caught and passes that Message on unchanged.
 */
package cn.com.elrotor.composebase.noforceclose.cockroach.compat;

import android.os.Message;

/**
 * Finishes the activity whose lifecycle message (msg) failed in ActivityThread's handler, one
 * implementation per range of Android versions.
 */
public interface IActivityKiller {

    void finishLaunchActivity(Message msg);

    void finishResumeActivity(Message msg);

    void finishPauseActivity(Message msg);

    void finishPauseFinishingActivity(Message msg);
}
