/*
 * Update-check service obtained through the router; it runs from the given activity, and boolean
 * flags control the message, the update button and other behavior.
 */
package cn.com.elrotor.mobile.common.router.versionupdate;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UpdateAppService extends IProvider {
    void checkUpdate(AppCompatActivity activity, boolean showMessage, boolean haveUpdateButton, boolean followSystem, boolean weexReplace);
}
