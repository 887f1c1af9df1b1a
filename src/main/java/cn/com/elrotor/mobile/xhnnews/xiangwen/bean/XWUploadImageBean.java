/*
 * Upload reply holding the image path and integer status, outside BaseBean.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

@NotProguard
public class XWUploadImageBean {
    public String imgPath;
    public int status;

    public XWUploadImageBean() {
    }
}
