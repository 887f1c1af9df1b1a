package cn.com.elrotor.mobile.xiangwen.home;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.Observer;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

import java.util.List;

/**
 * Binds the home fragment to a fresh home model. The Compose home reads the same rows through
 * displayedItems (summary, function grid, notice broadcast, banner, then complaints), a state list
 * that follows dataList.
 */
public class XiangWenHomeViewModel extends MvvmBaseViewModel<XiangWenHomeModel, BaseViewModel> {
    public final SnapshotStateList<BaseViewModel> displayedItems = new SnapshotStateList<>();

    private final Observer<List<BaseViewModel>> displayedItemsObserver = items -> {
        displayedItems.clear();
        if (items != null) {
            displayedItems.addAll(items);
        }
    };

    public XiangWenHomeViewModel() {
        dataList.observeForever(displayedItemsObserver);
    }

    public List<BaseViewModel> getChildViewModels() {
        return displayedItems;
    }

    @Override
    public XiangWenHomeModel createModel() {
        return new XiangWenHomeModel();
    }

    @Override
    protected void onCleared() {
        dataList.removeObserver(displayedItemsObserver);
        super.onCleared();
    }
}
