/*
 * Model for the marquee row: items starts as an empty list rather than null, an empty imageUrl
 * skips the picture load, and pictureRouter is the target opened when the picture is tapped.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.gcdt;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.BaseRouter;

import java.util.ArrayList;

public class GcdtViewModel extends BaseViewModel {
    public ArrayList<GcdtItemViewModel> items = new ArrayList<>();
    public String imageUrl;
    public BaseRouter pictureRouter;
}
