/*
 * Submits a zan request for one witness item and hands the server's reply on unchanged.
 * setWitnessId stores the id and then calls refresh(), so the id must be set before any fetch
 * reads it. fetchData builds the common parameters and adds the id, a fixed status of "1" and the
 * device number. It then sends them to one of two backends, chosen by the channel flag. Both
 * routes subscribe a BaseObserver built from this model, so replies come back through onSuccess or
 * onError.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.zan

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnmedia.witness.detail.api.WitnessDetailApiInterface

class WitnessZanModel(val listener: IBaseModelListener<VocBaseResponse>) :
        MvvmBaseModel<VocBaseResponse, VocBaseResponse>(false, null, null, listener = listener) {
    private var witnessId: String? = null

    fun setWitnessId(witnessId: String?) {
        // The id is stored before refresh() is called, so any fetchData that refresh starts reads
        // the new value.
        this.witnessId = witnessId;
        refresh();
    }

    override fun onSuccess(response: VocBaseResponse, isFromNet: Boolean) {
        // Input and output types are both VocBaseResponse, so the same object is posted as the raw
        // data and as the result.
        postResult(response, response, isFromNet)
    }

    override fun onError(e: ResponseThrowable) {
        postError(e.message)
    }

    override suspend fun fetchData() {
        val params = ApixhncloudApi.getCommonParams().apply {
            // A null id is sent as an empty string, not left out of the map.
            this["id"] = witnessId ?: ""
            this["status"] = "1"
            this["device_number"] = Tools.getDeviceId()
        }
        // When the channel flag is set, submitZanRmt is called on the XhnRmtApi service; otherwise
        // submitZan is called on ApixhncloudApi. Both get the same parameter map.
        if (ComposeBaseApplication.isChannelNine) {
            XhnRmtApi.getService(WitnessDetailApiInterface::class.java)
                .submitZanRmt(params)
                .subscribe(BaseObserver(this, this))
        } else {
            ApixhncloudApi.getService(WitnessDetailApiInterface::class.java)
                .submitZan(params)
                .subscribe(BaseObserver(this, this))
        }
    }
}
