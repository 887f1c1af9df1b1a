package cn.com.elrotor.mobile.versionupdate;

import androidx.annotation.NonNull;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void a(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {
        ((GetBuilder) OkHttpUtils
                .f()
                .a(url))
                .a(params)
                .a()
                .b(new StringCallback() {
                    @Override
                    public void a(Call call, Response response, Exception e, int id) {
                        callBack.onError(a(e, response));
                    }

                    @Override
                    public void a(String s, int id) {
                        callBack.a(s);
                    }
                });


    }

    @Override
    public void b(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {
        ((PostFormBuilder) OkHttpUtils
                .j()
                .a(url))
                .a(params)
                .a()
                .b(new StringCallback() {
                    @Override
                    public void a(Call call, Response response, Exception e, int id) {
                        callBack.onError(a(e, response));
                    }

                    @Override
                    public void a(String s, int id) {
                        callBack.a(s);
                    }
                });
    }

    @Override
    public void a(@NonNull String url, @NonNull String path, @NonNull String saveName, @NonNull FileCallback callback) {
        OkHttpUtils.f()
                .a(url)
                .a()
                .b(new FileCallBack(path, saveName) {
                    @Override
                    public void a(float progress, long total, int id) {
                        callback.a(progress, total);
                    }

                    @Override
                    public void a(Call call, Response response, Exception e, int id) {
                        callback.onError(a(e, response));
                    }


                    @Override
                    public void a(File response, int id) {
                        callback.a(response);
                    }

                    @Override
                    public void a(Request request, int id) {
                        super.a(request, id);
                        callback.a();
                    }


                });

    }
}
