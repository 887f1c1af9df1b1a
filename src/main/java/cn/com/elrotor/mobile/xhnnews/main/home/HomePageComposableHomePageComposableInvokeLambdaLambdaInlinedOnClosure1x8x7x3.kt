/*
 * Handler that, on each main page show event, asks the view model to prepare the news pop-up,
 * ignoring the event's contents.
 */
package cn.com.elrotor.mobile.xhnnews.main.home

import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.MainPageShowEvent

class HomePageComposableHomePageComposableInvokeLambdaLambdaInlinedOnClosure1x8x7x3(private val viewModel: HomePageViewModel): (MainPageShowEvent) -> Unit {
    override fun invoke(event: MainPageShowEvent) {
        viewModel.prepareNewsPopUp()
    }
}
