/*
 * Page-level view model for the smart card home screen. It creates SmartCardPageModel instances
 * with itself as the model listener for a list of SmartCardSubViewModel items.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.home;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.xhnnews.smartcard.model.SmartCardSubViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SmartCardPageViewModel extends MvvmBaseComposableModel<SmartCardSubViewModel> {
    public static final int $stable = 0;

    public SmartCardPageViewModel() {
        // No saved-state handle.
        super(null);
    }

    /**
     * Each call builds a separate model; the unchecked raw cast types this object as a listener
     * for List<SmartCardSubViewModel>.
     */
    @NotNull
    public SmartCardPageModel newPageModel() {
        return new SmartCardPageModel((IBaseModelListener<List<SmartCardSubViewModel>>) (IBaseModelListener) this);
    }

    /**
     * Builds the same kind of model as newPageModel, for the base class.
     */
    @Override
    @NotNull
    public MvvmBaseModel createModel() {
        return new SmartCardPageModel((IBaseModelListener<List<SmartCardSubViewModel>>) (IBaseModelListener) this);
    }
}
