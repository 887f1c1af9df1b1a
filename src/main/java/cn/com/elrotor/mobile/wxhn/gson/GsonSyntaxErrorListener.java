/*
 * Static-only helper; register installs a GsonFactory callback that logs the target type, field
 * name and JSON token of each mismatch.
 */
package cn.com.elrotor.mobile.wxhn.gson;

import cn.com.elrotor.mobile.base.util.Logcat;

import com.hjq.gson.factory.GsonFactory;

/**
 * Gson 解析错误监听：接口返回的字段类型与 bean 不符时，GsonFactory 告知这里并记下
 */
public final class GsonSyntaxErrorListener {
    private GsonSyntaxErrorListener() {
    }

    public static void register() {
        GsonFactory.setJsonCallback((typeToken, fieldName, jsonToken) ->
                Logcat.E("GsonSyntaxError", typeToken + " " + fieldName + ": " + jsonToken));
    }
}
