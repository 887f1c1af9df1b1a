/*
 * Holds one news row's fields and compares two rows by value.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

public class NewsNormalViewModel extends BaseViewModel {
    public String title;
    public CommonBottomViewModel bottomViewModel;
    public int id;
    public String orgId;
    public int position;

    /**
     * Compares title, id, orgId and position but not bottomViewModel; this object's title and
     * orgId must be non-null, or the equals call throws.
     */
    public boolean isSameAs(NewsNormalViewModel newsNormalViewModel){
        return this.title.equals(newsNormalViewModel.title)
                && this.id==newsNormalViewModel.id
                && this.orgId.equals(newsNormalViewModel.orgId)
                && this.position == newsNormalViewModel.position;
    }
}
