/*
 * Click action that opens the witness detail page for one witness, inside the model's full witness
 * list.
 */
package com.evnedor.wxhn.newslist.home.views.duanshipin

import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.services.SPIInstance

internal class DuanShiPinComposableDuanShiPinComposableClosure1x2x1x1x1x1(
    val witness: Witness, val model: DuanShiPinViewModel
) : () -> Unit {
    override fun invoke() {
        // indexOf matches by equals and returns the first match, or -1 when the witness is not in
        // the list.
        SPIInstance.media.startWitnessDetailActivity(
            witness.id, model.witnesses.indexOf(
                witness
            ), model.witnesses, false
        )
    }
}
