/*
 * Holds the whole region tree in a process-wide LiveData, loaded by one RegionListModel whose
 * listener is registered when the class loads. getCachedCities returns the loaded tree, or starts
 * a load and returns an empty list. loadCities forces a new request, and successful results reach
 * observers of cities.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.region;

import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;

import java.util.ArrayList;

public class RegionDataUtil {

    private static RegionListModel listModel = new RegionListModel();
    public static MutableLiveData<ArrayList<CityEntity>> cities = new MutableLiveData<>();

    /**
     * Posts with postValue so the network callback may run on any thread; failures leave the
     * current value unchanged.
     */
    private static IBaseModelListener<ArrayList<CityEntity>> listener = new IBaseModelListener<ArrayList<CityEntity>>() {
        @Override
        public void onLoadFinish(MvvmBaseModel model, ArrayList<CityEntity> result, PagingResult... pagingResult) {
            cities.postValue(result);
        }

        @Override
        public void onLoadFail(MvvmBaseModel model, String fail, PagingResult... pagingResult) {
        }
    };

    static {
        // Placed after the field initializers, so listener is not null when registered.
        listModel.register(listener);
    }

    /**
     * Returns the loaded regions, or an empty list after starting a load when none are cached yet.
     */
    public static ArrayList<CityEntity> getCachedCities() {
        ArrayList<CityEntity> o = cities.getValue();
        // An empty tree counts as not loaded, so every call reloads until at least one region
        // arrives.
        if (o != null && o.size() > 0) {
            return o;
        } else {
            listModel.load();
        }
        // Data from the load started above arrives later through cities.
        return new ArrayList<>();
    }

    public static void loadCities() {
        listModel.load();
    }

}
