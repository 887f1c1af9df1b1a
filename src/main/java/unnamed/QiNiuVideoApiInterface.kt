package unnamed

import cn.com.elrotor.mobile.qiniu.bean.PLUploadConfigPackage
import cn.com.elrotor.mobile.qiniu.bean.S3UploadConfigPackage

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Both calls carry the app id. Retrofit accepts the form-encoded POST only with at least
 * one field.
 */
interface QiNiuVideoApiInterface {

    /**
     * 读取 S3 上传参数
     */
    @GET("api/qiniusdk/setting")
    fun getS3UploadConfig(@Query("appid") appId :String ): Observable<S3UploadConfigPackage?>
    /**
     * 读取 PLUpload 上传参数
     */
    @FormUrlEncoded
    @POST("shortvideo/getToken")
    fun getPLUploadToken(@Field("appid") appId :String): Observable<PLUploadConfigPackage?>

}
