/*
 * Sends form-encoded POST requests for weather data through one shared OkHttp client and hands the
 * results back through mainExecutor. getInstance lazily creates the singleton together with the
 * static Gson, client and executor, so it must be called before either request method. requestData
 * unwraps an encoded, gzip-compressed body into a JSON array and maps each element to the caller's
 * type; requestText returns the body unchanged. Both rewrite the URL through resolve and send the
 * same three headers.
 */
package cn.com.dallanor.cj.widget.net;

import android.os.Build;
import android.text.TextUtils;

import cn.com.dallanor.cj.widget.net.codec.ResponseDecoder;
import cn.com.elrotor.mobile.network.base.ApiBaseUrl;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气请求
 */
public class WeatherClient {
    private WeatherClient() {
    }

    private static volatile WeatherClient instance;

    /**
     * 单例
     */
    public static WeatherClient getInstance() {
        // Double-checked on a volatile instance; the shared static fields are filled only on a
        // call that finds instance null.
        if (instance == null) {
            synchronized (WeatherClient.class) {
                if (instance == null) {
                    instance = new WeatherClient();
                }
                if (gson == null) {
                    gson = new Gson();
                }
                if (httpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    httpClient = builder.build();
                }
                if (mainExecutor == null) {
                    mainExecutor = CallbackExecutor.getInstance();
                }
            }
        }

        return instance;
    }

    /**
     * With the app's base-URL setting given (as for its other hosts), a weather host's path goes to that base URL.
     */
    private static String resolve(String requestUrl) {
        // A null base means there is no override, and the URL is used as given, as it is when
        // HttpUrl cannot parse it.
        String base = ApiBaseUrl.resolve("weather", null);
        HttpUrl url = HttpUrl.parse(requestUrl);
        if (base == null || url == null) {
            return requestUrl;
        }
        // The path's leading slash is dropped and the rest is appended directly, so base must end
        // with a slash; for example path /s6/now with query a=1 gives base + "s6/now?a=1".
        return base + url.encodedPath().substring(1) + (url.encodedQuery() == null ? "" : "?" + url.encodedQuery());
    }

    private static volatile OkHttpClient httpClient;
    private static volatile Gson gson;
    private static volatile CallbackExecutor mainExecutor;

    /**
     * 获取天气数据
     *
     * @param requestUrl     请求天气的URL
     * @param requestParams  天气参数
     * @param weatherType    需要反序列化的数据基类
     * @param success  天气数据回调
     */
    public <T> void requestData(String requestUrl, Map<String, String> requestParams, final Class<T> weatherType, final DataCallback<T> success) {
        try {
            FormBody.Builder postBuilder = new FormBody.Builder();
            // A null map sends an empty form body.
            if (requestParams != null) {
                for (String key : requestParams.keySet()) {
                    postBuilder.add(key, requestParams.get(key));
                }
            }
            Request request = new Request.Builder()
                    .post(postBuilder.build())
                    .url(resolve(requestUrl))
                    .addHeader("client", "android")
                    .addHeader("SdkVersion", "2.0")
                    .addHeader("version", Build.VERSION.RELEASE)
                    .build();
            // Every outcome below is reposted through mainExecutor, and nothing is reported when
            // success is null.
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    if (success != null) {
                        mainExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                success.onError(new RuntimeException(" Request weather data occurred IOException ",e));
                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = null;
                    try {
                        //天气返回的是 gZip 压缩文件
                        if (response.body() != null) {
                            // An IOException from reading the body is not caught by this try and
                            // leaves onResponse; the finally still closes the response.
                            body = response.body().string();
                        }
                        if (!TextUtils.isEmpty(body)) {
                            // The last two characters are cut before decoding; a one-character
                            // body throws here and is reported as a parse error.
                            body = body.substring(0, body.length() - 2);
                        }
                        byte[] buff = new ResponseDecoder().decode(body);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        ByteArrayInputStream in = new ByteArrayInputStream(buff);
                        try {
                            // A bad header or read error stops decompression silently; whatever
                            // reached out is still parsed, and empty output ends in a
                            // JSONException.
                            GZIPInputStream ungzip = new GZIPInputStream(in);
                            byte[] buffer = new byte[256];
                            int n;
                            while ((n = ungzip.read(buffer)) >= 0) {
                                out.write(buffer, 0, n);
                            }
                        } catch (IOException e) {
                        }
                        String jsonString = new String(out.toByteArray(), "UTF-8");
                        if (!TextUtils.isEmpty(jsonString)) {
                            // After the first two characters are dropped, the rest must be a JSON
                            // array for the wrapper below to parse.
                            jsonString = jsonString.substring(2);
                        }
                        // Wrapping lets JSONObject read the array under a fixed key; for example
                        // [{...},{...}] yields two objects, each mapped to weatherType by Gson.
                        String result = "{\"HeWeather6\":" + jsonString + "}";
                        JSONObject jsonObject = new JSONObject(result);
                        final List<T> weatherList = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("HeWeather6");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Gson can throw a RuntimeException on a mismatched element; it is
                            // caught below, and no partial list is delivered.
                            T weather = gson.fromJson(jsonArray.get(i).toString(), weatherType);

                            weatherList.add(weather);
                        }
                        if (success != null) {
                            mainExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    success.onSuccess(weatherList);
                                }
                            });
                        }
                    } catch (final JSONException | RuntimeException e) {
                        // Both JSON errors and runtime errors, such as the substring failures
                        // above, are reported here.
                        if (success != null) {
                            mainExecutor.execute(new Runnable() {
                                @Override
                                public void run() {

                                    success.onError(new RuntimeException(" Parse weather data (json format) occurred JSONException ",e));

                                }
                            });
                        }
                    } finally {
                        try {
                            // Closing in finally releases the response whether parsing succeeded
                            // or not; a failure while closing is ignored.
                            response.close();
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } catch (final Exception e) {
            // Covers failures while building the request, such as a URL OkHttp cannot parse,
            // before anything is enqueued.
            if (success != null) {
                mainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        success.onError(new RuntimeException(" Request weather data occurred unexpected exception ",e));
                    }
                });
            }
        }
    }

    /**
     * 获取天气文本数据
     *
     * @param requestUrl     请求天气的URL
     * @param requestParams  天气参数
     * @param weatherCallback  文本数据回调
     */
    public <T> void requestText(String requestUrl, Map<String, String> requestParams, final StringCallback2 weatherCallback) {
        // Unlike requestData, this method has no surrounding try, so errors while building the
        // request reach the caller directly.
        FormBody.Builder postBuilder = new FormBody.Builder();
        if (requestParams != null) {
            for (String key : requestParams.keySet()) {
                postBuilder.add(key, requestParams.get(key));
            }
        }
        Request request = new Request.Builder()
                .post(postBuilder.build())
                .url(resolve(requestUrl))
                .addHeader("client", "android")
                .addHeader("SdkVersion", "2.0")
                .addHeader("version", Build.VERSION.RELEASE)
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (weatherCallback != null) {
                    mainExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            weatherCallback.onError(new RuntimeException(" Request weather data occurred IOException ",e));
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (weatherCallback != null) {
                    try {
                        // A null body or a read failure is passed to the callback as an error.
                        final String body = response.body().string();
                        mainExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The body is delivered exactly as read, with no trimming,
                                // decoding or decompression.
                                weatherCallback.onSuccess(body);
                            }
                        });
                    } catch (final Exception e) {
                        mainExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                weatherCallback.onError(new RuntimeException(" Read weather text occurred exception ", e));
                            }
                        });
                    } finally {
                        if (response != null) {
                            try {
                                response.close();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        });
    }
}
