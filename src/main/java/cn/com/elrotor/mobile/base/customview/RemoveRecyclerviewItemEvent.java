/*
 * Event carrying the model whose list row should be removed. BaseViewImpl posts it when the swipe
 * menu's right pane is clicked.
 */
package cn.com.elrotor.mobile.base.customview;

public class RemoveRecyclerviewItemEvent {
    public BaseViewModel baseViewModel;

    public RemoveRecyclerviewItemEvent(BaseViewModel baseViewModel) {
        this.baseViewModel = baseViewModel;
    }
}
