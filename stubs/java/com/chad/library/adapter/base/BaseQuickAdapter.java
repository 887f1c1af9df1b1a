// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.github.CymChad:BaseRecyclerViewAdapterHelper, not served by any registry): called members only, plain.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/** A RecyclerView adapter over a list, one layout for every item; subclasses bind in convert(). */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    private OnItemClickListener onItemClickListener;

    private OnItemChildClickListener onItemChildClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) { onItemChildClickListener = listener; }

    @Nullable
    public OnItemChildClickListener getOnItemChildClickListener() { return onItemChildClickListener; }

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) { this(layoutResId, null); }

    protected abstract void convert(@NonNull K helper, T item);

    public List<T> getData() { return mData; }

    @Nullable
    public T getItem(int position) { return position >= 0 && position < mData.size() ? mData.get(position) : null; }

    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /**
     * Adds the items at the end and redraws the whole list with notifyDataSetChanged, while
     * BRVAH's addData notifies only the inserted range.
     */
    public void addData(@NonNull List<T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void addData(int position, @NonNull java.util.Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) { onItemClickListener = listener; }

    public static final int ALPHAIN = 0x00000001;
    private int loadAnimationType;

    /** Items fade in (ALPHAIN) when they are first attached. */
    public void openLoadAnimation(int animationType) { loadAnimationType = animationType; }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        // Fades the item in on every attach, while BRVAH by default animates each position only
        // the first time it appears.
        if (loadAnimationType == ALPHAIN) {
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
        }
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == HEADER_VIEW) {
            if (mHeaderLayout.getParent() instanceof ViewGroup) ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
            return (K) new BaseViewHolder(mHeaderLayout).setAdapter(this);
        }
        View view = mLayoutInflater.inflate(mLayoutResId, parent, false);
        return (K) new BaseViewHolder(view).setAdapter(this);
    }

    /** A holder over an item view already made (BRVAH's own holders are made through it). */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) { return (K) new BaseViewHolder(view).setAdapter(this); }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) return;
        convert(holder, mData.get(position - getHeaderLayoutCount()));
        autoLoadMore(position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(this, v, holder.getAdapterPosition() - getHeaderLayoutCount()));
        }
    }

    public static final int HEADER_VIEW = 0x00000111;
    private LinearLayout mHeaderLayout;

    /** Adds a view to the header row, which stands before the items (positions given to listeners don't count it). */
    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) notifyItemInserted(0);
        return mHeaderLayout.getChildCount() - 1;
    }

    public int getHeaderLayoutCount() { return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1; }

    @Override
    public int getItemViewType(int position) {
        return getHeaderLayoutCount() == 1 && position == 0 ? HEADER_VIEW : super.getItemViewType(position);
    }

    /**
     * The count has the header row but no load-more footer row, while BRVAH's count includes its
     * load-more view when load-more is on.
     */
    @Override
    public int getItemCount() { return mData.size() + getHeaderLayoutCount(); }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private RequestLoadMoreListener requestLoadMoreListener;
    private RecyclerView loadMoreRecyclerView;
    private boolean loadMoreEnabled;
    private boolean loading;

    /** Asks the listener for the next page when the last item is bound (once per page, until disabled); as BRVAH's, it also binds the list when none is bound yet. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        requestLoadMoreListener = listener;
        loadMoreRecyclerView = recyclerView;
        loadMoreEnabled = true;
        if (boundRecyclerView == null) boundRecyclerView = recyclerView;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        if (!enable) loading = false;
    }

    public boolean isLoading() { return loading; }

    public void loadMoreComplete() { loading = false; }

    public void loadMoreFail() { loading = false; }

    /**
     * With no footer row, the request fires when the last data item is bound, and loadMoreComplete
     * and loadMoreFail only clear the flag, with no footer view to update as in BRVAH.
     */
    private void autoLoadMore(int position) {
        if (!loadMoreEnabled || loading || requestLoadMoreListener == null || mData.isEmpty()) return;
        if (position != getItemCount() - 1) return;
        loading = true;
        if (loadMoreRecyclerView != null) loadMoreRecyclerView.post(requestLoadMoreListener::onLoadMoreRequested);
        else requestLoadMoreListener.onLoadMoreRequested();
    }

    private RecyclerView boundRecyclerView;

    /** Sets this adapter on the list and remembers the list, so getViewByPosition can find the item views. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        boundRecyclerView = recyclerView;
        if (recyclerView.getAdapter() != this) recyclerView.setAdapter(this);
    }

    /** The view with the id inside the item at that position (header row counted in), or null when the item isn't shown. */
    @Nullable
    public View getViewByPosition(int position, int viewId) {
        if (boundRecyclerView == null) return null;
        RecyclerView.ViewHolder holder = boundRecyclerView.findViewHolderForLayoutPosition(position);
        return holder == null ? null : holder.itemView.findViewById(viewId);
    }
}
