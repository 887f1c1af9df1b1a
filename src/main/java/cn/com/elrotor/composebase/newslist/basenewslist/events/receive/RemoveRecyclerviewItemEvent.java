/*
 * Carries the one model to remove. The field is final, so an event always names the item it was
 * created with.
 */
package cn.com.elrotor.composebase.newslist.basenewslist.events.receive;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;

/**
 * 从列表中移除一条数据的通知（如"不感兴趣"）；只有正在显示的列表会移除它
 */
public class RemoveRecyclerviewItemEvent {
    public final BaseComposableModel baseViewModel;

    public RemoveRecyclerviewItemEvent(BaseComposableModel baseViewModel) {
        this.baseViewModel = baseViewModel;
    }
}
