/*
 * Only gives BaseBean a distinct type; it is built from an existing BaseBean handed straight to
 * super and adds nothing.
 */
package cn.com.elrotor.mobile.qiniu.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * S3 upload settings, api/qiniusdk/setting (unnamed/QiNiuVideoApi)
 */
@NotProguard
public class S3UploadConfigPackage extends BaseBean {
    public S3UploadConfigPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
