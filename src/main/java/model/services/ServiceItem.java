/*
 * Serializable service entry with empty-string defaults. Identity for de-duplication compares only
 * title and url.
 */
package model.services;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 服务项：服务页宫格和"最近使用"记录里的一项。jumpType 0 打开网页 url，1 打开 app。
 */
@NotProguard
public class ServiceItem implements Serializable {
    public String title = "";
    public String url = "";
    public String imgUrl = "";
    public int jumpType;

    /**
     * 同一个服务：标题和地址都相同
     */
    public boolean isSameItem(ServiceItem other) {
        // imgUrl and jumpType are ignored, and a null other never matches.
        return other != null && TextUtils.equals(title, other.title) && TextUtils.equals(url, other.url);
    }
}
