/*
 * ORMLite-mapped row for the Main_left table of Login.db. It is also Serializable so it can be
 * passed whole, and it offers public fields with getters, setters and a field-by-field comparison.
 */
package cn.com.elrotor.loginutil.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Main_left implements Serializable {
    private static final long serialVersionUID = -8691285895663829638L;

    /**
     * generatedId lets the database assign the key on insert, and ORMLite writes it back into the
     * object.
     */
    @DatabaseField(generatedId = true)
    public int id;
    /**
     * Strings default to empty and type defaults to -1, so isSameAs can call equals on this
     * object's fields without a null check.
     */
    @DatabaseField
    public String name = "";
    @DatabaseField
    public int type = -1;
    @DatabaseField
    public String icon = "";
    @DatabaseField
    public String url = "";
    @DatabaseField
    public String desc = "";   //分类描述
    @DatabaseField
    public boolean isTop = false;



    // 字段的setting和getting方法
    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    /**
     * Compares every persisted field except id, so a new object and a stored row with equal
     * contents count as the same; a null argument throws NullPointerException.
     */
    public boolean isSameAs(Main_left sObj) {

        return name.equals(sObj.name) && type == sObj.type && icon.equals(sObj.icon)
                && url.equals(sObj.url) && desc.equals(sObj.desc) && isTop == sObj.isTop;
    }

}
