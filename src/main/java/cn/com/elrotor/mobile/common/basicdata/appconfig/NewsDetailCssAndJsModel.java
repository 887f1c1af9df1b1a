/*
 * Downloads the news-detail stylesheet and script from the given URLs and stores each body in
 * preferences. The two OkHttp requests are queued independently and finish asynchronously. Each
 * one saves only an HTTP-successful, non-empty body, so a failed request leaves the earlier cached
 * copy in place.
 */
package cn.com.elrotor.mobile.common.basicdata.appconfig;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.Logcat;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NewsDetailCssAndJsModel extends BaseModel {
    /**
     * One client per model instance; AppConfigInstance keeps a single model, so repeated configs
     * reuse this client.
     */
    OkHttpClient httpClient = new OkHttpClient();

    @SuppressLint("CheckResult")
    public void cacheCssAndJs(String cssUrl, String jsUrl) {
        try {
            // An empty or null URL skips that file, leaving its cached copy as is.
            if (!TextUtils.isEmpty(cssUrl)) {
                Request request = new Request.Builder().url(cssUrl).build();
                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read into memory before the status check, so an unsuccessful
                        // response is consumed and discarded.
                        String css = response.body().string();
                        if (response.isSuccessful() && !TextUtils.isEmpty(css)) {
                            SharedPreferencesTools.setNewsDetailCss(css);
                            Logcat.D("下发的新闻newsDetail.css缓存成功");
                        }
                    }
                });
            }
            if (!TextUtils.isEmpty(jsUrl)) {
                Request request = new Request.Builder().url(jsUrl).build();
                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String js = response.body().string();
                        if (response.isSuccessful() && !TextUtils.isEmpty(js)) {
                            SharedPreferencesTools.setNewsDetailJs(js);
                            Logcat.D("下发的新闻newsDetailPlus.js缓存成功");
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }
}
