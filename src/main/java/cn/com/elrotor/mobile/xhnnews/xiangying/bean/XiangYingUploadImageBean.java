/*
 * Plain holder with public fields: an int status and an image path string.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 湘影更换上传图片 bean
 */
@NotProguard
public class XiangYingUploadImageBean {

    public int status;
    public String imgPath;
}
