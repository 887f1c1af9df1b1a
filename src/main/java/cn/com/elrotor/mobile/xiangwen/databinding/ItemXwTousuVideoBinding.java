/*
 * Declares the typed handle for the item_xw_tousu_video layout: a header with a title image, title
 * text and a check-all text, and two video cards, each with an image and a title, plus the
 * bindable video view model. Static inflate and bind overloads resolve to ViewDataBinding calls
 * with R.layout.item_xw_tousu_video and either the default or a given DataBindingComponent. The
 * subclass implements setViewModel, which stores the model and requests a rebind. All nine views
 * are public, so callers can set listeners or visibility on views the bindings never write.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenvideoview.XiangWenVideoViewModel;

public abstract class ItemXwTousuVideoBinding extends ViewDataBinding {
    @NonNull
    public final TextView checkAll;
    @NonNull
    public final ImageView video1Image;
    @NonNull
    public final TextView video1Title;
    @NonNull
    public final ImageView video2Image;
    @NonNull
    public final TextView video2Title;
    @NonNull
    public final TextView itemTitle;
    @NonNull
    public final ImageView titleImage;
    @NonNull
    public final CardView video1Cardview;
    @NonNull
    public final CardView video2Cardview;
    /**
     * Set only by the subclass's setViewModel; getViewModel returns it as stored, null until one
     * is set.
     */
    @Bindable
    protected XiangWenVideoViewModel mViewModel;

    /**
     * The parameters video1Card and video2Card are stored in video1Cardview and video2Cardview;
     * each view arrives already cast from the subclass's binding slots.
     */
    protected ItemXwTousuVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView checkAll, ImageView video1Image, TextView video1Title, ImageView video2Image, TextView video2Title, TextView itemTitle, ImageView titleImage, CardView video1Card, CardView video2Card) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkAll = checkAll;
        this.video1Image = video1Image;
        this.video1Title = video1Title;
        this.video2Image = video2Image;
        this.video2Title = video2Title;
        this.itemTitle = itemTitle;
        this.titleImage = titleImage;
        this.video1Cardview = video1Card;
        this.video2Cardview = video2Card;
    }

    public abstract void setViewModel(@Nullable XiangWenVideoViewModel viewModel);

    @Nullable
    public XiangWenVideoViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemXwTousuVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemXwTousuVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_xw_tousu_video, root, attachToRoot, component);
    }

    @NonNull
    public static ItemXwTousuVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemXwTousuVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_xw_tousu_video, null, false, component);
    }

    /**
     * The view must be the root of an item_xw_tousu_video hierarchy, because the binding is
     * resolved by that layout id.
     */
    public static ItemXwTousuVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemXwTousuVideoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemXwTousuVideoBinding) ViewDataBinding.bind(component, view, R.layout.item_xw_tousu_video);
    }
}
