/*
 * Reuses the personal home page fragment but replaces its top-left button handling with posting a
 * click event on the shared RxBus.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.detailpersonalfragment;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalHomeFragment;

public class WitnessDetailPersonalFragment extends WitnessPersonalHomeFragment {
    @Override
    public void onTopLeftBtnClicked() {
        RxBus.getInstance().post(new WitnessDetailPersonalFragmentTopLeftBtnClickedEvent(0));
    }
}
