/*
 * Plain in-memory holder for one tag's fields and its Zhuanti_data list, with no @DatabaseField
 * columns. list stays null until setList is called, while newsList starts empty.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class Zhuanti_tag {

    public List<Zhuanti_data> list;
    public String TagID = "";
    public String TagName = "";
    public String Cnt = "";
    public int showType;
    public ArrayList<BaseViewModel> newsList = new ArrayList<>();

    public List<Zhuanti_data> getList() {
        return list;
    }

    public void setList(List<Zhuanti_data> list) {
        this.list = list;
    }


}
