/*
 * Uploads a file synchronously. It reads the whole file into memory, posts the bytes as an
 * octet-stream body with the given query parameters to the upload endpoint, and returns the parsed
 * response body.
 */
package cn.com.elrotor.mobile.qiniu.api;

import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.qiniu.bean.UploadImageBean;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class UploadApi {
    public static UploadImageBean uploadFile(Map<String, String> map, File file) throws IOException {
        byte[] content = CommonTools.fileToByte(file);
        MediaType mediaType = MediaType.parse("application/octet-stream");
        RequestBody requestBody = RequestBody.create(mediaType, content);
        Call<UploadImageBean> data = ApixhncloudApi.getService(UploadApiInterface.class).upload(map, requestBody);
        // execute() blocks the calling thread until the server answers, so this must run off the
        // main thread; body() is null when the response is not successful.
        Response<UploadImageBean> tResponseEntityBaseBean = data.execute();
        return tResponseEntityBaseBean.body();
    }
}
