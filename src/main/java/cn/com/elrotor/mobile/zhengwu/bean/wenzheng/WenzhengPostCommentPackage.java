/*
 * Status-only response: it adds no fields and copies the status code, error id and message from a
 * parsed BaseBean.
 */
package cn.com.elrotor.mobile.zhengwu.bean.wenzheng;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

@NotProguard
public class WenzhengPostCommentPackage extends BaseBean {
    public WenzhengPostCommentPackage(BaseBean mBaseBean) {
        super(mBaseBean.statecode, mBaseBean.ErrorID, mBaseBean.message);
    }
}
