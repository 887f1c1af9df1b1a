/*
 * A node of a region tree shown by the wheel pickers: each entry has an id, a name and optional
 * child entries in list, so top-level entries hold second-level ones and those hold third-level
 * ones. It is Serializable, and its wheel label is the name, or an empty string when the name is
 * null.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.region;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.zyyoona7.wheel.IWheelEntity;

import java.io.Serializable;
import java.util.List;

@NotProguard
public class CityEntity implements IWheelEntity, Serializable {

    private String id;
    private String name;
    /**
     * May be null for entries without children.
     */
    private List<CityEntity> list;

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

    public List<CityEntity> getList() {
        return list;
    }

    public void setList(List<CityEntity> list) {
        this.list = list;
    }

    @Override
    public String getWheelText() {
        return name == null ? "" : name;
    }
}
