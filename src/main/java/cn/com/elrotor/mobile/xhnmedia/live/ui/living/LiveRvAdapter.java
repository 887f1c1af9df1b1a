/*
 * Shows a list of items where each LiveListViewModel is drawn by a LiveNoticeListView built in
 * code, and every other item is handed to the base adapter's own view creation. The view type
 * chosen in getItemViewType is what onCreateViewHolder later uses to pick between these two paths.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.living;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel;
import cn.com.elrotor.mobile.xhnmedia.live.views.notice.LiveNoticeListView;

import com.evnedor.wxhn.newslist.willremove.basenewslist.BaseNewsListRecyclerViewAdapter;

import java.util.List;

public class LiveRvAdapter extends BaseNewsListRecyclerViewAdapter {
    public static final int LIVE_VIEW_TYPE = 101;
    public LiveRvAdapter(List<BaseViewModel> items) {
        super(items);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for the list [LiveListViewModel, other], position 0 yields 101 and position 1
        // yields 100001, which the base adapter then receives unchanged as viewType.
        if (mItems.get(position) instanceof LiveListViewModel) {
            return LIVE_VIEW_TYPE;
        }
        // every other item gets its own view type
        return position + 100000;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // These params fill the parent's width and wrap the content's height, and they are applied
        // only to the live view.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        // The custom view is built only when the list is non-empty and the type is 101; any other
        // type falls through to super.
        if(mItems!=null&&mItems.size()>0&&viewType==LIVE_VIEW_TYPE){
            LiveNoticeListView view = new LiveNoticeListView(parent.getContext());
            view.setLayoutParams(params);
            return new BaseViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public LiveRvAdapter(List<BaseViewModel> items, int i) {
        super(items);
    }
}
