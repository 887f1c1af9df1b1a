/*
 * Keeps the response's data member as a raw JsonElement so any JSON shape can be read later; the
 * status values go straight to BaseBean.
 */
package cn.com.elrotor.mobile.zhengwu.bean.wenzheng;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.JsonElement;

@NotProguard
public class ZhengWuUploadImageBean extends BaseBean {
    public JsonElement data;

    public ZhengWuUploadImageBean(int code, int id, String msg) {
        super(code, id ,msg);
    }

}
