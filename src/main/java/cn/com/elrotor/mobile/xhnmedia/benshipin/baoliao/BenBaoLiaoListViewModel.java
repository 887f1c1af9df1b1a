/*
 * Only supplies the model: every createModel call builds a fresh BenBaoLiaoListModel that is
 * handed this view model.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao;

import cn.com.elrotor.composebase.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * View model of the tip-off list page; its rows come from {@link BenBaoLiaoListModel}.
 */
public class BenBaoLiaoListViewModel extends MvvmBaseViewModel<BaseViewModel> {
    @Override
    public BenBaoLiaoListModel createModel() {
        return new BenBaoLiaoListModel(this);
    }
}
