/*
 * Map service contract offered through ARouter as an IProvider: it builds a route URL from start
 * and end coordinates, starts locating, and searches points of interest by keyword, returning
 * BaseViewModel items through an IBaseModelListener.
 */
package cn.com.elrotor.mobile.common.router.gaodemapservice;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface IGaodeMapService extends IProvider {
    String buildRouteUrl(double startLat, double startLon, double endLat, double endLon);

    void startLocating();

    void searchPois(String keyword, IBaseModelListener<List<BaseViewModel>> listener);
}
