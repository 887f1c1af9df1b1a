/*
 * Declares the typed handle for the item_xw_comment_view layout: references to the avatar,
 * creation time, user name and content views, plus the bindable comment view model. Static inflate
 * and bind overloads all end in ViewDataBinding calls that pass R.layout.item_xw_comment_view,
 * with the default DataBindingComponent unless one is supplied. The subclass implements
 * setViewModel, which fills mViewModel and requests a rebind.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.comment.view.XiangWenCommentViewModel;

public abstract class ItemXwCommentViewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView avatar;
    @NonNull
    public final AppCompatTextView createTime;
    @NonNull
    public final AppCompatTextView userName;
    @NonNull
    public final AppCompatTextView content;
    /**
     * Set only by the subclass's setViewModel; getViewModel returns it as stored, null before the
     * first set.
     */
    @Bindable
    protected XiangWenCommentViewModel mViewModel;

    /**
     * The subclass passes the views already cast from its binding slots, and a local field count
     * of 0 because nothing observable is watched.
     */
    protected ItemXwCommentViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView avatar, AppCompatTextView createTime, AppCompatTextView userName, AppCompatTextView content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.createTime = createTime;
        this.userName = userName;
        this.content = content;
    }

    public abstract void setViewModel(@Nullable XiangWenCommentViewModel viewModel);

    @Nullable
    public XiangWenCommentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemXwCommentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemXwCommentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_xw_comment_view, root, attachToRoot, component);
    }

    @NonNull
    public static ItemXwCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemXwCommentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_xw_comment_view, null, false, component);
    }

    /**
     * The view must be the root of an item_xw_comment_view hierarchy; the binding is resolved by
     * that layout id.
     */
    public static ItemXwCommentViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemXwCommentViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemXwCommentViewBinding) ViewDataBinding.bind(component, view, R.layout.item_xw_comment_view);
    }
}
