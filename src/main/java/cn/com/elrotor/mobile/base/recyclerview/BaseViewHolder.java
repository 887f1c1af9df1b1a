package cn.com.elrotor.mobile.base.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IView;

/**
 * 基础 viewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    IView view;

    /**
     * The IView must also be an android View, because it is cast to View for the RecyclerView
     * holder.
     */
    public BaseViewHolder(IView view) {
        super((View) view);
        this.view = view;
    }

    /**
     * A holder of a plain item view that fills itself (a list service's ComposeView); the int tells this form from
     * the IView one, which a view that is both would make ambiguous. bind() is not used with these holders.
     */
    public BaseViewHolder(View itemView, int viewType) {
        super(itemView);
    }

    /**
     * Passes the item's data straight to the view, which renders it itself.
     */
    public void bind(@NonNull BaseViewModel model) {
        view.setData(model);
    }

    public IView getView() {
        return view;
    }
}
