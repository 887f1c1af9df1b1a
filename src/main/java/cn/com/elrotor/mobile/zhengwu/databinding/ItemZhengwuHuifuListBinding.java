/*
 * Typed holder for the item_zhengwu_huifu_list layout. It holds six final views (container,
 * avatar, name, time, content and reply count) plus a bindable MyWenZhengFollowViewModel variable.
 * Instances come from the inflate and bind factories, which use DataBindingUtil's default
 * component unless one is given and cast the result of ViewDataBinding.inflateInternal or bind.
 * The view model is set through the abstract setViewModel, which a subclass implements, and
 * getViewModel reads the stored field.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.MyWenZhengFollowViewModel;

public abstract class ItemZhengwuHuifuListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView replyCount;
    /**
     * Stays null until a model is set; it is protected so the implementing subclass can store it.
     */
    @Bindable
    protected MyWenZhengFollowViewModel mViewModel;

    /**
     * Views must be passed in this exact order; four of them are TextViews, so a swap compiles but
     * fills the wrong field.
     */
    protected ItemZhengwuHuifuListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, ImageView avatar, TextView name
        , TextView time, TextView content, TextView replyCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.avatar = avatar;
        this.name = name;
        this.time = time;
        this.content = content;
        this.replyCount = replyCount;
    }

    @NonNull
    public static ItemZhengwuHuifuListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemZhengwuHuifuListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemZhengwuHuifuListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
        return (ItemZhengwuHuifuListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_zhengwu_huifu_list
        , root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemZhengwuHuifuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemZhengwuHuifuListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_zhengwu_huifu_list
        , null, false, component);
    }

    public static ItemZhengwuHuifuListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemZhengwuHuifuListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemZhengwuHuifuListBinding)ViewDataBinding.bind(component, view, R.layout.item_zhengwu_huifu_list);
    }

    /**
     * Left abstract here; getViewModel below returns whatever a subclass has put in mViewModel, or
     * null.
     */
    public abstract void setViewModel(@Nullable MyWenZhengFollowViewModel viewModel);

    @Nullable
    public MyWenZhengFollowViewModel getViewModel() {
        return mViewModel;
    }
}
