/*
 * Handler that passes each smart card tab change event, unchanged, to the view model for handling.
 */
package cn.com.elrotor.mobile.xhnnews.main.home

import cn.com.elrotor.mobile.common.rxbusevent.SmartCardChangeTab

class HomePageComposableHomePageComposableInvokeLambdaLambdaInlinedOnClosure1x8x7x2(private val viewModel: HomePageViewModel): (SmartCardChangeTab) -> Unit {
    override fun invoke(event: SmartCardChangeTab) {
        viewModel.handleSmartCardChangeTab(event)
    }
}
