/*
 * Forwards each new text color string unchanged as a HomePageAdapterTextColorEvent on the default
 * RxBus, leaving any recoloring to that event's subscribers.
 */
package cn.com.elrotor.mobile.common.basicdata.theme.observer;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.common.rxbusevent.HomePageAdapterTextColorEvent;

public class RecyclerViewObserver implements Observer<String> {

    private RecyclerView recyclerView;

    public RecyclerViewObserver(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged(String s) {
        RxBus.getDefault().post(new HomePageAdapterTextColorEvent(s));
    }
}
