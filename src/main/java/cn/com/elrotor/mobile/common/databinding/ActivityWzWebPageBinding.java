/*
 * Holds typed references to the five views of the activity_wz_web_page layout and offers the same
 * inflate and bind entry points as the other layout bindings: a parent-aware inflate, a parentless
 * inflate, and bind on an existing view. Each short form supplies DataBindingUtil's default
 * component and calls the @Deprecated form that takes an explicit component. That form hands
 * R.layout.activity_wz_web_page to ViewDataBinding and casts the result. The fields are filled
 * only through the protected constructor, so a concrete subclass decides which inflated view goes
 * to each one.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public abstract class ActivityWzWebPageBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout detailFrame;

    @NonNull
    public final LinearLayout detailsMain;

    /**
     * Typed as plain View, so code that needs what is inside it has to cast it or search its
     * children.
     */
    @NonNull
    public final View includeHead;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout webViewContainer;

    /**
     * The views follow the base-class arguments in a fixed order. includeHead accepts any View, so
     * a swapped argument in that position compiles without complaint.
     */
    protected ActivityWzWebPageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout detailFrame, LinearLayout detailsMain,
            View includeHead, ProgressBar progressBar, FrameLayout webViewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailFrame = detailFrame;
        this.detailsMain = detailsMain;
        this.includeHead = includeHead;
        this.progressBar = progressBar;
        this.webViewContainer = webViewContainer;
    }

    @NonNull
    public static ActivityWzWebPageBinding inflateWithRoot(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWzWebPageBinding inflateDefault(@NonNull LayoutInflater inflater) {
        return inflateWithoutRoot(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWzWebPageBinding bindFromView(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWzWebPageBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return (ActivityWzWebPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_wz_web_page, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityWzWebPageBinding inflateWithoutRoot(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityWzWebPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_wz_web_page, null, false, component);
    }

    @Deprecated
    public static ActivityWzWebPageBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (ActivityWzWebPageBinding)ViewDataBinding.bind(component, view, R.layout.activity_wz_web_page);
    }
}
