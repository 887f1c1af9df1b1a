/*
 * Shows a header with two order tabs and switches between them on click. The `selected` field
 * records the active tab, 0 for the first and 1 for the second. A switch recolours both tabs,
 * posts a `WitnessOrderRefreshEvent` on the RxBus, and passes both tabs to
 * `CommonTools.disableViewFor` with 3000. Clicking the tab that is already active does nothing.
 * The click listeners are attached only in `setDataToView`, so the tabs react only after that
 * call.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views.headview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.common.rxbusevent.WitnessOrderRefreshEvent;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.databinding.ItemWitnessHeadViewBinding;

@SuppressLint("ViewConstructor")
public class WitnessHeadView extends BaseCustomView<ItemWitnessHeadViewBinding, WitnessHeadViewModel> {

    /**
     * Index of the active tab: 0 for the first tab, 1 for the second. It starts at 0, so only the
     * second tab responds until a switch has happened.
     */
    public int selected = 0;

    public WitnessHeadView(Context context) {
        super(context, false);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_witness_head_view;
    }

    @Override
    public void setDataToView(WitnessHeadViewModel viewModel) {
        dataBinding.setV(viewModel);
        // The listeners are added again on each call to `setDataToView`, replacing the previous
        // ones.
        dataBinding.firstOrderTab.setOnClickListener(this::switchToFirstTab);
        dataBinding.secondOrderTab.setOnClickListener(this::switchToSecondTab);
    }

    @Override
    public void onRootClick(View v) {

    }

    public final void switchToFirstTab(View v){
        // The guard makes a click on the already active tab a no-op, so no refresh event is posted
        // twice for the same tab.
        if (selected == 1){
            selected = 0;
            // The active tab gets the first colour and the other tab gets the second colour;
            // `switchToSecondTab` applies the same pair the other way round.
            dataBinding.firstOrderTab.setTextColor(Color.parseColor("#191F24"));
            dataBinding.secondOrderTab.setTextColor(Color.parseColor("#9EA4A9"));
            RxBus.getDefault().post(new WitnessOrderRefreshEvent());
            // Both tabs, not only the clicked one, are passed with the same 3000 value.
            CommonTools.disableViewFor(dataBinding.firstOrderTab, 3000);
            CommonTools.disableViewFor(dataBinding.secondOrderTab, 3000);
        }
    }

    public final void switchToSecondTab(View v){
        // This mirrors `switchToFirstTab`: it runs only when the first tab is active, then moves
        // `selected` to 1.
        if (selected == 0){
            selected = 1;
            dataBinding.secondOrderTab.setTextColor(Color.parseColor("#191F24"));
            dataBinding.firstOrderTab.setTextColor(Color.parseColor("#9EA4A9"));
            RxBus.getDefault().post(new WitnessOrderRefreshEvent());
            CommonTools.disableViewFor(dataBinding.firstOrderTab, 3000);
            CommonTools.disableViewFor(dataBinding.secondOrderTab, 3000);
        }
    }
}
