/*
 * Holds the user's current city and district as one app-wide LiveData value, and maps that
 * location to a subscription channel classid. Callers publish a location with setCityAndDistrict,
 * and observers receive it as a CityAndDistrict pair. findClassIdByCity reads the current value
 * and searches the Dingyue_list table for a matching title. A district-level match is tried across
 * all rows before any city-level match is tried.
 */
package cn.com.elrotor.mobile.common.livedata;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;

import java.util.List;

public class ChangeCityColumnLiveData extends LiveData<ChangeCityColumnLiveData.CityAndDistrict> {

    /**
     * 地市频道名称与对应的classid
     */
    public static final String CITY_CLASS_IDS = "长沙:2388;株洲:2389;湘潭:2390;衡阳:2391;邵阳:2392;岳阳:2393;常德:2394;益阳:2395;娄底:2396;郴州:2397;永州:2398;怀化:2399;湘西:2400;张家界:2401;";
    public static final String CITY_SUFFIX = "市";
    public static final String COUNTY_SUFFIX = "县";
    public static final String DISTRICT_SUFFIX = "区";


    /**
     * Lazily created singleton; getInstance seeds it with empty city and district, so getValue is
     * non-null after the first access.
     */
    private static ChangeCityColumnLiveData instance;


    public static ChangeCityColumnLiveData getInstance() {
        if (instance == null) {
            instance = new ChangeCityColumnLiveData();
            // setValue is LiveData's main-thread setter, so the first getInstance call must happen
            // on the main thread.
            instance.setCityAndDistrict("", "");
        }
        return instance;
    }

    /**
     * Wraps both strings in a fresh CityAndDistrict and publishes it, which notifies active
     * observers; it must be called on the main thread.
     */
    public void setCityAndDistrict(String city, String district) {
        super.setValue(new CityAndDistrict(city, district));
    }

    /**
     * Returns "" when either the city or the district is empty, and also when no row matches. The
     * table is queried again on every call, on the caller's thread.
     */
    public static String findClassIdByCity() {
        if (ChangeCityColumnLiveData.getInstance() == null ||
                ChangeCityColumnLiveData.getInstance().getValue() == null ||
                TextUtils.isEmpty(ChangeCityColumnLiveData.getInstance().getValue().getDistrict()) ||
                TextUtils.isEmpty(ChangeCityColumnLiveData.getInstance().getValue().getCity())) {
            return "";
        }

        //优先辖区进行匹配  没有则匹配地区
        NewsDBHelper dbHelper = NewsDBHelper.getInstance(BaseApplication.INSTANCE);
        // Rows are checked in the order queryForAll returns them, and the first hit in each pass
        // wins.
        List<Dingyue_list> dingyue_lists = dbHelper.getDBDao(Dingyue_list.class).queryForAll();
        if (dingyue_lists != null && dingyue_lists.size() > 0) {
            //1、先通过区县进行匹配
            for (Dingyue_list d : dingyue_lists) {
                String name = d.getTitle();
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                // Skips city channels. The whole classid must occur inside CITY_CLASS_IDS and also
                // exceed 1000, so 2390 is skipped, while a short id such as 23, which also occurs
                // there as a substring, is kept.
                if (CITY_CLASS_IDS.contains(String.valueOf(d.getClassid())) && d.getClassid() > 1000) {//地市频道  过滤掉
                    continue;
                }
                // A title that already carries a 市, 县 or 区 matches directly when the district
                // contains it, e.g. "雨花区" inside the district "长沙市雨花区".
                if ((name.contains(CITY_SUFFIX) || name.contains(COUNTY_SUFFIX) || name.contains(DISTRICT_SUFFIX))
                        && ChangeCityColumnLiveData.getInstance().getValue().getDistrict().contains(name)) {//辖区包含了
                    return String.valueOf(d.getClassid());
                }
                // Otherwise every 市, 县 and 区 is stripped from the title and each suffix is
                // appended in turn: the title "雨花" becomes "雨花区", which "长沙市雨花区" contains.
                if (ChangeCityColumnLiveData.getInstance().getValue().getDistrict().contains(name.replace(CITY_SUFFIX, "").replace(COUNTY_SUFFIX, "").replace(DISTRICT_SUFFIX, "") + CITY_SUFFIX)
                        || ChangeCityColumnLiveData.getInstance().getValue().getDistrict().contains(name.replace(CITY_SUFFIX, "").replace(COUNTY_SUFFIX, "").replace(DISTRICT_SUFFIX, "") + COUNTY_SUFFIX)
                        || ChangeCityColumnLiveData.getInstance().getValue().getDistrict().contains(name.replace(CITY_SUFFIX, "").replace(COUNTY_SUFFIX, "").replace(DISTRICT_SUFFIX, "") + DISTRICT_SUFFIX)) {
                    return String.valueOf(d.getClassid());
                }
            }
            //2、通过xx市再次匹配
            for (Dingyue_list d : dingyue_lists) {
                String name = d.getTitle();
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                name = name.replace(CITY_SUFFIX, "");
                // This pass does not filter out city channels, so a title "长沙" becomes "长沙市",
                // which matches the city "长沙市" and returns that row's classid.
                if (ChangeCityColumnLiveData.getInstance().getValue().getCity().contains(name + CITY_SUFFIX)) {
                    return String.valueOf(d.getClassid());
                }
            }
        }
        return "";
    }

    /**
     * Inner class whose setters change fields in place without notifying observers; only
     * setCityAndDistrict triggers observers.
     */
    public class CityAndDistrict {
        String city = "";
        String district = "";

        CityAndDistrict(String city, String district) {
            this.city = city;
            this.district = district;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }
}
