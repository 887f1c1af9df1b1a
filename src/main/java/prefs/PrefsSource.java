/*
 * Static accessor with no instances; each call returns whatever ComposeBaseApplication.instance
 * holds at that moment.
 */
package prefs;

import android.content.Context;

import cn.com.elrotor.composebase.ComposeBaseApplication;

/**
 * The context whose preferences the SharedPreferencesTools calls read and write: the running application.
 */
public final class PrefsSource {
    private PrefsSource() {
    }

    public static Context get() {
        return ComposeBaseApplication.instance;
    }
}
