/*
 * Keeps one process-wide city list behind a LiveData, fed by a single CityListModel whose listener
 * is registered once when the class loads. Callers either ask for the cached list, which starts a
 * load when nothing is cached, or force a load. Either way, a successful result reaches observers
 * of cities.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.city;

import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel;

import java.util.ArrayList;

public class CityDataUtil {

    private static CityListModel listModel = new CityListModel();
    public static MutableLiveData<ArrayList<CityTypeViewModel>> cities = new MutableLiveData<>();

    /**
     * Results go out through postValue, which LiveData accepts from any thread, so the network
     * callback need not run on the main thread; a failure leaves the previous value in place.
     */
    private static IBaseModelListener<ArrayList<CityTypeViewModel>> listener = new IBaseModelListener<ArrayList<CityTypeViewModel>>() {
        @Override
        public void onLoadFinish(MvvmBaseModel model, ArrayList<CityTypeViewModel> result, PagingResult... pagingResult) {
            cities.postValue(result);
        }

        @Override
        public void onLoadFail(MvvmBaseModel model, String fail, PagingResult... pagingResult) {
        }
    };

    static {
        // This block sits after the field initializers, so listener already exists here, and
        // registering once means every load reports to the same LiveData.
        listModel.register(listener);
    }

    /**
     * Returns the loaded cities, or an empty list after starting a load when none are cached yet.
     */
    public static ArrayList<CityTypeViewModel> getCachedCities() {
        ArrayList<CityTypeViewModel> o = cities.getValue();
        // An empty cached list counts as not loaded, so each call reloads until the server returns
        // at least one city.
        if (o != null && o.size() > 0) {
            return o;
        } else {
            listModel.load();
        }
        // The caller gets this empty list at once and the real data arrives later through cities,
        // so a caller must also observe it.
        return new ArrayList<>();
    }

    public static void loadCities() {
        listModel.load();
    }

}
