/*
 * Plain holder for a two-video card: title, description, two News_list entries, and the id the
 * view routes with.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenvideoview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.tables.News_list;

public class XiangWenVideoViewModel extends BaseViewModel {
    public String title;
    public String desc;
    public News_list video1;
    public News_list video2;
    public String parentId;
}
