/*
 * Reply to a like, carrying only the BaseBean status code, error id and message.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 点赞 返回参数
 *
 */
@SuppressWarnings("WeakerAccess")
public class XWZanPackage extends BaseBean {

    public XWZanPackage(BaseBean bean) {
        super(bean.statecode, bean.ErrorID, bean.message);
    }
}
