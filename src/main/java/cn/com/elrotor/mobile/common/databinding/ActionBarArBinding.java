/*
 * Gives typed access to the views of the action_bar_ar layout and offers three ways to obtain it:
 * inflating with a parent, inflating without one, or binding a view that was already inflated. The
 * three short factories fill in DataBindingUtil's default component. They then forward to the
 * matching forms annotated @Deprecated, which pass R.layout.action_bar_ar to ViewDataBinding and
 * cast what comes back to this type.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public abstract class ActionBarArBinding extends ViewDataBinding {
    /**
     * Set once by the protected constructor from the view that the subclass passes in, and never
     * reassigned.
     */
    @NonNull
    public final ImageView xhnAr;

    protected ActionBarArBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView xhnAr) {
        super(_bindingComponent, _root, _localFieldCount);
        this.xhnAr = xhnAr;
    }

    @NonNull
    public static ActionBarArBinding inflateWithRoot(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActionBarArBinding inflateDefault(@NonNull LayoutInflater inflater) {
        return inflateWithoutRoot(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActionBarArBinding bindFromView(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActionBarArBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActionBarArBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_ar, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActionBarArBinding inflateWithoutRoot(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false leaves the new view unattached, so the caller adds
        // getRoot() to a hierarchy itself.
        return (ActionBarArBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_ar, null, false, component);
    }

    @Deprecated
    public static ActionBarArBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (ActionBarArBinding)ViewDataBinding.bind(component, view, R.layout.action_bar_ar);
    }
}
