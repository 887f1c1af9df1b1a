/*
 * Callback that receives a clicked view together with the model bound to it.
 */
package cn.com.elrotor.mobile.base.customview;

import android.view.View;

public interface IActionListener {
    void onAction(View view, BaseViewModel model);
}
