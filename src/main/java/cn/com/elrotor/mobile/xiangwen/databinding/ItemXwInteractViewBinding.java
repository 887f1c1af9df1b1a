/*
 * Declares the typed handle for the item_xw_interact_view layout: references to the avatar, a
 * card, the content, send time and sender views, plus the bindable interaction view model. Static
 * inflate and bind overloads resolve to ViewDataBinding calls with R.layout.item_xw_interact_view
 * and either the default or a given DataBindingComponent. The subclass implements setViewModel,
 * which stores the model in mViewModel and requests a rebind, and it may keep extra private views
 * of its own.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractViewModel;

public abstract class ItemXwInteractViewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView avatar;
    @NonNull
    public final CardView card;
    @NonNull
    public final AppCompatTextView content;
    @NonNull
    public final AppCompatTextView sendTime;
    @NonNull
    public final AppCompatTextView from;
    /**
     * Assigned only in the subclass's setViewModel; getViewModel returns it as stored, or null
     * before any set.
     */
    @Bindable
    protected InteractViewModel mViewModel;

    /**
     * The subclass passes the views already cast from its binding slots; the card is one of them
     * even though no expression binds it.
     */
    protected ItemXwInteractViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView avatar, CardView card, AppCompatTextView content, AppCompatTextView sendTime, AppCompatTextView from) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.card = card;
        this.content = content;
        this.sendTime = sendTime;
        this.from = from;
    }

    public abstract void setViewModel(@Nullable InteractViewModel viewModel);

    @Nullable
    public InteractViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemXwInteractViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemXwInteractViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_xw_interact_view, root, attachToRoot, component);
    }

    @NonNull
    public static ItemXwInteractViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemXwInteractViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_xw_interact_view, null, false, component);
    }

    /**
     * The view must be the root of an item_xw_interact_view hierarchy, since the binding is looked
     * up by that layout id.
     */
    public static ItemXwInteractViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemXwInteractViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemXwInteractViewBinding) ViewDataBinding.bind(component, view, R.layout.item_xw_interact_view);
    }
}
