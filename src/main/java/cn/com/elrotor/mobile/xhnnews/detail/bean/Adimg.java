/*
 * Holds one ad image's id, picture address and link, with no logic.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean;

import java.io.Serializable;

/**
 * 详情页广告图（adimg 数组的一项）
 */
public class Adimg implements Serializable {
    public String id;
    public String pic;
    public String url;
}
