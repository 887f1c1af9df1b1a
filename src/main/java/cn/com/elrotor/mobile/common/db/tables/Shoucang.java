/*
 * Favourite entry that reuses every column, parser and router of News_list. Its equals hands off
 * to the News_list field comparison.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 收藏
 */
public class Shoucang extends News_list implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = -1313494212201795653L;
    public boolean equals(Shoucang obj) {
        if(super.equals(obj)){
            return true;
        }else
            return false;
    }

}
