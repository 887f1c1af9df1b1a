package cn.com.elrotor.mobile.zhengwu.db.table;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.io.Serializable;

/**
 * 政务首页轮播的一条
 */
@NotProguard
public class ZhengwuMainLbo implements Serializable {
}
