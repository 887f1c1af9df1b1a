/*
 * Finds points of interest near the device for a keyword, using the AMap location and POI search
 * SDKs, and serves them as a routed IGaodeMapService. searchPois resets paging, then either starts
 * a one-shot location client or searches at once if a search center is already known. The location
 * callback stores the center and launches the search. Each search asks for ten items of page
 * pageIndex within 5000 m of the center, and onPoiSearched turns the hits into PoiItemModel
 * entries for the stored listener and advances pageIndex, so startLocating loads the next page.
 */
package com.evnedor.wxhn.gaodemap;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.router.gaodemapservice.IGaodeMapService;
import cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图POI搜索
 */
@Route(path = "/gaodemap/gaodemapsearch")
public class GaodeMapPoiSearch implements PoiSearch.OnPoiSearchListener, AMapLocationListener, IGaodeMapService {

    /**
     * Page to request next; searchPois sets it back to 1, and each non-empty result page moves it
     * forward by one.
     */
    private int pageIndex = 1;

    private String keyword;

    private PoiSearch.Query query;

    /**
     * 搜索的圆心
     */
    private LatLonPoint searchCenter;

    private PoiSearch poiSearch;

    /**
     * Receives every result and failure; it is set only in searchPois, and onPoiSearched drops
     * results while it is still null.
     */
    private IBaseModelListener<List<BaseViewModel>> listener;

    /**
     * Nothing to set up here; the location client and PoiSearch are created on demand by
     * searchPois and startPoiSearch.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * 利用高德地图自带的定位服务，获取当前设备的定位信息
     */
    public AMapLocationClient locationClient;

    /**
     * 创建设备定位的参数配置
     *
     * @return 定位配置的实例
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 60000 * 2 + 2000 = 122000 ms between fixes, though onLocationChanged tears the client
        // down on the first result.
        option.setInterval(60000L * 2 + 2000L);
        return option;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // 已有定位结果（成功或失败），停止并销毁定位客户端；失败后由 searchPois（重试、刷新）重新定位
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
                // Clearing the field lets the next searchPois build a fresh client when a retry is
                // needed.
                locationClient = null;
            }
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {//定位成功
                // Only the first successful fix sets the center, and nothing here clears it, so
                // later searches reuse it without locating again.
                if (searchCenter == null) {
                    searchCenter = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    startPoiSearch();
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                listener.onLoadFail(null, "获取失败，请您确保定位权限已经打开可用！", new PagingResult(true, pageIndex == 1, false));
            }
        }
    }

    @Override
    public void startLocating() {
        // Repeats the search with the stored keyword and pageIndex, which is the next page after a
        // successful load; it does nothing while no center is known.
        startPoiSearch();
    }

    @Override
    public String buildRouteUrl(double mlatitude, double mlongitude, double latitude, double longitude) {
        String url;
        // Example: 1534.2 m gives "1.53公里", while 820.5 m gives "820.50米"; exactly 1000 m stays in
        // metres.
        float distance = com.amap.api.location.CoordinateConverter.calculateLineDistance(new DPoint(mlatitude, mlongitude), new DPoint(latitude, longitude));
        if (distance > 1000) {
            url = String.format("%.2f", distance / 1000) + "公里";
        } else {
            url = String.format("%.2f", distance) + "米";
        }
        return url;
    }

    @Override
    public void searchPois(String keyword, IBaseModelListener<List<BaseViewModel>> listener) {
        this.listener = listener;
        this.pageIndex = 1;
        this.keyword = keyword;
        if (searchCenter == null) {
            //初始化定位，先销毁上一次未取得定位的客户端
            if (locationClient != null) {
                // A client that never delivered a fix is destroyed first, so two clients cannot
                // both call back into this object.
                locationClient.onDestroy();
            }
            try {
                locationClient = new AMapLocationClient(BaseApplication.INSTANCE);
            } catch (Exception e) {
                // If the client cannot be built, the error goes straight to the listener as a
                // first-page failure and no location is started.
                listener.onLoadFail(null, "获取失败，请您确保定位权限已经打开可用！", new PagingResult(true, true, false));
                return;
            }
            //设置定位回调监听
            locationClient.setLocationListener(this);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(createLocationOption());
            //启动定位
            locationClient.startLocation();
        } else {
            startPoiSearch();
        }
    }

    private void startPoiSearch() {
        if (searchCenter != null) {
            // Type and city are passed empty, so the bound set below limits the area.
            query = new PoiSearch.Query(keyword, "", "");
            // 设置每页最多返回多少条poiItem
            query.setPageSize(10);
            // 设置查询页码
            query.setPageNum(pageIndex);
            try {
                poiSearch = new PoiSearch(BaseApplication.INSTANCE, query);
            } catch (Exception e) {
                // A construction failure goes through onPoiSearched with a non-success code, so
                // the listener gets the same failure message as a failed search.
                onPoiSearched(null, -1);
                return;
            }
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以searchCenter点为圆心，其周围5000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(searchCenter, 5000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (listener != null) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                // A missing or empty list counts as a failure on page 1, but on later pages it
                // becomes an empty finished load, which marks the end of paging.
                if (poiResult != null && poiResult.getPois() != null
                        && poiResult.getPois().size() > 0) {
                    ArrayList<BaseViewModel> results = new ArrayList<>();
                    for (PoiItem poiItem : poiResult.getPois()) {
                        PoiItemModel poiItemModel = new PoiItemModel();
                        // Multiple numbers separated by semicolons become "a | b" before they are
                        // copied into the JSON and the phone field.
                        poiItem.setTel(poiItem.getTel().replace(";", " | "));
                        // cityName receives the whole item serialized to JSON.
                        poiItemModel.cityName = GsonUtils.toJson(poiItem);
                        poiItemModel.title = poiItem.getTitle();
                        poiItemModel.content = poiItem.getSnippet();
                        poiItemModel.phone = poiItem.getTel();
                        if (!TextUtils.isEmpty(poiItem.getPoiExtension().getmRating())) {
                            // distance receives the rating parsed as a float, set only when a
                            // rating string is present.
                            poiItemModel.distance = Float.valueOf(poiItem.getPoiExtension().getmRating());
                        }

                        // Example: 2500 m becomes "2.50公里", and 800 m becomes "800米"; exactly 1000
                        // stays in metres.
                        if (poiItem.getDistance() > 1000) {
                            poiItemModel.subtitle = String.format("%.2f", ((float) poiItem.getDistance() / 1000)) + "公里";
                        } else {
                            poiItemModel.subtitle = poiItem.getDistance() + "米";
                        }
                        // Only the first photo is used, and only when it exists.
                        if (poiItem.getPhotos() != null && poiItem.getPhotos().size() > 0 && poiItem.getPhotos().get(0) != null) {
                            poiItemModel.photoUrl = poiItem.getPhotos().get(0).getUrl();
                        }
                        results.add(poiItemModel);
                    }
                    // The post-increment reads pageIndex before advancing it: on page 1 the flag
                    // is true and pageIndex becomes 2, so the next startPoiSearch asks for page 2.
                    listener.onLoadFinish(null, results, new PagingResult(results.isEmpty(), pageIndex++ == 1, results.size() > 0));
                } else if (pageIndex == 1) {
                    listener.onLoadFail(null, "获取失败，请您确保定位权限已经打开可用！", new PagingResult(true, pageIndex == 1, false));
                } else {
                    listener.onLoadFinish(null, new ArrayList<>(), new PagingResult(true, false, false));
                }
            } else {
                listener.onLoadFail(null, "获取失败，请您确保定位权限已经打开可用！", new PagingResult(true, pageIndex == 1, false));
            }
        }
    }

    /**
     * Nothing here requests a single POI by id, so this callback stays empty.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }
}
