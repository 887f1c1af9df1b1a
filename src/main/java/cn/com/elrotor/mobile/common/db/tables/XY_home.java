/*
 * Stores two strings, arr and data, under an assigned integer key and exposes them through plain
 * getters and setters.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class XY_home implements Serializable {

    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String arr="";
    @DatabaseField
    private String data="";
    private static final long serialVersionUID = 5811490967904383893L;

    public String getArr() {
        return arr;
    }

    public String getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public void setArr(String arr) {
        this.arr = arr;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Compares only arr and data, case-sensitively, so rows with different ids but the same
     * content are equal.
     */
    public boolean equals(XY_home obj) {
        if (arr.equals(obj.arr) && data.equals(obj.data)) {
            return true;
        } else {
            return false;
        }
    }
}
