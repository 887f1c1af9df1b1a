/*
 * Keeps the realm list for the most recently requested category in a shared LiveData, filled by a
 * single RealmListModel whose listener is registered when the class loads. loadRealms clears the
 * list, points the model at the category and starts a request, and the result is posted to realms.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.realm;

import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;

import java.util.ArrayList;

public class RealmDataUtil {

    private static RealmListModel listModel = new RealmListModel();
    public static MutableLiveData<ArrayList<RealmEntity>> realms = new MutableLiveData<>();

    /**
     * postValue lets the result come from any thread; a failure keeps the empty list set by
     * loadRealms.
     */
    private static IBaseModelListener<ArrayList<RealmEntity>> listener = new IBaseModelListener<ArrayList<RealmEntity>>() {
        @Override
        public void onLoadFinish(MvvmBaseModel model, ArrayList<RealmEntity> result, PagingResult... pagingResult) {
            realms.postValue(result);
        }

        @Override
        public void onLoadFail(MvvmBaseModel model, String fail, PagingResult... pagingResult) {
        }
    };

    static {
        // Runs after listener is initialised, so the one shared model reports every load to
        // realms.
        listModel.register(listener);
    }

    /**
     * Clears the previous category's realms, then sets the id on the shared model before loading,
     * and load() reads it at request time.
     */
    public static void loadRealms(String categoryId) {
        // setValue updates at once but must be called on the main thread, unlike the postValue in
        // the listener.
        realms.setValue(new ArrayList<>());
        listModel.setRealmId(categoryId);
        listModel.load();
    }

}
