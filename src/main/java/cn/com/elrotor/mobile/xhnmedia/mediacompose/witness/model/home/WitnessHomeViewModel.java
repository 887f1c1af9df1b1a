/*
 * Composable-facing view model that builds a WitnessHomeModel and registers itself as that model's
 * listener for loaded lists of BaseViewModel items.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.home;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class WitnessHomeViewModel extends MvvmBaseComposableModel<BaseViewModel> {
    public WitnessHomeViewModel(@Nullable SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public MvvmBaseModel createModel() {
        // The cast through the raw IBaseModelListener type lets this object be passed as a
        // List<BaseViewModel> listener; a new model is built on every call.
        return new WitnessHomeModel((IBaseModelListener<List<BaseViewModel>>) (IBaseModelListener) this);
    }
    @NotNull
    public WitnessHomeModel createHomeModel() {
        // Same construction as createModel, but typed as WitnessHomeModel so callers need no cast;
        // it returns a separate instance, not the one createModel made.
        return new WitnessHomeModel((IBaseModelListener<List<BaseViewModel>>) (IBaseModelListener) this);
    }
}
