/*
 * Builds the rows of a news detail screen in a RecyclerView, with one view model per row. setItems
 * keeps only the BaseViewModel entries of the given list. getItemViewType maps each model's class
 * to a type constant, onCreateViewHolder builds the matching view for that type, and
 * onBindViewHolder hands the model at that position to the holder. The info row and the web row
 * each use one holder that is kept in a field, handed back whenever that type is created again,
 * and marked non-recyclable at bind time. Vote rows get their view from a service looked up by the
 * model's class name and are never bound. Every holder this adapter creates is recorded once in
 * the inherited viewHolders collection.
 */
package cn.com.elrotor.mobile.xhnnews.detail;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.compose.foundation.ExperimentalFoundationApi;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager;
import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.commonview.comment.prompt.AllCommentView;
import cn.com.elrotor.mobile.common.commonview.comment.prompt.AllCommentViewModel;
import cn.com.elrotor.mobile.common.commonview.comment.prompt.NoCommentView;
import cn.com.elrotor.mobile.common.commonview.comment.prompt.NoCommentViewModel;
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment;
import cn.com.elrotor.mobile.common.commonview.comment.view.CommentItemView;
import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorView;
import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndView;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelView;
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnnews.detail.morelableview.MoreLabelView;
import cn.com.elrotor.mobile.xhnnews.detail.morelableview.MoreLabelViewModel;
import cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsDetailInfoView;
import cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsDetailInfoViewModel;
import cn.com.elrotor.mobile.xhnnews.detail.reporter.NewsDetailReporterView;
import cn.com.elrotor.mobile.xhnnews.detail.reporter.NewsDetailReporterViewModel;
import cn.com.elrotor.mobile.xhnnews.detail.share.NewsDetailShareView;
import cn.com.elrotor.mobile.xhnnews.detail.share.NewsDetailShareViewModel;
import cn.com.elrotor.mobile.xhnnews.detail.webview.NewsDetailWebView;
import cn.com.elrotor.mobile.xhnnews.detail.webview.NewsDetailWebViewModel;
import cn.com.elrotor.mobile.xhnnews.detail.zhuanticard.ZhuantiCardNewsView;
import cn.com.elrotor.mobile.xhnnews.detail.zhuanticard.ZhuantiCardNewsViewModel;
import cn.com.elrotor.mobile.xhnnews.detail.zhuanticard.ZhuantiCardTitleView;
import cn.com.elrotor.mobile.xhnnews.detail.zhuanticard.ZhuantiCardTitleViewModel;

import com.evnedor.wxhn.newslist.home.views.banner.BannerView;
import com.evnedor.wxhn.newslist.home.views.banner.BannerViewModel;
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalView;
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel;
import com.evnedor.wxhn.newslist.home.views.vote.VoteComposableModel;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailAdapter extends BaseRecyclerViewAdapter {

    /**
     * Type codes run from 1 to 16; 0 is left for a model that matches none of them, and
     * onCreateViewHolder has no case for 0.
     */
    public static final int VIEW_TYPE_NEWS_DETAIL_INFO = 1;
    public static final int VIEW_TYPE_NEWS_DETAIL_WEB = 2;
    public static final int VIEW_TYPE_VOTE = 3;
    public static final int VIEW_TYPE_SHARE = 4;
    public static final int VIEW_TYPE_BANNER = 5;
    public static final int VIEW_TYPE_EDITOR = 6;
    public static final int VIEW_TYPE_NEWS_NORMAL = 7;
    public static final int VIEW_TYPE_COMMENT = 8;
    public static final int VIEW_TYPE_NO_COMMENT = 9;
    public static final int VIEW_TYPE_TITLE_LABEL = 10;
    public static final int VIEW_TYPE_END = 11;
    public static final int VIEW_TYPE_ALL_COMMENT = 12;
    public static final int VIEW_TYPE_MORE_LABEL = 13;
    public static final int VIEW_TYPE_ZHUANTI_CARD_TITLE = 14;
    public static final int VIEW_TYPE_ZHUANTI_CARD_NEWS = 15;
    public static final int VIEW_TYPE_REPORTER = 16;

    /**
     * Holds only BaseViewModel instances, since setItems filters out everything else; the row type
     * for each entry is chosen from its runtime class.
     */
    public List<BaseViewModel> items = new ArrayList<>();

    /**
     * Created once on the first request for its view type and then returned for every later
     * request, so all rows of that type share one holder and one view.
     */
    public BaseViewHolder infoViewHolder;
    public BaseViewHolder webViewHolder;
    /**
     * Read only when a comment holder is created, so changing it later affects new CommentItemView
     * instances and leaves existing ones as they are.
     */
    public int commentType = 1;

    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows, so the RecyclerView never asks for a position in
        // a null list.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in this order and the first match wins, so a model matching several types
        // gets the earliest one; for example, a NoCommentViewModel gives 9, which
        // onCreateViewHolder turns into a full-width NoCommentView.
        if (items.get(position) instanceof NewsDetailInfoViewModel) {
            return VIEW_TYPE_NEWS_DETAIL_INFO;
        }
        if (items.get(position) instanceof NewsDetailWebViewModel) {
            return VIEW_TYPE_NEWS_DETAIL_WEB;
        }
        if (items.get(position) instanceof VoteComposableModel) {
            return VIEW_TYPE_VOTE;
        }
        if (items.get(position) instanceof NewsDetailShareViewModel) {
            return VIEW_TYPE_SHARE;
        }
        if (items.get(position) instanceof BannerViewModel) {
            return VIEW_TYPE_BANNER;
        }
        if (items.get(position) instanceof EditorViewModel) {
            return VIEW_TYPE_EDITOR;
        }
        if (items.get(position) instanceof NewsNormalViewModel) {
            return VIEW_TYPE_NEWS_NORMAL;
        }
        if (items.get(position) instanceof Comment) {
            return VIEW_TYPE_COMMENT;
        }
        if (items.get(position) instanceof NoCommentViewModel) {
            return VIEW_TYPE_NO_COMMENT;
        }
        if (items.get(position) instanceof TitleLabelViewModel) {
            return VIEW_TYPE_TITLE_LABEL;
        }
        if (items.get(position) instanceof EndViewModel) {
            return VIEW_TYPE_END;
        }
        if (items.get(position) instanceof AllCommentViewModel) {
            return VIEW_TYPE_ALL_COMMENT;
        }
        if (items.get(position) instanceof MoreLabelViewModel) {
            return VIEW_TYPE_MORE_LABEL;
        }
        if (items.get(position) instanceof ZhuantiCardTitleViewModel) {
            return VIEW_TYPE_ZHUANTI_CARD_TITLE;
        }
        if (items.get(position) instanceof ZhuantiCardNewsViewModel) {
            return VIEW_TYPE_ZHUANTI_CARD_NEWS;
        }
        if (items.get(position) instanceof NewsDetailReporterViewModel) {
            return VIEW_TYPE_REPORTER;
        }
        return 0;
    }

    @Override
    public void setItems(List<BaseComposableModel> listItems) {
        // The list is cleared and refilled, and entries that are not BaseViewModel are dropped.
        // Positions can therefore shift: if 5 models come in and the third is not a BaseViewModel,
        // the adapter shows 4 rows. listItems must not be null, because iterating a null list
        // throws NullPointerException.
        this.items.clear();
        for (BaseComposableModel item : listItems) {
            if (item instanceof BaseViewModel) {
                this.items.add((BaseViewModel) item);
            }
        }
        // Refreshes every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @OptIn(markerClass = ExperimentalFoundationApi.class)
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        // Full width and content height; applied only to the share, no-comment, end and
        // all-comment views, while the other views keep whatever params they set up themselves.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (viewType) {
            case VIEW_TYPE_NEWS_DETAIL_INFO:
                // Reusing the cached holder keeps a single info view for the adapter's lifetime.
                // The non-recyclable flag set in onBindViewHolder keeps this shared instance out
                // of the recycled pool.
                if (null == infoViewHolder)
                    infoViewHolder = new BaseViewHolder(new NewsDetailInfoView(parent.getContext(), 0));
                baseViewHolder = infoViewHolder;
                break;
            case VIEW_TYPE_NEWS_DETAIL_WEB:
                if (null == webViewHolder)
                    webViewHolder = new BaseViewHolder(new NewsDetailWebView(parent.getContext()));
                baseViewHolder = webViewHolder;
                break;
            case VIEW_TYPE_VOTE:
                // The vote view is built from the first VoteComposableModel found in items, using
                // the service registered under that model's fully qualified class name; because
                // the model goes in at creation, onBindViewHolder skips binding for this type. If
                // items has no vote model, the holder stays null.
                for (BaseViewModel viewModel : items) {
                    if (viewModel instanceof VoteComposableModel) {
                        String key = viewModel.getClass().getName();
                        View view = NewsListComposableServiceManager.INSTANCE.getService(key)
                                .createView(viewModel, parent.getContext());
                        baseViewHolder = new BaseViewHolder(view, 0);
                        break;
                    }
                }
                break;
            case VIEW_TYPE_SHARE:
                NewsDetailShareView shareView = new NewsDetailShareView(parent.getContext());
                shareView.setLayoutParams(layoutParams);
                baseViewHolder = new BaseViewHolder(shareView);
                break;
            case VIEW_TYPE_BANNER:
                baseViewHolder = new BaseViewHolder(new BannerView(parent.getContext()));
                break;
            case VIEW_TYPE_EDITOR:
                baseViewHolder = new BaseViewHolder(new EditorView(parent.getContext(), false));
                break;
            case VIEW_TYPE_NEWS_NORMAL:
                baseViewHolder = new BaseViewHolder(new NewsNormalView(parent.getContext(), true));
                break;
            case VIEW_TYPE_COMMENT:
                // Each comment row captures the current commentType, with a default of 1.
                baseViewHolder = new BaseViewHolder(new CommentItemView(parent.getContext(), commentType));
                break;
            case VIEW_TYPE_NO_COMMENT:
                NoCommentView noCommentView = new NoCommentView(parent.getContext(), 0);
                noCommentView.setLayoutParams(layoutParams);
                baseViewHolder = new BaseViewHolder(noCommentView);
                break;
            case VIEW_TYPE_TITLE_LABEL:
                baseViewHolder = new BaseViewHolder(new TitleLabelView(parent.getContext(), false));
                break;
            case VIEW_TYPE_END:
                EndView endView = new EndView(parent.getContext(), false);
                endView.setLayoutParams(layoutParams);
                baseViewHolder = new BaseViewHolder(endView);
                break;
            case VIEW_TYPE_ALL_COMMENT:
                AllCommentView allCommentView = new AllCommentView(parent.getContext(), 0);
                allCommentView.setLayoutParams(layoutParams);
                baseViewHolder = new BaseViewHolder(allCommentView);
                break;
            case VIEW_TYPE_MORE_LABEL:
                baseViewHolder = new BaseViewHolder(new MoreLabelView(parent.getContext(), false));
                break;
            case VIEW_TYPE_ZHUANTI_CARD_TITLE:
                baseViewHolder = new BaseViewHolder(new ZhuantiCardTitleView(parent.getContext(), false));
                break;
            case VIEW_TYPE_ZHUANTI_CARD_NEWS:
                baseViewHolder = new BaseViewHolder(new ZhuantiCardNewsView(parent.getContext(), false));
                break;
            case VIEW_TYPE_REPORTER:
                baseViewHolder = new BaseViewHolder(new NewsDetailReporterView(parent.getContext()));
                break;
            default:
                break;
        }
        // The contains check stops the cached info and web holders from being added again each
        // time they are handed back for a new creation request.
        if (baseViewHolder != null && !viewHolders.contains(baseViewHolder)) {
            viewHolders.add(baseViewHolder);
        }
        // Null comes back when no case produced a holder, which happens for type 0 or for a vote
        // type with no vote model in items.
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Binding is skipped for a null list, a position past the end (for example, position 4
        // with 4 items), or a null holder.
        if (items != null && position < items.size() && holder != null) {
            //投票视图不绑定数据
            if (holder.getItemViewType() != VIEW_TYPE_VOTE) {
                //详情信息视图和网页视图关闭复用
                if (holder.getItemViewType() == VIEW_TYPE_NEWS_DETAIL_INFO || holder.getItemViewType() == VIEW_TYPE_NEWS_DETAIL_WEB) {
                    // This is set again on every bind, so the shared cached holders are not put
                    // into the recycled pool when they scroll off screen.
                    holder.setIsRecyclable(false);
                }

                // The holder's view type came from this same model through getItemViewType, so
                // each view gets the model class it was built for.
                holder.bind(items.get(position));
            }
        }
    }
}
