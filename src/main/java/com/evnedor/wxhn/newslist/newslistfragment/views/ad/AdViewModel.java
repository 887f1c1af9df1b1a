/*
 * Plain data holder for an ad row; AdView passes it whole to the layout, and AdView's own code
 * reads only its inherited router.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.ad;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

public class AdViewModel extends BaseViewModel {
    public String imageUrl;
    public String link;
    public String pic;
    public String tag;
}
