// Stand-in for okhttputils by zhy (com.zhy:okhttputils, not served by any registry): called members only.
// This is the form of the library whose onError also receives the Response (null when there was none).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** A message for the user from a failed request. */
    public String getErrorMessage(Exception e, Response response) {
        if (response != null && !response.isSuccessful()) {
            return "网络请求失败(" + response.code() + ")";
        }
        return e == null || e.getMessage() == null ? "网络请求失败" : e.getMessage();
    }
}
