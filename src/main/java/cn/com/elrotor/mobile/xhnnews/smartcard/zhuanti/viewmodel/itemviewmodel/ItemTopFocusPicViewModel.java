/*
 * A final view model extending BaseViewModel with no state of its own; both constructors,
 * including the one taking an int, ignore their arguments.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

@StabilityInferred(parameters = 1)
public final class ItemTopFocusPicViewModel extends BaseViewModel {

    public ItemTopFocusPicViewModel() {}

    public ItemTopFocusPicViewModel(int i) {}
}
