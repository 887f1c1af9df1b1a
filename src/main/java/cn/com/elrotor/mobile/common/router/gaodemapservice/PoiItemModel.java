package cn.com.elrotor.mobile.common.router.gaodemapservice;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * Only title and distance have defaults; address, category, phone and cityName stay null until
 * set.
 */
public class PoiItemModel extends BaseViewModel {

    public String title = "";
    public String address;
    public String category;
    public String phone;
    /**
     * Boxed Float, so unboxing is only safe while this default or another non-null value is kept.
     */
    public Float distance = 0F;
    public String cityName;
    /** read by the POI list row (RecyclerviewItemPoiBinding): picture, address line and distance line */
    public String photoUrl;
    public String content;
    public String subtitle;
}
