/*
 * Response model for the upload call: the shared status fields come from the base class, and data
 * keeps the payload as raw JSON.
 */
package cn.com.elrotor.mobile.qiniu.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.JsonElement;

/**
 * 文件上传
 */
@NotProguard
public class UploadImageBean extends BaseBean {

    public JsonElement data;

    public UploadImageBean(int status, int code, String message) {
        super(status, code, message);
    }
}
