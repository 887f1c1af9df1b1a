/*
 * Click handler for one live entry: invoke reads model.playerPageUrl at click time and passes it,
 * with ComposeBaseApplication.instance, to the openUrl call on an SPIInstance service.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.live

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel

internal class OpenPlayerPage(
    private val model: LiveListViewModel,
) : () -> Unit {
    override fun invoke() {
        SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, model.playerPageUrl)
    }
}
