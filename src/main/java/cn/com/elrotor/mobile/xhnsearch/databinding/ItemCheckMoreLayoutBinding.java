/*
 * Abstract binding of the check-more row. It holds the row's TextView and the
 * BenSearchMoreItemViewModel variable; ItemCheckMoreLayoutBindingImpl stores that variable through
 * setViewModel, and getViewModel reads it back.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.benshipin.viewmodels.BenSearchMoreItemViewModel;

/**
 * Binding of item_check_more_layout: the "查看更多" row; viewModel carries the searched word.
 */
public abstract class ItemCheckMoreLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView checkMoreText;

    /**
     * Stays null until setViewModel stores a model. getViewModel returns this same reference.
     */
    @Nullable
    protected BenSearchMoreItemViewModel mViewModel;

    protected ItemCheckMoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView checkMoreText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkMoreText = checkMoreText;
    }

    /**
     * setVariable routes the BR.viewModel id here, so both paths store the model the same way.
     */
    public abstract void setViewModel(@Nullable BenSearchMoreItemViewModel viewModel);

    @Nullable
    public BenSearchMoreItemViewModel getViewModel() {
        return mViewModel;
    }
}
