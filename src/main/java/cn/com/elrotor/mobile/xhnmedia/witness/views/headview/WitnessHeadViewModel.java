/*
 * Empty view model for the witness header; neither constructor, including the one taking an int,
 * stores anything.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views.headview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

public class WitnessHeadViewModel extends BaseViewModel {

    public WitnessHeadViewModel() {
    }

    public WitnessHeadViewModel(int type) {
    }

}
