/*
 * Click action that selects a child group and reloads the focus list for it.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.list

import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.XinHuNanHaoFocusGroupViewModel

internal class SelectAndRefreshAction(
    val group: XinHuNanHaoFocusGroupViewModel,
    val selected: XinHuNanHaoFocusGroupViewModel,
    val listViewModel: XinHuNanHaoFocusListViewModel
) : () -> Unit {
    override fun invoke() {
        group.titleState!!.value = selected.title
        // The group id is set before refresh so that the reload uses the selected title.
        listViewModel.setGroupId(selected.title)
        listViewModel.refresh()
    }
}
