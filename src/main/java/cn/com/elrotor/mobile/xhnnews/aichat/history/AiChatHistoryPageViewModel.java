/*
 * View model for the AI chat history page. createModel and getPageModel each build a new
 * AiChatHistoryPageModel with this instance as the listener for lists of AiChatHistoryViewModel.
 * Every call therefore yields a separate model, not a shared one.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.history;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AiChatHistoryPageViewModel extends BaseNewsListViewModel {
    public static final int stable = 0;

    public AiChatHistoryPageViewModel() {
        super(null);
    }

    @Override
    public MvvmBaseModel createModel() {
        return new AiChatHistoryPageModel((IBaseModelListener<List<AiChatHistoryViewModel>>) (IBaseModelListener) AiChatHistoryPageViewModel.this);
    }

    /**
     * Returns a fresh model on every call, not the one built by createModel, so state held in one
     * is not visible through the other.
     */
    @NotNull
    public AiChatHistoryPageModel getPageModel() {
        return new AiChatHistoryPageModel((IBaseModelListener<List<AiChatHistoryViewModel>>) (IBaseModelListener) AiChatHistoryPageViewModel.this);
    }

    @Override
    public void onScrollEnded() {

    }
}
