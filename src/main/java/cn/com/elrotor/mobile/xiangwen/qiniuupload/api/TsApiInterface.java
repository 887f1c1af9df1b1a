/*
 * Retrofit declarations for two POST calls, each returned as an RxJava Observable. The first is a
 * form-encoded request that sends a file name and receives QiNiuConfigBean. The second is a
 * multipart request that sends a file-type part and a data part and receives
 * UploadCallbackResponse.
 */
package cn.com.elrotor.mobile.xiangwen.qiniuupload.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface TsApiInterface {
    /**
     * 获取素材上传七牛云的token
     *
     * @param type 文件名
     * @return 七牛云配置信息
     */
    @FormUrlEncoded
    @POST("xw/index/getOssToken")
    Observable<QiNiuConfigBean> fetchOssToken(@Field("fileName") String type);

    /**
     * 上传七牛云成功后的回调申请
     *
     * @param fileType 素材类型
     * @param data     七牛云返回数据
     * @return 上传七牛云成功后的回调申请
     */
    @Multipart
    @POST("material/upload")
    Observable<UploadCallbackResponse> uploadMaterial(@Part("fileType") RequestBody fileType, @Part("data") RequestBody data);

}
