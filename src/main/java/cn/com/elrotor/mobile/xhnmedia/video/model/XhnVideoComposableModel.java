/*
 * Compose-facing view model for the video list. It inherits list handling from
 * BaseNewsListViewModel and supplies its data source through createModel, passing itself as the
 * listener that receives the List of BaseViewModel items.
 */
package cn.com.elrotor.mobile.xhnmedia.video.model;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class XhnVideoComposableModel extends BaseNewsListViewModel {
    public static final int $stable = 0;


    /**
     * The handle may be null and goes straight to the base class.
     */
    public XhnVideoComposableModel(@Nullable SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }


    /**
     * Builds a new model on each call. The cast through the raw IBaseModelListener type only
     * succeeds at runtime if the base class implements that interface.
     */
    @NotNull
    @Override
    public MvvmBaseModel<?, ?> createModel() {
        // The flags are XhnVideoListModel's defaults: refresh enabled, no cache.
        return new XhnVideoListModel((IBaseModelListener<List<BaseViewModel>>) (IBaseModelListener) this, true, false);
    }

    @Override
    public void onScrollEnded() {

    }
}
