/*
 * Serializable realm entry with an id and a name. The picker wheel shows getWheelText, which turns
 * a missing name into an empty string.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.realm;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.zyyoona7.wheel.IWheelEntity;

import java.io.Serializable;

/**
 * 一个投诉领域（行业，xw/question/hangye 返回的一项），在领域选择轮中显示 name。
 */
@NotProguard
public class RealmEntity implements IWheelEntity, Serializable {
    /**
     * The id is a String and may be null; the shown callers turn null into an empty string.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getWheelText() {
        return name == null ? "" : name;
    }
}
