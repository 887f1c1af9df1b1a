/*
 * A Dexter single-permission listener that shows a non-cancelable alert after a denial, but only
 * when the system will no longer show its own rationale, which is what happens once the user has
 * chosen not to be asked again. The Builder collects texts and click handlers. setMessage also
 * installs a handler that opens this app's system settings page, and setPositiveText or
 * setPositiveAction installs a handler that closes the dialog. build() passes these to the
 * constructor, and onPermissionDenied reads them from the final fields when it shows the dialog.
 */
package cn.com.elrotor.mobile.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;

import cn.com.elrotor.mobile.base.widget.SafeDialogOper;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

public class DialogOnDeniedPermissionListener extends BasePermissionListener {
    public final Context context;
    public final String message;
    public final String positiveText;
    /**
     * The positive button uses positiveListener and positiveText; the negative button uses
     * negativeListener and negativeText. Either listener may be null if the Builder setter that
     * creates it was never called.
     */
    public final OnClickListener positiveListener;
    public final OnClickListener negativeListener;
    public final String negativeText;



    /**
     * Setters return the builder for chaining. When setPositiveText and setPositiveAction are both
     * called, the later call replaces both the text and the dismiss handler.
     */
    public static class Builder {

        public Context context;
        public String positiveText;
        public final String title;
        public String message;
        public OnClickListener dismissListener;
        public OnClickListener settingsListener;

        public Builder(Context context, String title) {
            this.context = context;
            this.title = title;
        }

        /**
         * The title string is resolved here, so the resource must exist when the builder is
         * created.
         */
        public static Builder createWithResourceId(Context context, @StringRes int title) {

            String stringTitle = context.getString(title);
            return new Builder(
                    context,
                    stringTitle
            );
        }

        public static Builder createWithTitle(Context context, String title) {

            return new Builder(context, title);
        }

        /**
         * Arguments map by position: the builder's title becomes the positive button text, its
         * positiveText becomes the negative button text, settingsListener drives the positive
         * button and dismissListener the negative one.
         */
        public DialogOnDeniedPermissionListener build() {
            return new DialogOnDeniedPermissionListener(context, message, title, positiveText, settingsListener, dismissListener);
        }

        public Builder setMessageFromResource(@StringRes int rationaleId) {
            return setMessage(context.getString(rationaleId));
        }

        /**
         * 设置message并去系统设置打开权限
         */
        public Builder setMessage(String message) {
            this.message = message;
            // The settings handler is created only here. Without a setMessage call, the button
            // that opens settings has no click action.
            settingsListener = new OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    // The package URI opens this app's own details page, where the user can turn
                    // the permission back on. NEW_TASK allows starting it from a context that is
                    // not an Activity.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            };
            return this;
        }

        public Builder setMessageFromResourceId(@StringRes int rationaleId) {
            return setMessage(context.getString(rationaleId));
        }

        /**
         * 设置positiveText，并添加点击事件，仅关闭弹窗
         */
        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            dismissListener = new OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dismissDialogQuietly(dialog, which);
                }
            };
            return this;
        }

        /**
         * 设置positiveText，并添加点击事件，保存key
         */
        public Builder setPositiveAction(String positiveText, String key) {
            this.positiveText = positiveText;
            // The key is saved before the dialog closes, so the choice is stored even if closing
            // the dialog fails.
            dismissListener = (dialog, which) -> {
                SharedPreferencesTools.saveKey(key);
                SafeDialogOper.safeDismissDialog((Dialog) dialog);
            };
            return this;
        }

        public static void dismissDialog(DialogInterface dialog, int which) {
            dismissDialogQuietly(dialog, which);
        }

        /**
         * Casts to Dialog, so this works only with DialogInterface objects that are Dialog
         * instances, as AlertDialog buttons supply.
         */
        public static void dismissDialogQuietly(DialogInterface dialog, int which) {
            SafeDialogOper.safeDismissDialog((Dialog) dialog);
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }
    }

    public DialogOnDeniedPermissionListener(
            Context context,
            String message,
            String positiveText,
            String negativeText,
            OnClickListener positiveListener,
            OnClickListener negativeListener
    ) {
        this.context = context;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override public void onPermissionDenied(PermissionDeniedResponse response) {
        super.onPermissionDenied(response);
        // After a denial, a false rationale flag means the system will not ask again, so the
        // dialog is the user's remaining route to settings. The context must be an Activity
        // because of the cast.
        if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) this.context, response.getPermissionName())) {
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.context)
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton(positiveText, positiveListener)
                    .setNegativeButton(negativeText, negativeListener);
            // With cancel turned off, back presses and outside taps do nothing, and the dialog
            // closes only through one of the two buttons.
            localBuilder.setCancelable(false);
            localBuilder.show();
        }
    }
}
