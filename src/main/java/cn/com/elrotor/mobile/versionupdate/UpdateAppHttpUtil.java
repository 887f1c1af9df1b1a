/*
 * Implements the update library's HttpManager on top of OkHttpUtils, so version checks and APK
 * downloads share one HTTP stack. Each method builds a request from the url and params and
 * forwards the OkHttpUtils callbacks one to one: string bodies for GET and POST, and for downloads
 * the progress, a pre-request notice, the saved File or an error. Errors are reduced to text by
 * getErrorMessage, which receives both the exception and the response.
 */
package cn.com.elrotor.mobile.versionupdate;

import androidx.annotation.NonNull;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateAppHttpUtil implements HttpManager {

    /**
     * Carries the version check, which UpdateApp configures as a GET, so params travel as query
     * parameters.
     */
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callBack.onError(getErrorMessage(e, response));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callBack.onResponse(response);
                    }
                });


    }

    /**
     * Forwards results the same way as asyncGet, but params are sent as form fields.
     */
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callBack.onError(getErrorMessage(e, response));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callBack.onResponse(response);
                    }
                });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String saveName, @NonNull FileCallback callback) {
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(path, saveName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress and total are passed through unchanged, and XhnDownloadCallback
                        // scales that fraction to its 0–100 bar.
                        callback.onProgress(progress, total);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callback.onError(getErrorMessage(e, response));
                    }


                    @Override
                    public void onResponse(File response, int id) {
                        callback.onResponse(response);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // super runs first so FileCallBack's own preparation is done before the
                        // caller is told the request is starting.
                        super.onBefore(request, id);
                        callback.onBefore();
                    }


                });

    }
}
