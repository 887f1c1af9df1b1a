/*
 * The model for the headline card: an optional image URL, the parent column id sent on tap, and
 * the headline row models.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwentoutiao;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.ArrayList;

/**
 * 湘问 头条
 */
public class XiangWenTouTiaoViewModel extends BaseViewModel {
    public XiangWenTouTiaoViewModel(){

    }

    /**
     * If null or empty, the card shows its bundled default image.
     */
    public String imageUrl;
    /**
     * 父栏目ID
     */
    public String parentId;

    /**
     * 头条列表内容
     */
    public ArrayList<BaseViewModel> items = new ArrayList<>();
}
