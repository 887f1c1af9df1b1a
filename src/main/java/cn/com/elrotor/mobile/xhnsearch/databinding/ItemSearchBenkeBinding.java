/*
 * Abstract binding of one account row. It exposes the avatar, name and description views and the
 * BenKeRecItem variable; ItemSearchBenkeBindingImpl stores the item and fills the two text views
 * from it.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeRecItem;

/**
 * Binding of item_search_benke: one 犇客 account (avatar, name, description) of the 犇客 search.
 */
public abstract class ItemSearchBenkeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView accountName;

    @NonNull
    public final TextView accountDesc;

    /**
     * Null until setItem stores an item. getItem then returns that same reference.
     */
    @Nullable
    protected BenKeRecItem mItem;

    protected ItemSearchBenkeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView avatar, TextView accountName, TextView accountDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.accountName = accountName;
        this.accountDesc = accountDesc;
    }

    /**
     * Storing an item through the implementation also schedules a rebind that writes the name and
     * description.
     */
    public abstract void setItem(@Nullable BenKeRecItem item);

    @Nullable
    public BenKeRecItem getItem() {
        return mItem;
    }
}
