/*
 * Gives BaseBean a named type: it is built from an existing BaseBean passed to the superclass
 * constructor and adds no fields or logic.
 */
package cn.com.elrotor.mobile.qiniu.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * PLUpload (short-video upload) token, shortvideo/getToken (unnamed/QiNiuVideoApi)
 */
@NotProguard
public class PLUploadConfigPackage extends BaseBean {
    public PLUploadConfigPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
