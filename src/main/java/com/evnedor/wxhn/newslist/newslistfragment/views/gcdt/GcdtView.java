/*
 * List row that combines a scrolling marquee of item titles with a picture. setDataToView restarts
 * the marquee and reloads the picture only when the bound item list is a different object from the
 * one last shown, then always posts a GcdtDataReturnEvent on RxBus. The marquee text size is a
 * base dimension plus the global text-size progress, applied at construction, on attach and,
 * through textSizeCallback, on each change while attached. Tapping a marquee line opens that
 * entry's router and records it in read history.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.gcdt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.widget.marqueeview.MarqueeView;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.rxbusevent.GcdtDataReturnEvent;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ItemGcdtBinding;
import com.evnedor.wxhn.newslist.readhistory.UpdateNewsListReadHistory;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class GcdtView extends BaseNewsListItemView<ItemGcdtBinding, GcdtViewModel> {

    public GcdtView(Context context, boolean isChannel) {
        super(context, isChannel);
        // The view itself is the picture's listener; onClick acts only when the clicked view's id
        // equals R.id.gcdt_pic_id.
        dataBinding.picture.setOnClickListener(this);

        // The size is the x17 dimension in pixels plus the current progress value; if the
        // dimension were 34 px and progress 4, the marquee gets 38. The same formula is used on
        // attach and in the callback.
        dataBinding.marqueeView.updateTextSize(BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x17) + BaseApplication.sTextSizeProgress.get());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and removing on detach keeps the global observable from holding
        // this view once it leaves the window; the size is reapplied here because progress may
        // have changed while detached.
        BaseApplication.sTextSizeProgress.addOnPropertyChangedCallback(textSizeCallback);
        dataBinding.marqueeView.updateTextSize(BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x17) + BaseApplication.sTextSizeProgress.get());
    }

    @Override
    protected void onDetachedFromWindow() {
        BaseApplication.sTextSizeProgress.removeOnPropertyChangedCallback(textSizeCallback);
        super.onDetachedFromWindow();
    }

    @Override
    public void onRootClick(View v) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gcdt_pic_id) {
            // Clicks that arrive while no model is held are dropped.
            if (viewModel != null) {
                IntentUtil.navigate(getContext(), viewModel.pictureRouter);
            }
        }
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_gcdt;
    }

    /**
     * The list last handed to the marquee, compared by reference: rebinding the same list object
     * does not restart the marquee, while a new list with equal contents does.
     */
    private ArrayList<GcdtItemViewModel> currentItems;

    @Override
    public void setDataToView(GcdtViewModel viewModel) {
        if (viewModel != null && currentItems != viewModel.items) {
            dataBinding.marqueeView.setNewsListMode();
            dataBinding.marqueeView.setToBold();
            dataBinding.marqueeView.startWithList(viewModel.items);
            dataBinding.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    // The entry is looked up in the currently bound model by marquee position,
                    // which lines up only while that model's items is the list the marquee was
                    // started with.
                    IntentUtil.navigate(textView.getContext(), GcdtView.this.viewModel.items.get(position).router);
                    UpdateNewsListReadHistory.Companion.addReadHistory(GsonUtils.fromLocalJson(GcdtView.this.viewModel.items.get(position).newsListString, News_list.class));
                }
            });
            // A null or empty URL skips the load, leaving whatever picture the view already shows.
            if (!TextUtils.isEmpty(viewModel.imageUrl)) {
                CommonBindingAdapters.loadImage(dataBinding.picture, viewModel.imageUrl);
            }
            currentItems = viewModel.items;

        }
        // Posted on every bind, even when nothing above ran or the model is null.
        RxBus.getDefault().post(new GcdtDataReturnEvent());
    }

    /**
     * This callback keeps the marquee size in step whenever the global text-size progress changes
     * while the view is attached.
     */
    Observable.OnPropertyChangedCallback textSizeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Skips the update if the callback fires while no binding is set.
            if (dataBinding != null) {
                dataBinding.marqueeView.updateTextSize(BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x17) + BaseApplication.sTextSizeProgress.get());
            }
        }
    };
}
