/*
 * RecyclerView adapter that shows a list of `BaseViewModel` items, rendering
 * `XiangWenCommentViewModel` entries with `XiangWenCommentView`. `refreshItems` swaps in a new
 * list and redraws everything. `getItemViewType` maps each item to a view type,
 * `onCreateViewHolder` builds a holder for that type, and `onBindViewHolder` hands the item at
 * that position to the holder's `bind`.
 */
package cn.com.elrotor.mobile.xiangwen.comment;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.comment.view.XiangWenCommentView;
import cn.com.elrotor.mobile.xiangwen.comment.view.XiangWenCommentViewModel;

import java.util.ArrayList;
import java.util.List;

public class XiangWenCommentAdapter extends RecyclerView.Adapter<BaseViewHolder> implements
    NewsListAdapter {

  private final static int VIEW_TYPE_COMMENT = 1;
  public List<BaseViewModel> items = new ArrayList<>();

  @Override
  public void refreshItems(List<BaseViewModel> list) {
    // Keeps the caller's list reference, so later changes to that list show up here on the next
    // redraw.
    items = list;
    notifyDataSetChanged();
  }


  @Override
  public int getItemCount() {
    // Treats a null list as empty, so a null passed to `refreshItems` shows zero rows.
    if (items == null || items.size() <= 0) {
      return 0;
    }
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (items.get(position) instanceof XiangWenCommentViewModel) {
      return VIEW_TYPE_COMMENT;
    }
    return -1;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {

    // Guards against a position past the end of a list that was swapped after layout.
    if (items == null || position >= items.size()) {
      return;
    }

    if (baseViewHolder != null) {
      baseViewHolder.bind(items.get(position));
    }

  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == VIEW_TYPE_COMMENT) {
      return new BaseViewHolder(new XiangWenCommentView(parent.getContext()));
    }
    return null;
  }

}
