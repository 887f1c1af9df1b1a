package cn.com.elrotor.mobile.xhnmedia.video.model;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Compose-facing list view model whose data comes from an XhnVideoListModel built in createModel.
 */
@StabilityInferred(parameters = 1)
public final class XhnVideoComposableModel extends BaseNewsListViewModel {
    public static final int $stable = 0;


    public XhnVideoComposableModel(@Nullable SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }


    @NotNull
    @Override
    public MvvmBaseModel<?, ?> createModel() {
        // The extra int and null arguments are Kotlin default-argument plumbing; the mask 6 leaves
        // the two false flags to their defaults rather than the values written here.
        return new XhnVideoListModel(this, false, false, 6, null);
    }

    /**
     * Intentionally empty, so reaching the end of the list triggers nothing from this class.
     */
    @Override
    public void onScrollEnded() {

    }
}
