/*
 * A list-page view model that plugs MyFocusedZhuanTiModel into the shared news-list machinery. The
 * base class receives null at construction, and createModel builds the model with this view model
 * registered as its listener.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.pageviewmodel;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.models.MyFocusedZhuanTiModel;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class MyFocusedZhuanTiPageViewModel extends BaseNewsListViewModel
{
    public MyFocusedZhuanTiPageViewModel() {
        super(null);
    }

    @Nullable
    @Override
    public MvvmBaseModel<?, ?> createModel() {
        // The cast through the raw IBaseModelListener type lets this be passed where a listener of
        // BaseViewModel lists is required.
        return new MyFocusedZhuanTiModel((IBaseModelListener<List<BaseViewModel>>) (IBaseModelListener) this);
    }

    /**
     * Left empty, so reaching the end of a scroll triggers nothing from this page.
     */
    @Override
    public void onScrollEnded() {

    }
}
