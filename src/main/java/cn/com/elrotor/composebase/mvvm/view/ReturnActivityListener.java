package cn.com.elrotor.composebase.mvvm.view;

import android.content.Intent;

import org.jetbrains.annotations.Nullable;

/**
 * 页面关闭后通过这个 Callback 把返回的参数回传给前一个页面
 */
public interface ReturnActivityListener {
    /**
     * @param requestCode 请求码
     * @param resultCode  Activity.RESULT_OK 或 Activity.RESULT_CANCELED
     * @param intent      返回的数据
     */
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent);
}
