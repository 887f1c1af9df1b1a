package cn.com.elrotor.loginutil.activity.xhn.views.models;

import android.view.View;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * One entry of the personal centre's function grid: icon (resource or address), optional corner
 * badge, title and subtitle; a tap runs {@link #onClickListener} or else opens {@link #link}.
 */
public class FunctionModel extends BaseViewModel {
    public int iconRes;
    public String iconUrl;
    public String cornerIconUrl;
    public String title;
    public String subtitle;
    public String link;
    public View.OnClickListener onClickListener;
}
