/*
 * Holds the state behind a comment list: the constructor reads options from a Bundle, createModel
 * chooses the CommentListMvvmModel constructor arguments by what, and onLoadFinish appends one
 * trailing item after the first page. When what is 1, a HuatiRelatedNewsModel is also created, and
 * modelListener turns its news rows into a single EditorViewModel kept in otherModelsData. That
 * block is placed at the top of the list through addOtherModelsDataAfterWholeListCleared. The
 * listener makes that call itself only if the base class's isMainModelDataReturned is already set;
 * otherwise the block stays in otherModelsData.
 */
package cn.com.elrotor.mobile.common.commonview.comment.list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.mvvm.viewmodel.ViewStatus;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.composebase.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.common.commonview.comment.model.HuatiRelatedNewsModel;
import cn.com.elrotor.mobile.common.commonview.comment.prompt.AllCommentViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner.EditorBannerItemViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.common.utils.TagUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表；what 为 1 时在列表顶部加入话题相关新闻
 */
public class CommentListViewModel extends MvvmBaseViewModel<BaseViewModel> {
    /**
     * Keys of the arguments Bundle that the constructor reads.
     */
    public final static String ID_KEY = "id";
    public final static String UID_KEY = "uid";
    public final static String WHAT_KEY = "what";
    public final static String TYPE_KEY = "type";
    public final static String UNIQUE_KEY = "unique";
    public final static String NEED_JUMP_ALL_KEY = "need_jump_all";
    public final static String NEED_TOP_LINE_KEY = "need_top_line";

    public String commentId;
    public CommentListMvvmModel listModel;
    public HuatiRelatedNewsModel relatedNewsModel;
    public String commentType = "0";
    public String uid = "";
    public int what = 0;
    public int unique = 0;
    public boolean needJumpAll = false;
    public boolean needTopLine = true;
    public int position = 0;
    public boolean dataReturned = false;
    public ArrayList<BaseViewModel> otherModelsData = new ArrayList<>();

    /**
     * id, what and uid are read unconditionally, giving null, 0 and null when absent; the other
     * options keep their field defaults unless their key is present. For example, a Bundle without
     * type leaves commentType at "0".
     */
    public CommentListViewModel(Bundle arguments) {
        this.commentId = arguments.getString(ID_KEY);
        this.what = arguments.getInt(WHAT_KEY);
        this.uid = arguments.getString(UID_KEY);
        if (arguments.containsKey(TYPE_KEY)) {
            this.commentType = arguments.getString(TYPE_KEY);
        }
        if (arguments.containsKey(NEED_TOP_LINE_KEY)) {
            this.needTopLine = arguments.getBoolean(NEED_TOP_LINE_KEY);
        }
        if (arguments.containsKey(UNIQUE_KEY)) {
            this.unique = arguments.getInt(UNIQUE_KEY);
        }
        if (arguments.containsKey(NEED_JUMP_ALL_KEY)) {
            this.needJumpAll = arguments.getBoolean(NEED_JUMP_ALL_KEY);
        }
        // modelListener is a field initializer, so it has already been assigned by the time this
        // constructor body runs.
        if (this.what == 1) {
            relatedNewsModel = new HuatiRelatedNewsModel(modelListener, commentId);
        }
    }

    @Override
    public CommentListMvvmModel createModel() {
        // Both branches yield commentId, with null turned into "". For example, "12_3" stays
        // "12_3" and null becomes "".
        String commentIdForModel = (this.commentId != null && this.commentId.contains("_") && !BaseRouter.isRouterId(this.commentId)) ? this.commentId : (this.commentId == null ? "" : this.commentId);
        // what 6 and the default branch pass the same eight arguments. what 7 uses the
        // nine-argument form, passing uid followed by "".
        if (this.what == 6) {
            listModel = new CommentListMvvmModel(this, true, this.what, commentIdForModel, this.commentType, this.needTopLine, this.unique, null);
        } else if (this.what == 7) {
            listModel = new CommentListMvvmModel(this, true, this.what, commentIdForModel, this.uid, "", this.needTopLine, this.unique, null);
        } else {
            listModel = new CommentListMvvmModel(this, true, this.what, commentIdForModel, this.commentType, this.needTopLine, this.unique, null);
        }
        // The model is also kept in listModel so that other code can reach it.
        return listModel;
    }

    /**
     * Opens the comment screen for this commentId and commentType, passing the stored position. It
     * is handed to AllCommentViewModel as a method reference.
     */
    public final void onAllCommentClick(View v) {
        SPIInstance.INSTANCE.getCommon().startCommentActivity(v.getContext(), "", commentId, "", commentType, false, false, 0, false, position, "", "", "", "", "", "", "");
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, @Nullable List result, @Nullable PagingResult... pagingResults) {
        super.onLoadFinish(model, result, pagingResults);
        // Only paging models get a trailing item, and only on their first page; pagingResults[0]
        // is assumed to be present in that case.
        if (model.supportsPaging()) {
            PagingResult pagingResult = pagingResults[0];
            if (pagingResult.isFirstPage) {
                // The last-item type checks stop a repeated first-page callback from appending a
                // second AllCommentViewModel or EndViewModel. The "all comments" entry is added
                // whether or not more pages exist.
                if (needJumpAll) {
                    if (dataList.getValue().size() > 0 && !(dataList.getValue().get(dataList.getValue().size() - 1) instanceof AllCommentViewModel)) {
                        dataList.getValue().add(new AllCommentViewModel(this::onAllCommentClick));
                        // The list is changed in place, so the same object is posted again to
                        // notify observers.
                        dataList.postValue(dataList.getValue());
                    }
                } else {
                    // 没有下一页时，显示已加载全部
                    if (!pagingResult.hasNextPage && !dataList.getValue().isEmpty() && !(dataList.getValue().get(dataList.getValue().size() - 1) instanceof EndViewModel)) {
                        dataList.getValue().add(new EndViewModel());
                        dataList.postValue(dataList.getValue());
                        viewStatusLiveData.postValue(ViewStatus.NO_MORE_DATA);
                    }
                }
            }
        }
    }

    @Override
    public void addOtherModelsDataAfterWholeListCleared() {
        if (otherModelsData != null && otherModelsData.size() > 0) {
            addOtherModelsDataToTop(otherModelsData);
        } else {
            clearOtherModelsData();
        }
    }

    /**
     * Receives the related-news result when what is 1 and wraps every row in a single
     * EditorViewModel.
     */
    public IBaseModelListener<List<News_list>> modelListener = new IBaseModelListener<List<News_list>>() {
        @Override
        public void onLoadFinish(@Nullable MvvmBaseModel<?, ?> mvvmBaseModel, @Nullable List<News_list> news_lists, @Nullable PagingResult... pagingResults) {
            EditorViewModel editorViewModel = new EditorViewModel();
            // The router URL gains ";" plus each newsID in turn, so ids 11 and 12 append ";11;12"
            // to its starting value.
            editorViewModel.router = new BaseRouter();
            // With a null or empty result the loop is skipped, but an EditorViewModel with no
            // items is still stored below.
            if (news_lists != null && news_lists.size() > 0) {
                for (News_list news : news_lists) {
                    EditorBannerItemViewModel editorBannerItemViewModel = new EditorBannerItemViewModel();
                    editorBannerItemViewModel.title = TagUtil.INSTANCE.createTagText(news.titleTag, news.title, news.titleTagColor, news.titleTagBackgroundColor, null);
                    editorBannerItemViewModel.pic = news.pic;
                    editorBannerItemViewModel.newsID = news.newsID;
                    editorBannerItemViewModel.type = news.ClassCn;
                    editorBannerItemViewModel.time = news.biaoqian;
                    editorBannerItemViewModel.location = news.location;
                    editorBannerItemViewModel.count = news.replynumber;
                    editorBannerItemViewModel.publishTime = String.valueOf(news.PublishTime);
                    editorBannerItemViewModel.router = news.getRouter();
                    // Each banner item also keeps the whole news row serialised as JSON.
                    editorBannerItemViewModel.newsListString = GsonUtils.toJson(news);
                    editorViewModel.items.add(editorBannerItemViewModel);
                    editorViewModel.router.url = editorViewModel.router.url + ";" + news.newsID;
                }
            }
            // Clearing first keeps at most one entry, so a reload replaces the block instead of
            // stacking it.
            otherModelsData.clear();
            otherModelsData.add(editorViewModel);
            dataReturned = true;
            // If the main list has not returned yet, the block is only stored here and this
            // listener does not add it.
            if (isMainModelDataReturned) {
                addOtherModelsDataAfterWholeListCleared();
            }
        }

        @Override
        public void onLoadFail(@Nullable MvvmBaseModel<?, ?> mvvmBaseModel, @Nullable VocBaseResponse vocBaseResponse, @Nullable PagingResult... pagingResults) {
            dataReturned = true;
            // Uses the response message, or "" when there is no response. Clearing otherModelsData
            // makes the later add step remove any top items instead.
            handleApiError(vocBaseResponse != null ? vocBaseResponse.message : "");
            otherModelsData.clear();
            if (isMainModelDataReturned) {
                addOtherModelsDataAfterWholeListCleared();
            }
        }
    };

}
