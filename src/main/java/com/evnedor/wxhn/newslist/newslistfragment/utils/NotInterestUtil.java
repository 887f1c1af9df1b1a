/*
 * Shows a bubble popup with three actions for one news list item, either anchored to a tapped view
 * or placed at window coordinates. Both entry points share createDialog, which inflates the layout
 * and stores the dialog as the tag of each option view so the click handlers can dismiss it. The
 * two feedback options post a RemoveRecyclerviewItemEvent on RxBus to drop the item, close the
 * popup and send a set_news_feedback action with code 1 or 2. The report option only closes the
 * popup and opens the web route.
 */
package com.evnedor.wxhn.newslist.newslistfragment.utils;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.RemoveRecyclerviewItemEvent;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.xhn.CgiApi;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.api.CgiNewsListApiInterface;
import com.evnedor.wxhn.newslist.databinding.NotInterestBinding;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public final class NotInterestUtil {

    /**
     * 展示不喜欢Dialog
     * @param view  弹窗定位的view
     * @param model 新闻List的item
     */
    public static void showNotInterestDialog(View view, BaseViewModel model) {
        BubbleDialog bubbleDialog = createDialog(view.getContext(), model);
        bubbleDialog.setClickedView(view);
        bubbleDialog.show();
    }

    /** Same dialog for callers that pass the clicked view under another name. */
    public static void showNotInterest(View view, BaseViewModel model) {
        showNotInterestDialog(view, model);
    }

    /**
     * 展示不喜欢Dialog，定位在窗口坐标(x, y)处（Compose 列表没有可定位的 View）
     */
    public static void show(Context context, int x, int y, BaseViewModel model) {
        // For lists without an anchor view: the window is pinned to its top-start corner and
        // offset by x and y. If getWindow returns null, the dialog is shown with its default
        // placement.
        BubbleDialog bubbleDialog = createDialog(context, model);
        Window window = bubbleDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = x;
            params.y = y;
            window.setAttributes(params);
        }
        bubbleDialog.show();
    }

    private static BubbleDialog createDialog(Context context, BaseViewModel model) {
        // Inflated without a parent, because the BubbleDialog hosts the root view.
        NotInterestBinding notInterestBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.not_interest, null, false);
        BubbleDialog bubbleDialog = new BubbleDialog(context)
                .addContentView(notInterestBinding.getRoot())
                .setThroughEvent(false, true)
                .autoPosition(Auto.UP_AND_DOWN);
        // Each option keeps the dialog as its tag, and the handlers dismiss only when that tag is
        // a BubbleDialog.
        notInterestBinding.notInterestView.setTag(bubbleDialog);
        notInterestBinding.notRecommendView.setTag(bubbleDialog);
        notInterestBinding.reportThisNewsView.setTag(bubbleDialog);

        notInterestBinding.notInterestView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The removal event is posted first, so the item leaves the list even if the
                // request later fails. model.router must be non-null, or the code below throws
                // after the item is already removed.
                RxBus.getDefault().post(new RemoveRecyclerviewItemEvent(model));
                if (view.getTag() instanceof BubbleDialog) {
                    ((BubbleDialog) view.getTag()).dismiss();
                    BaseRouter router = model.router;
                    // Sends feedback code "1" with the item's newsId and isAtlas. The subscription
                    // is not kept, and the response or error is only logged.
                    CgiApi.createService(CgiNewsListApiInterface.class).postNewsAction(CgiApi.appVersion, "set_news_feedback", router.newsId, "1", String.valueOf(router.isAtlas))
                            .subscribe(new Observer<BaseBean>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable disposable) {

                                }

                                @Override
                                public void onNext(@NonNull BaseBean baseBean) {
                                    Log.i("not_interest", GsonUtils.toJson(baseBean));
                                }

                                @Override
                                public void onError(@NonNull Throwable throwable) {
                                    Log.i("not_interest", String.valueOf(throwable.getMessage()));
                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                }
            }
        });

        notInterestBinding.notRecommendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the first option, but sends code "2" and logs under its own tag.
                RxBus.getDefault().post(new RemoveRecyclerviewItemEvent(model));
                if (view.getTag() instanceof BubbleDialog) {
                    ((BubbleDialog) view.getTag()).dismiss();
                    BaseRouter router = model.router;
                    CgiApi.createService(CgiNewsListApiInterface.class).postNewsAction(CgiApi.appVersion, "set_news_feedback", router.newsId, "2", String.valueOf(router.isAtlas))
                            .subscribe(new Observer<BaseBean>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable disposable) {

                                }

                                @Override
                                public void onNext(@NonNull BaseBean baseBean) {
                                    Log.i("not_recommend", GsonUtils.toJson(baseBean));
                                }

                                @Override
                                public void onError(@NonNull Throwable throwable) {
                                    Log.e("not_recommend", GsonUtils.toJson(throwable.getMessage()));
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }
        });

        notInterestBinding.reportThisNewsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reporting posts no removal event, so the item stays in the list. The popup
                // closes and the web route opens with the title bar enabled.
                if (view.getTag() instanceof BubbleDialog) {
                    ((BubbleDialog) view.getTag()).dismiss();
                    ARouter.getInstance().build("/social_sdk_library/web").withString("url", "https://www.12377.cn/")
                            .withBoolean("isShowTitle", true)
                            .navigation();
                }
            }
        });

        return bubbleDialog;
    }
}
