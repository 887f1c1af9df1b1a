/*
 * Handler that reacts to each smart card submit event by calling the view model's submit handling.
 */
package cn.com.elrotor.mobile.xhnnews.main.home

import cn.com.elrotor.mobile.xhnnews.smartcard.event.SmartCardSubmitEvent

class HomePageComposableHomePageComposableInvokeLambdaLambdaInlinedOnClosure1x8x7x1(private val viewModel: HomePageViewModel): (SmartCardSubmitEvent) -> Unit {
    override fun invoke(event: SmartCardSubmitEvent) {
        viewModel.handleSmartCardSubmit()
    }
}
