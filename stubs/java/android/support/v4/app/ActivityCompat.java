/*
 * Stand-in for the Android support library's android.support.v4.app.ActivityCompat (com.android.support:support-compat,
 * served only by Google's Maven, not here), which ARouter 1.5.2 calls to start the activity a route leads to. Called
 * members only; each hands over to AndroidX's ActivityCompat / ContextCompat, its successor.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {
    protected ActivityCompat() {
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
