/*
 * Supplies the data model behind a news list view model. createModel reads the "id" entry from the
 * saved state handle, falling back to "0", and builds a ZhuantiRmtModel when the global
 * ComposeBaseApplication.isChannelNine flag is set, otherwise a
 * LeaderRelatedNewsAndZhuantiTagNewsListModel. In both cases this view model is handed over as the
 * model's listener.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.model;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti;

import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.LeaderRelatedNewsAndZhuantiTagNewsListModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class ZhuantiRmtComposableModel extends BaseNewsListViewModel {
    public ZhuantiRmtComposableModel(@Nullable SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    @NotNull
    public MvvmBaseModel<?, ?> createModel() {
        if (ComposeBaseApplication.isChannelNine) {
            SavedStateHandle handle = this.getSavedStateHandle();
            String id = handle != null ? (String) handle.get("id") : null;
            // The raw IBaseModelListener cast lets this view model serve as a listener typed for
            // List<Zhuanti>; the id is "0" when there is no handle or no "id" entry.
            return new ZhuantiRmtModel((IBaseModelListener<List<Zhuanti>>) (IBaseModelListener) this, id != null ? id : "0");
        } else {
            SavedStateHandle handle = this.getSavedStateHandle();
            String id = handle != null ? (String) handle.get("id") : null;
            // Same id lookup and "0" fallback as the other branch, but here the listener is typed
            // for List<BaseViewModel>.
            return new LeaderRelatedNewsAndZhuantiTagNewsListModel((IBaseModelListener<List<BaseViewModel>>) (IBaseModelListener) this, id != null ? id : "0", "0");
        }
    }

    @Override
    public void onScrollEnded() {
    }

    public static final int STABILITY_VERSION = 0;
}
