/*
 * One row of the manage list: fields copied from a witness record, plus a checked flag written by
 * the checkbox and read by the presenter.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.manage.item;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

public class WitnessManageItemViewModel extends BaseViewModel {
    public String id;
    public String title;
    public String className;
    public String addTime;
    public String picture;
    public String video;
    public boolean checked;
}
