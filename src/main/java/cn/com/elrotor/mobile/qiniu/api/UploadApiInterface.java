package cn.com.elrotor.mobile.qiniu.api;

import cn.com.elrotor.mobile.qiniu.bean.UploadImageBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 上传API接口
 */
interface UploadApiInterface {
    /**
     * 上传文件
     */
    @POST("app/upload")
    Call<UploadImageBean> upload (@QueryMap Map<String, String> params, @Body RequestBody file);
}
