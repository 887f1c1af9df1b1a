/*
 * Exposes the views of the wz_list_item_base layout as final fields: title, content, date-and-type
 * and status texts, an images layout, three card views and three thumbnail images. It also holds a
 * ZWItemViewModel for a subclass to bind. The static overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated overloads, which inflate or
 * bind the layout through ViewDataBinding and cast the result. The view model is read through
 * getViewModel and written only through the subclass's setViewModel.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.ZWItemViewModel;

public abstract class WzListItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView dateAndTypeText;
    @NonNull
    public final LinearLayout imagesLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final CardView cardView1;
    @NonNull
    public final CardView cardView2;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final ImageView thumbImage1;
    @NonNull
    public final ImageView thumbImage2;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected ZWItemViewModel viewModel;

    /**
     * Only stores the views. The argument order is fixed, and the subclass passes its located
     * views in exactly this order, so adding a view means changing both.
     */
    protected WzListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dateAndTypeText, LinearLayout imagesLayout, CardView cardView, CardView cardView1, CardView cardView2, TextView contentText, TextView statusText, ImageView thumbImage, ImageView thumbImage1, ImageView thumbImage2, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateAndTypeText = dateAndTypeText;
        this.imagesLayout = imagesLayout;
        this.cardView = cardView;
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.contentText = contentText;
        this.statusText = statusText;
        this.thumbImage = thumbImage;
        this.thumbImage1 = thumbImage1;
        this.thumbImage2 = thumbImage2;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable ZWItemViewModel viewModel);

    @Nullable
    public ZWItemViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static WzListItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WzListItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from wz_list_item_base rather than inflating a new one.
     */
    public static WzListItemBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WzListItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (WzListItemBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.wz_list_item_base, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WzListItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WzListItemBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.wz_list_item_base, null, false, component);
    }

    @Deprecated
    public static WzListItemBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (WzListItemBaseBinding)bind(component, view, R.layout.wz_list_item_base);
    }
}
