/*
 * Turns a list of BaseViewModel items into RecyclerView rows, one custom view per item kind.
 * getItemViewType picks an integer type from the runtime class of the item at a position.
 * onCreateViewHolder builds the matching view for that type inside a BaseViewHolder, and
 * onBindViewHolder hands the item at that position to the holder's bind. The items list is shared
 * by all three methods, so the type a position reports and the view built for it agree only while
 * the list is unchanged between these calls. refreshItems swaps in a new list and asks the
 * RecyclerView to rebind every row.
 */
package com.evnedor.wxhn.newslist.basenewslist;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.common.views.banner.BannerView;
import cn.com.elrotor.mobile.common.views.banner.BannerViewModel;

import com.evnedor.wxhn.newslist.newslistfragment.views.ad.AdView;
import com.evnedor.wxhn.newslist.newslistfragment.views.ad.AdViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture.BigPictureView;
import com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture.BigPictureViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.city.CityView;
import com.evnedor.wxhn.newslist.newslistfragment.views.city.CityViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorView;
import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndView;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.functionmenu.FunctionMenuView;
import com.evnedor.wxhn.newslist.home.views.functionmenu.FunctionMenuViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.gcdt.GcdtView;
import com.evnedor.wxhn.newslist.newslistfragment.views.gcdt.GcdtViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.huati.HuatiView;
import com.evnedor.wxhn.newslist.newslistfragment.views.huati.HuatiViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.jingxuan.JingXuanView;
import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListCardView;
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.localleaderitemview.LocalLeaderItemView;
import com.evnedor.wxhn.newslist.newslistfragment.views.localleaderitemview.LocalLeaderItemViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalView;
import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenView;
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelView;
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel;
import com.evnedor.wxhn.newslist.home.views.toppic.TopPicView;
import com.evnedor.wxhn.newslist.home.views.toppic.TopPicViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.tuji.TujiView;
import com.evnedor.wxhn.newslist.newslistfragment.views.tuji.TujiViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoView;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.witnessview.WitnessView;
import com.evnedor.wxhn.newslist.newslistfragment.views.witnessview.WitnessViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that maps each news list item model to its view type and item view.
 */
public class BaseNewsListRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {
    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder. Each
     * code must stay unique, and a new item kind needs a branch in both methods using the same
     * code.
     */
    private static final int TYPE_BIG_PICTURE = 1;
    private static final int TYPE_NEWS_NORMAL = 2;
    private static final int TYPE_VIDEO = 3;
    private static final int TYPE_BANNER = 4;
    private static final int TYPE_JING_XUAN = 5;
    private static final int TYPE_FUNCTION_MENU = 6;
    private static final int TYPE_TUJI = 7;
    private static final int TYPE_HUATI = 8;
    private static final int TYPE_CITY = 9;
    private static final int TYPE_TOP_PIC = 10;
    private static final int TYPE_EDITOR = 11;
    private static final int TYPE_GCDT = 13;
    private static final int TYPE_WITNESS = 14;
    private static final int TYPE_LOCAL_LEADER = 15;
    private static final int TYPE_TITLE_LABEL = 16;
    private static final int TYPE_REWEN = 17;
    private static final int TYPE_BANNER_AUTO = 18;
    private static final int TYPE_LIST_CARD = 19;
    private static final int TYPE_AD = 20;
    private static final int TYPE_END = 21;



    /**
     * Row models read by every adapter method. The constructors copy the given items into this
     * list, while refreshItems replaces it with the caller's own list object, after which the
     * adapter reads that list directly.
     */
    public List<BaseViewModel> items = new ArrayList<>();
    /**
     * Passed only to NewsNormalView when one is created; it stays null when the one-argument
     * constructor is used.
     */
    private String channelId;

    /**
     * Copies the element references into the adapter's own ArrayList, so later adds or removes on
     * the argument list do not change the rows. A null argument throws from addAll.
     */
    public BaseNewsListRecyclerViewAdapter(List<BaseViewModel> items) {
        this.items.addAll(items);
    }

    /**
     * Does the same copy as the one-argument constructor and also keeps channelId for normal news
     * rows.
     */
    public BaseNewsListRecyclerViewAdapter(List<BaseViewModel> items,String channelId) {
        this.items.addAll(items);
        this.channelId = channelId;
    }

    /**
     * Stores the given list reference rather than copying it, then calls notifyDataSetChanged so
     * every visible row is re-typed and rebound. A null list leaves the adapter reporting zero
     * items.
     */
    @Override
    public void refreshItems(List<BaseViewModel> list) {
        items = list;
        notifyDataSetChanged();
    }

    /**
     * Returns 0 for a null or empty list, so no rows are laid out in either case.
     */
    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    /**
     * Tests the item's class against each model type in order and returns the first match; for
     * example, a NewsNormalViewModel yields 2. A BannerViewModel is split by isAutoBanner: false
     * gives TYPE_BANNER (4) and true gives TYPE_BANNER_AUTO (18), so the two banner kinds get
     * separate views and holder pools.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof BigPictureViewModel) {
            return TYPE_BIG_PICTURE;
        } else if (items.get(position) instanceof NewsNormalViewModel) {
            return TYPE_NEWS_NORMAL;
        } else if (items.get(position) instanceof BannerViewModel && !((BannerViewModel) items.get(position)).isAutoBanner()) {
            return TYPE_BANNER;
        } else if (items.get(position) instanceof VideoViewModel) {
            return TYPE_VIDEO;
        } else if (items.get(position) instanceof JingXuanViewModel) {
            return TYPE_JING_XUAN;
        } else if (items.get(position) instanceof FunctionMenuViewModel) {
            return TYPE_FUNCTION_MENU;
        } else if (items.get(position) instanceof CityViewModel) {
            return TYPE_CITY;
        } else if (items.get(position) instanceof TujiViewModel) {
            return TYPE_TUJI;
        } else if (items.get(position) instanceof HuatiViewModel) {
            return TYPE_HUATI;
        } else if (items.get(position) instanceof TopPicViewModel) {
            return TYPE_TOP_PIC;
        } else if (items.get(position) instanceof EditorViewModel) {
            return TYPE_EDITOR;
        } else if (items.get(position) instanceof GcdtViewModel) {
            return TYPE_GCDT;
        } else if (items.get(position) instanceof WitnessViewModel) {
            return TYPE_WITNESS;
        } else if (items.get(position) instanceof LocalLeaderItemViewModel) {
            return TYPE_LOCAL_LEADER;
        } else if (items.get(position) instanceof TitleLabelViewModel) {
            return TYPE_TITLE_LABEL;
        } else if (items.get(position) instanceof ReWenViewModel) {
            return TYPE_REWEN;
        } else if (items.get(position) instanceof BannerViewModel && ((BannerViewModel) items.get(position)).isAutoBanner()) {
            return TYPE_BANNER_AUTO;
        } else if (items.get(position) instanceof ListcardViewModel) {
            return TYPE_LIST_CARD;
        } else if(items.get(position) instanceof AdViewModel){
            return TYPE_AD;
        } else if(items.get(position) instanceof EndViewModel){
            return TYPE_END;
        }
        // No listed model class matched. There is no branch for -1 in onCreateViewHolder, which
        // then returns null.
        return -1;
    }

    /**
     * Indexes the list directly with no bounds check, so an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public BaseViewModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // When the list is null or the position is past its end, the holder is left unbound.
        if (items != null && position < items.size()) {
            View itemView = baseViewHolder.itemView;
            // VideoView rows receive their adapter position before bind, and receive it again on
            // every rebind, because holders are reused at new positions.
            if (itemView instanceof VideoView) {
                ((VideoView) itemView).setPositionInRecyclerView(position);
            }
            // bind is where a row receives its item. The holder was created for this item's view
            // type, so the view kind and the model kind match.
            baseViewHolder.bind(items.get(position));
        }
    }

    /**
     * Builds the view for a type code that came from getItemViewType and wraps it in a
     * BaseViewHolder. An unknown code, or a null or empty list, produces null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Sets full width and content-wrapped height. The object is applied to the single view
        // built in this call, except for banner views.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (items == null || items.size() <= 0) {
            return null;
        }
        // The isShouCang flag is taken from the first item only and passed to every view that
        // accepts it. Because it is read when a holder is created rather than when it is bound, a
        // reused holder keeps the value it was created with.
        boolean isShouCang = items.get(0).isShouCang;
        if (viewType == TYPE_TOP_PIC) {
            TopPicView view = new TopPicView(viewGroup.getContext(),isShouCang);
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        } else if (viewType == TYPE_BANNER) {
            // Banner views get false here and true for TYPE_BANNER_AUTO, and neither gets the
            // shared layout params.
            BannerView view = new BannerView(viewGroup.getContext(),false);
            return new BaseViewHolder(view);
        }else if (viewType == TYPE_BANNER_AUTO){
            BannerView view = new BannerView(viewGroup.getContext(),true);
            return new BaseViewHolder(view);
        } else if (viewType == TYPE_FUNCTION_MENU) {
            FunctionMenuView view = new FunctionMenuView(viewGroup.getContext());
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        } else if (viewType == TYPE_CITY) {
            CityView view = new CityView(viewGroup.getContext(),isShouCang);
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        } else if (viewType == TYPE_JING_XUAN) {
            JingXuanView view = new JingXuanView(viewGroup.getContext());
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        } else if (viewType == TYPE_NEWS_NORMAL) {
            // Normal news views are the only ones that receive channelId in addition to
            // isShouCang.
            NewsNormalView view = new NewsNormalView(viewGroup.getContext(),isShouCang, this.channelId);
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        } else if (viewType == TYPE_BIG_PICTURE) {
            BigPictureView view = new BigPictureView(viewGroup.getContext(),isShouCang);
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        } else if (viewType == TYPE_VIDEO) {
            VideoView view = new VideoView(viewGroup.getContext(),isShouCang);
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        } else if (viewType == TYPE_TUJI) {
            TujiView view = new TujiView(viewGroup.getContext(),isShouCang);
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        } else if (viewType == TYPE_HUATI) {
            HuatiView view = new HuatiView(viewGroup.getContext(),isShouCang);
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        } else if (viewType == TYPE_EDITOR) {
            // Uses the fully qualified name of the same EditorView class imported above.
            com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorView view = new com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorView(viewGroup.getContext(),isShouCang);
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        } else if (viewType == TYPE_GCDT) {
            GcdtView view = new GcdtView(viewGroup.getContext(),isShouCang);
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        }else if (viewType == TYPE_WITNESS) {
            WitnessView view = new WitnessView(viewGroup.getContext(),isShouCang);
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        } else if (viewType == TYPE_LOCAL_LEADER) {
            LocalLeaderItemView view = new LocalLeaderItemView(viewGroup.getContext(),isShouCang);
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        } else if (viewType == TYPE_TITLE_LABEL) {
            TitleLabelView view = new TitleLabelView(viewGroup.getContext(),isShouCang);
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        }else if (viewType == TYPE_REWEN) {
            // ReWenView, ListCardView, AdView and EndView, like FunctionMenuView and JingXuanView,
            // take only a context and no isShouCang flag.
            ReWenView view = new ReWenView(viewGroup.getContext());
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        } else if (viewType == TYPE_LIST_CARD) {
            ListCardView view = new ListCardView(viewGroup.getContext());
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        }else if(viewType == TYPE_AD){
            AdView view = new AdView(viewGroup.getContext());
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        } else if(viewType == TYPE_END){
            EndView view = new EndView(viewGroup.getContext());
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        }
        // Reached for -1 or for any code without a branch above.
        return null;
    }
}
