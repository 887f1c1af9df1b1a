/*
 * Adds a redraw callback that the presenter calls whenever its lists change.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.manage;

import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;

public interface WitnessMangeView extends BaseViewInterface {

    void notifyDataChanged();

}
