/*
 * A BaseModel subclass with no state whose release hook does nothing.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.model;

import cn.com.elrotor.mobile.base.model.BaseModel;

public class WZDetailModel extends BaseModel {
    public void release(){

    }
}
