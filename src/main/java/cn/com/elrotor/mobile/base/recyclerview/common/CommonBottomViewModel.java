/*
 * A plain holder of public fields with no logic. It is Serializable, and every field type here is
 * serializable as is.
 */
package cn.com.elrotor.mobile.base.recyclerview.common;

import java.io.Serializable;

/**
 * 新闻列表条目底部一行：栏目、标签、阅读数、评论数、时间、广告标记、关闭按钮。
 */
public class CommonBottomViewModel implements Serializable {
    public String className;
    public String tag;
    public String readNumber;
    public String commentNumber;
    public String adTag;
    public long publishTime;
    public boolean isShowClose;
    public boolean isWitnessViewBottom;
}
