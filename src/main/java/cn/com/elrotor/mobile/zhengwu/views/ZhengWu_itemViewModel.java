/*
 * Plain data holder for one list row, whose getters expose the public fields to data binding.
 * Every field starts as an empty string, so a row that is never filled binds blanks rather than
 * null.
 */
package cn.com.elrotor.mobile.zhengwu.views;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.io.Serializable;

/**
 * 问政 / 投稿列表的一条（WenzhengListItemBaseBinding、WenzhengTougaoItemBinding 绑定它）
 */
@NotProguard
public class ZhengWu_itemViewModel extends BaseViewModel implements Serializable {
    public String title = "";
    public String action = "";
    public String pics = "";
    public String area_name = "";
    public String type_name = "";
    public String nickname = "";

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }

    public String getPics() {
        return pics;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getType_name() {
        return type_name;
    }

    public String getNickname() {
        return nickname;
    }
}
