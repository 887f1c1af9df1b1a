package cn.com.elrotor.mobile.zhengwu.db.table;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.io.Serializable;

/**
 * 问政分类
 */
@NotProguard
public class Wenzheng_type implements Serializable {
}
