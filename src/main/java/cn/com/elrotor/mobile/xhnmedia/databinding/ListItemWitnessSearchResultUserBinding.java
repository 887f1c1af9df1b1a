/*
 * Declares the views of a search result user row, namely a separator, an avatar image and a name
 * text, together with a bindable view model reference and the static factories for
 * list_item_witness_search_result_user. The factories delegate to the library's inflateInternal or
 * bind with that layout, and the short forms use the default component. The view model is read
 * here but written through setViewModel, which a concrete subclass supplies, so the field stays
 * null until something assigns it.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.R;

public abstract class ListItemWitnessSearchResultUserBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View separatorView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatarImage;
    @NonNull
    public final android.widget.TextView nameText;
    // variables
    @Bindable
    protected cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel mViewModel;
    /**
     * Stores only the three views; the view model is not a constructor argument and starts null.
     */
    protected ListItemWitnessSearchResultUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View separatorView
        , androidx.appcompat.widget.AppCompatImageView avatarImage
        , android.widget.TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separatorView = separatorView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }
    /**
     * Abstract here; the concrete binding provides how the model is stored.
     */
    public abstract void setViewModel(@Nullable cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel viewModel);
    /**
     * Returns the field as it stands, null before any model has been assigned.
     */
    @Nullable
    public cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With a parent and attachToRoot false, the row gets the parent's layout parameters but is not
     * added; true also adds it.
     */
    @NonNull
    public static ListItemWitnessSearchResultUserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemWitnessSearchResultUserBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemWitnessSearchResultUserBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemWitnessSearchResultUserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListItemWitnessSearchResultUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_witness_search_result_user, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ListItemWitnessSearchResultUserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ListItemWitnessSearchResultUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_witness_search_result_user, null, false, component);
    }
    /**
     * The cast assumes the view was inflated from this row layout.
     */
    @Deprecated
    public static ListItemWitnessSearchResultUserBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemWitnessSearchResultUserBinding)bind(component, view, cn.com.elrotor.mobile.xhnmedia.R.layout.list_item_witness_search_result_user);
    }
}
